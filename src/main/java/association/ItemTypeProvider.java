package association;

/** A list entry's data that knows the item type the search list shows it with. */
public interface ItemTypeProvider {
    int getItemType();
}
