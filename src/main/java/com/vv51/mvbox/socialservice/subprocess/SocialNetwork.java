package com.vv51.mvbox.socialservice.subprocess;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.SocialSystemFactory;

/**
 * The social service's connection to the server (SocialSystemFactory.createNetworkSystem): fetches
 * the logged-in user's messages and dynamics when told or pushed, and reports them to its listener.
 */
public interface SocialNetwork {

    /**
     * Where the network asks for the times it fetches from, and tells what it fetched (data is the
     * response, or null when there is nothing new or it failed).
     */
    interface StateListener {
        long getMessageTimestamp();

        long getTimestamp(String key);

        long getDynamicTimestamp();

        long getSyncTimestamp();

        void onStateChanged(SocialSystemFactory.SocialMessageTypeEnum type, SocialSystemFactory.SocialSystemState state, String userId, String data);
    }

    void setListener(StateListener listener);

    SocialSystemFactory.SocialSystemState start(IPCUserMessageInfo messageInfo);

    void stop();

    boolean isStarted();

    /** Takes a message type to fetch or a new IPCUserMessageStateInfo. */
    void onUpdate(Object obj);

    /** Fetches the type again after retryTime seconds. */
    void scheduleMessage(int retryTime, SocialSystemFactory.SocialMessageTypeEnum type);

    void refreshMessage(SocialSystemFactory.SocialMessageTypeEnum type);

    void update();
}
