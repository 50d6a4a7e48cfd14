package liveshow;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.morepage.page.swipe.SwipePager;
import com.vv51.mvbox.vvlive.constfile.Const;

/**
 * The live show's content in LiveShowActivity, made from the activity's extras (the room to
 * watch). Closing the live leaves the screen.
 */
public class LiveShowFragment extends Fragment {
    private SwipePager mSwipePager;

    public static LiveShowFragment newInstance(Bundle args) {
        LiveShowFragment fragment = new LiveShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSwipePager(SwipePager swipePager) {
        mSwipePager = swipePager;
    }

    public void closeLive(Const.LiveCloseType closeType) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Keys go on to the activity's own handling (back closes the screen). */
    public boolean shouldPassKeyDown(int keyCode, KeyEvent keyEvent) {
        return true;
    }

    /** The activity's new extras are already the arguments (setArguments ran first). */
    public void onNewArguments(Bundle args) {
    }
}
