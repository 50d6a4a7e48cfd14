package kk0;

/** Hears the value picked in a popup (the online audience's sort order). */
public interface AnonymousRelationshipTable<T> {
    void onSelected(T value);
}
