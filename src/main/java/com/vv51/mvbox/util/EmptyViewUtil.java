package com.vv51.mvbox.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;

/**
 * Shows a page's empty or failed state inside its container: an icon and a message over the
 * container's content, the whole of it clickable when a retry is given (the failed state's
 * message is the network failure text). hideEmptyView takes it away again.
 */
public final class EmptyViewUtil {

    private static final String TAG = "EmptyViewUtil";

    private EmptyViewUtil() {
    }

    /** The empty state with no message. */
    public static void showEmptyView(Context context, ViewGroup container) {
        show(container, new Builder().build(context));
    }

    public static void showEmptyView(Context context, ViewGroup container, String message) {
        show(container, new Builder().setMessage(message).build(context));
    }

    /** The failed state: a click on it calls the retry. */
    public static void showEmptyView(Context context, ViewGroup container, RetryListener retryListener) {
        show(container, new Builder().setMessage(ResourceUtil.getString(R.string.http_network_failure))
                .setRetryListener(view -> retryListener.onRetry()).build(context));
    }

    /** The empty state with a message, in the container's context. */
    public static void showEmptyView(ViewGroup container, String message) {
        show(container, new Builder().setMessage(message).build(container.getContext()));
    }

    public static void showEmptyView(ViewGroup container, String message, int iconRes, View.OnClickListener onClick) {
        show(container, new Builder().setMessage(message).setErrorIcon(iconRes).setRetryListener(onClick)
                .build(container.getContext()));
    }

    /** The empty state with its message in the colour and size (sp) given, over a background colour. */
    public static void showEmptyView(Context context, ViewGroup container, String message, int textColorRes,
                                     int textSizeSp, int iconRes, int backgroundColorRes) {
        View view = new Builder().setMessage(message).setErrorIcon(iconRes).build(context);
        TextView text = view.findViewById(android.R.id.text1);
        text.setTextColor(context.getResources().getColor(textColorRes));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setBackgroundColor(context.getResources().getColor(backgroundColorRes));
        show(container, view);
    }

    public static void hideEmptyView(ViewGroup container) {
        if (container == null) {
            return;
        }
        View view = container.findViewWithTag(TAG);
        if (view != null) {
            container.removeView(view);
        }
    }

    private static void show(ViewGroup container, View view) {
        if (container == null) {
            return;
        }
        hideEmptyView(container);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Builder {
        private String message;
        private int errorIcon;
        private int retryIcon;
        private View.OnClickListener retryListener;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setErrorIcon(int errorIcon) {
            this.errorIcon = errorIcon;
            return this;
        }

        /** The icon of the retry button under the message. */
        public Builder setRetryIcon(int retryIcon) {
            this.retryIcon = retryIcon;
            return this;
        }

        public Builder setRetryListener(View.OnClickListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        public Shown build() {
            return this::showIn;
        }

        private void showIn(ViewGroup container) {
            EmptyViewUtil.show(container, build(container.getContext()));
        }

        private View build(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setTag(TAG);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            if (errorIcon != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(errorIcon);
                layout.addView(icon);
            }
            TextView text = new TextView(context);
            text.setId(android.R.id.text1);
            text.setGravity(Gravity.CENTER);
            text.setText(message);
            layout.addView(text);
            if (retryListener != null) {
                View target = layout;
                if (retryIcon != 0) {
                    ImageView retry = new ImageView(context);
                    retry.setImageResource(retryIcon);
                    layout.addView(retry);
                    target = retry;
                }
                target.setOnClickListener(retryListener);
            } else {
                layout.setClickable(true);
            }
            return layout;
        }
    }

    /** What Builder.build gives: the view, ready to be shown in a container. */
    public interface Shown {
        void show(ViewGroup container);
    }
}
