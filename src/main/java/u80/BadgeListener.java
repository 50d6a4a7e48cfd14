package u80;

/** Told by BadgeManager when the unread state changes. */
public interface BadgeListener<T> {

    void onBadgeChanged(T info);
}
