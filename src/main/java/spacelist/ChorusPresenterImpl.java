package spacelist;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * A space's chorus works by DataSourceHttpApi's `getUserSpaceChorusList` (one's own space's
 * address or another user's), 30 a page, newest first.
 */
public class ChorusPresenterImpl extends SpaceListRequest implements ChorusPresenter {

    private final ChorusView view;
    private int pageNo;

    public ChorusPresenterImpl(BaseFragmentActivity activity, ChorusView view, String userId) {
        super(activity, userId);
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(boolean refresh, boolean showLoading) {
        int page = refresh ? 1 : pageNo + 1;
        request(api().getUserSpaceChorusList(SpaceOwner.isSelf(userId), userId, page, PAGE_SIZE, 0), showLoading, list -> {
            pageNo = page;
            view.onDynamicsLoaded(refresh, list);
        }, () -> view.onLoadFinished(true, false));
    }

    /** Only the row goes: the tree names no request that deletes a chorus work. */
    @Override
    public void deleteItem(int position) {
        view.removeItem(position);
    }
}
