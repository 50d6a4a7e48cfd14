package hometask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** The home task's background page hosted by the guest-seat sheet (its content is not in the tree: an empty page). */
public class HomeTaskBgFragment extends Fragment {

    public static HomeTaskBgFragment newInstance() {
        return new HomeTaskBgFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
