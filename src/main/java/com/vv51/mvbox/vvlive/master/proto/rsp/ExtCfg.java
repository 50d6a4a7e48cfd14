package com.vv51.mvbox.vvlive.master.proto.rsp;

/**
 * Extra settings of the config: the largest chat red packet (money and count). ShareDescArray is
 * one share text of the config: its slogan (name) and its text (value).
 */
public class ExtCfg {
    private int chatRedPacketMaxMoney;
    private int chatRedPacketMaxCount;

    public int getChatRedPacketMaxMoney() { return chatRedPacketMaxMoney; }
    public void setChatRedPacketMaxMoney(int chatRedPacketMaxMoney) { this.chatRedPacketMaxMoney = chatRedPacketMaxMoney; }
    public int getChatRedPacketMaxCount() { return chatRedPacketMaxCount; }
    public void setChatRedPacketMaxCount(int chatRedPacketMaxCount) { this.chatRedPacketMaxCount = chatRedPacketMaxCount; }

    public static class ShareDescArray {
        private String name;
        private String value;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
