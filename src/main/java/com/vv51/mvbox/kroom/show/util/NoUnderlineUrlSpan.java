/*
 * Link span drawn in a fixed color with no underline that opens its URL in the app's web page
 * activity, and only when clicked from an Activity context.
 */
package com.vv51.mvbox.kroom.show.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.conf.KConfMaster;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

public class NoUnderlineUrlSpan extends URLSpan {
    private String title;

    protected NoUnderlineUrlSpan() {
        super((String) null);
    }

    private void openUrl(Context context, String title, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("https://")) {
            String invistUrl = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(KConfMaster.class)
                .getInvitationUrl();
            if (url.startsWith(invistUrl)) {
                WebPageActivity.openWebPageWithTitleFlag(context, title, url, false);
            }else{
                WebPageActivity.openWebPageDefault(context, title, url);
            }
        } else {
            if (!url.startsWith("http://")) {
                url = "http://" + url;
            }
            WebPageActivity.openWebPageDefault(context, title, url);
        }

    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        // Clicks from a non-Activity context, such as the application context, are ignored.
        if (context instanceof Activity) {
            openUrl(context, title, getURL());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF037AFC);
        ds.setUnderlineText(false);
    }
}
