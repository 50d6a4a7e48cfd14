package playwithui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The "play with" page in PlayWithActivity's container. A bare page: the matching it shows
 * (Conf's playwith addresses) is not in the tree. Back leaves the screen.
 */
public class PlayWithFragment extends Fragment {

    public static PlayWithFragment newInstance() {
        return new PlayWithFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void handleBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
