package com.vv51.mvbox.module;

public class ContactItem {
    private String name;
    private String phone;
    private int type;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
