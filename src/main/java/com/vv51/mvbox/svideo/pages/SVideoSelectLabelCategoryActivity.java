/*
 * Lets the user pick labels for a short video from two lists: recommended labels grouped by
 * category in a four-column grid, and the user's own custom labels in a wrapping flow layout.
 * initData reads the earlier picks from the "selectLabel" extra, creates the presenter and starts
 * both loads. The presenter answers through the show callbacks, which fill the adapters and
 * re-mark those earlier picks. Custom labels are created through a dialog and removed in manage
 * mode, and the whole custom list is saved after each change. Every exit through finish returns
 * result code 305 with both selections. initView must run before initData, since showLoadingState
 * touches views it looks up.
 */
package com.vv51.mvbox.svideo.pages;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.tag.AddWorksTagDialogFragment;
import com.vv51.mvbox.repository.entities.SmallVideoCategoryLabelInfo;
import com.vv51.mvbox.repository.entities.SmallVideoLabelInfo;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.FlowLayoutManager;
import com.vv51.mvbox.selfview.SpaceItemDecoration;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.pages.publish.SmallVideoCategoryLabelAdapter;
import com.vv51.mvbox.svideo.pages.publish.SmallVideoCustomLabelAdapter;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import labels.AlbumListAdapter;
import labels.AvIdProvider;
import labels.SelectLabelCategoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频标签选择页面
 */
@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = "header_view", isDark = true)
public class SVideoSelectLabelCategoryActivity extends BaseSVideoActivity implements AvIdProvider {

    /**********************************页面数据********************************/
    private SelectLabelCategoryPresenter presenter;
    // 当前选择的标签
    private ArrayList<SmallVideoLabelInfo> selectedLabels;

    private GridLayoutManager gridLayoutManager;
    private SmallVideoCategoryLabelAdapter categoryAdapter;
    private SmallVideoCustomLabelAdapter customLabelAdapter;

    /************************************页面控件********************************/
    /****************************************header*********************************/
    private ImageView backButton;
    /**
     * Its text also shows the edit mode: the manage string while editing is off, the complete-edit
     * string while it is on.
     */
    private TextView manageButton;

    /****************************************自定义*********************************/
    private TextView emptyLabelView;
    private RecyclerView customLabelRecycler;
    private ImageView addLabelButton;

    /***************************************分类*****************************************/
    private RecyclerView categoryRecycler;

    /******************************页面加载**************************/

    private RelativeLayout loadingLayout;


    /*************************************页面初始化方法**********************************/
    @Override
    public void initData(){
        // May be null when the caller sends no extra. showCategoryLabels checks for that before
        // using the list.
        selectedLabels=getIntent().getParcelableArrayListExtra("selectLabel");

        // The presenter must exist before showLoadingState runs on the next line, or that call
        // would skip loading the categories.
        presenter=new SelectLabelCategoryPresenter(this);
        showLoadingState();
        presenter.loadCustomLabels();
    }

