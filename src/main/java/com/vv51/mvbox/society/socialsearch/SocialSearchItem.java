package com.vv51.mvbox.society.socialsearch;

import com.vv51.mvbox.repository.entities.http.LinkManSearchRsp;
import com.vv51.mvbox.repository.entities.http.MyGroupSearchRsp;

/**
 * A row of the social search list (SocialSearchAdapter's types): 1 a contact, 2 a group, 3 the
 * contacts' title, 4 the groups' title, 5 "more contacts", 6 "more groups". Its text is the
 * searched words, set when the row is bound.
 */
public class SocialSearchItem {

    private final int type;
    private LinkManSearchRsp.LinkManSearchResult linkManResult;
    private MyGroupSearchRsp.MyGroupSearchResult groupResult;
    private String keyword;

    private SocialSearchItem(int type) {
        this.type = type;
    }

    public static SocialSearchItem ofLinkMan(LinkManSearchRsp.LinkManSearchResult result) {
        SocialSearchItem item = new SocialSearchItem(1);
        item.linkManResult = result;
        return item;
    }

    public static SocialSearchItem ofGroup(MyGroupSearchRsp.MyGroupSearchResult result) {
        SocialSearchItem item = new SocialSearchItem(2);
        item.groupResult = result;
        return item;
    }

    public static SocialSearchItem linkManTitle() {
        return new SocialSearchItem(3);
    }

    public static SocialSearchItem groupTitle() {
        return new SocialSearchItem(4);
    }

    public static SocialSearchItem moreLinkMan() {
        return new SocialSearchItem(5);
    }

    public static SocialSearchItem moreGroup() {
        return new SocialSearchItem(6);
    }

    public int getType() {
        return type;
    }

    public LinkManSearchRsp.LinkManSearchResult getLinkManResult() {
        return linkManResult;
    }

    public MyGroupSearchRsp.MyGroupSearchResult getGroupResult() {
        return groupResult;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** The searched words. */
    public String getText() {
        return keyword;
    }
}
