/*
 * Shows the main-tab publish popup. It fills the AbstractBubbleView hooks by supplying
 * pop_find_publish as its layout and wiring three options in initView, each of which calls the
 * matching PublishListener method. It also passes onClose on to the listener. PublishListener,
 * declared here, is shared with FindPublishNewView and implemented by FindActivity.
 */
package com.vv51.mvbox.newfind.find;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.AbstractBubbleView;

public class FindPublishView extends AbstractBubbleView implements View.OnClickListener {
    /**
     * Null after the attribute constructor until setViewClickListener is called; onClick and
     * onClose check for that.
     */
    PublishListener listener;
    private View articleButton;
    private View dynamicButton;
    private View svideoButton;

    public FindPublishView(@NonNull Context context, PublishListener listener) {
        super(context);
        this.listener = listener;
    }

    public FindPublishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_find_publish;
    }

    @Override
    protected void initView() {
        // Makes the popup take taps on its own background as well as on the three options.
        setClickable(true);
        articleButton = findViewById(R.id.tv_find_publish_article);
        dynamicButton = findViewById(R.id.tv_find_publish_dynamic);
        svideoButton = findViewById(R.id.tv_find_publish_svideo);

        articleButton.setOnClickListener(this);
        dynamicButton.setOnClickListener(this);
        svideoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (listener == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_find_publish_article) {
            listener.publishArticle();
        } else if (id == R.id.tv_find_publish_dynamic) {
            listener.publishDynamic();
        } else if (id == R.id.tv_find_publish_svideo) {
            listener.publishSvideo();
        }
    }

    @Override
    protected void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setViewClickListener(PublishListener listener) {
        this.listener = listener;
    }

    /**
     * The publish methods are called on an option tap, and onClose is called when the popup
     * finishes closing.
     */
    public interface PublishListener {
        void publishDynamic();
        void publishArticle();
        void publishSvideo();
        void onClose();
    }
}
