/*
 * Share entry points: one takes ready ShareContent, the other a platform, a share kind and a
 * VVMusicShareBean. Both report through the given listener.
 */
package com.vv51.mvbox.open_api;

import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

import sharemodel.ShareContent;

public interface IOpenShareAPI {
    void doShareAction(ShareContent<?> shareContent, OpenApiShareActionListener handler);

    void doShareAction2(OpenAPIType type, OpenAPIShareType openAPIShareType, VVMusicShareBean shareBean, OpenApiShareActionListener handler);
}
