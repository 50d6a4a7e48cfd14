/*
 * Handles the edit page's head picture and its save. selectHead first remembers the head the page
 * was showing, then opens the system content picker. A picked image is copied into the app cache
 * and shown through the view. updateChannel builds the update parameters, chooses which head to
 * send, and shows a loading state around the request. It calls onChannelUpdated only on success.
 */
package com.vv51.mvbox.channel.edit;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;
import com.vv51.mvbox.util.ToastUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import channeltype.ChannelLinkPresenter;
import media.HeadMediaInfo;

/**
 * The channel edit page's presenter: picks a new head picture from the device (copied to the
 * cache) and sends the channel's name, description and head (updateChannel). Nothing in the tree
 * uploads a picked picture, so a picked head is shown but the channel keeps its server head.
 */
public class LuckyGiftRequestManager {

    private final LayoutRes2 view;
    /**
     * The head the page showed before the first pick. serverHeadKept records that it was taken,
     * even when it was null.
     */
    private HeadMediaInfo serverHead;
    private boolean serverHeadKept;

    public LuckyGiftRequestManager(LayoutRes2 view) {
        this.view = view;
    }

    public void selectHead(ComponentActivity activity) {
        keepServerHead();
        // A one-element array lets the result callback reach its own launcher to unregister it,
        // because the launcher variable is not yet assigned when the lambda is created.
        final ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("channel_edit_head",
                new ActivityResultContracts.GetContent(), uri -> {
                    // Unregistering frees the fixed key, so the next selectHead can register it
                    // again.
                    launcher[0].unregister();
                    onHeadPicked(activity, uri);
                });
        launcher[0].launch("image/*");
    }

    private void keepServerHead() {
        // Only the first pick records the head, so later picks never replace the server head with
        // a local file.
        if (!serverHeadKept) {
            serverHead = view.getHeadImageInfo();
            serverHeadKept = true;
        }
    }

    private void onHeadPicked(ComponentActivity activity, Uri uri) {
        // A null uri means the picker was closed without a choice.
        if (uri == null) {
            return;
        }
        // The timestamp in the name gives each pick its own cache file.
        File file = new File(activity.getCacheDir(), "channel_head_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            ToastUtil2.showToast(R.string.request_fail);
            return;
        }
        HeadMediaInfo head = new HeadMediaInfo();
        head.setType(HeadMediaInfo.TYPE_IMAGE);
        head.setPath(file.getAbsolutePath());
        view.setHeadImageInfo(head);
    }

    private static boolean isRemote(HeadMediaInfo head) {
        return head != null && head.getPath() != null && head.getPath().contains("://")
                && !head.getPath().startsWith("file:");
    }

    public void updateChannel(long channelId, String name, HeadMediaInfo head, String description) {
        final ChannelUpdateParams params = new ChannelUpdateParams();
        params.setChannelId(String.valueOf(channelId));
        params.setChannelName(name);
        params.setChannelDescription(description);
        // A remote head is sent as is. A local head is swapped for the kept server head once a
        // pick has happened, and otherwise sent unchanged. For example, after a pick, a head at
        // /cache/channel_head_1.jpg sends serverHead instead.
        HeadMediaInfo sent = isRemote(head) ? head : (serverHeadKept ? serverHead : head);
        if (sent != null) {
            if (sent.isImage()) {
                params.setChannelPhoto(sent.getPath());
            } else {
                // A video head sends the video as its URL and its cover as the photo.
                params.setChannelVideoUrl(sent.getPath());
                params.setChannelPhoto(sent.getCoverPath());
            }
        }
        view.setShowLoading(true);
        // Loading is turned off on both success and failure, but the view only hears of the update
        // on success.
        ChannelLinkPresenter.requestUpdate(params, rsp -> {
            view.setShowLoading(false);
            view.onChannelUpdated(params);
        }, () -> view.setShowLoading(false));
    }
}
