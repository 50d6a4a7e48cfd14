package spacelist;

import com.vv51.mvbox.module.Dynamics;

import java.util.List;

/** A space's uploaded accompaniments page, as its presenter drives it. */
public interface AccompanyView {

    void setPresenter(AccompanyPresenter presenter);

    /** One page of accompaniments; refresh means the first page. */
    void onDynamicsLoaded(boolean refresh, List<Dynamics> dynamicsList);

    void onLoadFinished(boolean hasMore);
}
