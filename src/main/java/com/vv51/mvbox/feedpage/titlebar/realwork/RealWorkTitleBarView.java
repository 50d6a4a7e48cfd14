/*
 * A TitleBarView with only a back icon and a more icon. The constructor inflates the layout, binds
 * both clicks and fits the bar below the status bar. A back tap goes to the listener set through
 * setOnBackIconActionListener, and a more tap goes to the TabChangedHelper from
 * setTabChangedHelper; either tap does nothing while its target is unset. Lifecycle, tab enabling,
 * touch, activity results, tab arguments and the sync list are handed to helper classes together
 * with this view. The search, tab-layout, refresh and alpha calls only write a log line.
 */
package com.vv51.mvbox.feedpage.titlebar.realwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import feedtabs.TabChangedHelper;

import titlebarapi.TitleBarActionListeners;
import titlebarapi.TitleBarDefaults;
import titlebarapi.TitleBarMoreIconHelper;
import titlebarapi.TitleBarTouchHelper;
import feedtitlebar.TitleBarView;

import java.util.List;

import logging.Logger;

import samecity.SameCityDataViewHolder;

public class RealWorkTitleBarView extends FrameLayout implements TitleBarView {

    private static final Logger LOG = Logger.create(RealWorkTitleBarView.class);
    private TabChangedHelper tabChangedHelper;
    private TitleBarActionListeners.BackIconListener backIconListener;

    private ImageView backIcon;
    private ImageView moreIcon;

