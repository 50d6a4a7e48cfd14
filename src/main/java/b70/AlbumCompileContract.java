package b70;

import com.vv51.mvbox.repository.entities.http.VvRecvAtmeMsgResult;

import java.util.List;

/** The "@ me" list page as its presenter (AlbumListAdapter) tells it what came. */
public interface AlbumCompileContract {

    void showList(List<VvRecvAtmeMsgResult> data, boolean more);

    void addItem(VvRecvAtmeMsgResult item);

    void setLoadMoreEnabled(boolean enable);

    void showLoadFailed();
}
