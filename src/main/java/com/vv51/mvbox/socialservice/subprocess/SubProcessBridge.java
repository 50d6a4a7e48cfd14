package com.vv51.mvbox.socialservice.subprocess;

/** What the social service's subprocess hands over to the main process while that one runs. */
public final class SubProcessBridge {

    private SubProcessBridge() {
    }

    /**
     * The main process's side of SocialMessageTransfer: each call hands it data the subprocess
     * received (state is a SocialSystemFactory.SocialSystemState ordinal); true when the main
     * process took the data, so the subprocess neither stores nor shows it.
     */
    public interface MainProcessCallback {

        boolean notifyDynamic(int state, String userId, String data);

        boolean forwardMessage(int state, String userId, String data);

        boolean forwardOperationMessage(int state, String userId, String data);

        /** The subprocess stored a batch of chat messages. */
        void onMessagesSaved();
    }
}
