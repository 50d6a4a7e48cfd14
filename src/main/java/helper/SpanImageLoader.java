package helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

import icon.IconSpan;

/**
 * Loads the network icons of chat lines (a user's VIP and family badges) as spans, and keeps the
 * last one of each kind per user. Mode 0 is the VIP badge, mode 1 the family badge (as the chat
 * lines call it).
 */
public class SpanImageLoader {

    public interface Callback {
        void onLoaded(IconSpan iconSpan);
    }

    private static final SpanImageLoader INSTANCE = new SpanImageLoader();

    private final Map<String, IconSpan> cache = new HashMap<>();

    public static SpanImageLoader getInstance() {
        return INSTANCE;
    }

    private static String key(long userId, boolean vip) {
        return userId + (vip ? ":vip" : ":family");
    }

    /** The user's badge loaded before, or null. */
    public IconSpan getCachedSpan(Context context, long userId, int id, boolean vip) {
        return cache.get(key(userId, vip));
    }

    /** Loads the icon from the (signed) address; the callback gets its span, or null on failure. */
    public void loadSpan(Context context, long userId, String url, String signedUrl, int count, int mode,
                         float radius, Callback callback) {
        Glide.with(context.getApplicationContext()).asDrawable().load(signedUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                IconSpan span = new IconSpan(resource);
                cache.put(key(userId, mode == 0), span);
                callback.onLoaded(span);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoaded(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
