package singer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.MyHotSideBar;

/**
 * The singer index page's letters: a letter touched on the side bar shows in the initials hint,
 * which goes one second after the last change or at the page's next touch. The singers listed
 * under the letters are not in the tree (no list in the layout, no request for them): none are
 * loaded.
 */
public class SingerNamePresenter {

    private static final long HINT_MILLIS = 1000;

    private final TextView initials;
    private final MyHotSideBar sideBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideHint = this::hideHint;

    public SingerNamePresenter(Activity activity, View root) {
        initials = root.findViewById(R.id.tv_singer_name_initials);
        sideBar = root.findViewById(R.id.v_singer_name_slide);
        initials.setVisibility(View.GONE);
        sideBar.setResetChooseWhenUp(false);
        sideBar.setOnTouchingLetterChangedListener(this::onLetterChanged);
    }

    private void onLetterChanged(String letter) {
        initials.setText(letter);
        initials.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideHint);
        handler.postDelayed(hideHint, HINT_MILLIS);
    }

    private void hideHint() {
        initials.setVisibility(View.GONE);
    }

    /** A touch going down on the page (the page hands 5; what the number chose is not in the tree). */
    public void handleTouch(int what) {
        handler.removeCallbacks(hideHint);
        hideHint();
    }
}
