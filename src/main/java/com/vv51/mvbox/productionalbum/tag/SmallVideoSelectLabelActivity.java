/*
 * Lets the user pick up to five labels for a small-video album and returns the chosen tag strings
 * to the caller. Labels come from two sources: server-recommended tags shown in a four-column
 * grid, and the user's custom labels shown in a flow layout. The activity is launched through
 * start(). initData then reads the prior selection and label type, asks the presenter to load both
 * sources, and seeds labelInfos, the shared list of checked labels. Presenter callbacks fill the
 * adapters and pre-mark already-selected tags. Item clicks move labels between the sources and
 * labelInfos. Custom additions and deletions are synced through LabelSyncApi, and finish() returns
 * whatever labelInfos holds.
 */
package com.vv51.mvbox.productionalbum.tag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.tag.adapter.SmallVideoAlbumRecommendLabelAdapter;
import com.vv51.mvbox.repository.entities.AlbumCategoryInfo;
import com.vv51.mvbox.repository.entities.SmallVideoAlbumLabelInfo;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.FlowLayoutManager;
import com.vv51.mvbox.selfview.SpaceItemDecoration;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import schedulers.SchedulerProvider;
import tagpresenter.LabelSyncApi;
import tagadapter.LabelAdapter;
import rx.android.schedulers.AndroidSchedulers;

@StatusBarStyle(isDark = true, needOffsetId = "title_bar_fl", type = StatusBarType.PIC)
public class SmallVideoSelectLabelActivity extends BaseFragmentActivity implements SmallVideoSelectLabelView, View.OnClickListener {
    /**
     * Only formatted into the limit toast. The limit checks below compare against the literal 5,
     * so changing the cap means changing both places.
     */
    private static final Object maxLabelCountTip = 5;
    private logging.Logger logger = logging.Logger.create(getClass());
    private ImageView backIv;
    private TextView titleTv;
    private RecyclerView checkedLabelRv;
    private RecyclerView customLabelRv;
    private RecyclerView recommendLabelRv;
    private TextView loadCustomFailedTv;
    private TextView loadRecommendFailedTv;
    private LabelAdapter checkedAdapter;
    private LabelAdapter customAdapter;
    private SmallVideoAlbumRecommendLabelAdapter recommendAdapter;
    private SmallVideoLabelPresenter presenter;
    /**
     * The single ordered list of checked labels, bound to checkedAdapter through setData. New
     * picks are inserted at index 0, so the newest selection comes first, and finish() reads its
     * result from here.
     */
    private List<SmallVideoAlbumLabelInfo> labelInfos = new ArrayList<>();
    /**
     * Tags passed in by the caller, or null if none were passed. They seed labelInfos once and are
     * used after each load to pre-mark adapter items; later user changes are not written back
     * here.
     */
    private ArrayList<String> selectedLabels;
    private ImageView addLabelIv;
    private TextView manageTv;
    private TextView notSelectLabelTv;
    private RelativeLayout loadingLayout;
    /**
     * Read from the "type" extra, defaulting to 3. It is passed to both presenter loads and to
     * LabelSyncApi.forType, so custom labels are stored per type.
     */
    private int labelType;

