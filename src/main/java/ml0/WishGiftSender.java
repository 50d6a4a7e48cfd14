package ml0;

import logging.Logger;

/**
 * The anchor's "start the next wish" from the wish carousel once every wish is met. The page where
 * the anchor sets the next wishes is not in the tree: nothing opens (logged).
 */
public class WishGiftSender {
    private static final Logger LOG = Logger.create(WishGiftSender.class);

    public void execute() {
        LOG.info("start next wish: no wish setting page");
    }
}
