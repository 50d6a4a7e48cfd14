package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.LruCache;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import span.CenteredImageSpan;

/**
 * A picture at an address as an image span in a chat line (a gift's small picture). A picture not
 * in the cache yet is loaded; once it is there the listener is told, and the line is built again.
 */
public class RichImageHelper {

    public interface ImageUpdateListener {
        void updateView();
    }

    private final Context context;
    private final ImageUpdateListener listener;
    private LruCache<String, Bitmap> bitmapCache;

    public RichImageHelper(Context context, ImageUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setBitmapCache(LruCache<String, Bitmap> bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    public Spannable buildImageSpan(final String url) {
        if (StringUtils.isEmpty(url)) {
            return new SpannableString("");
        }
        Bitmap bitmap = bitmapCache == null ? null : bitmapCache.get(url);
        if (bitmap == null) {
            FrescoImageLoader.loadBitmap(url, new FrescoImageLoader.BitmapCallback() {
                @Override
                public void onBitmap(Bitmap loaded) {
                    if (loaded == null || bitmapCache == null) {
                        return;
                    }
                    bitmapCache.put(url, loaded);
                    listener.updateView();
                }
            });
            return new SpannableString("");
        }
        // As the brand image: dp_15 high, the picture's aspect kept.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        int height = ResourceUtil.getDimen(R.dimen.dp_15);
        drawable.setBounds(0, 0, (int) (bitmap.getWidth() * (height * 1.0f / bitmap.getHeight())), height);
        SpannableString span = new SpannableString(" ");
        span.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