    @Override
    public void initView(){
        View headerDivider=findViewById(R.id.v_root_head_divider);
        TextView headerTitle= (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        addLabelButton = (ImageView) findViewById(R.id.add_label_iv);
        manageButton = (TextView) findViewById(R.id.tv_manager);
        customLabelRecycler = (RecyclerView) findViewById(R.id.custom_tag_rv);
        categoryRecycler = (RecyclerView) findViewById(R.id.works_album_tag_rv);
        emptyLabelView = (TextView) findViewById(R.id.custom_label_empty);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_category_loading);

        categoryRecycler.setNestedScrollingEnabled(false);
        customLabelRecycler.setNestedScrollingEnabled(false);

        backButton.setVisibility(View.VISIBLE);
        headerDivider.setVisibility(View.GONE);
        headerTitle.setText(getString(R.string.sv_select_category));
        emptyLabelView.setText(getString(R.string.sv_not_custom_lable));
        // Four spans per row. The span lookup in bindListeners decides how many of them each item
        // takes.
        gridLayoutManager=new GridLayoutManager(this,4);
        categoryRecycler.setLayoutManager(gridLayoutManager);

        categoryAdapter=new SmallVideoCategoryLabelAdapter(this);
        categoryRecycler.setAdapter(categoryAdapter);

        customLabelAdapter=new SmallVideoCustomLabelAdapter(this);
        customLabelRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dip2px(this, 5.0F)));
        customLabelRecycler.setAdapter(customLabelAdapter);
        FlowLayoutManager flowLayoutManager=new FlowLayoutManager();
        customLabelRecycler.setLayoutManager(flowLayoutManager);

        bindListeners();
    }

    /**********************************页面加载处理**********************************/

    private void bindListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A type 0 item is a plain label and takes 1 of the 4 spans, so four labels share
                // a row. Any other type takes all 4 spans and fills the row. This includes the
                // type 1 failure and type 2 empty placeholders built below, and presumably
                // category headers as well.
                int type=categoryAdapter.getItemViewType(position);
                // 除了标签是一个，其它都占满
                if(type==0){
                    return 1;
                }
                return 4;
            }
        });

        categoryAdapter.setEmptyListener(new SmallVideoCategoryLabelAdapter.OnEmptyClickListener() {
            @Override
            public void onRetry() {
                // 开始重新加载更新UI
                showLoadingState();
            }
        });
        categoryAdapter.setItemListener((position)->{
            selectCategory(position);
        });


        addLabelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateLabelDialog();
            }
        });
        manageButton.setOnClickListener((view)->{
            toggleManageMode(view);
        });
        customLabelAdapter.setRemoveListener((position)->{
            deleteLabelAt(position);
        });
        customLabelAdapter.setItemClickListener((position)->{
            onCustomLabelClick(position);
        });
    }


    /**********************************加载处理**********************************/
    private void showLoadingState(){
        // Hides the grid and shows the spinner before the request, so a retry replaces the failure
        // placeholder instead of showing it next to the spinner.
        loadingLayout.setVisibility(View.VISIBLE);
        categoryRecycler.setVisibility(View.GONE);
        // On the first call from initData the presenter already exists, so this guard only matters
        // if the method is reached earlier.
        if(null!=presenter){
            presenter.loadCategoryLabels();
        }
    }

    private void updateEmptyState () {
        //如果列表为空了 处于管理状态的时候退出管理状态
        if (customLabelAdapter.getItemCount()==0) {
            customLabelAdapter.setEditable(false);
            manageButton.setText(getString(R.string.manage));
            manageButton.setVisibility(View.GONE);
            customLabelRecycler.setVisibility(View.GONE);
            emptyLabelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * putParcelableArrayListExtra needs an ArrayList, so the raw cast requires getSelectedLabels
     * to return an ArrayList instance. Any other List type would throw ClassCastException here.
     */
    private void returnSelectedLabels(){
        Intent intent=new Intent();
        List<SmallVideoLabelInfo> customLabels=customLabelAdapter.getSelectedLabels();
        intent.putExtra("recommend_label",categoryAdapter.getSelectedLabelInfo());
        intent.putParcelableArrayListExtra("custom_label",(ArrayList) customLabels);
        setResult(305,intent);
    }

    /********************************事件监听*********************************/
    private void selectCategory(int position){
        categoryAdapter.toggleSelection(position);
    }

    /**
     * Flips the adapter's edit flag and sets the button text to name the action that the next tap
     * will take.
     */
    private void toggleManageMode(View view){
        // 退出管理状态
        if(customLabelAdapter.isEditable()){
            manageButton.setText(getString(R.string.manage));
            customLabelAdapter.setEditable(false);
        }
        // 进入管理状态
        else{
            manageButton.setText(getString(R.string.complete_edit));
            customLabelAdapter.setEditable(true);
        }
    }

    private void deleteLabelAt(int position){
        removeCustomLabel(position);
    }

    /**
     * In edit mode a tap on a label deletes it through the same path as its remove icon. Outside
     * edit mode the tap toggles the label's selection.
     */
    private void onCustomLabelClick(int position){
        if(customLabelAdapter.isEditable()){
            removeCustomLabel(position);
        }else{
            customLabelAdapter.toggleSelect(position);
        }
    }

    /********************************功能方法**********************************/

    /**
     * 自定标签展示
     */
    @Override
    public void showCustomLabels(List<SmallVideoLabelInfo> labels) {
        // A null or empty list shows the empty text. Only a non-null empty list also hides the
        // manage button.
        if(null!=labels&&labels.isEmpty()){
             manageButton.setVisibility(View.GONE);
        }

        if(labels==null||labels.isEmpty()){
            emptyLabelView.setVisibility(View.VISIBLE);
            customLabelRecycler.setVisibility(View.GONE);
        }else{
            emptyLabelView.setVisibility(View.GONE);
            customLabelRecycler.setVisibility(View.VISIBLE);
            customLabelAdapter.setData(labels);
            // The adapter is filled first so that the labels passed in at launch can then be
            // matched against it and marked again.
            customLabelAdapter.restoreSelected(selectedLabels);
        }
    }

    @Override
    public void showCategoryLabels(List<SmallVideoCategoryLabelInfo> labels){
        categoryAdapter.setData(labels);
        // Only the first label from the launch extras is matched against the category list, even
        // when more were passed in.
        if(null!=selectedLabels&&selectedLabels.size()>0){
            categoryAdapter.selectLabel(selectedLabels.get(0));
        }
        loadingLayout.setVisibility(View.GONE);
        categoryRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * 分类加载失败，展示刷新项
     * @param networkFailed 为true时提示网络错误
     */
    @Override
    public void showCategoryLoadFailed(boolean networkFailed) {
        if(networkFailed){
            ToastUtil2.showToast(getString(R.string.http_network_failure));
        }
        // The failure replaces the whole list with one placeholder of view type 1. The span lookup
        // gives it a full row, and the adapter's retry listener reloads from there. The toast
        // appears only on a network failure.
        SmallVideoCategoryLabelInfo category=new SmallVideoCategoryLabelInfo();
        category.setViewType(1);
        categoryAdapter.setSingleLabel(category);
        loadingLayout.setVisibility(View.GONE);
        categoryRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategoryEmpty(){
        // The same single-item approach is used for an empty result, this time with view type 2.
        SmallVideoCategoryLabelInfo category=new SmallVideoCategoryLabelInfo();
        category.setViewType(2);
        categoryAdapter.setSingleLabel(category);
        loadingLayout.setVisibility(View.GONE);
        categoryRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCustomLabelsEmpty(){
        manageButton.setVisibility(View.GONE);
        emptyLabelView.setVisibility(View.VISIBLE);
        customLabelRecycler.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // Sets the result before the base finish, so every path that calls finish, the back button
        // included, hands both selections back.
        returnSelectedLabels();
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_lable_category;
    }

    @Override
    public String pageName() {
        return null;
    }

    /********************自定义标签相关************************/

    private void showCreateLabelDialog(){
        AddWorksTagDialogFragment oDialog = AddWorksTagDialogFragment.newInstance(new AddWorksTagDialogFragment.TagCallback() {
                    @Override
                    public void onSuccess(String content) {
                        checkAndAddLabel(content);
                    }

                    @Override
                    public void onCancel() {

                    }
                }
                , R.layout.fragment_create_label_dialog
                , R.string.album_create_work_tag_nonull_tips);
        if (!oDialog.isAdded()) {
            oDialog.show(getSupportFragmentManager(),"AddWorksDialogFragment");
        }
    }

    private void checkAndAddLabel(String customLabel){
        // Null, empty and whitespace-only input are all rejected with the empty tip. For example,
        // "  " trims to an empty string and is rejected.
        if(StringUtils.isEmpty(customLabel)||StringUtils.isEmpty(customLabel.trim())){
            ToastUtil2.showToast(getEmptyLabelTip());
            return;
        }
        // Duplicates are checked against the category labels first and then the custom ones, both
        // using the text as typed rather than trimmed. That untrimmed text is also what gets
        // stored.
        String repeatTip=getRepeatLabelTip();
        if(categoryAdapter.containsDirName(customLabel)){
            ToastUtil2.showToast(repeatTip);
            return;
        }
        if(customLabelAdapter.hasLabel(customLabel)){
            ToastUtil2.showToast(repeatTip);
            return;
        }
        addCustomLabel(customLabel);
    }

    private void addCustomLabel(String customLabel){
        SmallVideoLabelInfo custom=new SmallVideoLabelInfo();
        // Ids come from the shared AlbumListAdapter instance, so they do not depend on this page's
        // adapters.
        custom.setId(AlbumListAdapter.getInstance().generateId());
        custom.setDirName(customLabel);
        // The views switch to the non-empty state before insertion, which covers adding the first
        // label while the empty text is showing.
        manageButton.setVisibility(View.VISIBLE);
        customLabelRecycler.setVisibility(View.VISIBLE);
        emptyLabelView.setVisibility(View.GONE);
        customLabelAdapter.insertLabel(custom);

        List<SmallVideoLabelInfo> customLabels=customLabelAdapter.getLabels();
        // Saves the entire current list rather than just the new entry. The subscriber ignores the
        // returned string.
        AlbumListAdapter.getInstance().saveCustomLabels(customLabels).subscribe(new FastSubscriber<String>() {
            @Override
            public void call(String s) {
            }
        });
    }

    private void removeCustomLabel(int position){
        // Removes the label from the adapter, saves the full remaining list, then updates the
        // empty state. A list that has just become empty therefore also leaves edit mode.
        customLabelAdapter.removeLabel(position);

        List<SmallVideoLabelInfo> customLabels=customLabelAdapter.getLabels();
        AlbumListAdapter.getInstance().saveCustomLabels(customLabels).subscribe(new FastSubscriber<String>() {
            @Override
            public void call(String s) {
            }
        });

        updateEmptyState();
    }

    private String getRepeatLabelTip(){
        return ResourceUtil.getString(R.string.tag_add_album_data_tips_custom_repeat);
    }

    private String getEmptyLabelTip(){
        return ResourceUtil.getString(R.string.album_create_work_tag_nonull_tips);
    }

}
