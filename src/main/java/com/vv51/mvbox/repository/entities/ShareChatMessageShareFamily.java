/*
 * Plain data holder for a family shared into a chat message: its name, content, photo, two boxed
 * Long ids and two int counts.
 */
package com.vv51.mvbox.repository.entities;

public class ShareChatMessageShareFamily {
    private String name;
    private String content;
    private String photo;
    /**
     * familyID and leader are Long, so they read back null when never set, and unboxing them into
     * a long then throws NullPointerException.
     */
    private Long familyID;
    private Long leader;
    /**
     * The counts are primitive int, so an absent value stays 0 rather than null.
     */
    private int memberNum;
    private int workNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Long getFamilyID() {
        return familyID;
    }

    public void setFamilyID(Long familyID) {
        this.familyID = familyID;
    }

    public Long getLeader() {
        return leader;
    }

    public void setLeader(Long leader) {
        this.leader = leader;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }
}
