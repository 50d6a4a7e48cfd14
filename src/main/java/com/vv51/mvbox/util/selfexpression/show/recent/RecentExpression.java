/*
 * Holds one recently used chat expression as a database record, scoped by login user id and tab
 * and carrying last-use and creation times. fromChatExpression and toChatExpression convert to and
 * from ChatExpression but carry only id, character and value. The user, tab and time fields must
 * be set separately through the setters.
 */
package com.vv51.mvbox.util.selfexpression.show.recent;

import com.vv51.mvbox.db2.DbBaseInfo;

import expression.ChatExpression;

public class RecentExpression extends DbBaseInfo {

    private int id;

    private String loginUserId;

    private String character;

    private String value;

    private long lastUseTime;

    private String ownTab;

    private long createTime;
    
    
    /**
     * Fills this instance in place and returns it, so it can be chained after construction; fields
     * not taken from the expression keep their earlier values.
     */
    public RecentExpression fromChatExpression(ChatExpression chatExpression){
        this.id = chatExpression.getId();
        this.value = chatExpression.getValue();
        this.character = chatExpression.getCharacter();
        return this;
    }

    public String getCharacter() {
        return character;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getId() {
        return id;
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public String getOwnTab() {
        return ownTab;
    }

    public String getValue() {
        return value;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setOwnTab(String ownTab) {
        this.ownTab = ownTab;
    }

    public void setValue(String value) {
        this.value = value;
    }
    
    /**
     * Builds a new ChatExpression on each call; loginUserId, ownTab and both times are not carried
     * over.
     */
    public ChatExpression toChatExpression(){
        ChatExpression chatExpression = new ChatExpression();
        chatExpression.setId(this.id);
        chatExpression.setCharacter(this.character);
        chatExpression.setValue(this.value);
        return chatExpression;
    }

    @Override
    public String toString() {
        return "RecentExpression{" +
                "loginUserId='" + loginUserId + '\'' +
                ", id=" + id +
                ", character='" + character + '\'' +
                ", value='" + value + '\'' +
                ", lastUseTime=" + lastUseTime +
                ", ownTab='" + ownTab + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
