package favorite;

/** Told when a feed card's post or work has been added to the user's favorites. */
public interface FavoriteListener {
    void onSuccess();
}
