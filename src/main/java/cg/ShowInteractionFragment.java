package cg;

import androidx.fragment.app.Fragment;

/**
 * The live room's interaction page: the lyric page sits in it, next to the room's control page
 * (R.id.ll_show_interaction_video_control). The page's own content is not in the tree.
 */
public class ShowInteractionFragment extends Fragment {
}
