package worksselect;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

/** Makes the selector the song album add page's tabs share (capacity: the number of tabs it expects). */
public final class WorksSelectorFactory {

    private WorksSelectorFactory() {
    }

    public static WorksSelector<WorksInfoBean> create(int capacity) {
        return new WorksSelector<>(capacity);
    }
}
