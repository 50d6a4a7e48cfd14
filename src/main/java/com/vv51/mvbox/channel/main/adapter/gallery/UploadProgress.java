/*
 * Upload variant of LoadProgress that inflates its own layout and adds a text showing the amount
 * sent out of the total. updateProgress drives both the bar and the text from a percentage and the
 * message's media size.
 */
package com.vv51.mvbox.channel.main.adapter.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;
import com.vv51.mvbox.util.StringUtils;

/**
 * 上传进度
 *
 */

public class UploadProgress extends LoadProgress {

    private TextView sizeText;

    public UploadProgress(Context context) {
        this(context, null);
    }

    public UploadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UploadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sizeText = (TextView) findViewById(R.id.tv_load);
    }

    public void updateProgress(int progress, ChannelMessageBean bean) {
        // Uses the same floor of 5 as setProgress in the parent.
        progressBar.setProgress(Math.max(progress, 5));

        if (bean.getMediaSize() > 0) {
            sizeText.setVisibility(VISIBLE);
            // The sent amount is total × progress / 100; for example, 2,000,000 at 25 shows the
            // formatted 500,000 over the formatted 2,000,000.
            sizeText.setText(String.format("%s/%s", StringUtils.formatSize(bean.getMediaSize() * progress / 100), StringUtils.formatSize(bean.getMediaSize())));
        }
        else {
            // INVISIBLE hides the text but keeps its layout space, so the bar does not shift when
            // the size is unknown.
            sizeText.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_cell_upload_progress;
    }
}
