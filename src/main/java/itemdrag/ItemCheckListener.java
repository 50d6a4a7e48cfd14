package itemdrag;

/** Told each time a row of a sort list is checked or unchecked. */
public interface ItemCheckListener {
    void onItemCheckChanged(boolean checked);
}
