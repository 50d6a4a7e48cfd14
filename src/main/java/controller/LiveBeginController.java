package controller;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.beginlive.BeginLiveFragment;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import livelaunch.ShowActivityLauncher;

/**
 * Runs one page of BeginLiveActivity (video or radio) for the live the page was opened with:
 * start() binds the page's begin button; beginning makes the user the anchor of that live, with
 * the page's live type, cover and title, and opens the live room.
 */
public class LiveBeginController {
    private final BaseFragmentActivity activity;
    private final BeginLiveFragment fragment;
    private final LiveRspInfo liveRspInfo;
    private final LiveTypeInfo liveTypeInfo;

    public LiveBeginController(BaseFragmentActivity activity, BeginLiveFragment fragment, LiveRspInfo liveRspInfo, LiveTypeInfo liveTypeInfo) {
        this.activity = activity;
        this.fragment = fragment;
        this.liveRspInfo = liveRspInfo;
        this.liveTypeInfo = liveTypeInfo;
    }

    public void start() {
        fragment.setOnBeginListener(this::beginLive);
    }

    /** The controller opens no page for a result, so there is nothing of its own to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void beginLive() {
        ShowMaster showMaster = activity.getServiceProvider(ShowMaster.class);
        showMaster.setAnchorType(true);
        showMaster.setLiveTypeInfo(liveTypeInfo);
        showMaster.setShowName(fragment.getTitle());
        showMaster.setLiveRspInfo(liveRspInfo);
        showMaster.setGotoShowActivityStatus(true);
        ShowActivityLauncher.launch(activity, fragment.getTitle(), 0);
        activity.finish();
    }
}
