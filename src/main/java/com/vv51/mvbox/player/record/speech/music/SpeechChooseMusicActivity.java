/*
 * Lets the user pick background music for a speech recording and returns the choice to the
 * activity that started it. Categories come from a presenter into a horizontal tab list and a
 * pager of category fragments, and a search fragment can replace the pager. Every pick goes
 * through handleModelSelected, which applies it in place, finishes with it, or asks for
 * confirmation. The choice depends on whether the pick matches the music passed in and on a
 * feature switch. selectedModel is the shared result: any call to finish writes it back, and one
 * SpeechMusicPlayer plays previews whose state changes reach the registered ModelChangeListeners.
 */
package com.vv51.mvbox.player.record.speech.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import services.AppServiceHolder;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.UserInfoManager;
import com.vv51.mvbox.util.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import statistics.EventTracker;

import logging.Logger;

import com.vv51.mvbox.util.FileUtil;
import media.LocalSongLoader;

import stats.SpeechStatistics;

/**
 * Implements ChooseMusicView so the presenter can send back categories, the loaded model and the
 * play state.
 */
public class SpeechChooseMusicActivity extends BaseFragmentActivity implements ChooseMusicView {

    private final static Logger logger = Logger.getLogger(SpeechChooseMusicActivity.class);

    private RecyclerView tabList;
    private ImageView tabSelectIcon;
    private ViewPager contentPager;
    private CategoryPagerAdapter contentAdapter;
    private List<MusicCategoryModel> categories;
    private MusicCategoryAdapter tabAdapter;
    private SpeechMusicPresenter presenter;
    private LinearLayout searchEditBg;
    private LinearLayout searchEditBg1;
    private RelativeLayout tabContainer;
    private RelativeLayout searchFragmentSpace;
    private View searchHead;
    private TabSpaceHelper tabSpaceHelper;
    /**
     * The model returned to the caller; null means the user chose no music.
     */
    private SpeechMusicModel selectedModel;
    /**
     * The model passed in, or null when it has no url, no local path and no positive id; used to
     * tell that the user cleared the original music.
     */
    private SpeechMusicModel initialModel;
    /**
     * Stays 0 when the extra is absent; only values above 0 start a load by id.
     */
    private long speechMusicId;
    private MusicPanel searchPanel;
    private MusicPanel selectPanel;
    private String searchKeyword;
    /**
     * Told about play-state changes and applied selections; cleared in onDestroy.
     */
    private List<ModelChangeListener> listeners;
    private SearchFragment searchFragment;
    private SpeechMusicPlayer musicPlayer;
    /**
     * Source of the last applied model, reused when leaving through the back-cancel path.
     */
    private String sourceTag;

    /**
     * Callback for views that must redraw when the selected or playing model changes.
     */
    public interface ModelChangeListener {

        void onModelChanged(SpeechMusicModel model);

    }

    /**
     * The extra keys must match those read in initData; the result comes back under
     * "result_key_choose_music".
     */
    public static void start(Activity activity, int requestCode, long musicId, SpeechMusicModel model) {
        Intent intent = new Intent(activity, SpeechChooseMusicActivity.class);
        intent.putExtra("speechMusicId", musicId);
        intent.putExtra("speechUseMusic", model);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed rather than rebuilt; the overridden finish still posts a
        // result, with selectedModel not yet read from the intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must exist before addListener or notifyModelChange can run.
        listeners = new ArrayList<>();

        setContentView(R.layout.activity_speech_choose_music);
        setBackButtonEnable(true);
        // initView must run first, because initData uses the views it looks up.
        initView();
        initData();
    }

