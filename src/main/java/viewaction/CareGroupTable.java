package viewaction;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.R;

/** The loading overlay of a page (the view loading_view). */
public class CareGroupTable {

    public static final int VIEW_ID = R.id.loading_view;

    private View view;

    public void bindActivity(Activity activity) {
        view = activity.findViewById(VIEW_ID);
    }

    public View getView() {
        return view;
    }
}
