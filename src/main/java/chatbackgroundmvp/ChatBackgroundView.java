package chatbackgroundmvp;

import android.content.Context;

/** The chat background page as its presenter sees it. */
public interface ChatBackgroundView {
    void updateSelectPhotoTextOnUiThread(boolean isSelect);

    void finishActivity();

    void showDefaultSelectedState();

    void hideDefaultSelectedState();

    Context getBaseFragmentActivity();

    void showToast(String tip);

    void showLoadingView();

    void hideLoadingOnUiThread();
}
