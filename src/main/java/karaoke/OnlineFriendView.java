package karaoke;

import com.vv51.mvbox.repository.entities.OnlineFriend;

import java.util.List;

/** The online friends screen as its presenter sees it. */
public interface OnlineFriendView {
    void setPresenter(OnlineFriendPresenter presenter);

    void showOnlineFriends(boolean reset, List<OnlineFriend> onlineFriends);

    void showLoading3(boolean isShow);

    void showNetworkError(boolean reset);

    void showLoadError(boolean reset);
}
