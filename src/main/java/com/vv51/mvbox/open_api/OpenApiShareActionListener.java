package com.vv51.mvbox.open_api;

import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

/**
 * The outcome of a share to an outside platform.
 */
public interface OpenApiShareActionListener {

    void onCancel(OpenAPIType openAPIType, OpenAPIShareType openAPIShareType);

    void onError(OpenAPIType openAPIType, OpenAPIShareType openAPIShareType, Throwable throwable);

    void onComplete(OpenAPIType openAPIType, OpenAPIShareType openAPIShareType);
}
