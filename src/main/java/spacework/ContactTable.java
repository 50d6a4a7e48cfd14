package spacework;

import com.vv51.mvbox.repository.entities.HighLightDynamic;

import java.util.List;

/** The space work search page, as its presenter drives it. */
public interface ContactTable {

    void setPresenter(CareGroupTable presenter);

    void hideNoResult();

    /** One page of found works; append: after the rows already shown. */
    void showSearchResult(boolean clear, boolean append, String keyWord, List<HighLightDynamic> dataList);

    void finishLoad(boolean hasMore);

    void showLoading(boolean loading);

    void finishActivity();

    void reloadData();
}
