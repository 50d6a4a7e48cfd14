/*
 * Shows one piece of music in a bottom sheet and hands it back when tapped. newInstance packs the
 * music and its numbers into the fragment arguments, and onCreateView reads the music back from
 * them. The two listeners are set by the caller after creation and receive the pick and the
 * closing. A tap always closes the sheet, so onDismiss follows each pick.
 */
package com.vv51.mvbox.svideo.pages;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

/**
 * The music bottom sheet of the short-video pages: shows the music it is given; tapping it picks
 * that music for the listener and closes the sheet.
 */
public class SVideoMusicBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String KEY_SOURCE_ID = "source_id";
    private static final String KEY_SONG_BEGIN_TIME = "song_begin_time";
    private static final String KEY_FRAGMENT_ID = "fragment_id";
    /**
     * The music is stored as a nested bundle, built by MusicInfo.toBundle and read back with
     * MusicInfo.fromBundle.
     */
    private static final String KEY_MUSIC = "music";

    private MusicPicker.Listener musicListener;
    private DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * The values go into the arguments so they outlive the fragment being re-created; with a null
     * musicInfo the music key is simply absent.
     */
    public static SVideoMusicBottomSheetFragment newInstance(int sourceId, String songBeginTime, int fragmentId, MusicInfo musicInfo) {
        Bundle args = new Bundle();
        args.putInt(KEY_SOURCE_ID, sourceId);
        args.putString(KEY_SONG_BEGIN_TIME, songBeginTime);
        args.putInt(KEY_FRAGMENT_ID, fragmentId);
        if (musicInfo != null) {
            args.putBundle(KEY_MUSIC, musicInfo.toBundle());
        }
        SVideoMusicBottomSheetFragment fragment = new SVideoMusicBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setMusicListener(MusicPicker.Listener musicListener) {
        this.musicListener = musicListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No music bundle gives a null MusicInfo, which shows as empty text.
        Bundle music = requireArguments().getBundle(KEY_MUSIC);
        final MusicInfo musicInfo = music == null ? null : MusicInfo.fromBundle(music);
        TextView view = new TextView(inflater.getContext());
        view.setText(musicInfo == null ? "" : musicInfo.getName());
        // The tap closes the sheet even when there is no listener or no music; the listener is
        // only told when both are present.
        view.setOnClickListener(v -> {
            if (musicListener != null && musicInfo != null) {
                musicListener.onMusicPicked(musicInfo);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, by tap or otherwise, after the base class has handled it.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
