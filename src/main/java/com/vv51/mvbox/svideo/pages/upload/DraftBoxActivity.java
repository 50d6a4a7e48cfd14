/*
 * Hosts the draft box as a tabbed pager with a video page, a record page and, when
 * isVvsingVersion() returns false, an article page. onCreate builds the screen in a fixed order:
 * parse the intent, fill the tracking titles, bind the header, build the pager, attach the tabs,
 * then jump to the requested page. restorePage needs the pager and the titles to exist, and the
 * tab styling needs the tabs already bound to the pager. Selection mode on the video page is
 * shared state: other code flips editMode through toggleSelectMode, and the select button reads it
 * for its label and forwards clicks to videoFragment. Each tab selection sends a tab-click
 * tracking event.
 */
package com.vv51.mvbox.svideo.pages.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.selfview.NoScrollViewPager;
import com.vv51.mvbox.kroom.show.adapter.PagerFragmentAdapter;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import jh0.ContactTable;

import jv.AlbumCompileView;

import qa0.BeautyShapeAdapter;

import statistics.EventTracker;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "content")
public class DraftBoxActivity extends BaseFragmentActivity {

    private LargeTouchImageView backView;
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private PagerFragmentAdapter pagerAdapter;
    /**
     * Changed only by toggleSelectMode; it picks the select button's label and decides whether
     * leaving page 0 must end selection.
     */
    private boolean editMode;
    /**
     * Copied from the "should_point" extra; restorePage only jumps to a page when it is true.
     */
    private boolean shouldPoint;
    /**
     * Set to true when the intent asks for it; otherwise only setPointEnabled changes it.
     */
    private boolean pointEnabled;
    /**
     * Starts as the page requested by the intent (0 if none) and then tracks the last selected
     * page, so onPageSelected can tell which page is being left.
     */
    private int showPage;
    private TextView selectTextView;
    private BeautyShapeAdapter videoFragment;
    private AlbumCompileView recordFragment;
    private ContactTable articleFragment;
    /**
     * Labels for tracking events, looked up by page index.
     */
    private List<String> titles;
    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed instead of rebuilt; returning early skips setContentView,
        // so no view lookups run.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_draft_box);
        parseIntent();
        initTitles();
        initView();
        initViewPager();
        initTabs();
        restorePage();
    }

    @Override
    public String pageName() {
        return "mydraft";
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // show_page is read only when should_point is set, so a plain launch always opens page 0.
        shouldPoint = intent.getBooleanExtra("should_point", false);
        if (shouldPoint) {
            pointEnabled = true;
            showPage = intent.getIntExtra("show_page", 0);
        }
    }

    /**
     * Holds all three labels whether or not the article page exists; onPageSelected and
     * restorePage index into it by page position.
     */
    private void initTitles(){
        titles = new ArrayList<>();
        titles.add(ResourceUtil.getString(R.string.min_video));
        titles.add(ResourceUtil.getString(R.string.my_item_record));
        titles.add(ResourceUtil.getString(R.string.topic_homepage_tab_article));
    }

    private void initView(){
        selectTextView = findViewById(R.id.draft_select_sv_tv);
        backView = findViewById(R.id.draft_back_iv);
        clickListener = this::onViewClick;
        backView.setOnClickListener(clickListener);
        selectTextView.setOnClickListener(clickListener);
    }

    /**
     * The back icon closes the screen; the select button acts only once videoFragment has been
     * created by initViewPager.
     */
    private void onViewClick(View v){
        int id = v.getId();
        if(id == R.id.draft_back_iv){
            finish();
        }else if(id == R.id.draft_select_sv_tv){
            if(videoFragment != null){
                refreshSelectText();
            }
        }
    }

    private void initViewPager(){
        viewPager = findViewById(R.id.draft_viewpager);
        // A limit of 2 keeps up to three pages alive, so every draft page keeps its state while
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        List<String> titleList = new ArrayList<>();
        titleList.add(ResourceUtil.getString(R.string.min_video));
        titleList.add(ResourceUtil.getString(R.string.my_item_record));
        // Titles and fragments are added in the same order and under the same flag, so positions
        // match: 0 video, 1 record, 2 article when shown.
        boolean articleTabEnabled = isArticleTabEnabled();
        if (articleTabEnabled) {
            titleList.add(ResourceUtil.getString(R.string.topic_homepage_tab_article));
        }
        List fragmentList = new ArrayList<>();
        videoFragment = new BeautyShapeAdapter();
        recordFragment = new AlbumCompileView();
        fragmentList.add(videoFragment);
        fragmentList.add(recordFragment);
        if (articleTabEnabled) {
            articleFragment = new ContactTable();
            fragmentList.add(articleFragment);
        }
        pagerAdapter.setData(fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setHorizontalScrollBarEnabled(false);
    }

    private void initTabs(){
        tabLayout = findViewById(R.id.draft_tab_stl);
        tabLayout.setDivideEquale(true);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setDrawRoundrectNotUseBitmap(true);
        tabLayout.setHorizontalScrollBarEnabled(false);
        tabLayout.setCustomTabView(R.layout.home_kroom_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setDividerColors(ResourceUtil.getColor(android.R.color.transparent));
        tabLayout.setTitleTextSize(16);
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.color_ff4e46));
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Recolors the tab row so only the selected tab uses the highlight color.
                tabLayout.setTabViewTextColor(i, ResourceUtil.getColor(R.color.color_ff4e46), ResourceUtil.getColor(R.color.color_666666));

                // Leaving the video page while editMode is set calls refreshSelectText once. For
                // example, in edit mode on page 0, swiping to page 1 triggers it; showPage then
                // becomes 1, so later swipes do not repeat it.
                if(showPage == 0 && i != 0 && editMode){
                    refreshSelectText();
                }
                showPage = i;
                // The select button is shown only on page 0, and only while the video fragment
                // reports that it can select.
                selectTextView.setVisibility(i == 0 && videoFragment.isSelectable() ? View.VISIBLE : View.GONE);

                String title = titles.get(i);

                EventTracker.tabClick()
                        .setTab(title)
                        .submit();
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Binding the pager creates the tab title views, so the listener is set first and
        // updateTabStyle runs after.
        tabLayout.setViewPager(viewPager);
        updateTabStyle();
        tabLayout.setSelected(true);
    }

    private boolean isArticleTabEnabled() {
        return !VVApplication.getApplicationLike().isVvsingVersion();
    }

    /**
     * Adds 11dp bottom padding to every tab title; the current page's title is highlighted and
     * bold, and the others are gray. Positions with no title view are skipped.
     */
    private void updateTabStyle(){
        int dp11 = DensityUtil2.dip2px(this, 11.0F);
        TextView textView;
        for(int i = 0; i < pagerAdapter.getCount(); i++){
            if((textView = tabLayout.getTitleViewByPosition(i)) != null){
                textView.setPadding(0, 0, 0, dp11);
                if(i == viewPager.getCurrentItem()){
                    textView.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
                    textView.getPaint().setFakeBoldText(true);
                }else{
                    textView.setTextColor(ResourceUtil.getColor(R.color.color_666666));
                }
            }
        }
    }

    /**
     * Only flips the flag; the button label changes on the next refreshSelectText.
     */
    public void toggleSelectMode(){
        editMode = !editMode;
    }

    /**
     * Moving to page 0 while it is already current does not change the page, so no selection
     * callback fires. The page-0 tracking event is therefore sent here directly. Other pages get
     * theirs from onPageSelected.
     */
    private void restorePage(){
        if(shouldPoint){
            viewPager.setCurrentItem(showPage);
            if(showPage == 0){
            EventTracker.tabClick()
                    .setTab(titles.get(0))
                    .submit();}
        }
    }

    public boolean isPointEnabled(){
        return pointEnabled;
    }

    public NoScrollViewPager getViewPager(){
        return viewPager;
    }

    /**
     * Overwrites the page that onPageSelected treats as the one being left.
     */
    public void setShowPage(int showPage) {
        this.showPage = showPage;
    }

    public void setPointEnabled(boolean pointEnabled) {
        this.pointEnabled = pointEnabled;
    }

    /**
     * Forwards the select action to the video fragment, then labels the button "cancel" while
     * editMode is set and "select" otherwise.
     */
    private void refreshSelectText(){
        videoFragment.onSelectClick();
        selectTextView.setText(ResourceUtil.getString(editMode ? R.string.cancel : R.string.select));
    }

    /**
     * Hides the button when asked to, or whenever the pager is not on page 0.
     */
    public void updateSelectVisibility(boolean shouldHide){
        selectTextView.setVisibility(shouldHide || viewPager.getCurrentItem() != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Packs the two extras that parseIntent reads back.
     */
    public static void launch(Activity context, boolean shouldPoint, int showPage){
        Intent intent = new Intent(context, DraftBoxActivity.class);
        intent.putExtra("should_point", shouldPoint);
        intent.putExtra("show_page", showPage);
        context.startActivity(intent);
    }

}
