package com.vv51.mvbox.player.record.prerecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.media.record.NativeRecord;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.player.record.prerecord.view.RecordPrepareChangeModelView;
import com.vv51.mvbox.player.record.prerecord.view.RecordPrepareProgressBarView;

import logging.Logger;
import services.AppServiceHolder;

/**
 * The record screen's first step (the record-ready page): the song being prepared with its
 * progress, the audio or MV choice (the page's sub index picks one) and the start button, which
 * makes and prepares the recorder, and the page says it is recording. A recorder that can't be
 * made (no native library) is a failed preparation: the progress view shows its error and reload.
 */
public class RecordPrepareFragment extends Fragment implements RecordPrepareProgressBarView.LoadAgainListener {
    /** The error code of a recorder that could not be made (no native recorder on this device). */
    private static final int ERROR_NO_RECORDER = -1;

    private final Logger logger = Logger.create(getClass());
    private RecordPrepareProgressBarView progressView;
    private NativeRecord recorder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_prepare, container, false);
        RecordActivity activity = (RecordActivity) requireActivity();
        RecordPrepareChangeModelView modeView = view.findViewById(R.id.rpcmv_record_prepare_mode);
        modeView.setDefaultPosition(activity.getPrepareSubIndex());
        progressView = view.findViewById(R.id.rppbv_record_prepare);
        progressView.setOnLoadAgainListener(this);
        Song song = AppServiceHolder.getInstance().getRecording().getSong();
        progressView.setSongName(song == null ? "" : song.getFileTitle());
        progressView.startLoad();
        // the accompaniment is on the device by now (checked before this step shows)
        progressView.setProgress(1);
        view.findViewById(R.id.tv_record_prepare_start).setOnClickListener(v -> startRecorder());
        return view;
    }

    private void startRecorder() {
        if (recorder != null) {
            recorder.releaseRecorder();
            recorder = null;
        }
        try {
            recorder = new NativeRecord(null, requireContext());
            recorder.createRecorder();
            recorder.prepare();
            progressView.setText(getString(R.string.recording));
        } catch (LinkageError e) {
            logger.error(e, "no native recorder");
            recorder = null;
            progressView.onLoadFailed(ERROR_NO_RECORDER);
        }
    }

    @Override
    public void onLoadAgain() {
        progressView.startLoad();
        progressView.setProgress(1);
    }

    @Override
    public void handleError(int errorCode) {
        progressView.onLoadFailed(errorCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recorder != null) {
            recorder.releaseRecorder();
            recorder = null;
        }
    }
}
