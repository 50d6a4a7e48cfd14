/*
 * Lists the albums from PhotoAlbumLoader in a grid. Tapping one opens PhotoActivity with the
 * album's index and name, plus the "albumName" extra this screen received, passed on unchanged.
 * The static instance lets PhotoActivity.closeAll finish this screen after photos are saved. It is
 * set in onCreate and cleared in finish.
 */
package com.vv51.mvbox.my.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.AlbumAdapter;
import com.vv51.mvbox.module.PhotoAibum;

import java.util.List;

import gallery.PhotoAlbumLoader;

public class PhotoAlbumActivity extends BaseFragmentActivity{
    
    private List<PhotoAibum> albums;
    private GridView gridView;
    
    private TextView rightText;  //编辑按钮
    
    /**
     * Set in onCreate and cleared in finish; PhotoActivity reads it to close this screen.
     */
    public static Activity instance;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	if (savedInstanceState != null) {
			finish();
			return;
		}
    	instance = this;
    	setContentView(R.layout.activity_photoalbum);
        // initData must come before initView, because initView hands albums to the grid adapter.
        initData();
        initView();
        setup();
    }
    
    private void initData() {
        albums = PhotoAlbumLoader.loadAlbums(this);
    }
    
    private void initView() {
        setBackButtonEnable(true);
        setActivityTitle(R.string.native_photo_album);
        
        rightText = (TextView) findViewById(R.id.tv_head_right);
        // INVISIBLE hides the edit button but keeps its space in the header.
        rightText.setVisibility(View.INVISIBLE);
        rightText.setText(getResources().getString(R.string.edit));
        
        gridView = (GridView) findViewById(R.id.album_gridview);
        gridView.setAdapter(new AlbumAdapter(albums, this));
    }
    
    private void setup() {
        gridView.setOnItemClickListener(itemClickListener);
    }
    
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            Intent intent = new Intent(PhotoAlbumActivity.this, PhotoActivity.class);
            PhotoAibum photoAibum = albums.get(position);
            // PhotoActivity reloads the albums itself and looks up this index again, so both loads
            // must return the albums in the same order.
            intent.putExtra("position", position);
            intent.putExtra("titleName", photoAibum.getName());
            intent.putExtra("albumName", getIntent().getStringExtra("albumName"));
            startActivity(intent);
        }
    };

    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

	@Override
	public String pageName() {
		return "showphoto";
	}
}
