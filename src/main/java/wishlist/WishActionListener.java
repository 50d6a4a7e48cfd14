package wishlist;

/** Hears taps on the anchor's wish list (WishListAdapter): an item, or an item's delete icon. */
public interface WishActionListener {
    void onWishItemClick(int position);

    void onDeleteWish(int position);
}
