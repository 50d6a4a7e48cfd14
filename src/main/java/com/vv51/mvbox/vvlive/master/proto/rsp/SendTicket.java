package com.vv51.mvbox.vvlive.master.proto.rsp;

/** One top fan of an anchor (who sent the most tickets): shown by their portrait. */
public class SendTicket {
    private String userImg;

    public String getUserImg() { return userImg; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
}
