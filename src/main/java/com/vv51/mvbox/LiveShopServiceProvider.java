/*
 * Implements the live shop service so that lives never offer a shop: canOpenShop answers false,
 * and init and openShop do nothing.
 */
package com.vv51.mvbox;

import android.content.Context;

import com.vv51.mvbox.difference.ILiveShopService;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.webviewpage.handle.HandlerCallback;
import com.vv51.mvbox.vvlive.webviewpage.handle.MemberAdapter;

import org.json.JSONObject;

/** The flavour's live shop ("/flavorThirdLib/liveShop"): this flavour has no shop in its lives. */
public class LiveShopServiceProvider implements ILiveShopService {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean canOpenShop(boolean isMine, LiveTypeInfo curLiveTypeInfo, PushLiveInfo curPushLiveInfo) {
        // False whatever isMine, the live's type or its push info say.
        return false;
    }

    /**
     * Does nothing and never calls the callback or the JavaScript callback, so a caller waiting
     * for an answer gets none.
     */
    @Override
    public void openShop(BaseFragmentActivity activity, MemberAdapter memberAdapter, JSONObject json,
                         String jsCallback, HandlerCallback callback) {
    }
}
