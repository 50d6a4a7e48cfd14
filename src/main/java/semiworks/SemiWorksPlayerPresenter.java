package semiworks;

import android.view.View;

/** What the semi work player screen asks of its presenter. */
public interface SemiWorksPlayerPresenter {

    void onCreate();

    void onDestroy();

    void release();

    /** Asks a friend to sing the other part. */
    void invite();

    void share();

    void onActivityLogoClick();

    /** Likes the work, or takes the like back. */
    void praise(View view);

    /** Joins the chorus: records the other part. */
    void clickRecord();

    void setNeedRefresh(boolean needRefresh);

    void refreshData();

    /** The work has loaded and its views are filled in. */
    void onDataReady();
}
