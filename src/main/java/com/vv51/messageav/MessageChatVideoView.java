/*
 * Provides a SurfaceView that attaches its own SurfaceCallback to its holder. Every constructor
 * funnels into initView, so the callback is registered however the view is created.
 * setRenderCallback passes the caller's render callback on to that SurfaceCallback.
 */
package com.vv51.messageav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class MessageChatVideoView extends SurfaceView {

    private SurfaceCallback surfaceCallback;

    private static String getLogTag() {
        return MessageChatVideoView.class.getName();
    }

    public MessageChatVideoView(Context context) {
        super(context);
        initView(context);
    }

    public MessageChatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageChatVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs once per instance from each constructor. The callback created here is the one that
     * setRenderCallback later configures.
     */
    private void initView(Context context) {
        surfaceCallback = new SurfaceCallback();
        getHolder().addCallback(surfaceCallback);

    }


    private MessageChatJniRenderer.RenderCallback renderCallback = new MessageChatJniRenderer.RenderCallback() {
        @Override
        public void onStart() {
            getLogTag();
            new StringBuilder().append("renderer onstart this=").append(this.hashCode());
        }

        @Override
        public void onStop() {
            getLogTag();
            new StringBuilder().append("renderer onStop this=").append(this.hashCode());
        }
    };

    /**
     * 给这个view设置回调, 当渲染开始/停止, 回调给调用者
     *
     * @param renderCallback
     */
    public void setRenderCallback(MessageChatJniRenderer.RenderCallback renderCallback) {
        // Sets the callback on this view's own SurfaceCallback, not on the renderCallback field
        // above.
        surfaceCallback.setRenderCallback(renderCallback);
    }
}
