/*
 * Provider interface that decides whether a shop can be opened in a live room, and opens it from a
 * web page request.
 */
package com.vv51.mvbox.difference;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.webviewpage.handle.HandlerCallback;
import com.vv51.mvbox.vvlive.webviewpage.handle.MemberAdapter;

import org.json.JSONObject;

public interface ILiveShopService extends IProvider {

    /**
     * The decision uses the viewer's ownership flag together with the current live type and push
     * info.
     */
    boolean canOpenShop(boolean isMine, LiveTypeInfo curLiveTypeInfo, PushLiveInfo curPushLiveInfo);

    /**
     * Takes the request as JSON, together with a JavaScript callback name and a handler callback,
     * so that an implementation can answer the page that asked.
     */
    void openShop(
            BaseFragmentActivity activity,
            MemberAdapter memberAdapter,
            JSONObject json,
            String jsCallback,
            HandlerCallback callback
    );
}
