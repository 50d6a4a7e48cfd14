/*
 * Runs the song-works variant of the album create page on top of BaseAlbumCreateActivity, keeping
 * the chosen works in worksList. Works are added through WorksAddDialog, whose change listener
 * refreshes the sort button, the count text and the adapter. Reordering opens
 * ProductionAlbumSortActivity as type 1. The result arrives through onPhotoPicked into
 * onSortResult, which swaps in the returned list.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.create.adapter.WorksAdapter;
import com.vv51.mvbox.productionalbum.create.bean.AlbumEditInfo;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

import worksadd.WorksAddDialog;

public class MusicAlbumCreateActivity extends BaseAlbumCreateActivity {

    /**
     * The whole reference is replaced in onSortResult, so the adapter is handed the new list
     * there.
     */
    private ArrayList<WorksInfoBean> worksList = new ArrayList<WorksInfoBean>();

    private void showWorksAddDialog() {
        WorksAddDialog fragment
                = WorksAddDialog.newInstance(worksList, fromId);
        fragment.show(getSupportFragmentManager(), "worksAddDlg");
        fragment.setOnChangeListener(new WorksAddDialog.OnChangeListener() {
            @Override
            public void onChange() {
                // Called whenever the dialog reports a change. It recomputes sort visibility and
                // the count from worksList, then redraws the list.
                setSortVisible(isSortVisible());
                updateCountText();
                notifyAdapterChanged();
            }
        });
    }

    /**
     * Collects getWorksId() of every work in list order. An empty worksList gives an empty list.
     */
    private ArrayList<String> getWorkTitles() {
        ArrayList<String> songIds = new ArrayList<String>();
        if (worksList.size() > 0) {
            for (WorksInfoBean work : worksList) {
                songIds.add(work.getWorksId());
            }
        }
        return songIds;
    }

    private void initAdapter() {
        WorksAdapter worksAdapter = new WorksAdapter(this, worksList);
        songAdapter = worksAdapter;
        worksAdapter.setCallback(tagSelectCallback);
    }

    private void addWorksFromInfo(AlbumEditInfo info) {
        List<WorksInfoBean> existed = info.getWorks();
        // A null or empty works list from the info adds nothing.
        if (existed != null && existed.size() > 0) {
            worksList.addAll(existed);
        }
        // The sort entry shows only when at least one work exists.
        setSortVisible(worksList.size() > 0);
    }

    private void onSortResult(Intent data) {
        // Reads the key written by ProductionAlbumSortActivity.buildResultIntent.
        ArrayList<WorksInfoBean> sortedList = (ArrayList) data
                .getSerializableExtra("album_sort_list_return");
        // Defaults to false when the flag is missing.
        isEditMode = data.getBooleanExtra(
                "album_work_is_sorted", false);
        // A missing list keeps the current one. Otherwise the adapter is pointed at the new list
        // before the full refresh.
        if (sortedList != null) {
            worksList = sortedList;
            ((WorksAdapter) songAdapter).updateData(worksList);
            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isSortVisible() {
        return worksList.size() > 0;
    }

    @Override
    public String pageName() {
        return "albumcreate";
    }

    @Override
    public void fillAlbumInfo(AlbumEditInfo info) {
        if (info == null) {
            return;
        }
        addWorksFromInfo(info);
    }

    @Override
    public void openPicker() {
        showWorksAddDialog();
    }

    @Override
    public void openSortPanel() {
        // Started for a result with request code 100 and type 1.
        ProductionAlbumSortActivity.startWorksSort(this, worksList);
    }

    @Override
    public void initPresenter() {
        // The adapter must exist before it is attached, which is why initAdapter runs first.
        initAdapter();
        songRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        songRecyclerView.setAdapter(songAdapter);
    }

    @Override
    protected boolean isFromDetail() {
        // True only when fromType equals 2.
        return fromType == 2;
    }

    @Override
    public ArrayList<String> getSongIdList() {
        return getWorkTitles();
    }

    @Override
    public int getAddImageResId() {
        return R.drawable.album_add_icon;
    }

    @Override
    public void setDefaultImages(BaseSimpleDrawee draweeBg, BaseSimpleDrawee draweeAlbum) {
        draweeBg.setImageURI(Uri.EMPTY);
        FrescoImageLoader.setImageRes(draweeAlbum,
                R.drawable.ui_album_default_songalbum_nor);
    }

    @Override
    public int getIntroHintResId() {
        return R.string.album_edit_introduce_hint_text;
    }

    @Override
    public int getAddTextResId() {
        return R.string.album_add_text;
    }

    @Override
    public void onPhotoPicked(Intent data) {
        onSortResult(data);
    }

    @Override
    public String getCountText() {
        // Fills the count placeholder of album_count_text with the number of works.
        return StringFormatUtil.format(
                ResourceUtil.getString(R.string.album_count_text),
                worksList.size());
    }


}
