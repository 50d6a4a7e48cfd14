/*
 * Runs the small-video variant of the album create page on top of BaseAlbumCreateActivity, keeping
 * the chosen videos in smallVideoList shown in a three-column grid. Videos are picked in
 * ArticleAddActivity and come back through onActivityResult. Reordering goes to
 * ProductionAlbumSortActivity as type 3 and comes back through onPhotoPicked into onSortResult.
 * Both paths replace the list's contents in place, so the list object given to SmallVideoAdapter
 * in initAdapter stays the page's list.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.articleadd.ArticleAddActivity;
import com.vv51.mvbox.productionalbum.articleadd.SmallVideoWrapBean;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.create.adapter.SmallVideoAdapter;
import com.vv51.mvbox.productionalbum.create.bean.AlbumEditInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Collection;

public class SVideoAlbumCreateActivity extends BaseAlbumCreateActivity {

    private ArrayList<SmallVideoWrapBean> smallVideoList = new ArrayList<SmallVideoWrapBean>();

    /**
     * Collects getSelectId() of every video in list order. An empty list gives an empty result.
     */
    private ArrayList<String> getSelectIds() {
        ArrayList<String> ids = new ArrayList<String>();
        if (smallVideoList.size() > 0) {
            for (AlbumItem item : smallVideoList) {
                ids.add(item.getSelectId());
            }
        }
        return ids;
    }

    private void initAdapter() {
        SmallVideoAdapter smallVideoAdapter = new SmallVideoAdapter(this, smallVideoList);
        songAdapter = smallVideoAdapter;
        smallVideoAdapter.setCallback(tagSelectCallback);
    }

    private void addVideosFromInfo(AlbumEditInfo info) {
        // A null video list from the info adds nothing. The sort entry shows only when at least
        // one video exists.
        if (info.getSmallVideos() != null) {
            smallVideoList.addAll(info.getSmallVideos());
        }
        setSortVisible(smallVideoList.size() > 0);
    }

    private void onSortResult(Intent data) {
        // A null result Intent is ignored completely.
        if (data != null) {
            Collection<SmallVideoWrapBean> result
                    = (Collection<SmallVideoWrapBean>) data.getSerializableExtra("album_sort_list_return");
            if (result != null) {
                // Cleared and refilled rather than reassigned, unlike the works page, so the field
                // keeps the object the adapter was built with.
                smallVideoList.clear();
                smallVideoList.addAll(result);
            }
            // Read even when the returned list is missing, defaulting to false.
            isEditMode = data.getBooleanExtra(
                    "album_work_is_sorted", false);
            ((SmallVideoAdapter) songAdapter).updateData(smallVideoList);
        }
    }

    @Override
    public boolean isSortVisible() {
        return smallVideoList.size() > 0;
    }

    @Override
    public String pageName() {
        return "svalbumcreate";
    }

    @Override
    public void fillAlbumInfo(AlbumEditInfo info) {
        if (info == null) {
            return;
        }
        addVideosFromInfo(info);
    }

    @Override
    public void openPicker() {
        // Passes the current list to the picker; the picked result returns through
        // onActivityResult.
        ArticleAddActivity.startAddSmallVideo(this, smallVideoList);
    }

    @Override
    public void openSortPanel() {
        // Started for a result with request code 100 and type 3.
        ProductionAlbumSortActivity.startSmallVideoSort(this, smallVideoList);
    }

    /**
     * Called after the picker result is applied. It recomputes sort visibility and the count, then
     * redraws the grid.
     */
    public void refreshAfterChange() {
        setSortVisible(isSortVisible());
        updateCountText();
        // songAdapter is null until initPresenter has run.
        if (songAdapter != null) {
            notifyAdapterChanged();
        }
    }


    @Override
    public void initPresenter() {
        initAdapter();
        // Three columns, with the same padding on the left and right, and no vertical padding.
        songRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int padding = ResourceUtil.getDimensionPixelSize(R.dimen.height_space_top_divi_g_def);
        songRecyclerView.setPadding(padding, 0, padding, 0);
        songRecyclerView.setAdapter(songAdapter);
    }

    @Override
    protected boolean isFromDetail() {
        // True only when fromType equals 6.
        return fromType == 6;
    }

    @Override
    public ArrayList<String> getSongIdList() {
        return getSelectIds();
    }

    @Override
    public int getAddImageResId() {
        return R.drawable.image_album_svideo_add_list;
    }

    @Override
    public void setDefaultImages(BaseSimpleDrawee draweeBg, BaseSimpleDrawee draweeAlbum) {
        draweeBg.setImageURI(Uri.EMPTY);
        FrescoImageLoader.setImageRes(draweeAlbum,
                R.drawable.image_album_svideo_default_cover);
    }

    @Override
    public int getIntroHintResId() {
        return R.string.album_svideo_edit_introduce_hint_text;
    }

    @Override
    public int getAddTextResId() {
        return R.string.album_svideo_add_text;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the request code is 20, the result code is 21 and data is present; any
        // other result is left to the base class.
        if (requestCode == 20 && resultCode == 21 && data != null) {
            Collection<SmallVideoWrapBean> result
                    = (Collection<SmallVideoWrapBean>) data.getSerializableExtra("data_list");
            if (result != null) {
                // The contents are replaced in place, as in onSortResult, then the page is
                // refreshed.
                smallVideoList.clear();
                smallVideoList.addAll(result);
                refreshAfterChange();
            }
        }
    }

    @Override
    public void onSongCountChanged(int position) {
        // Removal goes through SmallVideoAdapter; any other adapter type ignores the call.
        if (songAdapter instanceof SmallVideoAdapter) {
            ((SmallVideoAdapter) songAdapter).remove(position);
        }
    }

    @Override
    public void onPhotoPicked(Intent data) {
        // Forwards the result Intent to onSortResult, which tolerates null.
        onSortResult(data);
    }

    @Override
    public String getCountText() {
        // Fills the count placeholder of album_svideo_count_text with the number of videos.
        return StringFormatUtil.format(
                ResourceUtil.getString(R.string.album_svideo_count_text),
                smallVideoList.size());
    }


}
