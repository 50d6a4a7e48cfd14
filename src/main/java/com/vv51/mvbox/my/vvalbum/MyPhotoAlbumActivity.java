/*
 * Lists the device's photo albums in a grid and opens the tapped album's photo screen, forwarding
 * the album and the launch intent's albumName, key_data_type and key_data_image_number extras.
 * From onCreate until either finish path runs, the static instance field points at the live
 * activity so other code can reach it. finishWithResult reports OK or canceled, while a plain
 * finish always reports canceled.
 */
package com.vv51.mvbox.my.vvalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.AlbumAdapter;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.my.MyAlbumPhotosActivity;

import java.io.Serializable;
import java.util.List;

import gallery.PhotoAlbumLoader;
import logging.Logger;

public class MyPhotoAlbumActivity extends BaseFragmentActivity {
	private Logger logger = Logger.getLogger(getClass());
	private List<PhotoAibum> albums;
	private GridView albumGrid;

	public static MyPhotoAlbumActivity instance;

	private void initData() {
		// The list is loaded once, and it must exist before initView, which builds the adapter
		// over it.
		albums = PhotoAlbumLoader.loadAlbums(this);
	}

	private void initView() {
		this.setActivityTitle(R.string.native_photos);
		setBackButtonEnable(true);
		albumGrid = (GridView) this
				.findViewById(R.id.gv_my_photo_album_gridview);
		albumGrid.setAdapter(new AlbumAdapter(albums, this));
	}

	private void setup() {
		albumGrid.setOnItemClickListener(itemClickListener);
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(MyPhotoAlbumActivity.this,
					MyAlbumPhotosActivity.class);
			// The album is sent as a Serializable extra under the key "aibum".
			intent.putExtra("aibum", (Serializable) albums.get(position));
			intent.putExtra("albumName", getIntent().getStringExtra("albumName"));
			intent.putExtra("key_data_type", getIntent().getIntExtra("key_data_type",0));
			intent.putExtra("key_data_image_number", getIntent().getIntExtra("key_data_image_number",0));
			startActivity(intent);
		}
	};

	public void finishWithResult(boolean result) {
		setResult(result ? RESULT_OK : RESULT_CANCELED);
		super.finish();
		instance = null;
	}

	/**
	 * Every ordinary finish reports RESULT_CANCELED and clears instance, including the back button
	 * and the saved-state exit in onCreate.
	 */
	@Override
	public void finish() {
		setResult(RESULT_CANCELED);
		super.finish();
		instance = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_my_photo_album);
		// instance is set only on a fresh start, never on the saved-state path.
		instance = this;
		initData();
		initView();
		setup();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String pageName() {
		return "myalbum";
	}
}
