/*
 * Builds the add-works dialog. The works list is kept in a field and the optional album id in the
 * arguments, and a page registers a listener to hear of changes.
 */
package worksadd;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

import java.util.ArrayList;

/** The dialog that adds works to an album's list; the page is told after each change. */
public class WorksAddDialog extends DialogFragment {

    public interface OnChangeListener {
        void onChange();
    }

    private ArrayList<WorksInfoBean> works;
    private OnChangeListener onChangeListener;

    public static WorksAddDialog newInstance(ArrayList<WorksInfoBean> works, Long albumId) {
        WorksAddDialog dialog = new WorksAddDialog();
        // The caller's list is stored by reference, not copied into the bundle.
        dialog.works = works;
        Bundle args = new Bundle();
        // A null id leaves the "albumId" key out, because unboxing null into putLong would throw.
        if (albumId != null) {
            args.putLong("albumId", albumId);
        }
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
