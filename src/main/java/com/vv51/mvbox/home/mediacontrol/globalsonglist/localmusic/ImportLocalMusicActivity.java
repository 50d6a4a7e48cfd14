/*
 * Hosts the local-music import screen. On a fresh creation it adds ImportLocalMusicFragment; after
 * a restore, the fragment manager brings its fragments back itself. A back-stack listener,
 * registered in onCreate and removed in onDestroy, tells LocalMusicListFragment it is showing
 * again whenever the back stack shrinks to exactly one entry.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.localmusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.R;

import importmusic.ImportLocalMusicFragment;
import importmusic.LocalMusicListFragment;

public class ImportLocalMusicActivity extends BaseSkinActivity {

    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_local_music);
        // Registered on every creation, restores included, because a restored activity gets a
        // fresh fragment manager listener list.
        addBackStackListener();
        // Adding only when there is no saved state avoids a second copy next to the one the
        // fragment manager restores.
        if (savedInstanceState == null) {
            addMusicFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeBackStackListener();
    }

    @Override
    public String pageName() {
        return null;
    }

    private void addBackStackListener() {
        final FragmentManager fm = getSupportFragmentManager();
        // The lambda is kept in a field so the same instance can be removed in onDestroy.
        backStackListener = () -> onBackStackChanged(fm);
        fm.addOnBackStackChangedListener(backStackListener);
    }

    private static void onBackStackChanged(FragmentManager fm) {
        // Any count other than one is ignored; for example, popping from two entries to one
        // triggers the callback.
        if (fm.getBackStackEntryCount() != 1) {
            return;
        }
        // The fragment is found by tag, and nothing happens if it is missing or of another type.
        final Fragment fragment = fm.findFragmentByTag(LocalMusicListFragment.TAG);
        if (fragment instanceof LocalMusicListFragment) {
            ((LocalMusicListFragment) fragment).onResumeFromBackStack();
        }
    }

    private void removeBackStackListener() {
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    private void addMusicFragment() {
        ImportLocalMusicFragment fragment = ImportLocalMusicFragment.newInstance();
        // commitAllowingStateLoss commits even after the state has been saved, and such a
        // transaction can be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.import_local_music_root, fragment, ImportLocalMusicFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ImportLocalMusicActivity.class);
        activity.startActivity(intent);
    }
}
