/*
 * Lists the home left-menu entries, each with one or more display names and a pair of converters.
 * The converters turn a channel entry plus user config into a menu entry or a "more" view item.
 * getMenuByEntry finds a constant by display name through a static map that it rebuilds whenever a
 * name is missing. Channel ids are the ordinal plus 1000, so inserting or reordering constants
 * shifts every id after that point.
 */
package com.vv51.mvbox.homeleftmenu;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;
import com.vv51.mvbox.repository.entities.UserExtConfigRsp;

import menuconvert.CreatorMenuConvert;
import menuconvert.DefaultMenuConvert;
import menuconvert.HighProducerMenuConvert;
import menuconvert.MenuConvert;
import menuconvert.MoreViewItemConvert;
import menuconvert.MusicianMenuConvert;
import menuconvert.ShopMenuConvert;

import java.util.HashMap;
import java.util.Map;

import menuentry.HomeLeftMenuEntry;
import leftmenuitem.HomeLeftMenuItem;

public enum HomeLeftMenu {
    ID_VV_NEWS("微微头条"),
    ID_ACTIVITY_CENTER("活动中心"),
    ID_VV_AUTH("vv认证"),
    ID_VV_SHOP(new ShopMenuConvert(), new ShopMenuConvert(), "vv小店"),
    ID_CLIENT_SERVER_CENTER("客服中心"),
    ID_VV_MUSICIANS(new MusicianMenuConvert(), new MusicianMenuConvert(), "音乐人中心", "VV音乐人"),
    ID_MY_WALLET("我的钱包"),
    ID_MY_VIP("我的会员"),
    ID_DRAFT_BOX("草稿箱"),
    ID_MY_COLLECTION("我的收藏"),
    ID_ALREADY_ACCOMPANY("已点伴奏"),
    ID_HIGH_PRODUCER(new HighProducerMenuConvert(), new HighProducerMenuConvert(), "优质创作者"),
    ID_MY_PACKAGE("我的背包"),
    ID_MY_GUARD("我守护的"),
    ID_ROOM_GIFT("房间收礼"),
    ID_ARTICLE_ANALYSE("文章统计"),

    ID_LIVE_TASK("直播任务"),
    ID_VIOLET_AUTH_AUTHOR("紫v认证"),
    ID_PRODUCT_DELIVERY("作品投稿"),
    ID_ACTIVITY_SIGN_UP("活动报名"),
    ID_VV_MEDIA("媒体号"),
    /**
     * Several names map to this one constant; a repeated name rewrites the same map entry.
     */
    ID_FANS_GROUP("粉丝团", "粉絲團", "粉絲團"),
    ID_CREATOR_CENTER(new CreatorMenuConvert(), new CreatorMenuConvert(), "创作者中心"),
    /**
     * Last constant, so its id is the highest: ordinal 23 + 1000 = 1023, which getLastChannelId
     * returns. It is also the result for a null or unmatched entry.
     */
    ID_UNKNOWN("未知");



    private static final int BASE_ID = 1000;
    /**
     * Keys are display names, after getMenuKey adjusts them; filled lazily by getMenuByEntry.
     */
    private static Map<String, HomeLeftMenu> sMenuMap = new HashMap<>();


    private String[] mNameArr;
    private MenuConvert mMenuConvert;
    private MoreViewItemConvert mMoreViewItemConvert;



    /**
     * Name-only constants use DefaultMenuConvert for both converter roles.
     */
    HomeLeftMenu(String... nameArr) {
        this.mNameArr = nameArr;
        mMenuConvert = new DefaultMenuConvert();
        mMoreViewItemConvert = new DefaultMenuConvert();
    }

    HomeLeftMenu(MenuConvert menuConvert, MoreViewItemConvert moreViewItemConvert, String... nameArr) {
        this.mNameArr = nameArr;
        this.mMenuConvert = menuConvert;
        this.mMoreViewItemConvert = moreViewItemConvert;
    }

    public static int getLastChannelId() {
        return ID_UNKNOWN.getRealChannelId();
    }
    /**
     * A name not in the map clears and rebuilds it from all constants, so a changed ID_VV_AUTH key
     * is picked up. An unknown name triggers a rebuild on every call and still yields ID_UNKNOWN.
     */
    public static HomeLeftMenu getMenuByEntry(HomeLeftMenuMoreChannelEntry entry) {
        if (entry == null) return ID_UNKNOWN;
        String name = entry.getName();
        if (!sMenuMap.containsKey(name)) {
            sMenuMap.clear();
            for (HomeLeftMenu menu : HomeLeftMenu.values()) {
                putMenuToMap(menu);
            }
        }
        if (sMenuMap.containsKey(name)) {
            return sMenuMap.get(name);
        }
        return ID_UNKNOWN;
    }

    /**
     * 针对vv进行名称差异化设置
     * @param menu HomeLeftMenu
     * @param name
     * @return key
     */
    private static String getMenuKey(HomeLeftMenu menu, String name) {
        // Under the vvsing version, every ID_VV_AUTH name is replaced by one fixed key, so only
        // that key finds it.
        return  (menu == ID_VV_AUTH && VVApplication.getApplicationLike().isVvsingVersion()) ? "身份认证" : name;
    }

    public static int getRealIdByHomeLeftMenu(HomeLeftMenu menu) {
        // Example: ID_VV_SHOP has ordinal 3, giving 1003.
        return menu.ordinal() + BASE_ID;
    }

    private static void putMenuToMap(HomeLeftMenu menu) {
        if (null != menu.mNameArr){
            for (String s : menu.mNameArr) {
                s = getMenuKey(menu, s);
                // Constants are added in declaration order, so a name shared by two constants maps
                // to the later one.
                sMenuMap.put(s, menu);
            }
        }
    }

    public HomeLeftMenuEntry getHomeLeftMenuEntry(HomeLeftMenuMoreChannelEntry entry, UserExtConfigRsp userExtConfigRsp) {
        return mMenuConvert.convertMenuEntry(entry, userExtConfigRsp);
    }

    public HomeLeftMenuItem getHomeLeftMoreViewItem(HomeLeftMenuMoreChannelEntry entry, UserExtConfigRsp userExtConfigRsp) {
        return mMoreViewItemConvert.convertMoreViewItem(entry, userExtConfigRsp);
    }

    public int getRealChannelId() {
        return ordinal() + BASE_ID;
    }

}
