/*
 * Hosts the music library page. onCreate builds a MusicLibraryPresenter, builds a loader around
 * that presenter and starts it, then subscribes the presenter to the activity's create/destroy and
 * resume/pause events.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import musiclibrary.MusicLibraryContract;
import musiclibrary.MusicLibraryLoader;
import musiclibrary.MusicLibraryLoaderImpl;
import musiclibrary.MusicLibraryPresenter;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "ll_root_head_view_layout")
public class MyMusicLibraryActivity extends BaseFragmentActivity {

	private MusicLibraryContract presenter;
	private MusicLibraryLoader loader;

	public static void launch(BaseFragmentActivity activity, String refer) {
		Intent intent = new Intent(activity, MyMusicLibraryActivity.class);
		intent.putExtra("refer", refer);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes itself, so none of the setup below runs in that case.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		presenter = new MusicLibraryPresenter(this);
		// The loader receives the presenter it was built with.
		loader = new MusicLibraryLoaderImpl(this, presenter);
		loader.start();
		registerCreateDestorySubscriber(presenter);
		registerResumePauseSubscriber(presenter);
	}

	@Override
	public String pageName() {
		return "mymusic";
	}
}
