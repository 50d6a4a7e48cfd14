package spacelist;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.repository.entities.http.SongRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The accompaniments a user uploaded, by DataSourceHttpApi's `getUserSpaceAccompanyList` (Conf's
 * space accompaniments address, action 21011), 30 a page; a page starts at the index of its first
 * row (the address's beginIndex, from 0). Each accompaniment is listed as a dynamic
 * ({@link Dynamics#genFromAccompany}).
 */
public class AccompanyPresenterImpl extends SpaceListRequest implements AccompanyPresenter {

    private final AccompanyView view;
    private int loaded;

    public AccompanyPresenterImpl(BaseFragmentActivity activity, AccompanyView view, String userId) {
        super(activity, userId);
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(boolean refresh, boolean showLoading) {
        int beginIndex = refresh ? 0 : loaded;
        request(api().getUserSpaceAccompanyList(userId, beginIndex, PAGE_SIZE), showLoading, rsp -> {
            List<Dynamics> page = new ArrayList<>();
            if (rsp.getAccompanies() != null) {
                for (SongRsp song : rsp.getAccompanies()) {
                    page.add(Dynamics.genFromAccompany(song.toSong()));
                }
            }
            loaded = beginIndex + page.size();
            view.onDynamicsLoaded(refresh, page);
        }, () -> view.onLoadFinished(true));
    }
}
