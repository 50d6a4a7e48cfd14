package spacelist;

import com.vv51.mvbox.module.Dynamics;

import java.util.List;

/** A space's chorus list page, as its presenter drives it. */
public interface ChorusView {

    void setPresenter(ChorusPresenter presenter);

    /** One page of chorus works; refresh means the first page. */
    void onDynamicsLoaded(boolean refresh, List<Dynamics> dynamicsList);

    void onLoadFinished(boolean hasMore, boolean hideMore);

    void removeItem(int position);
}
