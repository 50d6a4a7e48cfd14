package mediacheck;

import java.util.ArrayList;
import java.util.List;

/** The photos chosen, in their order. */
public class CheckHelper extends BaseCheckHelper {

    private final List<PhotoMedia> checked = new ArrayList<>();

    public List<PhotoMedia> getData() {
        return checked;
    }

    public void setChecked(PhotoMedia media, boolean isChecked, int requestCode) {
        boolean changed = isChecked ? !checked.contains(media) && checked.add(media) : checked.remove(media);
        if (changed) {
            notifyCheckChanged(requestCode);
        }
    }

    /** The chosen photos in a new order (or a new choice). */
    public void updateData(List<PhotoMedia> data, int requestCode) {
        List<PhotoMedia> copy = new ArrayList<>(data);
        checked.clear();
        checked.addAll(copy);
        notifyCheckChanged(requestCode);
    }
}
