/*
 * Shows a user's list of albums for one of three work kinds and lets the user create an album or
 * add a work to one. Each static start method puts userId, fromPS and a ProductionAlbumBean into
 * the intent and starts the screen for result with request code 1937. onCreate builds an
 * AlbumCompilePresenter before initView, because initView hands that presenter to the adapter.
 * onResume and the load-more listeners ask the presenter for pages. The presenter answers through
 * the AlbumCompileView callbacks below (showWorkCollectionList, setEnableLoadMore,
 * returnAlbumName, finishActivity), which update the adapter, the header's create button and the
 * result intent.
 */
package com.vv51.mvbox.productionalbum.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.productionalbum.tag.AddWorksTagDialogFragment;
import com.vv51.mvbox.repository.entities.http.QueryWorkCollectionListRsp;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import inputdialog.KRoomVideoPlayedTable;

import event.AnonymousRelationshipTable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import albumcreate.RequestBodyBuilder;

/**
 * The presenter receives this activity as its view in onCreate and calls back through the
 * AlbumCompileView methods.
 */
@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = "ll_root_head_view_layout")
public class ProductionAlbumListActivity extends BaseFragmentActivity implements AlbumCompileView {


    /**
     * Read from the "bean" extra in initView; it stays null if onCreate finishes early after a
     * recreation.
     */
    @NonNull
    private ProductionAlbumBean bean;


    private FrameLayout preloadLayout;
    private View createView;
    private AlbumListAdapter adapter;
    private LoginManager loginManager;
    private String userId;
    private String fromPs;
    /**
     * Created in onCreate, before initView passes it to the adapter; all list queries and album
     * creation go through it.
     */
    AlbumCompileContract presenter;
    private PreLoadSmartRecyclerView recyclerView;

    /**
     * Lets onResume tell the first load apart from returning to the page.
     */
    private boolean firstResume = true;

    /**
     * Launches the small-video variant; the bean is serialized into the extras under "bean" and
     * read back in initView.
     */
    public static void startSmallVideo(BaseFragmentActivity base, String userId, String fromPs, String id, String cover, String des) {
        Const.nativeDebugFlag = false;
        Intent intent = new Intent(base, ProductionAlbumListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("fromPS", fromPs);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ProductionAlbumBean.createSmallVideoBean(id, cover, des));
        intent.putExtras(bundle);
        base.startActivityForResult(intent, 1937);
    }

    private void setupHeader() {


        setActivityTitle(bean.getTitle());
        ((TextView) findViewById(R.id.tv_work_collection_create)).setText(bean.getCreateAlbumTitle());

        // Collection info shows only in add mode for non-music kinds. Music add mode (from
        // createMusicBean with four arguments) also has the add flag set, but the info stays
        // hidden.
        findViewById(R.id.ll_collection_info).setVisibility(isAddProductionToAlbum() && !isMusicAlbum() ? View.VISIBLE : View.GONE);

        setCover();

        setDescription();

        findViewById(R.id.v_root_head_divider).setVisibility(View.GONE);
    }

    private boolean isMusicAlbum() {
        return bean.getType() == 1;
    }

    private boolean isOwner() {
        // getLoginUserId returns "-1" when nobody is logged in. A guest therefore counts as owner
        // only if the userId extra is also "-1".
        return getLoginUserId().equals(userId);
    }

    /**
     * Auto and manual load-more both pass false for both flags; onResume is the only caller here
     * that passes true as the first flag.
     */
    private void autoLoadMore() {
        presenter.queryAlbumList(false, false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.queryAlbumList(false, false);
    }

    /**
     * Ignores rapid repeat taps. In add mode the tap opens the name dialog; otherwise it hands off
     * to the presenter's create flow.
     */
    private void onCreateClick(View view) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }

