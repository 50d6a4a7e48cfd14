/*
 * Holds four response values (two integers, a boolean and a text) with a getter and setter for
 * each and no logic of its own; the int fields read 0 until set, and the boolean uses the
 * isViewState getter form.
 */
package com.vv51.mvbox.repository.entities.http;

public class MyMissionStatusRsp extends Rsp {

    private int bubbleShow;
    private int flowerNum;
    private boolean viewState;
    private String taskText;

    public int getBubbleShow() {
        return bubbleShow;
    }

    public void setBubbleShow(int bubbleShow) {
        this.bubbleShow = bubbleShow;
    }

    public int getFlowerNum() {
        return flowerNum;
    }

    public void setFlowerNum(int flowerNum) {
        this.flowerNum = flowerNum;
    }

    public boolean isViewState() {
        return viewState;
    }

    public void setViewState(boolean viewState) {
        this.viewState = viewState;
    }

    public String getTaskText() {
        return taskText;
    }

    public void setTaskText(String taskText) {
        this.taskText = taskText;
    }
}
