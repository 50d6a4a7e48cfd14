package u00;

import android.widget.FrameLayout;

import com.vv51.mvbox.repository.entities.GiftInfoBean;

/**
 * The past-gift player of a work (PastGiftPresenter): asks for the gifts the work was given and
 * plays them one after the other over the player, and plays a gift just sent before them.
 */
public interface CareGroupTable {

    void release();

    /** The first request starts over at the first page of the work's (avid's) gifts; later ones ask for the next page. */
    void requestPastGiftList(boolean isFirstReq, String avid);

    void playGift(GiftInfoBean giftInfo, long duration, String extendPacketDir);

    void setBusy(boolean busy);

    void setAvid(String avid);

    void setPaused(boolean paused);

    void resetAnimViews();

    void clearQueue();

    void clearAnimQueue();

    void setCurrentItem(int currentItem);

    void setGiftAnimLayout(FrameLayout giftAnimLayout);

    void initGiftEngine();

    void setAvatarUrl(String avatarUrl);
}
