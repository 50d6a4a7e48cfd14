/*
 * Shows an album's static details from a MusicboxAlbumBean that the caller passes through start.
 * start wraps the bean in a Bundle under the data extra. onCreate inflates the layout, then
 * initView finds the views and wires the back button to finish, and bindAlbum reads the bean back,
 * loads the cover and fills the text lines. Each text line is shown with its formatted string
 * resource only when its field is non-empty, and hidden otherwise. An activity recreated from
 * saved state closes at once instead of binding again.
 */
package com.vv51.mvbox.musicbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.MusicboxAlbumBean;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(needOffsetId = "rl_head", type = StatusBarType.PIC)
public class MusicboxAlbumActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private TextView titleView;
    private ImageContentView coverView;
    private TextView singerView;
    private TextView languageView;
    private TextView publishTimeView;
    private TextView companyView;
    private TextView typeView;
    private TextView styleView;

    /**
     * Set only in bindAlbum, from the launching intent rather than from saved state.
     */
    private MusicboxAlbumBean album;

    /**
     * Must run before bindAlbum, which writes into every view found here.
     */
    private void initView() {
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = findViewById(R.id.tv_title);
        coverView = findViewById(R.id.iv_album_cover);
        singerView = findViewById(R.id.tv_singer_name);
        languageView = findViewById(R.id.tv_album_language);
        publishTimeView = findViewById(R.id.tv_chorus_publish_time);
        companyView = findViewById(R.id.tv_publish_company);
        typeView = findViewById(R.id.tv_album_type);
        styleView = findViewById(R.id.tv_album_style);
    }

    @Override
    public String pageName() {
        return "albumabstract";
    }

    private void bindAlbum() {
        // Expects exactly the layout start writes: a data bundle holding the bean under the
        // MusicboxAlbumBean key.
        Bundle bundle = getIntent().getBundleExtra("data");
        album = (MusicboxAlbumBean) bundle.getSerializable("MusicboxAlbumBean");

        // The cover is requested at medium resolution.
        ImageLoader2.loadImage(coverView, album.cover, PictureSizeFormatUtil.PictureResolution.MEDIUM_IMG);

        // The seven text fields below share one rule: a non-empty value is put into its format
        // string and the view is made VISIBLE, while null or empty uses GONE so the lines below
        // move up and leave no gap.
        if (!StringUtils.isEmpty(album.albumName)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(StringFormatUtil.format(getString(R.string.album_name), album.albumName));
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(album.artistName)) {
            singerView.setVisibility(View.VISIBLE);
            singerView.setText(StringFormatUtil.format(getString(R.string.album_singer), album.artistName));
        } else {
            singerView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(album.language)) {
            languageView.setVisibility(View.VISIBLE);
            languageView.setText(StringFormatUtil.format(getString(R.string.album_language), album.language));
        } else {
            languageView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(album.pubTime)) {
            publishTimeView.setVisibility(View.VISIBLE);
            publishTimeView.setText(StringFormatUtil.format(getString(R.string.album_pubtime), album.pubTime));
        } else {
            publishTimeView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(album.company)) {
            companyView.setVisibility(View.VISIBLE);
            companyView.setText(StringFormatUtil.format(getString(R.string.album_company), album.company));
        } else {
            companyView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(album.type)) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(StringFormatUtil.format(getString(R.string.album_type), album.type));
        } else {
            typeView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(album.genre)) {
            styleView.setVisibility(View.VISIBLE);
            styleView.setText(StringFormatUtil.format(getString(R.string.album_style), album.genre));
        } else {
            styleView.setVisibility(View.GONE);
        }
    }

    /**
     * A null album is ignored, so no activity starts.
     */
    public static void start(Context context, MusicboxAlbumBean album) {
        if (album == null) {
            return;
        }

        Intent intent = new Intent(context, MusicboxAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MusicboxAlbumBean", album);
        intent.putExtra("data", bundle);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After being recreated from saved state, the activity closes; the album is bound only on
        // a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.musicbox_album_layout);
        initView();
        bindAlbum();
    }
}
