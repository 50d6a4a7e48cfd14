/*
 * Opens and hosts a user's personal space. The static start methods do not start this activity
 * directly; they hand the user id and the tab, as a PersonalSpacePageNum ordinal, to SocietyNav.
 * When this activity is created, it builds a PersonalSpaceFragment from the "userId", "openPage"
 * and "fromPS" extras, places it in its container, and closes when the fragment reports it is
 * finished. On destroy it detaches from the fragment and drops the user's entry from
 * RecommendUserCache.
 */
package com.vv51.mvbox.my.newspace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.society.SocietyNav;

import listener.SpaceEventListener;

import logging.Logger;

import recommend.RecommendUserCache;

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class PersonalSpaceActivity extends BaseFragmentActivity {
    private static final Logger logger = Logger.getLogger(PersonalSpaceActivity.class);
    private PersonalSpaceFragment personalFragment;

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static void start(Context context, String userId, PersonalSpacePageNum pageNum, SpaceEventListener listener) {
        startInternal((Activity) context, userId, pageNum, listener);
    }

    public static void startDynamic(Context context, String userId, SpaceEventListener listener) {
        start(context, userId, PersonalSpacePageNum.DYNAMIC, listener);
    }

    public static void startForResult(Activity activity, String userId, int requestCode) {
        SocietyNav.openSpaceForResult(activity, userId, requestCode);
    }

    /**
     * 从页面打开个人空间
     *
     * @param userId   个人空间用户id
     * @param pageNum  the tab the space opens on
     */
    private static void startInternal(Activity activity, String userId, PersonalSpacePageNum pageNum, SpaceEventListener listener) {
        SocietyNav.openSpace(activity, userId, pageNum.ordinal());
    }

    public static void startDynamicFromActivity(Activity activity, String userId, SpaceEventListener listener) {
        startInternal(activity, userId, PersonalSpacePageNum.DYNAMIC, listener);
    }

    /**
     * Needs onCreate to have created the fragment; otherwise personalFragment is null.
     */
    public void reloadContent() {
        personalFragment.reload();
    }

    private static int activeCount = 0;

    /**
     * Forwards results to the fragment, which is absent if onCreate returned early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (personalFragment != null) {
            personalFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_new_space);

        Intent intent = getIntent();
        if (intent == null) {
            logger.warn("onCreate getIntent() == null so finish.");
            finish();
            return;
        }

        // openPage defaults to the DYNAMIC ordinal and fromPS to false when those extras are
        // missing.
        personalFragment = PersonalSpaceFragment.newInstance(getIntent().getStringExtra("userId"),
                getIntent().getIntExtra("openPage", PersonalSpacePageNum.DYNAMIC.ordinal()),
                getIntent().getBooleanExtra("fromPS", false));
        // The fragment finishes this activity through this listener; onDestroy clears it so the
        // fragment keeps no reference to the activity.
        personalFragment.setOnFinishListener(new PersonalSpaceFragment.OnFinishListener() {
            @Override
            public void onFinish(PersonalSpaceFragment f) {
                logger.info("finish");
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_space_fragment, personalFragment).commit();
        activeCount++;
        logger.info("onCreate success");
    }

    @Override
    protected void onDestroy() {
        if (personalFragment != null) {
            personalFragment.setOnFinishListener(null);
            // The user id must parse as a long, or parseLong throws NumberFormatException; a null
            // or empty id skips the removal.
            if (!TextUtils.isEmpty(personalFragment.getUserId())) {
                RecommendUserCache.remove(Long.parseLong(personalFragment.getUserId()));
            }
        }
        personalFragment = null;
        activeCount--;
        super.onDestroy();
    }

    @Override
    public String pageName() {
        return "personalzone";
    }
}
