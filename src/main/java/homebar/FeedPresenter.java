/*
 * Loads the title bar's data and hands each result to the view on the main thread. The constructor
 * registers itself with the view, and each load gets the HTTP data source fresh from the
 * application's service factory. On success the lists are copied before they reach the view; on
 * error the view gets nulls, which it reads as data that could not be had.
 */
package homebar;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmartVideoChannel;
import com.vv51.mvbox.repository.entities.http.AttentionGroupInfo;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The home title bar's loads: the channels of the recommend tab (getSmartVideoSquareTabListNew; no
 * sub-channels come with them, so that list is empty), the user's attention groups (queryGroup) and
 * the advertisements of a place (no request of the tree gives the home bar's: none come).
 */
public class FeedPresenter implements FeedPresenterContract {

    private final Logger logger = Logger.create(getClass());
    private final TitleBarContract view;

    public FeedPresenter(TitleBarContract view) {
        this.view = view;
        // The presenter registers itself with the view, so the view has its presenter as soon as
        // this is constructed.
        view.setPresenter(this);
    }

    private DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void loadChannels() {
        api().getSmartVideoSquareTabListNew()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    List<SmartVideoChannel> channels = rsp == null ? null : rsp.getChannelList();
                    // A null response or channel list sends null channels; the sub-channels are
                    // always a new empty list, since this request carries none.
                    view.setChannelData(channels == null ? null : new ArrayList<>(channels), new ArrayList<>());
                }, error -> {
                    logger.error("loadChannels: " + error);
                    // On an error both lists are null, unlike a successful response with no
                    // channels, which still sends an empty sub-channel list.
                    view.setChannelData(null, null);
                });
    }

    @Override
    public void loadAttentionGroups(boolean autoFetch) {
        api().queryGroup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    List<AttentionGroupInfo> groups = rsp == null ? null : rsp.getGroups();
                    // Here a missing list becomes an empty list rather than null, so only an error
                    // sends null groups.
                    view.setAttentionGroups(groups == null ? new ArrayList<>() : new ArrayList<>(groups), autoFetch);
                }, error -> {
                    logger.error("loadAttentionGroups: " + error);
                    // autoFetch is forced to false on error, so a failed load never asks for the
                    // groups' panel to open.
                    view.setAttentionGroups(null, false);
                });
    }

    @Override
    public void loadAdvertisements(int position) {
        // Answers at once and on the calling thread, with null advertisements for the asked
        // position.
        view.onAdvertisementsLoaded(null, position);
    }
}
