/*
 * Full-frame overlay inflated from the upload layout, which holds a loading ProgressBar. It
 * registers a no-op click listener so taps that land on it are consumed instead of reaching
 * whatever lies beneath.
 */
package com.vv51.mvbox.player.record.speech.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.vv51.mvbox.R;

public class SpeechPhotoAlbumProcessView extends FrameLayout {

    private ProgressBar progressBar;

    public SpeechPhotoAlbumProcessView(Context context) {
        super(context);
        init(context);
    }

    public SpeechPhotoAlbumProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeechPhotoAlbumProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout to the frame, so the returned view is
        // the frame itself, and bindViews searches within it.
        View rootView = inflater.inflate(R.layout.item_speech_photo_album_upload, this);

        bindViews(rootView);
        bindClickListener();
    }

    private void bindClickListener() {
        // Setting any listener makes the frame clickable, and being clickable is what makes it
        // consume the tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // to prevent it from propagating to the parent
            }
        });
    }

    private void bindViews(View rootView) {
        progressBar = rootView.findViewById(R.id.pb_loading);
    }

    public void setProgress(int processed, int total) {
    }
}
