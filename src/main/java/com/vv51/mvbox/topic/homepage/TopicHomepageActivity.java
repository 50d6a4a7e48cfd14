/*
 * Hosts one TopicHomeFragment for the topic id and optional tab passed in the intent extras. The
 * fragment is found again by its simple class name. The activity forwards three things to it:
 * EventBus publish events, a RESULT_OK for request code 17, and the question of whether data
 * changed before leaving. Back presses first close a topic panel or dialog fragment if one is
 * showing, and only then finish the activity. The three static starters fill the same "topic_id"
 * extra that onCreate reads.
 */
package com.vv51.mvbox.topic.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.vpian.event.VpStateChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import topicdialog.TopicDialogFragment;

import org.greenrobot.eventbus.ThreadMode;

import topichome.TopicHomeFragment;

import topicpanel.TopicPanelFragment;

@StatusBarStyle(type = StatusBarType.NONE)
public class TopicHomepageActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once, so the fragment is never added twice.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_topic_homepage);
        // The id defaults to 0 when missing. The tab is null when the activity was opened through
        // start or startForResult.
        TopicHomeFragment fragment = TopicHomeFragment.newInstance(getIntent().getLongExtra("topic_id", 0), getIntent().getStringExtra("topic_tab"));
        // The tag set here is the one that getTopicFragment, onActivityResult and the event
        // handler search for.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_topic_homepage_fragment, fragment, TopicHomeFragment.class.getSimpleName()).commit();
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VpStateChangedEvent changedEvent) {
        if (changedEvent != null && changedEvent.getState() == VpStateChangedEvent.State.PUBLISH) {
            Fragment topicFragment = getSupportFragmentManager().findFragmentByTag(TopicHomeFragment.class.getSimpleName());
            if (topicFragment instanceof TopicHomeFragment) {
                ((TopicHomeFragment)topicFragment).onVpPublished();
            }
        }
    }

    private void registerEventBus() {
        // The check makes repeated registration harmless. unregisterEventBus in onDestroy undoes
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 17) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TopicHomeFragment.class.getSimpleName());
            if (fragment instanceof TopicHomeFragment) {
                TopicHomeFragment topicHomeFragment = (TopicHomeFragment) fragment;
                topicHomeFragment.handleResultOk();
            }
        }
    }

    private boolean dismissDialogFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TopicDialogFragment.class.getSimpleName());
        if (fragment instanceof TopicDialogFragment) {
            TopicDialogFragment dialogFragment = (TopicDialogFragment) fragment;
            dialogFragment.dismiss();
            return true;
        }
        return false;
    }

    private boolean dismissPanelFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TopicPanelFragment.TAG);
        if (fragment instanceof TopicPanelFragment) {
            TopicPanelFragment panelFragment = (TopicPanelFragment) fragment;
            panelFragment.dismissPanel();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (dismissPanelFragment()) {
            return;
        }
        if (dismissDialogFragment()) {
            return;
        }
        finishWithResult(true);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public String pageName() {
        return "topichome";
    }


    public TopicHomeFragment getTopicFragment() {
        // Returns null when no fragment has that tag.
        return (TopicHomeFragment) getSupportFragmentManager().findFragmentByTag(TopicHomeFragment.class.getSimpleName());
    }

    public static void start(Context context, long topicId) {
        Intent intent = new Intent(context, TopicHomepageActivity.class);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    public static void startWithTab(Context context, long topicId, String tab) {
        Intent intent = new Intent(context, TopicHomepageActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_tab", tab);
        context.startActivity(intent);
    }

    /**
     * Sets RESULT_OK only when the fragment reports changed data, and leaves the result unset
     * otherwise. With completed set to true it does not finish, so the caller must. onBackPressed
     * relies on super for that.
     */
    public void finishWithResult(boolean completed) {
        TopicHomeFragment fragment = getTopicFragment();
        if (fragment != null) {
            if (fragment.isDataChanged()) {
                setResult(Activity.RESULT_OK);
            }
        }
        if (!completed) {
            finish();
        }
    }

    public static void startForResult(Fragment fragment, long topicId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), TopicHomepageActivity.class);
        intent.putExtra("topic_id", topicId);
        fragment.startActivityForResult(intent, requestCode);
    }
}