    public RealWorkTitleBarView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_real_work_titlebar, this);
        findViews();
        bindClickListeners();

        // Runs after inflation, because the top bar id it receives must already exist in this
        // view's hierarchy.
        StatusBarUtil.fitStatusBar(this, R.id.fl_real_work_top_bar);
    }

    private void findViews(){
        backIcon = findViewById(R.id.iv_real_work_back);
        moreIcon = findViewById(R.id.iv_real_work_more);
    }


    private void onBackClick(View v){
        if(backIconListener != null){
            backIconListener.onBackIconClick();
        }
    }

    /**
     * The more icon calls the tab helper, not the MoreIconListener passed to
     * setOnMoreIconActionListener, which is handed to TitleBarMoreIconHelper instead.
     */
    private void onMoreClick(View v){
        if(tabChangedHelper != null){
            tabChangedHelper.onMoreIconClick();
        }
    }

    private void bindClickListeners(){

        backIcon.setOnClickListener(this::onBackClick);

        moreIcon.setOnClickListener(this::onMoreClick);

    }


    @Override
    public SameCityDataViewHolder.SameCityView getSameCityDataView() {
        // Delegates to the shared default with this view, since this bar has no same-city view of
        // its own.
        return TitleBarDefaults.getSameCityDataView(this);
    }

    @Override
    public void initViews() {

        // Only logs; the child views were already looked up and bound in the constructor.
        LOG.log("initView");

    }

    @Override
    public View getView() {
        // Returns this view itself, so the caller adds the bar directly to its hierarchy.
        return this;
    }

    @Override
    public void onAttach() {
        TitleBarDefaults.onAttach(this);
    }

    @Override
    public void onDetach() {
        TitleBarDefaults.onDetach(this);
    }

    @Override
    public void onResume() {
        TitleBarDefaults.onResume(this);
    }

    @Override
    public void onPause() {
        TitleBarDefaults.onPause(this);
    }

    @Override
    public void release() {
        TitleBarDefaults.release(this);
    }

    @Override
    public String getDefaultTabCom() {
        return TitleBarDefaults.getDefaultTabCom(this);
    }

    @Override
    public int getTabLayoutVisibleState() {
        // Always returns 0, the value of View.VISIBLE, whatever is passed to setTabLayoutVisible,
        // which only logs.
        return 0;
    }

    @Override
    public void refreshFeed() {

        LOG.log("refreshData");

    }

    @Override
    public void setTitleBarGetData(TitleBarView.TitleBarDataGetter getter) {

        // The getter is not stored, so this bar never pulls data through it.
        LOG.log("setTitleBarGetData");

    }

    @Override
    public void setOnBackIconActionListener(TitleBarActionListeners.BackIconListener listener) {
        // Stored for onBackClick; passing null turns back taps into no-ops.
        this.backIconListener = listener;
    }

    @Override
    public void setOnMoreIconActionListener(TitleBarActionListeners.MoreIconListener listener) {
        // Not the listener the more icon's own click calls; onMoreClick goes through
        // tabChangedHelper.
        TitleBarMoreIconHelper.setOnMoreIconActionListener(this, listener);
    }

    @Override
    public void setOnSearchIconActionListener(TitleBarActionListeners.SearchIconListener listener) {

        LOG.log("setOnSearchIconActionListener");

    }

    @Override
    public void setOnSearchBarActionListener(TitleBarActionListeners.SearchBarListener listener) {

        LOG.log("setOnSearchBarActionListener");

    }

    @Override
    public void setOnTabLayoutActionListener(TitleBarActionListeners.TabLayoutListener listener) {

        LOG.log("setOnTabLayoutActionListener");

    }

    @Override
    public void setTabChangedHelper(TabChangedHelper tabChangedHelper) {
        // Read by onMoreClick; this is kept apart from the helper given to applyTabArguments,
        // which is only passed on and never stored.
        this.tabChangedHelper = tabChangedHelper;
    }


    @Override
    public void setSearchIconVisible(boolean isShow) {

        LOG.log("updateSearchIconVisibility");

    }

    @Override
    public void setSearchBarVisible(boolean isShow) {

        LOG.log("updateSearchBarVisibility");

    }

    @Override
    public void setTabLayoutVisible(boolean isShow) {
        // The flag is ignored, so the tab layout visibility reported by getTabLayoutVisibleState
        // never changes.
        LOG.log("updateTabLayoutVisibility");
    }

    @Override
    public void setTabEnabled(boolean state) {
        // Forwards the enabled state to the shared default together with this view.
        TitleBarDefaults.setTabEnabled(this, state);
    }

    @Override
    public void setRefreshVisible(boolean isShow) {

        LOG.log("updateRefreshLayout");

    }

    @Override
    public void setBackIconAlpha(boolean isBackground) {

        LOG.log("updateBackIconAlphaOnTabAnim");

    }

    @Override
    public void setBackVisible(boolean isShow) {

        LOG.log("updateBackIconVisibility");

    }

    @Override
    public void setSearchBarAlpha(boolean isBackground) {

        LOG.log("updateSearchBarAlphaOnTabAnim");

    }

    @Override
    public void setSearchIconAlpha(boolean isBackground) {

        LOG.log("updateSearchIconAlphaOnTabAnim");

    }

    @Override
    public void setTabLayoutAlpha(boolean isBackground) {

        LOG.log("updateTabLayoutAlphaOnTabAnim");

    }

    @Override
    public void refreshTabBar() {

        LOG.log("updateTabLayout");

    }

    @Override
    public void updateSearchBarText(boolean isMusician, HomePageResultRsp homePageData) {

        LOG.log("updateSearchBarText");

    }

    @Override
    public void setRecommendTabTitle(String text) {

        LOG.log("updateTabLayoutRecommendText");

    }

    @Override
    public void onOffsetChanged(int pull, int headHeight, boolean autoRefresh) {

        LOG.log("updateRefreshHeadPull");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded unchanged with this view attached.
        TitleBarDefaults.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void setSynchronizationList(List list) {
        // The raw list is forwarded as given, without any check.
        TitleBarDefaults.setSynchronizationList(this, list);
    }

    @Override
    public void updateTabLayoutTouch(boolean isTouch) {
        // Forwards the touch flag so the touch helper can switch this view's interactivity.
        TitleBarTouchHelper.setInteractive(this, isTouch);
    }

    @Override
    public void onTabEvent(Fragment fragment, int requestCode) {

        // The fragment and request code are ignored; only a log line is written.
        LOG.log("showSelectDialog");

    }

    @Override
    public void applyTabArguments(int position, int currentPosition, Bundle args, TabChangedHelper tabChangedHelper) {
        // All four arguments are forwarded as they are, and the helper is not kept on this view.
        TitleBarDefaults.applyTabArguments(this, position, currentPosition, args, tabChangedHelper);
    }
}
