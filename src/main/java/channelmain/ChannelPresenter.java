package channelmain;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.ChannelInfoRsp;
import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.channel.ChannelMessagePullRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The channel page's presenter: the channel (getChannelInfo), then its messages, pulled by
 * getChannelMessagePull between two message ids (0 for none: the newest page; a guess from the
 * address's names), newest first; joining (joinChannel). No request in the tree turns a
 * channel's notifications on or off, so that choice stays on this page.
 */
public class ChannelPresenter {

    private static final Logger logger = Logger.create(ChannelPresenter.class);

    private final ChannelMainView view;
    private final long channelId;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private boolean paused;
    private boolean notifyEnabled = true;

    public ChannelPresenter(ChannelMainView view, long channelId) {
        this.view = view;
        this.channelId = channelId;
        request(api().getChannelInfo(channelId, ""), rsp -> {
            if (rsp.isSuccess() && rsp.getChannel() != null) {
                view.updateChannelInfo(rsp);
                // The first page once the channel (and the user's place in it) is known.
                pull(0, 0, list -> view.onMessagesLoaded(1, list));
            }
        });
    }

    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    /** The newest messages: at the bottom of those shown, or the first page. */
    public void refreshMessages() {
        if (paused) {
            return;
        }
        int flag = view.getMessages().isEmpty() ? 1 : 2;
        pull(0, 0, list -> view.onMessagesLoaded(flag, list));
    }

    /** The messages up to one the page is to show. */
    public void locateMessage(long messageId) {
        pull(0, messageId, list -> view.onLocateMessage(list, messageId), e -> { });
    }

    public void loadNewer(ChannelMessageBean marker) {
        pull(marker.getMessageId(), 0, list -> view.onMessagesLoaded(2, list));
    }

    public void loadOlder(ChannelMessageBean marker) {
        pull(0, marker.getMessageId(), list -> view.onMessagesLoaded(1, list));
    }

    /** Refreshes go on again (after pauseRefresh). */
    public void reset() {
        paused = false;
    }

    /** New messages do not reload the list until reset (the reader is away from the newest). */
    public void pauseRefresh() {
        paused = true;
    }

    /** The messages not shown yet (by id), newest first. */
    public List<ChannelMessageBean> filterMessages(List<ChannelMessageBean> messages, long latestCreateTime) {
        Set<Long> shown = new HashSet<>();
        for (ChannelMessageBean message : view.getMessages()) {
            shown.add(message.getMessageId());
        }
        List<ChannelMessageBean> result = new ArrayList<>();
        for (ChannelMessageBean message : messages) {
            if (shown.add(message.getMessageId())) {
                result.add(message);
            }
        }
        return result;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public void setNotify(long channelId, boolean enabled) {
        view.onNotifyToggled(enabled);
    }

    public void joinChannel(long channelId) {
        request(api().joinChannel(channelId), rsp -> {
            if (rsp.isSuccess()) {
                view.showSubscriberState();
            } else {
                view.showJoinFailed();
            }
        }, e -> view.showJoinFailed());
    }

    public void release() {
        subscriptions.clear();
    }

    private void pull(long minMessageId, long maxMessageId, Action1<List<ChannelMessageBean>> onLoaded) {
        pull(minMessageId, maxMessageId, onLoaded, e -> onLoaded.call(new ArrayList<>()));
    }

    private void pull(long minMessageId, long maxMessageId, Action1<List<ChannelMessageBean>> onLoaded,
            Action1<Throwable> onFailure) {
        request(api().getChannelMessagePull(String.valueOf(channelId), minMessageId, maxMessageId), rsp -> {
            List<ChannelMessageBean> list = rsp.getResult() == null ? new ArrayList<>() : new ArrayList<>(rsp.getResult());
            Collections.sort(list, (a, b) -> Long.compare(b.getMessageId(), a.getMessageId()));
            onLoaded.call(list);
        }, onFailure);
    }

    private <T extends Rsp> void request(Observable<T> observable, Action1<T> onNext) {
        request(observable, onNext, e -> { });
    }

    private <T extends Rsp> void request(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onFailure) {
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                logger.error(e);
                onFailure.call(e);
            }

            @Override
            public void onNext(T rsp) {
                if (rsp != null) {
                    onNext.call(rsp);
                }
            }
        }));
    }
}
