package collectemoji;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import java.util.List;

/** The collected emotions screen's presenter: deleting and moving chosen emotions to the top. */
public interface AvIdProvider {

    void start();

    void destory();

    /** The confirm dialog in front, or null. */
    DialogFragment getDialog();

    void deleteEmoticons(Activity activity, List<Long> emoticonIds);

    void moveEmoticonToTop(List<Long> emoticonIds);
}
