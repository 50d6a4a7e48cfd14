package association;

/** One entry of the search association list: an artist or a song item. */
public class AssociationItem<T> {

    private final T item;

    public AssociationItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
