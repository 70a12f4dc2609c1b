/*
 * Public-field holder. checked is a primitive boolean, so it starts false.
 */
package model;

// A customer-service question and its answer.
public class ReplyItem {
    public String title;
    public String content;
    public String manage;
    public String wdate;
    public String adate;
    public String file1;
    public String file2;
    public String file3;
    public String gubun;
    public boolean checked;
}
