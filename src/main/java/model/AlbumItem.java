package model;

// A photo of a member's album.
public class AlbumItem {
    public String sno;
    public String ok;
    public String view;
    public String thumb;
    public String image;
    public String first;
    public String hide;
    public String btnAdd;
}
