/*
 * Callbacks the presenter makes on the player screen as each part of the work loads or changes. It
 * also holds the few calls the screen answers directly: whether it is the top activity, showing
 * the activity logo and keeping the screen on.
 */
package semiworks;

import com.vv51.mvbox.module.ChorusItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.entities.WorksCommentBean;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;
import com.vv51.mvbox.util.ISpaceavModel;

import java.util.List;

/** The semi work player screen as its presenter tells it what loaded. */
public interface SemiWorksPlayerView {

    void onSongLoaded(Song song);

    void onSpaceavLoaded(Spaceav spaceav, ISpaceavModel.ESpaceavModleError errorCode);

    void onLookedStatus(Song song, LookedNotAndBlackListStatusRsp rsp, boolean isSongLooked, boolean blackNotForbidden);

    void onLoadMoreFinished(int size);

    void onLoveStateChanged(boolean love, boolean isNegative);

    void onShareCountChanged(Song song);

    void onCommentsLoaded(List<WorksCommentBean> comments, boolean bSyncLocal);

    void onChorusListLoaded(List<ChorusItem> chorusList);

    boolean isTopActivity();

    void setActivityLogoVisible(boolean visible);

    void keepScreenOn();
}
