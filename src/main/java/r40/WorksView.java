package r40;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

import java.util.List;

import presenter.OpenGroupPresenterContract;

/** A works list of the album works picker, as its presenter drives it. */
public interface WorksView {

    void setPresenter(OpenGroupPresenterContract presenter);

    /** true: the first page failed, the list offers a retry; false: takes that away. */
    void setLoading(boolean loading);

    /** A page of works: clean drops the rows before it; hasMore lets the list ask for the next. */
    void onWorksLoaded(boolean clean, List<WorksInfoBean> works, boolean hasMore);

    /** The list's total, as the server counts it. */
    void setWorksCount(int count);

    void notifyDataChanged();

    /** Takes the work of this id out of the shared selection. */
    void removeWork(String workId);
}