    private void initPageListener() {
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip in step with swipes, then reloads the page's data and stops
                // a preview that no selected panel shows any more.
                tabAdapter.setSelectedPosition(i);
                tabList.scrollToPosition(i);
                refreshCategoryFragment(i);
                refreshSelection();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    private void refreshCategoryFragment(int i) {
        // Only network category pages are refreshed; the local music page is left as it is.
        Fragment fragment = contentAdapter.getItem(i);
        if (fragment instanceof CategoryFragment) {
            ((CategoryFragment) fragment).refreshData();
        }
    }

    private void initTabList() {
        categories = new ArrayList<>();
        tabAdapter = new MusicCategoryAdapter(this, categories);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabList.setLayoutManager(llm);
        tabList.setAdapter(tabAdapter);
        tabAdapter.setOnCategoryClickListener(tabSelectListener);
    }

    /**
     * Shared by the tab strip and TabSpaceHelper, so both move the pager with a smooth scroll.
     */
    private MusicCategoryAdapter.OnCategoryClickListener tabSelectListener =
            (model, position) -> contentPager.setCurrentItem(position, true);

    /**
     * On any player state change, both panels drop their play indication before listeners hear
     * which model changed.
     */
    private final SpeechMusicPlayer.PlayerStateListener playerStateListener = new SpeechMusicPlayer.PlayerStateListener() {
        @Override
        public void onStateChange(SpeechMusicModel model, int playState) {
            logger.info("onStateChange " + playState);
            searchPanel.reset();
            selectPanel.reset();
            notifyModelChange(model);
        }
    };

    private void finishWithModel(SpeechMusicModel model, String source) {
        // Runs before the assignment so that a null model makes reportChoose fall back to the
        // previous selection; finish then returns the new value.
        reportChoose(model, source);
        selectedModel = model;
        finish();
    }

    /**
     * Reached only when the original music was cleared. With the feature on, it finishes with
     * null. Otherwise it restores initialModel and asks: dialog cancel finishes returning
     * initialModel, and confirm finishes with null.
     */
    private void onBackCancel() {
        if (canUseSpeechMusic()) {
            finishWithModel(selectedModel, sourceTag);
        } else {
            selectedModel = initialModel;
            showConfirmDialog(R.string.speech_choose_music_cancel, null, sourceTag);
        }
    }

    private void notifyModelChange(SpeechMusicModel model) {
        logger.info("notifyModelChange " + model);
        for (ModelChangeListener listener : listeners) {
            listener.onModelChanged(model);
        }
    }

    /**
     * Searching hides the tabs, pager, search header and search panel and shows the search
     * fragment area; leaving search reverses each of these.
     */
    public void setSearchMode(boolean searching) {
        tabContainer.setVisibility(searching ? View.GONE : View.VISIBLE);
        contentPager.setVisibility(searching ? View.GONE : View.VISIBLE);

        searchHead.setVisibility(searching ? View.GONE : View.VISIBLE);
        searchFragmentSpace.setVisibility(searching ? View.VISIBLE : View.GONE);
        searchPanel.setVisible(!searching);
        updateSearchState(searching);
        refreshSelection();
    }

    private void updateSearchState(boolean searching) {
        // Only entering search clears the old query and collapses the tab space; leaving search
        // changes nothing here.
        if (searching && searchFragment != null) {
            if (searchFragment != null) {
                searchFragment.resetSearch();
            }
            if (tabSpaceHelper != null) {
                tabSpaceHelper.reset();
            }
        }
    }

    private void applyModel(SpeechMusicModel model, String source) {
        // Listeners are told about the previous selection, or about model when there was none; for
        // example, moving from A to B notifies A.
        SpeechMusicModel old = selectedModel == null ? model : selectedModel;
        selectedModel = model;
        sourceTag = source;
        notifyModelChange(old);
        updateChooseState(model);
        searchPanel.refresh();
        selectPanel.refresh();
    }

    private void updateChooseState(SpeechMusicModel model) {
        // Clearing the selection stops the preview if the select panel owns it and the search
        // panel does not, then empties and hides that panel.
        if (model == null && selectPanel.isSelected()) {
            if (isPanelSelected(selectPanel) && !isPanelSelected(searchPanel)) {
                stopPlayback("", "");
            }
            selectPanel.bindModel(null);
            selectPanel.setVisible(false);
        }
    }

    private boolean isEmptyModel(SpeechMusicModel model) {
        // A model with id 0 and only a local path is not empty; it needs no url, no path and an id
        // of 0 or less.
        return model == null || ((TextUtils.isEmpty(model.getSpeechSongUrl()) && TextUtils.isEmpty(model.getLocalFilePath())) && model.getSpeechSongId() <= 0);
    }

    /**
     * Builds one fragment per category in tab order, so pager position i matches tab i.
     */
    private void initContentPager(List<MusicCategoryModel> categories) {
        contentAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        for (MusicCategoryModel model : categories) {
            if (model.isLocal()) {
                fragments.add(LocalMusicFragment.newInstance(model.getSongCategoryName()));
            } else {
                fragments.add(CategoryFragment.newInstance(model.getSongCategoryId(), model.getSongCategoryName()));
            }
        }
        contentAdapter.setFragments(fragments);
        contentPager.setAdapter(contentAdapter);
    }

    private void initData() {
        musicPlayer = new SpeechMusicPlayer(this);
        speechMusicId = getIntent().getLongExtra("speechMusicId", 0);
        selectedModel = getIntent().getParcelableExtra("speechUseMusic");
        // An empty incoming model counts as no original music.
        initialModel = isEmptyModel(selectedModel) ? null : selectedModel;
        presenter = new SpeechMusicHelper(this);

        tabSpaceHelper = new TabSpaceHelper(findViewById(R.id.v_speech_tab_space_root), this);
        tabSpaceHelper.setCategoryClickListener(tabSelectListener);

        searchPanel = new MusicPanel(findViewById(R.id.rl_search_choose_origin_music), this, true);
        selectPanel = new MusicPanel(findViewById(R.id.ll_speech_select_music), this, false);
        // The select panel shows the original music, or nothing when it was empty.
        selectPanel.setModel(initialModel);

        tabSelectIcon.setOnClickListener(this::onTabSelectClick);

        searchFragment = SearchFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.rl_search_fragment_space, searchFragment)
                .commit();

        // The edit background stays hidden; tapping the title container enters search mode.
        searchEditBg.setVisibility(View.GONE);
        findViewById(R.id.fl_speech_search_title_con).setOnClickListener(this::onSearchClick);

        initTabList();
        initPageListener();
        // Paired with the showLoading(false, 2) call in onCategoriesLoaded.
        showLoading(true, 2);
        loadSpeechMusic();
        presenter.querySongCategory();
    }

