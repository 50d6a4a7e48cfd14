/*
 * Hosts two non-swipeable tabs for taking part in a topic, a sing-song tab and a choose-native
 * tab, each a fragment configured from the launch intent. start packs the source type, topic id,
 * name and song-limit flag into the intent, and onCreate unpacks them before building the pager so
 * the fragments receive them. Tapping a tab restyles both headers, moves the pager and reports a
 * tracking event; the back button reports its own event before closing. When the topic limits
 * songs, the sing-song fragment also gets a reference to the choose-native fragment.
 */
package com.vv51.mvbox.topic.participation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.selfview.NoScrollViewPager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.kroom.show.adapter.PagerFragmentAdapter;
import statistics.EventTracker;

@StatusBarStyle(isDark = true, paddingOffsetId = "content", type = StatusBarType.PIC)
public class TopicParticipationActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * 0 means the sing-song tab and 1 the choose-native tab, matching the pager index that is set
     * alongside it.
     */
    private int currentTab = 0;
    private TextView singSongTitle;
    private View singSongIndicator;
    private TextView chooseNativeTitle;
    private View chooseNativeIndicator;
    private NoScrollViewPager viewPager;
    private List<BaseFragment> fragments;
    private boolean limitSong;
    private String topicName;

    private int fromType = 0;
    private long topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance is finished instead of rebuilt, so the fragments are never recreated
        // from saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_participation);

        // Must come before initView, because createFragments reads the fields filled here.
        initIntent();

        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Without an intent, every field keeps its default: fromType 0, topicId 0, limitSong false
        // and topicName null.
        if (intent == null) {
            return;
        }

        fromType = intent.getIntExtra("from_type_key", 0);
        topicId = intent.getLongExtra("topic_id_key", 0L);
        limitSong = intent.getBooleanExtra("topic_limit_song", false);
        topicName = intent.getStringExtra("topic_name_key");
    }

    private void initView() {
        findViewById(R.id.topic_participation_back_btn).setOnClickListener(this);
        findViewById(R.id.ll_sing_song_layout).setOnClickListener(this);
        findViewById(R.id.ll_choose_native_layout).setOnClickListener(this);

        singSongTitle = findViewById(R.id.tv_sing_song_title);
        singSongIndicator = findViewById(R.id.sing_song_indicator);
        chooseNativeTitle = findViewById(R.id.tv_choose_native_title);
        chooseNativeIndicator = findViewById(R.id.choose_native_indicator);
        viewPager = findViewById(R.id.topic_participation_viewpager);

        // A limit of 2 keeps both pages alive; with swiping and the animation off, a tab tap is
        // the only way to change page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNeedAnim(false);
        viewPager.setScrollEnable(false);
        PagerFragmentAdapter<BaseFragment> adapter = new PagerFragmentAdapter<>(getSupportFragmentManager());
        // createFragments also stores this list in the fragments field, which onDestroy clears.
        List<BaseFragment> fragments = createFragments();

        // Titles are in the same order as the fragments: index 0 is sing-song and index 1 is
        // choose-native.
        List<String> tabTitles = getTabTitles();
        adapter.setData(fragments, tabTitles);
        viewPager.setAdapter(adapter);

        // Opens on the sing-song tab, so its header is styled as selected from the start.
        selectSingSongTab();
    }

    private List<String> getTabTitles() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(ResourceUtil.getString(R.string.sing_song_tab_name));
        tabTitles.add(ResourceUtil.getString(R.string.choose_native_tab_name));
        return tabTitles;
    }

    private List<BaseFragment> createFragments() {
        List<BaseFragment> baseFragments = new ArrayList<>();

        TopicSingSongFragment topicSingSongFragment = TopicSingSongFragment.newInstance();
        topicSingSongFragment.setTopicInfo(topicId, topicName, limitSong);
        baseFragments.add(topicSingSongFragment);

        TopicChooseNativeFragment topicChooseNativeFragment = TopicChooseNativeFragment.newInstance();
        // Only the choose-native fragment receives fromType; the sing-song fragment gets the topic
        // id, name and song limit.
        topicChooseNativeFragment.setTopicInfo(topicId, topicName, limitSong, fromType);
        baseFragments.add(topicChooseNativeFragment);

        // The link between the two fragments exists only for song-limited topics.
        if (limitSong) {
            topicSingSongFragment.setChooseNativeFragment(topicChooseNativeFragment);
        }

        this.fragments = baseFragments;
        return baseFragments;
    }

    @Override
    public void onBackPressed() {
        // The system back key closes the screen without the tracking event that the back button
        // sends.
        this.finish();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.topic_participation_back_btn) {
            EventTracker.create().setTopicId(topicId).setPage("avtopicattend")
                .setType("back")
                .setFrom("topichome")
                .report();
            finish();
        } else if (viewId == R.id.topic_participation_animation){
            GlobalSongListActivity.start(this);
        } else if (viewId == R.id.ll_sing_song_layout) {
            selectSingSongTab();
            // Tab events carry the tab's display title as content and an empty source.
            EventTracker.create().setContent(ResourceUtil.getString(R.string.sing_song_tab_name))
                    .setPage("avtopicattend")
                    .setType("tab")
                    .setFrom("").report();
        } else if (viewId == R.id.ll_choose_native_layout) {
            selectChooseNativeTab();
            EventTracker.create().setContent(ResourceUtil.getString(R.string.choose_native_tab_name))
                    .setPage("avtopicattend")
                    .setType("tab")
                    .setFrom("").report();
        }
    }

    /**
     * The extra keys must match those read in initIntent; a mismatch silently falls back to the
     * defaults.
     */
    public static void start(Activity from, int fromType, long topicId, String topicName, boolean limitSong) {
        Intent intent = new Intent(from, TopicParticipationActivity.class);
        intent.putExtra("from_type_key", fromType);
        intent.putExtra("topic_id_key", topicId);
        intent.putExtra("topic_limit_song", limitSong);
        intent.putExtra("topic_name_key", topicName);
        from.startActivity(intent);
    }

    private void selectChooseNativeTab() {
        // The selected tab gets the accent color, bold text and a visible indicator, while the
        // other tab gets gray, normal text and an invisible indicator, keeping the indicator's
        // space reserved.
        chooseNativeTitle.setTextColor(ResourceUtil.getColor(R.color.color_ffff4e46));
        chooseNativeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        singSongTitle.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
        singSongTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        singSongIndicator.setVisibility(View.INVISIBLE);
        chooseNativeIndicator.setVisibility(View.VISIBLE);
        currentTab = 1;
        viewPager.setCurrentItem(1);
    }

    private void selectSingSongTab() {
        singSongTitle.setTextColor(ResourceUtil.getColor(R.color.color_ffff4e46));
        singSongTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        chooseNativeTitle.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
        chooseNativeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        singSongIndicator.setVisibility(View.VISIBLE);
        chooseNativeIndicator.setVisibility(View.INVISIBLE);
        currentTab = 0;
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only this activity's list of references is dropped; the fragments themselves stay with
        // the adapter's fragment manager.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String pageName() {
        return "avtopicattend";
    }
}