    /**
     * Must run before bindListeners(), because the listeners attach to the adapters created here.
     * The checked and custom lists use flow layouts with 7dp spacing between items.
     */
    private void initView() {
        backIv = findViewById(R.id.iv_back);
        titleTv = findViewById(R.id.tv_title);
        checkedLabelRv = findViewById(R.id.album_checked_label_rv);
        recommendLabelRv = findViewById(R.id.album_recommend_label_rv);
        customLabelRv = findViewById(R.id.custom_label_rv);
        loadRecommendFailedTv = findViewById(R.id.load_recommend_failed_tv);
        loadCustomFailedTv = findViewById(R.id.load_custom_label_failed_tv);
        addLabelIv = findViewById(R.id.add_label_iv);
        manageTv = findViewById(R.id.tv_label_manager);
        notSelectLabelTv = findViewById(R.id.not_select_label_tv);
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        loadingLayout = findViewById(R.id.rl_loading);
        findViewById(R.id.v_root_head_divider).setVisibility(View.GONE);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        checkedLabelRv.setLayoutManager(flowLayoutManager);

        FlowLayoutManager flowLayoutManager2 = new FlowLayoutManager();
        customLabelRv.setLayoutManager(flowLayoutManager2);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recommendLabelRv.setLayoutManager(gridLayoutManager);

        customLabelRv.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dp2px(this, 7.0F)));
        checkedLabelRv.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dp2px(this, 7.0F)));
        checkedLabelRv.setNestedScrollingEnabled(false);
        recommendLabelRv.setNestedScrollingEnabled(false);
        customLabelRv.setNestedScrollingEnabled(false);

        checkedAdapter = new LabelAdapter(this, 1);
        checkedLabelRv.setAdapter(checkedAdapter);

        customAdapter = new LabelAdapter(this, 2);
        customLabelRv.setAdapter(customAdapter);

        recommendAdapter = new SmallVideoAlbumRecommendLabelAdapter(this);
        recommendLabelRv.setAdapter(recommendAdapter);
    }


    /**
     * The "select_label" and "type" extras are the keys initData() reads. The result comes back to
     * the caller under the same "select_label" key with the given requestCode.
     */
    public static void start(BaseFragmentActivity activity, ArrayList<String> selectLabels, int requestCode, int labelType) {
        Intent intent = new Intent(activity, SmallVideoSelectLabelActivity.class);
        intent.putStringArrayListExtra("select_label", selectLabels);
        intent.putExtra("type", labelType);
        activity.startActivityForResult(intent, requestCode);
    }

    private void bindListeners() {
        manageTv.setOnClickListener(this);
        addLabelIv.setOnClickListener(this);
        // finish() is overridden to set the current selection as the result, so leaving through
        // the back icon still returns RESULT_OK with labels.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping the failure text retries the recommended load. Both presenter answers,
        // onRecommendLoaded and onRecommendLoadFailed, hide loadingLayout again.
        loadRecommendFailedTv.setOnClickListener(this::onLoadRecommendClick);

        // A label click on a custom item deletes it whatever the edit mode; a plain item click
        // deletes it only in edit mode.
        customAdapter.setOnLabelClickListener(new LabelAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(int position) {
                deleteCustomLabel(position);
            }
        });

        checkedAdapter.setOnLabelClickListener(new LabelAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(int position) {
                removeSelectedLabel(position);
            }
        });
        checkedAdapter.setOnItemClickListener(this::onCheckedItemClick);
        customAdapter.setOnItemClickListener(this::onCustomItemClick);
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);
    }

    private void onLoadRecommendClick(View view) {
        loadingLayout.setVisibility(View.VISIBLE);
        recommendLabelRv.setVisibility(View.GONE);
        loadRecommendFailedTv.setVisibility(View.GONE);
        presenter.loadRecommendLabels(labelType);
    }

    private void onCheckedItemClick(int index) {
        removeSelectedLabel(index);
    }

    /**
     * In edit mode a tap deletes the custom label; otherwise it tries to select it. The limit
     * check runs before the duplicate check. With 5 labels checked, 5 + 1 > 5, so the limit toast
     * shows even for a duplicate. With 4 checked, the label becomes the fifth.
     */
    private void onCustomItemClick(int index) {
        if (customAdapter.isEditMode()) {
            deleteCustomLabel(index);
        } else {
            SmallVideoAlbumLabelInfo labelInfo = customAdapter.getItem(index);
            if (labelInfos.size() + 1 > 5) {
                ToastUtil2.show(StringFormatUtil.format(ResourceUtil.getString(R.string.tag_add_album_data_tips), maxLabelCountTip));
                return;
            }
            if (customAdapter.containsLabel(labelInfo)) {
                ToastUtil2.show(getString(R.string.tag_add_album_data_tips_custom_repeat));
                return;
            }
            customAdapter.selectLabel(labelInfo);
            // Prepends the label, rebinds the checked list and refreshes the empty hint, in that
            // order, so the hint matches the new size.
            labelInfos.add(0, labelInfo);
            checkedAdapter.setData(labelInfos);
            refreshSelectedVisibility();
        }
    }

    /**
     * Uses the same five-label cap as custom picks. The new checked entry is built from the tag
     * string alone, with no id.
     */
    private void onRecommendItemClick(int index) {
        String tag = recommendAdapter.getTag(index);
        if (labelInfos.size() + 1 > 5) {
            ToastUtil2.show(StringFormatUtil.format(ResourceUtil.getString(R.string.tag_add_album_data_tips), maxLabelCountTip));
            return;
        }

        if (recommendAdapter.isSelectedTag(tag)) {
            ToastUtil2.show(getString(R.string.tag_add_album_data_tips_custom_repeat));
            return;
        }
        recommendAdapter.addSelectedTag(tag);
        labelInfos.add(0, new SmallVideoAlbumLabelInfo(tag));
        checkedAdapter.setData(labelInfos);
        refreshSelectedVisibility();
    }

    /**
     * Removes the label from the custom adapter, then sends the whole remaining custom list for
     * labelType, working on the io scheduler and observing on the main thread; success is only
     * logged. labelInfos is not touched, so a checked copy of the label stays selected.
     */
    private void deleteCustomLabel(int index) {
        SmallVideoAlbumLabelInfo item = customAdapter.getItem(index);
        customAdapter.removeLabel(item);
        LabelSyncApi.forType(labelType).labels(customAdapter.getLabels()).subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<String>() {
                    @Override
                    public void call(String s) {
                        logger.info("addSyncLocalLabel success");
                    }
                });


        // Switches to the empty state and leaves edit mode when the last custom label was just
        // deleted.
        refreshEmptyState();
    }

    /**
     * index is a checked-list position, which matches labelInfos because checkedAdapter is bound
     * to that list. The label is cleared from both source adapters as well, so it can be picked
     * again from either one.
     */
    private void removeSelectedLabel(int index) {
        SmallVideoAlbumLabelInfo item = labelInfos.get(index);
        labelInfos.remove(index);
        checkedAdapter.removeLabel(item);
        recommendAdapter.removeSelectedTag(item);
        customAdapter.unselectLabel(item);
        customAdapter.notifyDataSetChanged();
        refreshSelectedVisibility();
    }

    /**
     * The manage button toggles edit mode on the custom list, switching its text between the
     * manage string and the complete string.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_label_iv) {
            showAddLabelDialog();
            return;
        }

        if (id == R.id.tv_label_manager) {
            if (customAdapter.isEditMode()) {
                manageTv.setText(getString(R.string.manage));
                customAdapter.setEditMode(false);
                return;
            }

            customAdapter.setEditMode(true);
            manageTv.setText(getString(R.string.record_success_title_complete));
            return;
        }
    }

    /**
     * Acts only on an empty list. Showing the list again after the first new label is left to
     * saveCustomLabel.
     */
    private void refreshEmptyState() {
        if (customAdapter.getItemCount() == 0) {
            customAdapter.setEditMode(false);
            manageTv.setText(getString(R.string.manage));
            manageTv.setVisibility(View.GONE);
            customLabelRv.setVisibility(View.GONE);
            loadCustomFailedTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the caller's tags in their given order as label infos holding only a tag; a null
     * list leaves labelInfos empty.
     */
    private void loadSelectedLabels() {
        if (selectedLabels != null) {
            for (String label : selectedLabels) {
                SmallVideoAlbumLabelInfo smallVideoAlbumLabelInfo = new SmallVideoAlbumLabelInfo();
                smallVideoAlbumLabelInfo.setTag(label);
                labelInfos.add(smallVideoAlbumLabelInfo);
            }
        }
    }

    private void showAddLabelDialog() {
        AddWorksTagDialogFragment instance = AddWorksTagDialogFragment.newInstance(new AddWorksTagDialogFragment.TagCallback() {
            @Override
            public void onSuccess(String content) {
                addCustomLabel(content);
            }

            @Override
            public void onCancel() {

            }
        }, -1);

        if (!instance.isAdded()) {
            instance.show(getSupportFragmentManager(), "AlbumAddLabelDialogFragment");
        }
    }

    /**
     * Rejects null, empty or whitespace-only input: "  " trims to empty and shows the non-null
     * tip. It also rejects a tag already present among the recommended or custom tags. The
     * untrimmed string is what gets saved, and the new label is not auto-selected.
     */
    private void addCustomLabel(String customLabel) {
        if (StringUtils.isEmpty(customLabel) || StringUtils.isEmpty(customLabel.trim())) {
            ToastUtil2.show(getNonNullTips());
            return;
        }

        String repeatTips = getRepeatTips();
        if (recommendAdapter.containsTag(customLabel)) {
            ToastUtil2.show(repeatTips);
            return;
        }

        if (customAdapter.containsTag(customLabel)) {
            ToastUtil2.show(repeatTips);
            return;
        }
        saveCustomLabel(customLabel);
    }

    private String getRepeatTips() {
        return ResourceUtil.getString(R.string.tag_add_album_data_tips_custom_repeat);
    }

    /**
     * The current time in milliseconds serves as the new label's id. Views are made visible before
     * addLabel, so the very first custom label appears even if the list was in its empty state.
     * The sync result is ignored.
     */
    private void saveCustomLabel(String tag) {
        SmallVideoAlbumLabelInfo smallVideoAlbumLabelInfo = new SmallVideoAlbumLabelInfo();
        smallVideoAlbumLabelInfo.setId(System.currentTimeMillis());
        smallVideoAlbumLabelInfo.setTag(tag);

        manageTv.setVisibility(View.VISIBLE);
        customLabelRv.setVisibility(View.VISIBLE);
        loadCustomFailedTv.setVisibility(View.GONE);

        customAdapter.addLabel(smallVideoAlbumLabelInfo);

        List<SmallVideoAlbumLabelInfo> labels = customAdapter.getLabels();
        LabelSyncApi.forType(labelType).labels(labels)
                .subscribe(new FastSubscriber<String>() {
                    @Override
                    public void call(String s) {

                    }
                });
    }

    private String getNonNullTips() {
        return ResourceUtil.getString(R.string.album_create_work_tag_nonull_tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svideo_select_label);
        initView();
        bindListeners();
        initData();
    }

    /**
     * Intent extras are read before the presenter loads, because labelType is passed to them and
     * selectedLabels is used by their callbacks. The initial selection is then bound right away,
     * without waiting for either load.
     */
    private void initData() {
        selectedLabels = getIntent().getStringArrayListExtra("select_label");
        labelType = getIntent().getIntExtra("type", 3);
        presenter = new SmallVideoLabelPresenterImpl(this);
        titleTv.setText(getString(R.string.svideo_album_select_label));
        presenter.loadRecommendLabels(labelType);
        presenter.loadCustomLabels(labelType);
        loadSelectedLabels();
        refreshSelectedVisibility();
        checkedAdapter.setData(labelInfos);
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public void onAlbumCategoriesLoaded(List<AlbumCategoryInfo> tags) {

    }

    /**
     * Only an empty list shows the empty state, with manage hidden. Any other list, null included,
     * goes to the adapter and then has the caller's tags marked as selected.
     */
    @Override
    public void onLabelsLoaded(List<SmallVideoAlbumLabelInfo> labels) {
        if (labels != null && labels.isEmpty()) {
            manageTv.setVisibility(View.GONE);
            loadCustomFailedTv.setVisibility(View.VISIBLE);
            customLabelRv.setVisibility(View.GONE);
        } else {
            loadCustomFailedTv.setVisibility(View.GONE);
            customLabelRv.setVisibility(View.VISIBLE);
            customAdapter.setData(labels);
            customAdapter.selectTags(selectedLabels);
        }
    }

    @Override
    public void onLabelsLoadFailed() {
        customLabelRv.setVisibility(View.GONE);
        loadCustomFailedTv.setVisibility(View.VISIBLE);
        manageTv.setVisibility(View.GONE);
    }

    /**
     * Swaps between the "no label selected" text and the checked list. It is called after every
     * change to labelInfos.
     */
    public void refreshSelectedVisibility() {
        if (labelInfos == null || labelInfos.isEmpty()) {
            notSelectLabelTv.setVisibility(View.VISIBLE);
            checkedLabelRv.setVisibility(View.GONE);
        } else {
            notSelectLabelTv.setVisibility(View.GONE);
            checkedLabelRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every path that finishes the activity reports RESULT_OK with the current tags. The cast
     * holds because getLabelTags() builds an ArrayList.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_label", (ArrayList<String>) getLabelTags());
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * Keeps labelInfos order, so the result lists the newest picks first and the intent tags last.
     */
    private List<String> getLabelTags() {
        List<String> tags = new ArrayList<>();
        for (SmallVideoAlbumLabelInfo labelInfo : labelInfos) {
            tags.add(labelInfo.getTag());
        }
        return tags;
    }

    /**
     * The toast depends on showTips, but the spinner is always hidden and the retry text shown,
     * and onLoadRecommendClick handles that text.
     */
    @Override
    public void onRecommendLoadFailed(boolean showTips) {
        if (showTips) {
            ToastUtil2.show(getString(R.string.http_network_failure));
        }
        loadingLayout.setVisibility(View.GONE);
        recommendLabelRv.setVisibility(View.GONE);
        loadRecommendFailedTv.setVisibility(View.VISIBLE);
    }

    /**
     * Selection marks are applied after setData, so they refer to the freshly loaded tags.
     */
    @Override
    public void onRecommendLoaded(List<String> tags) {
        recommendAdapter.setData(tags);
        loadingLayout.setVisibility(View.GONE);
        recommendLabelRv.setVisibility(View.VISIBLE);
        loadRecommendFailedTv.setVisibility(View.GONE);
        recommendAdapter.selectTags(selectedLabels);
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }
}
