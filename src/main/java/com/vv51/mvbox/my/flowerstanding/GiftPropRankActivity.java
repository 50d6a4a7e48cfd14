/*
 * Shows the fans ranking fragment for a work, chosen through intent extras, and returns a diamond
 * total when the fragment reports back. Every launcher stores workId, singerId, singerName,
 * songName and the type under "ExFileType". startWithParams and startWithSong use plain
 * startActivity. startWithSongDefault calls startWithSongTab with tab 0, which also sets "tabpos"
 * and starts for result with request code 10001. onFansResult sets result code 10002 with "workId"
 * and the summed "Diamond", then finishes.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

/**
 * Same layout and flow as FansContributionRankActivity, but it hosts AlbumCompileView and
 * offsets only the head view.
 */
@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = "ll_head_view_layout")
public class GiftPropRankActivity extends BaseFragmentActivity implements CareGroupTable.PlayControlCallback {
    private Logger logger = Logger.getLogger(getClass());
    private AlbumCompileView rankFragment;

    private ImageView backButton;

    /**
     * Rapid repeated taps are dropped, and the back icon only notifies the fragment without
     * finishing the activity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_back) {
                rankFragment.onBackClicked();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes before any fragment is attached.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_fans_contibution_rank);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // initView must come before setupListeners, which attaches the listener to backButton, the
        // view initView looks up.
        setupRankFragment();
        initView();
        setupListeners();
    }

    @Override
    public void onBackPressed() {
        // The fragment is told about back before super closes the activity.
        rankFragment.onBackClicked();
        super.onBackPressed();
    }

    private void initView() {
        logger.info("initView");
        backButton  = (ImageView)findViewById(R.id.iv_back);
        setStandingTitle();
    }

    private void setStandingTitle() {
        setActivityTitle(getString(R.string.space_contribute_standing_title));
    }

    private void setupRankFragment() {
        logger.info("parserIntent");
        // The whole intent is handed over, so the fragment reads the extras, including "tabpos"
        // when present. The listener is set right after commit, on the same instance.
        rankFragment = AlbumCompileView.newInstance(getIntent());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                rankFragment).commit();
        rankFragment.setListener(this);
    }

    private void setupListeners() {
        logger.info("setUp");
        setBackButtonEnable(true);
        backButton.setOnClickListener(clickListener);
    }

    public static void startWithParams(BaseFragmentActivity activity, String workId, String singId,
                                       String singName, String fileName, int type) {
        Intent intent = new Intent(activity, GiftPropRankActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("singerId", singId);
        intent.putExtra("singerName", singName);
        intent.putExtra("songName", fileName);
        // The type goes under "ExFileType", and this launcher does not ask for a result.
        intent.putExtra("ExFileType", type);
        activity.startActivity(intent);
    }

    public static void startWithSong(BaseFragmentActivity activity, Song song) {
        Intent intent = new Intent(activity, GiftPropRankActivity.class);
        intent.putExtra("workId", song.toNet().getAVID());
        intent.putExtra("singerId", song.toNet().getSingerId());
        intent.putExtra("singerName", song.toNet().getSinger());
        intent.putExtra("songName", song.toNet().getFileTitle());
        // 资源类型
        intent.putExtra("ExFileType", song.toNet().getExFileType());
        activity.startActivity(intent);
    }

    public static void startWithSongDefault(BaseFragmentActivity activity, Song song) {
        // Opens the first tab, index 0.
        startWithSongTab(activity, song, 0);
    }

    public static void startWithSongTab(BaseFragmentActivity activity, Song song, int tabPos) {
        Intent intent = new Intent(activity, GiftPropRankActivity.class);
        intent.putExtra("workId", song.toNet().getAVID());
        intent.putExtra("singerId", song.toNet().getSingerId());
        intent.putExtra("singerName", song.toNet().getSinger());
        intent.putExtra("songName", song.toNet().getFileTitle());
        // 资源类型
        intent.putExtra("ExFileType", song.toNet().getExFileType());
        // "tabpos" is only added by this launcher, so the other launchers pass no tab extra.
        intent.putExtra("tabpos", tabPos);
        // Request code 10001 here differs from the 10002 that onFansResult uses as its result
        // code.
        activity.startActivityForResult(intent, 10001);
    }

    @Override
    public void onFansResult(String resourceID, long singleFansVV, long lFansVV) {
        logger.info("onFansResult");
        Intent intent = new Intent();
        intent.putExtra("workId", resourceID);
        // Diamond is the long sum of both counts, for example 5 + 20 gives 25.
        intent.putExtra("Diamond", singleFansVV + lFansVV);
        setResult(10002, intent);
        finish();
    }

    @Override
    public String pageName() {
        return "workflowerlistnew";
    }
}
