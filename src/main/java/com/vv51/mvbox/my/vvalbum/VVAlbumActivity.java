/*
 * Shows the user's space photos in a pull-to-refresh list that pages only from the footer, acting
 * as the view side of an AlbumPresenter. onCreate reads an optional clip ratio and source page
 * from the intent, passes the positive ones to the presenter and requests the first page. The
 * presenter calls back through onPhotosLoaded, onLoadError, setLoading, showRetry and
 * onCropFinished. Tapping a photo sends its path to the presenter, and a finished crop is returned
 * to the caller as result 10004 before the screen closes.
 */
package com.vv51.mvbox.my.vvalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.my.spacephotoalbummanage.SelectionModel;
import com.vv51.mvbox.selfview.pulltorefresh.OnFooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import spacephoto.SpacePhotoAdapter;

@StatusBarStyle(type = StatusBarType.PIC,isDark = true, needOffsetId = "ll_root_head_view_layout")
public class VVAlbumActivity extends BaseFragmentActivity implements AlbumView {
    private PullToRefreshForListView pullRefreshList;
    private ListView listView;
    private RelativeLayout contentLayout;
    private SpacePhotoAdapter spacePhotoAdapter;
    /**
     * The adapter shares this list, so it is changed in place and the adapter is then notified.
     */
    private List<SpacePhoto> photos = new ArrayList<>();
    private AlbumPresenter presenter;
    private float clipRatio;
    private int fromPage;

    private final OnFooterRefreshListener<ListView> footerRefreshListener = new OnFooterRefreshListener<ListView>() {

        @Override
        public void onFooterRefresh(PullToRefreshBase<ListView> view) {
            // A footer pull asks for a following page with (false, false), while the first load
            // and retry use (true, true).
            presenter.loadPhotos(false, false);
        }
    };


    private void showEmptyState(boolean show) {
        if (show) {
            EmptyViewUtil.showEmptyView(this, contentLayout, ResourceUtil.getString(R.string.from_space_photos_none));
        } else {
            EmptyViewUtil.hideEmptyView(contentLayout);
        }
    }

    private void initView() {
        setBackButtonEnable(true);
        setActivityTitle(ResourceUtil.getString(R.string.from_space_photos));

        contentLayout = (RelativeLayout) findViewById(R.id.rl_space_photos_content);
        RelativeLayout operationLayout = (RelativeLayout) findViewById(R.id.rl_space_photo_operation);
        operationLayout.setVisibility(View.GONE);

        pullRefreshList = (PullToRefreshForListView) findViewById(R.id.gv_space_photos);
        listView = pullRefreshList.getRefreshableView();
        // Header refresh is disabled. Footer refresh stays enabled until a short page arrives.
        pullRefreshList.setCanNotHeaderRefresh(true);
        pullRefreshList.setCanNotFootRefresh(false);
        pullRefreshList.setOnFooterRefreshListener(footerRefreshListener);

        // The adapter needs a SelectionModel, so it gets one with a no-op listener, and selection
        // is switched off below.
        spacePhotoAdapter = new SpacePhotoAdapter(this, photos, new SelectionModel(new SelectionModel.SelectionListener() {
            @Override
            public void onSelectionChanged(int selectionCount) {

            }
        }), new SpacePhotoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SpacePhotoAdapter.ItemHolder holder, View view, int position) {
                // The isFastClick check with a 500 ms window filters out repeated taps.
                if (!DensityUtil.isFastClick(view, 500)) {
                    presenter.onPhotoClick(photos.get(position).getPicPath());
                }
            }
        });
        spacePhotoAdapter.setSelectable(false);
        spacePhotoAdapter.setShowHeader(false);
        listView.setAdapter(spacePhotoAdapter);
    }

    public static void launchForResult(BaseFragmentActivity activity) {
        Intent intent = new Intent(activity, VVAlbumActivity.class);
        activity.startActivityForResult(intent, 10003);
    }

    /**
     * Both launchers use request code 10003. This one also sends clip_ratio and from_page, which
     * onCreate reads.
     */
    public static void launchForCrop(BaseFragmentActivity activity, float ratio, int fromPage) {
        Intent intent = new Intent(activity, VVAlbumActivity.class);
        intent.putExtra("clip_ratio", ratio);
        intent.putExtra("from_page", fromPage);
        activity.startActivityForResult(intent, 10003);
    }

    @Override
    public void onPhotosLoaded(boolean isFirstPage, List<SpacePhoto> photos) {
        // The first page replaces the contents and later pages append. A null or empty first page
        // simply empties the list.
        if (isFirstPage) {
            setLoading(false);
            this.photos.clear();
            if(photos != null && !photos.isEmpty()) {
                this.photos.addAll(photos);
                spacePhotoAdapter.notifyDataSetChanged();
            }
        } else if(photos != null && !photos.isEmpty()){
            this.photos.addAll(photos);
            spacePhotoAdapter.notifyDataSetChanged();
        }

        pullRefreshList.onFooterRefreshComplete();
        // A page with fewer than 30 photos is taken as the last one and turns footer paging off.
        // For example, 30 photos keep paging on and 12 stop it, while a null page leaves it
        // unchanged.
        if (photos != null && photos.size() < 30) {
            pullRefreshList.setCanNotFootRefresh(true);
        }
        // The empty notice depends on the whole accumulated list, not only on this page.
        showEmptyState(this.photos.isEmpty());
    }

    @Override
    public void setLoading(boolean loading) {
        showLoading(loading,2);
    }

    @Override
    public void showRetry(boolean show) {
        if(show){
            EmptyViewUtil.showEmptyView(this, contentLayout, retryListener);
        }else{
            EmptyViewUtil.hideEmptyView(contentLayout);
        }
    }

    RetryListener retryListener = new RetryListener() {
        @Override
        public void onRetry() {
            presenter.loadPhotos(true, true);
        }
    };

    /**
     * The loading indicator is hidden only for a first-page error. Both refresh indicators are
     * reset and a network-error toast is shown.
     */
    @Override
    public void onLoadError(boolean isFirstPage) {
        if (isFirstPage) {
            setLoading(false);
        }
        pullRefreshList.onHeaderRefreshComplete();
        pullRefreshList.onFooterRefreshComplete();
        ToastUtil2.showToast(this, getString(R.string.http_none_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onCropFinished(File file) {
        // Result 10004 is set only for an existing file. Otherwise a toast is shown and the screen
        // closes without setting a result here.
        if (file != null && file.exists()) {
            Intent intent = new Intent();
            intent.putExtra("select_vvalbum_crop_file_path", file.getAbsolutePath());
            intent.putExtra("from_page", fromPage);
            setResult(10004, intent);
        } else {
            ToastUtil.showToast(R.string.file_null);
        }

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the presenter, and the base class is not called.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_my_album);

        initView();
        // The extras are read after initView but before the presenter is created, which needs
        // them.
        clipRatio = getIntent().getFloatExtra("clip_ratio", 0);
        fromPage = getIntent().getIntExtra("from_page", 0);

        presenter = new AlbumPresenterImpl(this, this);
        if (clipRatio > 0) {
            presenter.setClipRatio(clipRatio);
        }
        if(fromPage > 0){
            presenter.setFromPage(fromPage);
        }
        presenter.loadPhotos(true, true);
    }

    @Override
    public void setPresenter(AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String pageName() {
        return "myalbum";
    }
}
