package com.vv51.mvbox.tg_components;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageId;

import java.util.List;

/**
 * Puts the spans of a message's formatting entities on its text. The entity kinds are the
 * server's "_" names (messageEntityBold, ...Italic, ...Underline, ...Strike, ...Code, ...Pre,
 * ...Url, ...TextUrl, ...Mention). An entity reaching past the text is cut at its end; unknown
 * kinds are skipped.
 */
public final class SpanUtil {

    private SpanUtil() {
    }

    /**
     * @param out          the message is the user's own (no effect on the spans here)
     * @param usernames    mentions become links to the user name
     * @param photoViewer  the text is shown over a photo (no effect on the spans here)
     * @param manualParse  links were already found in the text (no effect on the spans here)
     */
    public static void applyEntities(Spannable text, List<ChannelMessageId.Entity> entities,
                                     boolean out, boolean usernames, boolean photoViewer,
                                     boolean manualParse) {
        if (text == null || entities == null) {
            return;
        }
        int textLength = text.length();
        for (ChannelMessageId.Entity entity : entities) {
            if (entity == null || entity.type == null) {
                continue;
            }
            int start = entity.offset;
            int end = Math.min(textLength, entity.offset + entity.length);
            if (start < 0 || start >= end) {
                continue;
            }
            Object span = spanFor(entity, text.subSequence(start, end).toString(), usernames);
            if (span != null) {
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static Object spanFor(ChannelMessageId.Entity entity, String covered,
                                  boolean usernames) {
        switch (entity.type) {
            case "messageEntityBold":
                return new StyleSpan(Typeface.BOLD);
            case "messageEntityItalic":
                return new StyleSpan(Typeface.ITALIC);
            case "messageEntityUnderline":
                return new UnderlineSpan();
            case "messageEntityStrike":
                return new StrikethroughSpan();
            case "messageEntityCode":
            case "messageEntityPre":
                return new TypefaceSpan("monospace");
            case "messageEntityUrl":
                return new URLSpan(covered);
            case "messageEntityTextUrl":
                return entity.url == null ? null : new URLSpan(entity.url);
            case "messageEntityMention":
                return usernames ? new URLSpan(covered) : null;
            default:
                return null;
        }
    }
}
