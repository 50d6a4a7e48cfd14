package com.vv51.mvbox.design.window;

/**
 * What a design window shows and what its clicks carry: an icon, title and content, the left and
 * right button texts, the element's position in a list, and the listener of its clicks.
 */
public class DesignClickArgs {

    private int icon;
    private String title;
    private String content;
    private CharSequence leftText;
    private CharSequence rightText;
    private int position;
    private WindowClickListener clickListener;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftText(CharSequence leftText) {
        this.leftText = leftText;
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
    }

    public String getContent() {
        return content;
    }

    public CharSequence getLeftText() {
        return leftText;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public WindowClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(WindowClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
