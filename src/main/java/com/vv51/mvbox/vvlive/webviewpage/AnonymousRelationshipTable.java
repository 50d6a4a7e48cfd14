package com.vv51.mvbox.vvlive.webviewpage;

import logging.Logger;

/**
 * The file uploader of a web page's "fileBlockUpload": uploads the file the page names in blocks and
 * hands each upload response to the page.
 */
public class AnonymousRelationshipTable {
    private static final Logger logger = Logger.create(AnonymousRelationshipTable.class);

    public interface ResponseListener {
        void onResponse(String response);
    }

    private ResponseListener listener;

    /** The page's upload request format is not in the tree: nothing is uploaded, no response follows. */
    public void upload(String data, ResponseListener listener) {
        this.listener = listener;
        logger.info("upload(): no block upload for %s", data);
    }

    /** No further responses reach the page. */
    public void release() {
        listener = null;
    }
}
