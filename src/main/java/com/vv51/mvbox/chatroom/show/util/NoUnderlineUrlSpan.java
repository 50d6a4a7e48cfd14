/*
 * Draws a link in a fixed color with no underline and, when tapped inside an Activity, opens its
 * URL in the app's web page screen. Links that start with the configured invitation address open
 * with the title flag set to false. Other https links open the default way. Anything else gets an
 * http scheme unless it already has one.
 */
package com.vv51.mvbox.chatroom.show.util;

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
    private String linkText;
    protected NoUnderlineUrlSpan() {
        super((String)null);
    }

    private void openLink(Context context, String title, String url) {
        // Empty or null URLs open nothing.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("https://")) {
            KConfMaster kConfMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KConfMaster.class);
            // Only https links are checked against the invitation prefix.
            if (url.startsWith(kConfMaster.getInvitationUrl()))
                WebPageActivity.openWebPageWithTitleFlag(context, title, url, false);
            else {
                WebPageActivity.openWebPageDefault(context, title, url);
            }
        } else {
            if (!url.startsWith("http://")) {
                url = "http://" + url;
            }
            WebPageActivity.openWebPageDefault(context, title, url);
        }
    }

    public void onClick(View widget) {
        Context context = widget.getContext();
        // Clicks from contexts that are not an Activity are ignored, so no web page is started
        // from them.
        if (context instanceof Activity) {
            openLink(context, linkText, getURL());
        }
    }

    public void updateDrawState(TextPaint ds) {
        // Sets a fully opaque fixed link color and turns off the underline that URLSpan normally
        // draws.
        ds.setColor(0xFF037AFC);
        ds.setUnderlineText(false);
    }
}
