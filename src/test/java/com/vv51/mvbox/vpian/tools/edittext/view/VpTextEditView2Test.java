package com.vv51.mvbox.vpian.tools.edittext.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The V-pian body editor: it loads the body editor page, holds text given before the page has
 * loaded and sends it, as the page's insert call, once the page has finished; formatting goes to
 * the page as its own call, and the 5000th character is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class VpTextEditView2Test {

    @Test
    public void sendsQueuedTextAndFormattingToThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VpTextEditView2 editor = new VpTextEditView2(activity);
        activity.setContentView(editor);
        WebView page = (WebView) editor.getChildAt(0);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(AnonymousRelationshipTable.getTextEditorUrl(), shadow.getLastLoadedUrl());

        editor.setInsertText("first");
        editor.setInsertText("hello");
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        String sent = shadow.getLastLoadedUrl();
        assertTrue(sent, sent.contains("vvEditorInsertContent") && sent.contains("hello"));
        assertFalse(sent, sent.contains("first"));

        editor.setTextAlign(TextAlignType.CENTER);
        assertTrue(shadow.getLastLoadedUrl().contains("vvEditorTextAlign"));
        assertTrue(editor.onLimitCheck(5000));
        assertFalse(editor.onLimitCheck(4999));
    }
}
