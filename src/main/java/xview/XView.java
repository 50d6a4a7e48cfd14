package xview;

import logging.Logger;

/** The pack pendant shown over the page; the web page says when its pendant has finished. */
public final class XView {
    private static final Logger logger = Logger.create(XView.class);
    private static final XView INSTANCE = new XView();

    private XView() {
    }

    public static XView getInstance() {
        return INSTANCE;
    }

    /** The pendant view is not in the tree: there is no state to put back. */
    public void reset() {
        logger.info("reset(): no pack pendant");
    }
}
