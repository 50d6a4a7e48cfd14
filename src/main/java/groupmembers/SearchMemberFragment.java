package groupmembers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The member search of a group, as a page of GroupSearchMember2Activity. A bare page. */
public class SearchMemberFragment extends Fragment {

    public static SearchMemberFragment newInstance(long groupId) {
        SearchMemberFragment fragment = new SearchMemberFragment();
        Bundle args = new Bundle();
        args.putLong("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Back leaves the page: the bare page holds no state of its own to go back through. */
    public boolean canGoBack() {
        return true;
    }
}
