package com.vv51.mvbox.chatroom.create;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.views.recordcontrol.RecordControlView;
import com.vv51.mvbox.util.DensityUtil2;

/**
 * The shooting part of the creator page, put in its record container: the record button (a tap
 * records, a tap again stops, the time limit finishes) and the button that goes on; a finished
 * record or going on opens the preview step, the editor, on the work.
 */
public class BeautyShapeItem extends BaseFragment implements RecordControlView.RecordStateListener {

    private RecordControlView recordControl;

    public static BeautyShapeItem newInstance(boolean fromCreator, Bundle extras, boolean showBeauty) {
        BeautyShapeItem fragment = new BeautyShapeItem();
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        args.putBoolean("fromCreator", fromCreator);
        args.putBoolean("showBeauty", showBeauty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        int size = DensityUtil2.dip2px(inflater.getContext(), 90f);
        recordControl = new RecordControlView(inflater.getContext());
        recordControl.setId(R.id.svideo_record_control);
        recordControl.setOnRecordStateChangedListener(this);
        root.addView(recordControl, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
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
        if (getActivity() != null) {
            SmallVideoMaster.openPreviewAfterInit(getActivity());
        }
    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onRecordStopped() {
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
