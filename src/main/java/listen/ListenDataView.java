package listen;

import com.vv51.mvbox.repository.entities.UserWorkBean;

import java.util.List;

/** The just-listen page as its presenter tells it of loaded works. */
public interface ListenDataView {

    void setPresenter(ListenPresenter presenter);

    void onSongListLoaded(List<UserWorkBean> newListData);

    void onSongListLoadFailed(String message, boolean netWorkUsable);
}