    /**
     * Prefers the music id, otherwise uses the text id of the passed model; when neither is set,
     * nothing loads.
     */
    private void loadSpeechMusic() {
        if (speechMusicId > 0) {
            presenter.loadByMusicId(speechMusicId);
        } else if (!TextUtils.isEmpty(selectedModel.getTextId())) {
            presenter.loadByTextId(selectedModel.getTextId());
        }
    }

    private void initView() {
        tabList = findViewById(R.id.rv_speech_music_tab_list);
        tabSelectIcon = findViewById(R.id.iv_speech_music_tab_select_icon);
        contentPager = findViewById(R.id.vp_speech_music_content);
        searchEditBg = findViewById(R.id.ll_search_edit_bg);
        searchEditBg1 = findViewById(R.id.ll_search_edit_bg1);
        tabContainer = findViewById(R.id.rl_speech_music_tab_container);
        searchFragmentSpace = findViewById(R.id.rl_search_fragment_space);
        searchHead = findViewById(R.id.in_search_choose_head);
    }

    private void onTabSelectClick(View view) {
        // Opens the tab overview with the current page marked.
        tabSpaceHelper.select(categories, contentPager.getCurrentItem());
    }

    private void onSearchClick(View view) {
        setSearchMode(true);
    }

    @Override
    protected void onBack() {
        // Toolbar back and system back share the same check for a cleared original.
        if (hasUnselectedInitial()) {
            onBackCancel();
        } else {
            super.onBack();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, so system back also returns selectedModel.
        if (hasUnselectedInitial()) {
            onBackCancel();
        } else {
            setResultIntent();
            super.onBackPressed();
        }
    }

    private boolean hasUnselectedInitial() {
        // True only when the caller passed real music and the user has since cleared it.
        return initialModel != null && selectedModel == null;
    }

    private void setResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("result_key_choose_music", selectedModel);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void finish() {
        setResultIntent();
        super.finish();
    }

    private void showConfirmDialog(int messageId, SpeechMusicModel model, String source) {
        // Cancel with a null model closes the screen and keeps the restored initialModel; cancel
        // with a model only dismisses. Confirm finishes with the given model.
        NormalDialogFragment dialog = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.hint),
                ResourceUtil.getString(messageId), 3, 1);
        dialog.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(NormalDialogFragment dialog) {
                dialog.dismiss();
                SpeechStatistics.trackCancel();
                if (model == null) {
                    finish();
                }
            }

