package classicbar;

import com.vv51.mvbox.repository.entities.http.AdvertisementInfo;

import java.util.List;

import presenter.TitleBarPresenter;

/** The classic title bar as its presenter sees it: the advertisements for its same-city tab, and clearing. */
public interface TitleBarContractView {

    void setPresenter(TitleBarPresenter presenter);

    /** The advertisements of the same-city tab's panel (key: their place). */
    void setAdvertisements(List<AdvertisementInfo> advertisements, int key);

    /** The page's state was cleared (a logout). */
    void onClear();
}
