package albummanage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;

/** The head bar of the space photo pages: a page's title, its back button (the page's back). */
public class HeaderController {

    private final Activity activity;

    public HeaderController(Activity activity) {
        this.activity = activity;
    }

    public void bind(View page, String title) {
        TextView titleView = page.findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = page.findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(v -> activity.onBackPressed());
        }
    }
}
