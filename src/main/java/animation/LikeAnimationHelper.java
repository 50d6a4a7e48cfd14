package animation;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vv51.mvbox.R;

/** The feed cards' like effect: a heart over the card that grows, fades and is removed. */
public final class LikeAnimationHelper {

    private LikeAnimationHelper() {
    }

    /** At the place of a tap on the card; the event's coordinates are the card's own. */
    public static void showLikeAnimation(MotionEvent event, View card) {
        Rect rect = new Rect();
        ((ViewGroup) card.getRootView()).offsetDescendantRectToMyCoords(card, rect);
        showLikeAnimationAt(new PointF(rect.left + event.getX(), rect.top + event.getY()), card);
    }

    /** Centred on a point in the coordinates of the card's root view. */
    public static void showLikeAnimationAt(PointF point, View card) {
        final ViewGroup root = (ViewGroup) card.getRootView();
        final ImageView heart = new ImageView(card.getContext());
        heart.setImageResource(R.drawable.i_like_it);
        Drawable drawable = heart.getDrawable();
        root.addView(heart, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        heart.setX(point.x - drawable.getIntrinsicWidth() / 2f);
        heart.setY(point.y - drawable.getIntrinsicHeight() / 2f);
        heart.animate().scaleX(3f).scaleY(3f).alpha(0f).setDuration(600)
                .withEndAction(() -> root.removeView(heart)).start();
    }
}
