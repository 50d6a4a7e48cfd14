/*
 * A URLSpan that draws its link in a settable colour with no underline. On click it opens the URL
 * in the app's web page activity.
 */
package com.vv51.mvbox.vvlive.show.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vvlive.master.conf.ConfMaster;

/**
 * <p>
 *     去除下划线
 * </p>
 */
public class NoUnderlineUrlSpan extends URLSpan {
    private String linkTitle = "";
    private int linkColor = 0xFF037AFC;

    public NoUnderlineUrlSpan(String url) {
        super(url);
    }

    private void openLink(Context context, String title, String url) {
        if (StringUtils.isEmpty(url)) return;

        if (url.startsWith("https://")) {
            String invitationUrl = VVApplication.getApplicationLike().getServiceFactory().
                    getServiceProvider(ConfMaster.class).getInvitationUrl();
            if (url.startsWith(invitationUrl)) {
                WebPageActivity.openWebPageWithTitleFlag(context, title, url, false);
            } else {
                WebPageActivity.openWebPageDefault(context, title, url);
            }
        } else {
            if (!url.startsWith("http://")) {
                url = "http://" + url;
            }
            WebPageActivity.openWebPageDefault(context, title, url);
        }
    }

    /**
     * Takes effect the next time updateDrawState is called for this span.
     */
    public void setLinkColor(int color) {
        linkColor = color;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        // A click only opens a page when the widget's context is an Activity; with any other
        // context it does nothing.
        if (context instanceof Activity) {
            openLink(context, linkTitle, getURL());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor);
        ds.setUnderlineText(false);//去除超链接的下划线
    }
}
