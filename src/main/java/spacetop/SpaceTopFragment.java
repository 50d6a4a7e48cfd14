package spacetop;

import androidx.fragment.app.Fragment;

/**
 * The head of a space page that the space views lay out under; the views tell it when the medal
 * row has changed so it can re-measure the head. The head's own page is not in the tree.
 */
public class SpaceTopFragment extends Fragment {
    private int medalUpdates;

    public void onMedalUpdated() {
        medalUpdates++;
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    public int getMedalUpdates() {
        return medalUpdates;
    }
}
