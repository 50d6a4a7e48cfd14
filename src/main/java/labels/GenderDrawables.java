package labels;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.vv51.mvbox.R;

/** The gender badge next to a live user's name. Its art per gender is not in the tree: a placeholder. */
public final class GenderDrawables {

    private GenderDrawables() {
    }

    /** None when the user's gender is not known. */
    public static Drawable getGenderDrawable(Context context, Short gender) {
        return gender == null ? null : context.getResources().getDrawable(R.drawable.level_badge_p08, null);
    }
}
