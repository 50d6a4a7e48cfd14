package com.vv51.mvbox.vpian.webView;

import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;
import com.vv51.mvbox.vpian.publish.VPEditModel;

import logging.Logger;

/**
 * What the article page tells its page script. The script's handlers for the panel state and the
 * local edits are not in the tree, so both are only logged.
 */
final class VpWebBridge {

    private static final Logger LOG = Logger.getLogger(VpWebBridge.class);

    private VpWebBridge() {
    }

    static void sendPanelState(BoxWebViewLayout webViewLayout, long articleId, boolean cached) {
        LOG.info("panel state of " + articleId + " cached=" + cached);
    }

    static void sendLocalRes(BoxWebViewLayout webViewLayout, String articleId, VPEditModel editModel) {
        LOG.info("local edits of " + articleId);
    }
}
