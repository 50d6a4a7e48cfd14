package attentionlive;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.UserFollowLiveAndRoomRsp;

/** The row of followed users' lives and rooms on the attention page, as its presenter drives it. */
public interface LiveListView {

    BaseFragmentActivity getFragmentActivity();

    /** A page of lives and rooms: replaces the row when clearList, else is added to it. */
    void bindLiveData(UserFollowLiveAndRoomRsp.UserFollowLiveAndRoomBean response, boolean clearList);

    void setEnableLoadMore(boolean enable);

    void clearList();

    void setPresenter(LiveListPresenter presenter);
}
