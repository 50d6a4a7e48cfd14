/*
 * Lists the upload settings attached to stored download records and hands item taps to a presenter
 * that is picked from the "isLive" intent extra. onCreate builds the presenter, then the views,
 * then the adapter, then loads data, and each step needs the one before it. The same recordList
 * instance is shared with the adapter and, through getRecordList and getSongList, with the
 * presenter. The presenter calls back through notifyAdapter and finishActivity because the
 * activity acts as its RecordView.
 */
package com.vv51.mvbox.roomsong.record;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.UploadSettings;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.ArrayList;
import java.util.List;

import o50.LiveRecordPresenter;
import o50.NativeRecordPresenter;
import o50.RecordAdapter;
import o50.RecordPresenter;
import o50.RecordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

@StatusBarStyle(type = StatusBarType.PIC, paddingOffsetId = "head", isDark = true)
public class KNativeRecordActivity extends KRoomBaseFragmentActivity implements RecordView {
    /**
     * Either LiveRecordPresenter or NativeRecordPresenter; it stays null when onCreate finishes a
     * restored instance early, which is why onDestroy checks it.
     */
    private RecordPresenter presenter;
    private ListView listView;
    private EmptyLayout emptyLayout;

    /**
     * Created once in the constructor and only appended to afterwards, so the adapter and
     * presenter keep seeing the same list object.
     */
    private List<UploadSettings> recordList;
    private RecordAdapter adapter;

    /**
     * Taps that DensityUtil reports as a fast double click are dropped, as are items whose state
     * is 6; every other tap goes to the presenter.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }
            UploadSettings settings = (UploadSettings) adapter.getItem(position);
            if (settings.getState() == 6) {
                return;
            }
            presenter.handleItemClick(settings);
        }
    };

    public KNativeRecordActivity() {
        recordList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself instead of rebuilding, so the code below only runs on
        // a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_record_my);

        // The extra defaults to false, so an intent without it gets the native presenter.
        boolean isLive = getIntent().getBooleanExtra("isLive", false);
        if (isLive) {
            presenter = new LiveRecordPresenter(this);
        } else {
            presenter = new NativeRecordPresenter(this);
        }

        // initView must find listView and emptyLayout before setup uses them, and setup must
        // create the adapter before initData's callback calls it.
        initView();
        setup();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destory();
        }
    }

    private void initData() {
        // Reads every upload record and delivers the list on the main thread, then refreshes the
        // list, the empty page and the title. For example, three records where one has no settings
        // give two rows and a title formatted with 2.
        getServiceProvider(DBReader.class).getAllUploadInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DownloadInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DownloadInfo> downloadInfos) {
                        // Records without upload settings are skipped, so the row count can be
                        // lower than the number of stored records.
                        for (DownloadInfo info : downloadInfos) {
                            if (info.getUploadSettings() != null) {
                                recordList.add(info.getUploadSettings());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        updateEmptyState();
                        if (adapter.getCount() > 0) {
                            setActivityTitle(ResourceUtil.formatString(R.string.native_record_count, adapter.getCount()));
                        } else {
                            setActivityTitle(getString(R.string.native_record));
                        }
                    }
                });
    }

    private void initView() {
        setBackButtonEnable(true);
        listView = (ListView) findViewById(R.id.lv_record);
        emptyLayout = (EmptyLayout) findViewById(R.id.el_data_empty_view);
    }

    private void setup() {
        adapter = new RecordAdapter(this, presenter, recordList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        updateEmptyState();
    }

    /**
     * Shows the "no records" page while the adapter is empty and hides it otherwise; it is called
     * both after setup and after data arrives.
     */
    private void updateEmptyState() {
        if (adapter.getCount() == 0) {
            EmptyLayoutManager.showNoDataPage(emptyLayout, true,
                    ResourceUtil.getString(R.string.have_not_records));
        } else {
            emptyLayout.setViewGone();
        }
    }

    @Override
    public String pageName() {
        return "knativerecord";
    }

    @Override
    public List<UploadSettings> getRecordList() {
        return recordList;
    }

    @Override
    public List<Song> getSongList() {
        List<Song> songs = new ArrayList<>();
        for (UploadSettings settings : recordList) {
            songs.add(settings.getSong());
        }
        return songs;
    }

    @Override
    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishActivity() {
        // Result code 10101 is set before finishing, so the caller receives it in its activity
        // result.
        setResult(10101);
        finish();
    }
}
