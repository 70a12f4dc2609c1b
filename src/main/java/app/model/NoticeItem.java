package app.model;

// A notice in the notice list.
public class NoticeItem {
    public String id;
    public String subject;
    public String date;
}
