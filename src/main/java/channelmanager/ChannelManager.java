package channelmanager;

import logging.Logger;

/**
 * What the channel pages share while one is open. None of that is in the tree (the spoiler dust
 * is SpoilerEffect2's own), so prepare and release only mark the page's coming and going in the
 * log.
 */
public final class ChannelManager {

    private static final ChannelManager INSTANCE = new ChannelManager();
    private static final Logger logger = Logger.create(ChannelManager.class);

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        logger.info("prepare");
    }

    public void release() {
        logger.info("release");
    }
}
