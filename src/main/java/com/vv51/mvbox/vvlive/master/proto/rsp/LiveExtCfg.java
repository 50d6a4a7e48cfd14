/*
 * Holds extra live-room settings as a plain mutable record with one getter and one setter per
 * field and no logic. Besides scalar values it keeps a list of Long values and a nested ChatMsg,
 * which groups a list of allowed link domains with a list of link match rules. Unset fields keep
 * the Java defaults, so the lists and chatMsg are null rather than empty until they are set.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class LiveExtCfg {

    private long liveMinLightUpEndCount;

    private short liveHideUserInfoSwitchHide;

    private long addFansGroupPrice;

    /**
     * Stored and returned by reference; neither the getter nor the setter copies the list.
     */
    private List<Long> liveContributeWhiteList;

    /**
     * 跳转wap链接的配置
     */
    private ChatMsg chatMsg;

    private int grabeRedPacketRainLimitPerWork;

    /**
     * An int, so values are limited to the int range, and no unit conversion happens here.
     */
    private int groupOwnerRevokeTimeMills;

    public long getAddFansGroupPrice() {
        return addFansGroupPrice;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public int getGrabeRedPacketRainLimitPerWork() {
        return grabeRedPacketRainLimitPerWork;
    }

    public int getGroupOwnerRevokeTimeMills() {
        return groupOwnerRevokeTimeMills;
    }

    public List<Long> getLiveContributeWhiteList() {
        return liveContributeWhiteList;
    }

    public short getLiveHideUserInfoSwitchHide() {
        return liveHideUserInfoSwitchHide;
    }

    public long getLiveMinLightUpEndCount() {
        return liveMinLightUpEndCount;
    }

    public void setAddFansGroupPrice(long addFansGroupPrice) {
        this.addFansGroupPrice = addFansGroupPrice;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setGrabeRedPacketRainLimitPerWork(int grabeRedPacketRainLimitPerWork) {
        this.grabeRedPacketRainLimitPerWork = grabeRedPacketRainLimitPerWork;
    }

    public void setGroupOwnerRevokeTimeMills(int groupOwnerRevokeTimeMills) {
        this.groupOwnerRevokeTimeMills = groupOwnerRevokeTimeMills;
    }

    public void setLiveContributeWhiteList(List<Long> liveContributeWhiteList) {
        this.liveContributeWhiteList = liveContributeWhiteList;
    }

    public void setLiveHideUserInfoSwitchHide(short liveHideUserInfoSwitchHide) {
        this.liveHideUserInfoSwitchHide = liveHideUserInfoSwitchHide;
    }

    public void setLiveMinLightUpEndCount(long liveMinLightUpEndCount) {
        this.liveMinLightUpEndCount = liveMinLightUpEndCount;
    }

    /**
     * Static nested, and holds the link settings named in the comment on the chatMsg field. Both
     * of its lists stay null until they are set.
     */
    public static class ChatMsg {

        private List<String> linkDomainWhiteList;
        /**
         * Each rule pairs a name and a module name with a path and an openType.
         */
        private List<LinkMatchRule> linkMatchRules;

        public List<String> getLinkDomainWhiteList() {
            return linkDomainWhiteList;
        }

        public List<LinkMatchRule> getLinkMatchRules() {
            return linkMatchRules;
        }

        public void setLinkDomainWhiteList(List<String> linkDomainWhiteList) {
            this.linkDomainWhiteList = linkDomainWhiteList;
        }

        public void setLinkMatchRules(List<LinkMatchRule> linkMatchRules) {
            this.linkMatchRules = linkMatchRules;
        }

        /**
         * A plain record whose openType is 0 when it is never set.
         */
        public static class LinkMatchRule {
            private String moduleName;
            private String name;
            /**
             * 0外链 1内部
             */
            private int openType;
            private String path;

            public String getModuleName() {
                return moduleName;
            }

            public String getName() {
                return name;
            }

            public int getOpenType() {
                return openType;
            }

            public String getPath() {
                return path;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpenType(int openType) {
                this.openType = openType;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

    }
}
