package homerouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mirato.tg.home.feed.FeedActivity;
import com.obleria.IPageDataService;
import com.vv51.base.data.ElementData;

import router.RouterService;

/**
 * The home module's pages ("/home/router_service"): each opens the feed page (FeedActivity) over the
 * given data service, which starts at its enter data and index; the extras (title, userId,
 * showFollow) go to the page's title bar. Guess: the post and video detail are that feed too, as
 * no other page of the tree takes a data service.
 */
public class HomeRouterServiceProvider implements RouterService, IProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openPostDetail(Activity activity, IPageDataService<ElementData> dataService, Bundle extras) {
        openFeed(activity, dataService, extras);
    }

    @Override
    public void openVideoDetail(Activity activity, IPageDataService<ElementData> dataService, Bundle extras) {
        openFeed(activity, dataService, extras);
    }

    @Override
    public void openPostList(Activity activity, IPageDataService<ElementData> dataService, Bundle extras) {
        openFeed(activity, dataService, extras);
    }

    private void openFeed(Activity activity, IPageDataService<ElementData> dataService, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FeedActivity.class);
        intent.putExtra("data_service", dataService);
        if (extras != null) {
            intent.putExtra("bundle", extras);
        }
        activity.startActivity(intent);
    }
}
