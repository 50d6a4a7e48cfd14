/*
 * newInstance stores its arguments in the fragment's fields, and onCreateDialog builds a list
 * dialog from them. The list holds at most one entry, the detail address of the offered location.
 * Tapping that entry passes the location to the listener, while the cancel button just closes the
 * dialog.
 */
package location;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.repository.entities.DynamicEditorLocBean;

/**
 * Lets the user pick the location of a post or group: the current location, when one is known,
 * is offered; the pick goes to the listener.
 */
public class LocationPickerDialog extends DialogFragment {

    private int locationId;
    private DynamicEditorLocBean current;
    private DynamicEditorLocBean chosen;
    private LocationPickListener listener;

    public static LocationPickerDialog newInstance(int locationId, DynamicEditorLocBean current,
                                                   DynamicEditorLocBean chosen, LocationPickListener listener) {
        LocationPickerDialog dialog = new LocationPickerDialog();
        dialog.locationId = locationId;
        dialog.current = current;
        dialog.chosen = chosen;
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // current wins over chosen; chosen is offered only when current is null.
        DynamicEditorLocBean offered = current != null ? current : chosen;
        // With no location or no address the list is empty and only cancel is shown.
        String[] items = offered == null || offered.getDetailAddress() == null
                ? new String[0] : new String[]{offered.getDetailAddress()};
        return new AlertDialog.Builder(requireActivity())
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        // which is not read, since the only entry is always at index 0.
                        listener.onLocationPicked(offered);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public interface LocationPickListener {
        void onLocationPicked(DynamicEditorLocBean location);
    }
}
