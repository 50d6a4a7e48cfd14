package album;

import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

/**
 * What an album shows by its type: 1 music (song list), 2 article, 3 small video, as the album
 * list's ProductionAlbumBean factories set them up.
 */
public final class AlbumTypeHelper {
    private AlbumTypeHelper() {
    }

    public static int getDefaultCoverRes(int type) {
        switch (type) {
            case 2:
                return R.drawable.ui_album_default_articlealbum_small;
            case 3:
                return R.drawable.ui_album_default_songalbum_small_nor;
            default:
                return R.drawable.ui_album_default_songalbum_small;
        }
    }

    public static int getTypeIconRes(int type) {
        switch (type) {
            case 2:
                return R.drawable.co_label_icon_articlealbum_nor_small;
            case 3:
                return R.drawable.ui_personage_album_icon_video_nor;
            default:
                return R.drawable.co_label_icon_songalbum_nor_small;
        }
    }

    /** Music albums count listens, the others count views. */
    public static int getListenIconRes(int type) {
        return type == 1 ? R.drawable.ui_album_icon_listen_small : R.drawable.ui_album_icon_browse_small;
    }

    /** Article albums count reads; music and small-video albums count plays. */
    public static long getPlayCount(WorkCollectionListBean bean) {
        return bean.getType() == 2 ? bean.getReadCount() : bean.getPlayTimes();
    }

    /** Only music albums can be played from the header. */
    public static int getPlayIconVisibility(int type) {
        return type == 1 ? View.VISIBLE : View.GONE;
    }

    public static int getTypeNameRes(int type) {
        switch (type) {
            case 2:
                return R.string.message_tag_article_album;
            case 3:
                return R.string.message_tag_small_video_album;
            default:
                return R.string.message_tag_work_album;
        }
    }

    /** The "%d works" text of the type. */
    public static int getCountFormatRes(int type) {
        switch (type) {
            case 2:
                return R.string.album_article_count_text;
            case 3:
                return R.string.album_svideo_count_text;
            default:
                return R.string.album_count_text;
        }
    }

    /** Shown when the album has no introduction. */
    public static int getDefaultDescRes(int type) {
        switch (type) {
            case 2:
                return R.string.album_article_edit_introduce_hint_text;
            case 3:
                return R.string.album_svideo_edit_introduce_hint_text;
            default:
                return R.string.album_edit_introduce_hint_text;
        }
    }

    /** The share type code, as WorkCollectionListBean.getShareAlbumType gives it. */
    public static int getShareType(int type) {
        switch (type) {
            case 1:
                return 25;
            case 2:
                return 37;
            default:
                return 42;
        }
    }

    /** The edit mode of the album create page: 2 music, 4 article, 6 small video (1, 3, 5 create). */
    public static int getEditType(int type) {
        return type >= 1 && type <= 3 ? type * 2 : 2;
    }

    public static String getPageName(int type) {
        switch (type) {
            case 2:
                return "essayalbumdetail";
            case 3:
                return "svideoalbumdetail";
            default:
                return "albumdetail";
        }
    }
}
