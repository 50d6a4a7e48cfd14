/*
 * Every request names the album by its collection id, and sendComment also takes the user replied
 * to and a Runnable to run once the comment is sent.
 */
package albumdetail;

import comment.DynamicCommentArgs;

/** The album detail page's requests. */
public interface AlbumDetailPresenter {

    void loadAlbumInfo(long collectionId, boolean needRefreshFragment, boolean refresh);

    void reportAlbumAction(long collectionId, int albumType);

    void collectAlbum(long collectionId, int collect);

    void praiseAlbum(long collectionId, int praise);

    void sendComment(long collectionId, String text, long replyUserId, DynamicCommentArgs args, Runnable onSent);

    void deleteAlbum(long collectionId);
}
