/*
 * Shows the list of gifts received by the user whose id arrives in the launching intent. onCreate
 * reads that id, binds the views, then builds a GiftPresenterImpl, a gift list and an adapter over
 * that list, and asks the presenter to load through RepositoryService. The activity implements
 * ReceiveGiftView, so it is the object handed to the presenter, and the callbacks onGiftsLoaded,
 * showNoDataPage and showNoNetPage are how the page is driven. Retrying from the no-network page
 * repeats the same request.
 */
package com.vv51.mvbox.my.receivegift;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.ReceiveGiftAdapter;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.entities.ReceiveGiftBean;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * 收到的礼物页面
 */
@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "ll_root_head_view_layout")
public class ReceiveGiftActivity extends BaseFragmentActivity implements ReceiveGiftView{

	Logger logger = Logger.create(getClass());
    /**
     * Replaced in readSpaceUserId; getStringExtra yields null when the extra is absent, so after
     * onCreate this may be null rather than "".
     */
    private String spaceUserId = "";
    private EmptyLayout emptyLayout;
    private RelativeLayout contentLayout;
    private ListView listView;
    private ReceiveGiftAdapter adapter;
    /**
     * Filled in place by onGiftsLoaded and handed to the adapter once in setupData; it is never
     * reassigned after that.
     */
    private List<ReceiveGiftBean> gifts;
    private GiftPresenter presenter;
    private GestureDetector gestureDetector = null;
    private RepositoryService repositoryService;

    /**
     * 界面相关对象初始化
     */
    private void initView(){
        setActivityTitle(R.string.my_space_flowers_receive);
        setBackButtonEnable(true);
        repositoryService = getServiceProvider(RepositoryService.class);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        listView = (ListView) findViewById(R.id.listview);
        emptyLayout = (EmptyLayout) findViewById(R.id.el_data_empty_view);
    }

    /**
     * The extra key "spaceUserId" must match the key read in readSpaceUserId.
     */
    public static void launch(BaseFragmentActivity activity, String spaceUserId) {
        Intent intent = new Intent(activity, ReceiveGiftActivity.class);
        intent.putExtra("spaceUserId", spaceUserId);
        activity.startActivity(intent);
    }

    /**
     * The clicked view is ignored; the retry reuses the presenter and repository set up in
     * onCreate.
     */
    private void retryLoad(View view){
        presenter.requestGifts(repositoryService);
    }

    private void readSpaceUserId (){
        spaceUserId = getIntent().getStringExtra("spaceUserId");
        logger.log("receive_userID = %s", spaceUserId);
    }

    private void setupData(){
        // Needs spaceUserId from readSpaceUserId, and the request below needs repositoryService
        // from initView, which is why onCreate calls those two first.
        presenter = new GiftPresenterImpl(this, this, spaceUserId);
        gifts = new ArrayList<ReceiveGiftBean>();
        adapter = new ReceiveGiftAdapter(this, gifts);
        listView.setAdapter(adapter);
        presenter.requestGifts(repositoryService);
    }

    @Override
    public void showNoNetPage(boolean show) {
        // The retry callback reissues the same gift request, so a network failure can be retried
        // without reopening the page.
        EmptyLayoutManager.showNoNetPage(emptyLayout, show, ResourceUtil.getString(R.string.http_network_failure), view -> retryLoad(view));
    }

    @Override
    public void showNoDataPage(boolean show) {
        EmptyLayoutManager.showNoDataPage(emptyLayout, show, ResourceUtil.getString(R.string.no_receive_gift));
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When there is saved state, the recreated page closes itself instead of rebuilding its
		// views and presenter.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_receivegift);
        readSpaceUserId();
		initView();
        setupData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    @Override
    public void onGiftsLoaded(List<ReceiveGiftBean> newData) {
        // A null or empty result shows the no-data page and returns without touching gifts. If
        // three gifts were already listed, they stay in the list behind the no-data page.
        if (newData==null || newData.size()==0){
            showNoDataPage(true);
            return;
        }
        showNoDataPage(false);
        // Clearing before adding replaces the data instead of appending it. For example, a reload
        // of two gifts over three old ones leaves two rows.
        gifts.clear();
        gifts.addAll(newData);
        adapter.notifyDataSetChanged();
    }

    @Override
	public String pageName() {
		// Fixed page identifier reported by this activity.
		return "myreceivegift";
	}

}
