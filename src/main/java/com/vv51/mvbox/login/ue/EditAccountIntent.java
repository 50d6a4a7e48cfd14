package com.vv51.mvbox.login.ue;

import java.util.List;

import ba.UiIntent;

/** Checks whether the account name is free (if not, the server's suggestions come back). */
public class EditAccountIntent implements UiIntent {

    private final String name;
    private boolean available;
    private List<String> unameList;

    public EditAccountIntent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the name is free: the model's answer. */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /** Names the server suggests when this one is taken. */
    public List<String> getUnameList() {
        return unameList;
    }

    public void setUnameList(List<String> unameList) {
        this.unameList = unameList;
    }
}
