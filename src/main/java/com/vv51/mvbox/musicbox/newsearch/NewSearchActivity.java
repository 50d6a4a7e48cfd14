/*
 * A full-screen host for SmallVideoSearchFragment. onCreate builds a FrameLayout container in code
 * and adds a fragment created from the topic id and search-word extras that start writes. Back
 * presses go to that fragment first through the fragment field, which createFragment sets. A
 * restored instance finishes immediately, so the container and fragment are only built on a fresh
 * launch.
 */
package com.vv51.mvbox.musicbox.newsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import searchui.BackPressHandler;
import searchui.SmallVideoSearchFragment;

public class NewSearchActivity extends BaseFragmentActivity {
    /**
     * Set only by createFragment. It stays null in a restored instance, and onBackPressed then
     * falls straight through to the default behaviour.
     */
    private BackPressHandler fragment;

    private void addFragment(int containerId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragment);
        ft.commit();
    }

    private FrameLayout createContainer(int id) {
        // The id given here must match the container id passed to ft.add; onCreate uses
        // fl_activity_container for both.
        FrameLayout container = new FrameLayout(getBaseContext());
        container.setId(id);
        return container;
    }

    private Fragment createFragment() {
        Intent intent = getIntent();
        // The topic id is -1 when the extra is missing, and the search word is null when absent.
        long topicId = intent.getLongExtra("small video id", -1);
        String searchWord = intent.getStringExtra("search word");
        SmallVideoSearchFragment searchFragment = SmallVideoSearchFragment.newInstance(topicId, searchWord);
        fragment = searchFragment;
        return searchFragment;
    }

    public static void start(Context context, long topicId, String searchWord) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra("small video id", topicId);
        intent.putExtra("search word", searchWord);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When the fragment returns true it has handled back itself; otherwise the default back
        // behaviour closes the activity.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state present the activity finishes before setContentView, so nothing is
        // added to a restored instance.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        int containerId = R.id.fl_activity_container;
        setContentView(createContainer(containerId));
        addFragment(containerId, createFragment());
    }

    @Override
    public String pageName() {
        return "svsearchlanding";
    }
}
