package homebar;

import com.vv51.mvbox.repository.entities.SmartVideoChannel;
import com.vv51.mvbox.repository.entities.http.AdvertisementInfo;
import com.vv51.mvbox.repository.entities.http.AttentionGroupInfo;

import java.util.List;

/** The home title bar as its presenter ({@link FeedPresenter}) sees it: what the loads give it. */
public interface TitleBarContract {

    void setPresenter(FeedPresenterContract presenter);

    /** The user's groups (a list the bar may change), null when they could not be had. */
    void setAttentionGroups(List<AttentionGroupInfo> groups, boolean autoFetch);

    /** The channels and sub-channels (lists the bar may change), null when they could not be had. */
    void setChannelData(List<SmartVideoChannel> channels, List<SmartVideoChannel> subChannels);

    void refreshRecommendData();

    void onAdvertisementsLoaded(List<AdvertisementInfo> advertisements, int position);

    void clearAttentionGroupView();

    void onTitleBarRefresh();
}
