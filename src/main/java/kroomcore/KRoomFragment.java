package kroomcore;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The K-room page ShowActivity shows, entered with the token of the enter request. The room's own
 * page is not in the tree: this one keeps the token and closes the screen on back.
 */
public class KRoomFragment extends Fragment {
    private static final String KEY_ENTER_TOKEN = "key_enter_token";

    private long mEnterToken = -1L;

    public static KRoomFragment newInstance(long enterToken) {
        KRoomFragment fragment = new KRoomFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ENTER_TOKEN, enterToken);
        fragment.setArguments(args);
        fragment.mEnterToken = enterToken;
        return fragment;
    }

    /** A new enter request for another room. */
    public void updateEnterToken(long enterToken) {
        mEnterToken = enterToken;
    }

    /** The same room entered again: it resumes with the new token. */
    public void resumeWithEnterToken(long enterToken) {
        mEnterToken = enterToken;
    }

    public void handleBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
