/*
 * Provider interface for sharing a url, text and image through a context, and for logging out.
 */
package com.vv51.mvbox.difference.sina;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISinaService extends IProvider {

    void shareToSina(Context context, String url, String content, String img);

    void logout();
}
