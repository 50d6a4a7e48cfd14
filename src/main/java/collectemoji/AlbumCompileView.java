package collectemoji;

import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;

import java.util.List;

/** The collected emotions screen (CollectEmojiActivity) as its presenter sees it. */
public interface AlbumCompileView {

    /** Nothing is collected (any more): the list holds only its add cell. */
    void resetState();

    /** The collection after a change, in its new order. */
    void showEmojiList(List<CustomEmotionListRsp.CustomEmotionBean> beans, boolean clearSelected);

    /** Shows the collection again (the cache, else asked). */
    void reloadEmojiList();

    void setPresenter(AvIdProvider presenter);
}
