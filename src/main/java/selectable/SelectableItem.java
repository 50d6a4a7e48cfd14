package selectable;

/** An entry of a list the user picks items from; its sub type says what kind of item it is. */
public interface SelectableItem {
    int getSubType();
}
