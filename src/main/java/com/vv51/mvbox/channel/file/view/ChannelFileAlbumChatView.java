/*
 * A bar with a send label and a preview label, inflated from a layout. Taps on either label go
 * through one shared click listener to the ChatActionListener set by the owner. A send tap is
 * dropped when the network check fails, while a preview tap is always passed on.
 */
package com.vv51.mvbox.channel.file.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.NetworkUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class ChannelFileAlbumChatView extends LinearLayout {
    private TextView previewView;
    private TextView sendView;
    private ChatActionListener listener;

    /**
     * One listener serves both labels and tells them apart by view id. It relies on initViews
     * having set sendView and previewView before any click arrives.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == sendView.getId()) {
                // A failed network check swallows the send tap, so the listener never sees it.
                if (!NetworkUtils.checkNetwork(getContext())) { return; }
                // The listener is optional; with none set, a send tap does nothing.
                if (listener != null) {
                    listener.onSendClick();
                }
            } else if (viewId == previewView.getId()) {
                openPreview();
            }
        }
    };

    public ChannelFileAlbumChatView(Context context) {
        super(context);
        initViews(context);
    }

    public ChannelFileAlbumChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChannelFileAlbumChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_channel_file_album_chat, this);
        sendView = findViewById(R.id.tv_send);
        previewView = findViewById(R.id.tv_preview);
        bindClickListeners();
    }

    private void openPreview() {
        // With no listener set, a preview tap is ignored.
        if (listener != null) {
            listener.onPreviewClick();
        }
    }



    private void bindClickListeners() {
        sendView.setOnClickListener(clickListener);
        previewView.setOnClickListener(clickListener);
    }

    public void setListener(ChatActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends the count and a fixed /100 to the localized send string, so num 3 gives that string
     * followed by 3/100. The count is not range checked.
     */
    public void setSendText(int num) {
        sendView.setText(ResourceUtil.getString(R.string.chennel_send) + num + "/100");
    }

    public interface ChatActionListener {
        void onSendClick();
        void onPreviewClick();
    }
}
