package com.vv51.mvbox.vvlive.webviewpage.handle;

/** The web page's member handed to ILiveShopService.openShop; its callers use no members of it. */
public class MemberAdapter {
}
