package albumedit;

/** Told when an item of an album's list changes (id of the item, its position). */
public interface WorksCallback {
    void onChanged(String id, int position);
}