        if (isAddProductionToAlbum()) {
            showAddWorksDialog();
        } else {
            presenter.goToCreateAlbum();
        }
    }

    private void onGoCreateClick(View view) {
        presenter.goToCreateAlbum();
    }

    private void setDescription() {

        TextView descriptionView = findViewById(R.id.tv_collection_des);

        // For short videos an empty des falls back to the generic label text, so the header never
        // shows a blank line. Other kinds show des as given, even when it is empty.
        if (bean.getType() == 3) {   //短视频类型

            if (TextUtils.isEmpty(bean.getDes())) {
                descriptionView.setText(R.string.svideo_label);
            } else {
                descriptionView.setText(bean.getDes());
            }

        } else {

            ((TextView) findViewById(R.id.tv_collection_des)).setText(bean.getDes());

        }

    }


    private void updateEmptyState() {
        // The empty-state page with a go-create action appears only when opened from "globalsong"
        // and the list has no items. Every other case shows the list, and shows the create bar
        // only to the owner.
        if ("globalsong".equals(fromPs) && adapter.getItemCount() == 0) {
            createView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            preloadLayout.removeAllViews();
            EmptyViewUtil.showEmptyView(preloadLayout, ResourceUtil.getString(R.string.space_work_collection_list_no_data), R.drawable.work_collecton_goto_create, view -> onGoCreateClick(view));
        } else {
            EmptyViewUtil.hideEmptyView(preloadLayout);
            createView.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void unregisterEventBus() {
        // onCreate returns before registering when it runs on a recreation, but onDestroy still
        // runs. Checking first avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setCover() {
        // 设置封面
        BaseSimpleDrawee collectionCoverView = findViewById(R.id.fc_collection_cover);
        //动态设置图片的宽度
        ViewGroup.LayoutParams params = collectionCoverView.getLayoutParams();
        //根据类型设置图像宽度
        if (bean.getType() == 2) {   //文章
            // Cover widths by kind: article 71dp, music 40dp, small video 48dp. Only small video
            // also changes the cover height (64dp) and its container height (95dp); other types
            // keep the layout sizes.
            params.width = DensityUtil.dip2px(this, 71.0F);
        } else if (bean.getType() == 1) {  //音乐
            params.width = DensityUtil.dip2px(this, 40.0F);
        } else if (bean.getType() == 3) {  //短视频

            params.width = DensityUtil.dip2px(this, 48.0F);// 宽度
            params.height = DensityUtil.dip2px(this, 64.0F);  //高度

            LinearLayout view = (LinearLayout) findViewById(R.id.fc_collection_cover_param);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view.getLayoutParams();
            params1.height = DensityUtil.dip2px(this, 95.0F);
            view.setLayoutParams(params1);
        }
        // Reapplying the params makes the new sizes take effect before Fresco loads the cover.
        collectionCoverView.setLayoutParams(params);


        FrescoImageLoader.loadImage(collectionCoverView, bean.getCover());

    }


    private String getLoginUserId() {
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            return "-1";
        }

        return loginManager.getStringLoginAccountID();
    }

    private void initView() {
        setBackButtonEnable(true);
        preloadLayout = findViewById(R.id.fl_preload_recycler);
        createView = findViewById(R.id.view_work_collection_create);
        recyclerView = findViewById(R.id.preload_refresh_recycler);
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(true);


        // Both the auto-trigger and the pull gesture load the next page the same way;
        // pull-to-refresh is disabled above.
        recyclerView.setAutoLoadMoreListener(this::autoLoadMore);
        recyclerView.setOnLoadMoreListener(this::onLoadMore);


        fromPs = getIntent().getStringExtra("fromPS");
        userId = getIntent().getStringExtra("userId");

        // The bean must be read before setupHeader, which reads its title, texts, type and cover.
        bean = (ProductionAlbumBean) getIntent().getSerializableExtra("bean");

        adapter = new AlbumListAdapter(presenter);
        adapter.setUserId(userId);

        recyclerView.setAdapter(adapter);

        // Binds the inner RecyclerView to the adapter through RecyclerBinder as well as through
        // setAdapter above.
        RecyclerBinder.of(recyclerView.getRecyclerView()).bind(adapter);


        setupHeader();

        createView.setOnClickListener(this::onCreateClick);

    }

    public static void startArticle(BaseFragmentActivity base, String userId, String fromPs, String id,
                                    String cover, String tag) {
        Const.nativeDebugFlag = false;
        Intent intent = new Intent(base, ProductionAlbumListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("fromPS", fromPs);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ProductionAlbumBean.createArticleBean(id, cover, tag));
        intent.putExtras(bundle);
        base.startActivityForResult(intent, 1937);
    }

    public static void startMusic(BaseFragmentActivity base, String userId, String fromPs, String id, String cover,
                                  String audioUrl) {
        Const.nativeDebugFlag = false;
        Intent intent = new Intent(base, ProductionAlbumListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("fromPS", fromPs);
        Bundle bundle = new Bundle();
        // Builds the av id from the work id and the number 1 with the pattern "%s_%d".
        // startMusicCollect instead passes the caller's av id through unchanged.
        String av = StringFormatUtil.format("%s_%d", id, 1);
        bundle.putSerializable("bean", ProductionAlbumBean.createMusicBean(id, cover, audioUrl, av));
        intent.putExtras(bundle);
        base.startActivityForResult(intent, 1937);
    }

    /**
     * Takes audioUrl before cover, unlike startMusic, but passes both to createMusicBean in the
     * same slots.
     */
    public static void startMusicCollect(BaseFragmentActivity base, String userId, String fromPs, String id, String audioUrl, String cover, String avId) {
        Const.nativeDebugFlag = false;

        Intent intent = new Intent(base, ProductionAlbumListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("fromPS", fromPs);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ProductionAlbumBean.createMusicBean(id, cover, audioUrl, avId));
        intent.putExtras(bundle);
        base.startActivityForResult(intent, 1937);
    }

    @Override
    public void showWorkCollectionList(boolean success, boolean refresh, QueryWorkCollectionListRsp rsp) {
        // Hides the loading view whether or not the query succeeded. On failure only a toast is
        // shown and the adapter data stays as it was.
        showProgress(false);
        if (success) {
            // The refresh flag and the new page go to the adapter together; the empty state is
            // worked out again from the resulting item count.
            adapter.setData(refresh, rsp.getWorkCollectionList());
            adapter.notifyDataSetChanged();
            updateEmptyState();
        } else {
            ToastUtil.showToast(ResourceUtil.getString(R.string.http_none_error));
        }
    }

    @Override
    public boolean isAddProductionToAlbum() {
        return bean.isAddProductionToAlbum();
    }

    @Override
    public void setPresenter(AlbumCompileContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getAlbumId() {
        return bean.getId();
    }

    @Override
    public void showProgress(boolean show) {
        showLoading(show, 0);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public String getAvId() {
        return bean.getAvId();
    }

    @Override
    public void returnAlbumName(String albumName) {
        Intent intent = new Intent();
        intent.putExtra("album_name", albumName);
        setResult(RESULT_OK, intent);
    }


    @Override
    @NonNull
    public ProductionAlbumBean getBean() {
        return bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 被系统重建时直接关闭
        if (null != savedInstanceState) {
            finish();
            return;
        }

        setContentView(R.layout.activity_space_work_collection);

        // Registered before initView creates the adapter, which is why the event handler checks
        // adapter for null.
        EventBus.getDefault().register(this);


        loginManager = getServiceProvider(LoginManager.class);

        presenter = new AlbumCompilePresenter(this, this, this.getIntent().getStringExtra("userId"));

        initView();
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnonymousRelationshipTable changeRelationshipEvent) {
        if (changeRelationshipEvent.isSuccess() && adapter != null) {
            adapter.updateRelationship(changeRelationshipEvent.getRelationship());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both calls pass true as the first flag; the second flag is true only on the first resume
        // after creation.
        if (firstResume) {
            firstResume = false;
            presenter.queryAlbumList(true, true);
        } else {
            presenter.queryAlbumList(true, false);
        }

    }

    @Override
    public String pageName() {
        // Falls back to the class name while bean is still null, for example after the early
        // finish in onCreate.
        return bean != null ? bean.getPageName() : "ProductionAlbumListActivity";
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        // Ends both the refresh and the load-more indicators before toggling load-more, so a
        // running spinner stops whether or not more pages remain.
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        recyclerView.setEnableLoadMore(enabled);
    }


    void showAddWorksDialog() {

        // Music albums name the new album through the RequestBodyBuilder dialog, set up with type
        // 2. Other kinds use AddWorksTagDialogFragment with the bean's dialog title.
        if (isMusicAlbum()) {

            RequestBodyBuilder builder = RequestBodyBuilder.getInstance();
            builder.setType(2);
            builder.showDialog(2, this, new KRoomVideoPlayedTable.Callback() {
                @Override
                public void onConfirm(KRoomVideoPlayedTable base, String content) {
                    //非空字符串判断
                    if (StringUtils.isEmpty(content) || StringUtils.isEmpty(content.trim())) {
                        ToastUtil2.showToast(ResourceUtil.getString(R.string.album_name_no_data_tips));
                        return;
                    }
                    presenter.createAlbum(getAlbumId(), content, base);
                }

                @Override
                public void onCancel() {
                }
            });

        } else {

            AddWorksTagDialogFragment addWorksTagDialogFragment = AddWorksTagDialogFragment.newInstance(new AddWorksTagDialogFragment.TagCallback() {
                @Override
                public void onSuccess(String val) {

                    //非空字符串判断
                    if (StringUtils.isEmpty(val) || StringUtils.isEmpty(val.trim())) {
                        ToastUtil2.showToast(ResourceUtil.getString(R.string.album_name_no_data_tips));
                        return;
                    }

                    // Same checks as the music branch, but no dialog is passed, so createAlbum
                    // receives null here.
                    presenter.createAlbum(getAlbumId(), val, null);

                }

                @Override
                public void onCancel() {

                }
            }, R.layout.add_works_toalbum_dialog, R.string.album_name_no_data_tips);

            if (!addWorksTagDialogFragment.isAdded()) {

                addWorksTagDialogFragment.setDialogTitle(bean.getCreateAlbumDialogTitle());

                addWorksTagDialogFragment.show(getSupportFragmentManager(), "AddWorksDialogFragment");
            }
        }

    }


    @Override
    public int getAvIdType() {
        // The four av-id methods below all delegate to AvIdProvider and pass this activity as the
        // view.
        return AvIdProvider.getAvIdType(this);
    }

    @Override
    public String getAvIdText() {
        return AvIdProvider.getAvIdText(this);
    }

    @Override
    public String getDescription() {
        return AvIdProvider.getDescription(this);
    }

    @Override
    public void setAvIdText(String strAvid) {
        AvIdProvider.setAvIdText(this, strAvid);
    }
}
