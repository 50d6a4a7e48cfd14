package b70;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.VvRecvAtmeMsgResult;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The "@ me" list's presenter: the messages that mention the user, a page at a time
 * (DataSourceHttpApi.recvAtm: page size, the last shown message's sortNo, remove the red dot).
 * A full page means there may be more. The page size of 20 and asking the red dot away (1) are
 * guesses.
 */
public class AlbumListAdapter {

    private static final int PAGE_SIZE = 20;

    private final BaseFragmentActivity activity;
    private final AlbumCompileContract view;
    private String lastSortNo = "";

    public AlbumListAdapter(BaseFragmentActivity activity, AlbumCompileContract view) {
        this.activity = activity;
        this.view = view;
    }

    public void requestList(boolean more) {
        String sortNo = more ? lastSortNo : "";
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .recvAtm(PAGE_SIZE, sortNo, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp == null || !rsp.isSuccess()) {
                        view.showLoadFailed();
                        return;
                    }
                    List<VvRecvAtmeMsgResult> list = rsp.getAtmes();
                    if (list != null && !list.isEmpty()) {
                        lastSortNo = list.get(list.size() - 1).getSortNo();
                    }
                    view.showList(list, more);
                    view.setLoadMoreEnabled(list != null && list.size() >= PAGE_SIZE);
                }, e -> view.showLoadFailed());
    }
}
