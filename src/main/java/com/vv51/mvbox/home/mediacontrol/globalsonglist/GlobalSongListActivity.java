/*
 * Hosts the global song list page in a full-screen activity that slides up on open and down on
 * close. onCreate inflates the layout and adds a GlobalSongListFragment, built with the optional
 * "select_tab" extra, after binding it to GlobalSongListManager. onDestroy unbinds that same
 * fragment before removing it and releasing BeautyShapeItem.INSTANCE.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.media.player.ins.BeautyShapeItem;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;
import settings.SettingsManager;

@StatusBarStyle( type = StatusBarType.PIC)
public class GlobalSongListActivity extends BaseSkinActivity {

    private static Logger log = Logger.forName("GlobalSongListActivity");
    private PlayerService playerService;
    private GlobalSongListPage songListFragment;
    private LinearLayout rootLayout;

    /**
     * A missing "select_tab" extra yields -1, which start produces by not setting it.
     */
    private void initFragment() {
        final int selectedTab = getIntent().getIntExtra("select_tab", -1);

        songListFragment = GlobalSongListFragment.newInstance(selectedTab);
        playerService = GlobalSongListManager.getInstance();
        // Bound before the transaction commits, so the manager knows the page before it is
        // attached.
        playerService.bindPage(songListFragment);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_fillview, (Fragment) songListFragment);
        transaction.commit();
    }

    private void removeFragment() {
        if (songListFragment != null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove((Fragment) songListFragment);
            // Allows state loss because this runs from onDestroy, after state may have been saved.
            transaction.commitAllowingStateLoss();
            songListFragment = null;
        }
    }

    public static void start(Activity activity) {
        final Intent intent = new Intent(activity, GlobalSongListActivity.class);
        activity.startActivity(intent);
    }

    public static void startWithTab(Activity activity, int selectTab) {
        final Intent intent = new Intent(activity, GlobalSongListActivity.class);
        intent.putExtra("select_tab", selectTab);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_uptodown_close_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (songListFragment != null) {
            songListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of rebuilding its page.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        SettingsManager.getInstance().applyCurrentSkin();
        setContentView(R.layout.activity_global_songlist);
        rootLayout = findViewById(R.id.ll_global_list_activity);
        overridePendingTransition(R.anim.activity_downtoup_open_anim, 0);
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding comes before removeFragment, which nulls songListFragment, so the manager
        // receives the same page it was given.
        if (playerService != null) {
            playerService.unbindPage(songListFragment);
            playerService = null;
        }
        removeFragment();
        BeautyShapeItem.INSTANCE.release();
    }

    @Override
    public String pageName() {
        return "globalsonglist";
    }
}
