/*
 * Hosts a ranking fragment built from the launching intent and hands a diamond total back to the
 * caller when the fragment reports a result. The launchers fill workId, singerId, singerName and
 * songName, plus either "showtype" or "ExFileType". Only startWithParams, and so the two label
 * helpers that call it, starts for result, with code 10002. onFansResult, reached through
 * CareGroupTable.PlayControlCallback, returns "workId" and "Diamond" with result code 10002 and
 * finishes. The back key and the back icon both notify the fragment first.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = {"ll_head_view_layout", "fl_container"})
public class FansContributionRankActivity extends BaseFragmentActivity implements CareGroupTable.PlayControlCallback {
    private Logger logger = Logger.getLogger(getClass());
    private AlbumCompileView rankFragment;

    private ImageView backButton;

    // The back icon only notifies the fragment and does not finish the activity itself.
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
        // The whole intent is handed over, so the fragment reads the extras itself. The listener
        // is set right after commit, on the same instance, so onFansResult can reach this
        // activity.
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

    public static void startWithDefaultTitle(BaseFragmentActivity activity, String workId, String singId,
                                   String singName, String fileName) {
        // A null or empty fileName becomes the big_video_label string, and the type is fixed at
        // 16.
        if (TextUtils.isEmpty(fileName)) {
            fileName = activity.getResources().getString(R.string.big_video_label);
        }
        startWithParams(activity, workId, singId, singName, fileName, 16);
    }

    public static void startWithSvideo(BaseFragmentActivity activity, String workId, String singId,
                                       String singName, String fileName, int type) {
        // Like startWithDefaultTitle, but the fallback is svideo_label and the caller's type is
        // passed through.
        if (TextUtils.isEmpty(fileName)) {
            fileName = activity.getResources().getString(R.string.svideo_label);
        }
        startWithParams(activity, workId, singId, singName, fileName, type);
    }

    // Unlike startWithParams, this stores the type under "ExFileType" and does not ask for a
    // result.
    public static void startWithSong(BaseFragmentActivity activity, Song song) {
        Intent intent = new Intent(activity, FansContributionRankActivity.class);
        intent.putExtra("workId", song.toNet().getAVID());
        intent.putExtra("singerId", song.toNet().getSingerId());
        intent.putExtra("singerName", song.toNet().getSinger());
        intent.putExtra("songName", song.toNet().getFileTitle());
        // 资源类型
        intent.putExtra("ExFileType", song.toNet().getExFileType());
        activity.startActivity(intent);
    }

    public static void startWithParams(BaseFragmentActivity activity, String workId, String singId,
                                       String singName, String fileName, int type) {
        Intent intent = new Intent(activity, FansContributionRankActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("singerId", singId);
        intent.putExtra("singerName", singName);
        intent.putExtra("songName", fileName);
        // The type is stored under "showtype" here, not "ExFileType".
        intent.putExtra("showtype", type);
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    public void onFansResult(String resourceID, long singleFansVV, long lFansVV) {
        logger.info("onFansResult");
        Intent intent = new Intent();
        intent.putExtra("workId", resourceID);
        // The two counts are added as longs, for example 30 + 12 gives a Diamond of 42.
        intent.putExtra("Diamond", singleFansVV + lFansVV);
        // Result code 10002 equals the request code used by startWithParams.
        setResult(10002, intent);
        finish();
    }

    @Override
    public String pageName() {
        return "workflowerlist";
    }
}
