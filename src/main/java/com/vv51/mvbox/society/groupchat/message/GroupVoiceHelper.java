package com.vv51.mvbox.society.groupchat.message;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvbase.PathHelper;

/**
 * Where the voice messages of a group chat are kept on the device: one folder per user and group.
 */
public final class GroupVoiceHelper {

    private GroupVoiceHelper() {
    }

    /** The folder of the user's voice messages in the group (made when missing), or null. */
    public static String getVoiceLocalPath(String userId, String groupId) {
        return PathHelper.getFilesDir(VVApplication.getApplicationLike(), "/groupvoice/" + userId + "/" + groupId);
    }
}
