package com.vv51.mvbox.groupchat.groupchatmanagerment;

import com.vv51.mvbox.open_api.VVFriendShareCreateBundleUtil;
import com.vv51.mvbox.open_api.VVMusicShareDialogFragment;

/**
 * The share panel of an open group (share type 45, as VVFriendShareCreateBundleUtil builds it).
 * The member flag the home page hands is not used: nothing in the tree's share panel reads one.
 */
public class OpenGroupShareDialog extends VVMusicShareDialogFragment {

    public static OpenGroupShareDialog newInstance(OpenGroupShareBean bean, int memberFlag) {
        OpenGroupShareDialog dialog = new OpenGroupShareDialog();
        dialog.setArguments(VVFriendShareCreateBundleUtil.createShareOpenGroupBundle(bean));
        return dialog;
    }
}
