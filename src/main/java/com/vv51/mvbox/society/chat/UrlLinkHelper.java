/*
 * Turns web URLs in a TextView's text into links. Linkify first marks the URLs on a copy of the
 * text. Each URL that LinkRegistry cannot match is removed as a link, while its text stays. Each
 * URL it matches becomes a styled span whose click goes to the caller's listener, and the link
 * movement method is installed so those clicks reach the spans.
 */
package com.vv51.mvbox.society.chat;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import links.LinkRegistry;

import logging.Logger;

public class UrlLinkHelper {
    private static final Logger logger = Logger.create("UrlLinkHelper");

    private void enableLinkMovement(TextView textView) {
        // Installs LinkMovementMethod only when links are clickable and it is not already set, so
        // spans can receive clicks.
        if ((!(textView.getMovementMethod() instanceof LinkMovementMethod)) &&
                textView.getLinksClickable()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private URLSpan createClickableSpan(URLSpan urlSpan, ItemClickListener<String> listener) {
        // The click passes the URL to the listener instead of opening it, and does nothing when
        // the listener is null; links draw in the app's link color without underline.
        return new URLSpan(urlSpan.getURL()) {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(getURL());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ResourceUtil.getColor(R.color.color_0095F6));
                ds.setUnderlineText(false);
            }
        };
    }

    private boolean canLaunchUrl(String url) {
        logger.info("filterCanLaunchUrl " + url);
        // A URL counts as launchable only when LinkRegistry returns a match for it.
        return LinkRegistry.INSTANCE.match(url) != null;
    }

    private List<URLSpan> findUrlSpans(Spannable spannable) {
        // Linkify adds URLSpans to this spannable in place; an empty list means no web URL was
        // found.
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (urlSpans != null && urlSpans.length > 0) {
            return Arrays.asList(urlSpans);
        }

        return Collections.<URLSpan>emptyList();
    }

    private void applyLinkFilter(Spannable spannable, List<URLSpan> spans, ItemClickListener<String> listener) {
        for (URLSpan span : spans) {
            // The span is replaced over the same start and end; inclusive-exclusive means text
            // typed at the start joins the link and text typed at the end does not.
            if (!canLaunchUrl(span.getURL())) {
                spannable.removeSpan(span);
            } else {
                URLSpan urlSpan = createClickableSpan(span, listener);
                int spanStart = spannable.getSpanStart(span);
                int spanEnd = spannable.getSpanEnd(span);
                spannable.removeSpan(span);
                spannable.setSpan(urlSpan, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void addLinks(TextView textView, ItemClickListener<String> listener) {
        // Works on a copy, and sets it back only when Linkify found at least one URL; if every URL
        // is then rejected, the text is still set back, with no links.
        SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText());
        logger.info("addLinks text " + spannable);
        List<URLSpan> urlSpans = findUrlSpans(spannable);
        if (!urlSpans.isEmpty()) {
            applyLinkFilter(spannable, urlSpans, listener);
            enableLinkMovement(textView);
            textView.setText(spannable);
        }
    }
}
