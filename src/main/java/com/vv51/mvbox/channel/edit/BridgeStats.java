package com.vv51.mvbox.channel.edit;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.imageloader.ImageContentView;

/**
 * The channel head on the edit page: the photo (or a video's cover) in the avatar view, the play
 * mark shown when the head is a video.
 */
public class BridgeStats {

    private final ImageContentView avatarView;
    private final RelativeLayout playLayout;
    private final View container;
    private String videoUri;

    public BridgeStats(ImageContentView avatarView, RelativeLayout playLayout, View container) {
        this.avatarView = avatarView;
        this.playLayout = playLayout;
        this.container = container;
    }

    public void setHead(String photoUri, String videoUri) {
        this.videoUri = videoUri;
        if (!TextUtils.isEmpty(photoUri)) {
            avatarView.setImageUri(photoUri);
        }
        playLayout.setVisibility(TextUtils.isEmpty(videoUri) ? View.GONE : View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void release() {
        videoUri = null;
    }
}
