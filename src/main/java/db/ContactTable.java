package db;

/**
 * A list row's tap, as {@link BaseViewHolder} hands it on: the row's position, its item and the
 * extra value its adapter was given.
 */
public interface ContactTable<T> {
    void onItemClick(int position, T data, Object extra);
}
