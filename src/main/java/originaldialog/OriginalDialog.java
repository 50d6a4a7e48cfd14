package originaldialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.SVRecordResPreparer;

/**
 * Asks whether to shoot along with a video's original (the one the video on screen was made
 * from): OK opens the recorder with the original and the play library; without an original found
 * it offers the video on screen instead.
 */
public class OriginalDialog extends DialogFragment {
    private SmallVideoInfo currentInfo;
    private SmallVideoInfo targetInfo;
    private boolean original;

    public void setCurrentInfo(SmallVideoInfo currentInfo) {
        this.currentInfo = currentInfo;
    }

    /** Whether the original was found. */
    public void setOriginal(boolean original) {
        this.original = original;
    }

    public void setTargetInfo(SmallVideoInfo targetInfo) {
        this.targetInfo = targetInfo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SmallVideoInfo info = original && targetInfo != null ? targetInfo : currentInfo;
        return new AlertDialog.Builder(requireContext())
                .setMessage(info == null || info.getTitle() == null ? "" : info.getTitle())
                .setNegativeButton(R.string.cancel, (d, w) -> dismiss())
                .setPositiveButton(R.string.confirm, (d, w) -> shoot(info))
                .create();
    }

    private void shoot(SmallVideoInfo info) {
        if (info == null || !(getActivity() instanceof BaseFragmentActivity)) {
            return;
        }
        SVRecordResPreparer.builder().setAutoPlay(true).setVideoInfo(info)
                .setPlayLibrary(info.getSmartVideoPlayLibrary())
                .build().launchWithTopic((BaseFragmentActivity) getActivity(), "smartvideodetailplaylibrary");
    }
}
