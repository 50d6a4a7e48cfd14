/*
 * Hosts the video publish screen inside one fragment. `initData` reads the `publish_source` extra
 * and picks `SourcePublishFragment` for 2 or `NewPublishFragment` for anything else. It hands the
 * fragment the entry page, the session id and the source as arguments, then adds it to the
 * container. Activity results and back presses are forwarded to that fragment, and `onResume`
 * marks the small-video stage as PUBLISH.
 */
package com.vv51.mvbox.svideo.pages.publish;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;

import publishsource.SourcePublishFragment;

public class SVideoNewPublishActivity extends BaseSVideoActivity {

    private BasePublishFragment contentFragment;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which selects `NewPublishFragment`.
        int publishSource = intent.getIntExtra("publish_source", 0);
        String enter_editor_from_page = intent.getStringExtra("enter_editor_from_page");
        if (publishSource == 2) {
            contentFragment = SourcePublishFragment.newInstance();
        } else {
            contentFragment = NewPublishFragment.newInstance();
        }
        Bundle bundle = new Bundle();
        bundle.putString("enter_editor_from_page", enter_editor_from_page);
        bundle.putString("SessionId", getSessionId());
        bundle.putInt("publish_source", publishSource);
        contentFragment.setArguments(bundle);
        addFragment(contentFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contentFragment != null) {
            // Results are forwarded after super, so the fragment sees them even if it started the
            // request through the activity.
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the fragment and super is not called, so the activity
        // closes only if the fragment closes it.
        contentFragment.handleBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmallVideoMaster.setCurrentStage(SmallVideoMaster.SmallVideoStage.PUBLISH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_svideo_publish_layout;
    }

    public void addFragment(Fragment fragment) {
        // `commitAllowingStateLoss` lets the add go through even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean shouldFinishOnCloseAll() {
        return true;
    }

    @Override
    public String pageName() {
        return "commentsmartvideo";
    }


}
