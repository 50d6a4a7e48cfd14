package com.vv51.mvbox.chatroom.create;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.utils.media.MediaData;
import com.vv51.mvbox.svideo.views.recordcontrol.RecordControlView;
import com.vv51.mvbox.util.DensityUtil2;

import clip.ClipInfo;

/**
 * The shooting part of the creator page, put in its record container: the record button (a tap
 * records, a tap again stops, the time limit finishes) and the button that goes on; a finished
 * record or going on opens the preview step, the editor, on the work. The work (a work area of a
 * new session) begins with the page; each take is recorded by the engine into the work's clips
 * folder and becomes the work's next clip.
 */
public class BeautyShapeItem extends BaseFragment implements RecordControlView.RecordStateListener {

    private RecordControlView recordControl;
    private WorkAreaContext workAreaContext;
    private String takeId;
    private long takeStart;

    public static BeautyShapeItem newInstance(boolean fromCreator, Bundle extras, boolean showBeauty) {
        BeautyShapeItem fragment = new BeautyShapeItem();
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        args.putBoolean("fromCreator", fromCreator);
        args.putBoolean("showBeauty", showBeauty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragmentActivity activity = (BaseFragmentActivity) requireActivity();
        SmallVideoMaster.createWorkArea(activity, SmallVideoMaster.InitType.INIT_ALL);
        workAreaContext = SmallVideoMaster.getWorkAreaBySession(SmallVideoMaster.getSessionId());
        workAreaContext.setFromPage(activity.getIntent().getStringExtra("FromPage"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recordControl = (RecordControlView) inflater.inflate(R.layout.svideo_record_control, root, false);
        recordControl.setOnRecordStateChangedListener(this);
        root.addView(recordControl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        TextView next = new TextView(inflater.getContext());
        next.setId(R.id.svideo_record_next);
        next.setText(R.string.svideo_record_next);
        next.setTextColor(0xFFFFFFFF);
        next.setBackgroundColor(0xFFFF4E46);
        int padding = DensityUtil2.dip2px(inflater.getContext(), 10f);
        next.setPadding(padding, padding, padding, padding);
        next.setOnClickListener(v -> goOn());
        root.addView(next, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return root;
    }

    private void goOn() {
        endTake();
        if (getActivity() != null) {
            SmallVideoMaster.openPreviewAfterInit(getActivity());
        }
    }

    @Override
    public void onRecordStarted() {
        takeId = workAreaContext.nextId();
        takeStart = SystemClock.uptimeMillis();
        workAreaContext.getStreamingContext().startRecording(workAreaContext.getMp4File(takeId).getAbsolutePath());
    }

    /** The take being recorded ends: its file is the work's next clip, as long as the take lasted. */
    private void endTake() {
        if (takeId == null) {
            return;
        }
        workAreaContext.getStreamingContext().stopRecording();
        long duration = (SystemClock.uptimeMillis() - takeStart) * 1000L;
        ClipInfo clip = new ClipInfo();
        clip.setType(MediaData.Type.Video);
        clip.setPath(workAreaContext.toMp4Name(takeId));
        clip.setDuration(duration);
        clip.setTrimIn(0);
        clip.setTrimOut(duration);
        workAreaContext.getAudioCache().getClipList().add(clip);
        takeId = null;
    }

    @Override
    public void onRecordStopped() {
        endTake();
        recordControl.setRecordModeIsIdle();
    }

    @Override
    public void onTapWithoutRecord() {
    }

    @Override
    public void onZoomChanged(float factor) {
    }

    @Override
    public void onRecordFinished() {
        goOn();
    }
}
