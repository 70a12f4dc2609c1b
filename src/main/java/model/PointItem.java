package model;

// A row of the point history.
public class PointItem {
    public String memo;
    public String date;
}
