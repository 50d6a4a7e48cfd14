/*
 * Shows the comment list for the song the global player is playing. newInstance stores the comment
 * data and the song bundle as fragment arguments, so the fragment must be created through it or
 * requireArguments throws. onCreateView builds a WorkCommentLayout in code instead of inflating
 * one. onViewCreated reads the comment data back and attaches a new WorkCommentManager to that
 * layout, which loads and shows the comments. The song bundle is stored but never read here.
 */
package songcomment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.player.discoverplayer.comment.view.HandlerCallback;
import com.vv51.mvbox.player.discoverplayer.comment.view.ICommentData;
import com.vv51.mvbox.player.discoverplayer.comment.view.WorkCommentLayout;
import com.vv51.mvbox.player.discoverplayer.comment.view.WorkCommentManager;

/**
 * The comments of the song the global player plays: the works' comment list (WorkCommentLayout)
 * run by a WorkCommentManager over the song's comment data. The song's bundle is kept as an
 * argument (nothing in the tree reads it back).
 */
public class GlobalSongCommentFragment extends Fragment {

    private static final String KEY_COMMENT_DATA = "comment_data";
    private static final String KEY_SONG_DATA = "song_data";

    public static GlobalSongCommentFragment newInstance(ICommentData commentData, Bundle songData) {
        GlobalSongCommentFragment fragment = new GlobalSongCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_COMMENT_DATA, commentData);
        args.putBundle(KEY_SONG_DATA, songData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container go unused. onViewCreated casts the view to WorkCommentLayout,
        // so returning any other view type breaks that cast.
        return new WorkCommentLayout(requireContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ICommentData commentData = (ICommentData) requireArguments().getSerializable(KEY_COMMENT_DATA);
        // Without comment data the empty layout stays on screen and no manager is created.
        if (commentData == null) {
            return;
        }
        // The host activity must be a BaseFragmentActivity or this cast throws. The manager is not
        // kept in a field, so every view recreation builds a new manager and HandlerCallback.
        WorkCommentManager manager = new WorkCommentManager((BaseFragmentActivity) requireActivity(),
                (WorkCommentLayout) view, new HandlerCallback(), commentData);
        manager.show(true);
    }
}