            @Override
            public void onConfirm(NormalDialogFragment dialog) {
                finishWithModel(model, source);
                SpeechStatistics.trackConfirm(model == null ? 0 : model.getSpeechSongId());
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "EditTextConfirmDialog");
        // Runs the show transaction at once so the dialog is attached before its display is
        // tracked.
        getSupportFragmentManager().executePendingTransactions();
        SpeechStatistics.trackShow();
    }

    private void onLocalSongReady(Song song, SpeechMusicModel model, String source, boolean success) {
        // On failure nothing happens. On success the path is rebuilt from the song's path and file
        // name, then the same decision order as handleModelSelected runs.
        if (success) {
            File file = new File(song.getFilePath(), song.getFileName());
            model.setLocalFilePath(file.getAbsolutePath());
            if (SpeechMusicHelper.isSameModel(model, initialModel)) {
                applyModel(model, source);
            } else if (canUseSpeechMusic()) {
                finishWithModel(model, source);
            } else {
                showConfirmDialog(R.string.speech_choose_change_music, model, source);
            }
        }
    }

    private void processLocalSong(@NonNull SpeechMusicModel model, String source) {
        // The loader gets the full local path as both file path and content uri, and continues in
        // onLocalSongReady.
        Song song = SongFactory.create(false);
        song.setFilePath(model.getLocalFilePath());
        song.setFileName(model.getSpeechSongName());
        song.setFileContentUri(model.getLocalFilePath());
        LocalSongLoader.load(getApplicationContext(), song, success ->
                onLocalSongReady(song, model, source, success));
    }

    /**
     * The order of checks is: null clears in place, a readable local file loads first, a match
     * with the original applies in place, the feature switch finishes at once, and otherwise a
     * dialog asks. For example, picking a different network song with the switch off shows the
     * change-music dialog.
     */
    public void handleModelSelected(SpeechMusicModel model, String source) {
        if (model == null) {
            applyModel(model, source);
        } else if (isLocalFileReadable(model)) {
            processLocalSong(model, source);
        } else if (SpeechMusicHelper.isSameModel(model, initialModel)) {
            applyModel(model, source);
        } else if (canUseSpeechMusic()) {
            finishWithModel(model, source);
        } else {
            showConfirmDialog(R.string.speech_choose_change_music, model, source);
        }
    }

    private boolean isLocalFileReadable(@NonNull SpeechMusicModel model) {
        // True only for a local model whose non-empty path exists on disk.
        if (!model.isLocal()) {
            return false;
        }
        String localFilePath = model.getLocalFilePath();
        if (TextUtils.isEmpty(localFilePath)) {
            return false;
        }
        return FileUtil.exists(localFilePath);
    }

    private boolean canUseSpeechMusic() {
        // Reads the app feature switch queried with key 8; it alone decides whether a new pick
        // returns at once or needs confirmation.
        return AppServiceHolder.getInstance().feature(8).isEnabled();
    }

    @Override
    public void onCategoriesLoaded(List<MusicCategoryModel> categories) {
        showLoading(false, 2);
        // Fills the existing list in place because tabAdapter holds a reference to it.
        this.categories.clear();
        this.categories.addAll(categories);
        tabAdapter.notifyDataSetChanged();
        tabSelectIcon.setVisibility(View.VISIBLE);

        initContentPager(categories);
        selectDefaultPage();
    }

    private void selectDefaultPage() {
        // Opens the third page when more than two pages exist, and scrolls the tab strip back to
        // its start; with fewer pages the pager stays where it is.
        if (contentAdapter.getCount() > 2) {
            contentPager.setCurrentItem(2);
            tabList.scrollToPosition(0);
        }
    }

    @Override
    public void onModelSelected(SpeechMusicModel target) {
        // The model the presenter loaded always goes to the search panel, and goes to the select
        // panel only when it matches the original music.
        searchPanel.setModel(target);
        if (SpeechMusicHelper.isSameModel(target, initialModel)) {
            selectPanel.setModel(target);
        }
    }

    @Override
    public String pageName() {
        return "p_readbgmlist";
    }

    public void addListener(ModelChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void refreshSelection() {
        // Stops the preview when neither panel is selected with the playing model.
        if (musicPlayer.isPlaying() && !isPanelSelected(searchPanel) && !isPanelSelected(selectPanel)) {
            stopPlayback("", "");
        }
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public SpeechMusicModel getSelectedModel() {
        return selectedModel;
    }

    public SpeechMusicModel getPlayingModel() {
        return musicPlayer.getCurrentModel();
    }

    public int getModelIndex(SpeechMusicModel model) {
        return presenter.indexOf(model, getPlayingModel());
    }

    public void playSpeechModel(SpeechMusicModel model, String url, String source) {
        // Without network only local models play; otherwise the call does nothing.
        if (model.isLocal() || presenter.isNetAvailable()) {
            reportPlay(model, url, source, true);
            musicPlayer.play(model, playerStateListener);
        }
    }

    private void reportPlay(SpeechMusicModel model, String url, String source, boolean isStart) {
        // Reports only with a model and a non-empty url; stopPlayback("", "") from
        // refreshSelection is therefore never reported.
        if (model != null && !TextUtils.isEmpty(url)) {
            EventTracker.playListEvent().setSource(url).setTarget(url)
                    .setAction(isStart ? 1 : 0)
                    .setExtra(source).setId(model.getSpeechSongId()).report();
        }
    }


    private void reportChoose(SpeechMusicModel model, String source) {
        // A null model falls back to selectedModel with flag 0. A source of "search" sends an
        // empty keyword and search 1; any other source is sent as the keyword, and an empty source
        // reports nothing.
        SpeechMusicModel chosen = model == null ? selectedModel : model;
        if (chosen == null || TextUtils.isEmpty(source)) {
            return;
        }

        boolean isSearch = "search".equals(source);
        EventTracker.chooseBackEvent().setId(UserInfoManager.getInstance().getUserId())
                .setKeyword(isSearch ? "" : source)
                .setType(convertSongType(chosen.getSpeechSongType()))
                .setDetail(chosen.getSpeechSongId()).setName(chosen.getSpeechSongName())
                .setFlag(model == null ? 0 : 1)
                .setSearch(isSearch ? 1 : 0).report();
    }

    private boolean isPanelSelected(MusicPanel panel) {
        // A panel counts only if it is selected and holds the model the player is currently on.
        return panel.isSelected() && SpeechMusicHelper.isSameModel(getPlayingModel(), panel.getModel());
    }

    public void removeListener(ModelChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early.
        if (listeners != null) {
            listeners.clear();
        }
    }

    public void stopPlayback(String url, String source) {
        // Reports the stop against whatever the player holds before stopping it.
        reportPlay(musicPlayer.getCurrentModel(), url, source, false);
        musicPlayer.stop();
    }

    private int convertSongType(int speechSongType) {
        // Maps 1 and 5 to 1, 2 to 2, and 4 (the local type) to 3; any other type, for example 3,
        // reports 0.
        switch (speechSongType) {
            case 1:
            case 5:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the preview whenever the screen is no longer visible.
        musicPlayer.stop();
    }

    @Override
    public int getPlayState() {
        return musicPlayer.getPlayerState();
    }

    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
    }

}
