/*
 * Shows one image or one video full screen, picked by the type and URL extras that start() packs
 * into the launching Intent. onCreate reads those extras, binds the views and then takes either
 * the image path or the video path; only the video path creates the ExoPlayer, which loops the URL
 * onto a TextureView inside a container. Once the player reports the video's size, the container
 * is resized to fit the screen at the video's aspect ratio and centred. Tapping the outer
 * container closes the screen, and onDestroy releases the player if one was created.
 */
package com.vv51.mvbox.channel.create.second;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.PIC)
public class ShowMediaActivity extends BaseFragmentActivity implements Player.Listener {

    private static final Logger logger = Logger.create(ShowMediaActivity.class);

    private int mediaType;

    private String mediaUrl;

    private FrameLayout imageContainer;

    private TextureView textureView;

    private ImageContentView imageView;

    private ExoPlayer player;

    private void initData() {
        // type 1 shows an image, anything else plays a video
        if (mediaType == 1) {
            showImage();
        } else {
            playVideo();
        }
    }

    private void initView() {
        findViewById(R.id.fl_container).setOnClickListener(v -> onContainerClick(v));
        imageView = findViewById(R.id.bsd_user_head);
        imageContainer = findViewById(R.id.fl_content_container);
        textureView = findViewById(R.id.texture_view);
    }

    /**
     * Hides the video container so only the image view occupies the screen.
     */
    private void showImage() {
        imageView.setVisibility(View.VISIBLE);
        imageContainer.setVisibility(View.GONE);
        imageView.setImageUri(mediaUrl);
    }

    /**
     * The listener is added before prepare(), so the first size report already reaches
     * onVideoSizeChanged; repeat-all makes the clip restart when it ends.
     */
    private void playVideo() {
        imageView.setVisibility(View.GONE);
        imageContainer.setVisibility(View.VISIBLE);
        player = new ExoPlayer.Builder(this).build();
        player.setVideoTextureView(textureView);
        MediaItem mediaItem = MediaItem.fromUri(mediaUrl);
        player.setMediaItem(mediaItem);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.addListener(this);
        player.prepare();
        player.play();
    }

    /**
     * A missing "type" extra defaults to 1, so the screen shows an image; with no Intent at all,
     * mediaType keeps its field default of 0 and initData takes the video path.
     */
    private void readArguments() {
        if (getIntent() == null) {
            return;
        }

        mediaType = getIntent().getIntExtra("type", 1);
        mediaUrl = getIntent().getStringExtra("url");
    }

    private void onContainerClick(View view) {
        this.finish();
    }

    /**
     * Entry point for callers; the extra keys here must match the ones readArguments reads.
     */
    public static void start(Context context, int type, String url) {
        Intent intent = new Intent(context, ShowMediaActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a recreated instance is closed instead of restored
        if (savedInstanceState != null) {
            finish();
            return;
        } else {
            // Runs only on a fresh launch, so no recreated instance ever inflates the layout.
            setContentView(R.layout.activity_channel_show_media_layout);
        }

        readArguments();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player is null on the image path, so there is nothing to release there.
        if (player != null) {
            player.removeListener(this);
            player.release();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        logger.log("onVideoSizeChanged:");
        fitContainerSize(imageContainer, videoSize.width, videoSize.height);
    }

    /**
     * Compares the video's width/height ratio with the screen's: a wider video fills the screen
     * width, anything else fills the height. Example on a 1080x1920 screen (ratio 0.5625): a
     * 1920x1080 video (ratio 1.78) gets width 1080 and height 1080/1.78 = 607; a 720x1280 video
     * (ratio 0.5625, equal) takes the else branch, giving height 1920 and width 1920*0.5625 =
     * 1080.
     */
    private void fitContainerSize(FrameLayout frameLayout, int videoWidth, int videoHeight) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        float screenWidth = ScreenUtils.getScreenWidth(VVApplication.getApplicationLike());
        float screenHeight = ScreenUtils.getScreenHeight(VVApplication.getApplicationLike());
        float screenRatio = screenWidth / screenHeight;
        float videoRatio = (float) videoWidth / videoHeight;

        if (videoRatio > screenRatio) {
            params.width = (int) screenWidth;
            params.height = (int) (screenWidth / videoRatio);
        } else {
            params.height = (int) screenHeight;
            params.width = (int) (screenHeight * videoRatio);
        }

        // Centring keeps the letterbox bars even on both sides.
        params.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(params);
    }

    @Override
    public String pageName() {
        return getClass().getName();
    }
}
