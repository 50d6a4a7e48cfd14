package v40;

import android.os.Bundle;

import com.vv51.mvbox.open_api.VVMusicShareDialogFragment;

/** The share dialog of a web page's pull-new share: the program's share dialog over the page's title, text, link and image. */
public class PullNewShareDialogFragment extends VVMusicShareDialogFragment {

    public static PullNewShareDialogFragment newInstance(Bundle args) {
        PullNewShareDialogFragment fragment = new PullNewShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
