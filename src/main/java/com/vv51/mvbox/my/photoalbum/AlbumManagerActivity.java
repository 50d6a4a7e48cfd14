/*
 * Shows the albums stored in the app database in a grid, and lets the user create a new album or
 * enter a selection mode. onCreate builds the views, gets the DBReader, wires the listeners and
 * registers for events. onResume then calls initData, which rereads all albums and their photos
 * and puts a new adapter on the grid each time. The header button opens NewAlbumDialogActivity in
 * normal mode, and its result adds and saves an album. A long press switches to select mode, and
 * the same button switches back. The albums list and normalMode are shared by the load callback,
 * the click handlers and onActivityResult.
 */
package com.vv51.mvbox.my.photoalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.AlbumManagerAdapter;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.NewAlbumDialogActivity;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatConstants;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import events.EventArgs;
import events.EventListener;

import functions.ResultFunc;

public class AlbumManagerActivity extends BaseFragmentActivity implements View.OnClickListener {
    
    Logger logger = Logger.create(getClass());
    ImageView backImage; //返回按钮
    
    private TextView rightText; //创建/完成按钮
    
    private TextView titleText;
    private GridView albumGrid;
    private View emptyView;
    private ImageView emptyImage;
    private DBReader dbReader;
    private List<PhotoAibum> albums;
    private AlbumManagerAdapter adapter;

    /**
     * True means a tap opens the album and the header button creates one. False is the select mode
     * entered by long press: taps do nothing and the button reads "complete".
     */
    private boolean normalMode = true;
    private DBWriter dbWriter;
    private EventCenter eventCenter;
	private Stat stat;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// A restored instance finishes at once instead of rebuilding itself, so the screen only
    	// shows after a fresh launch.
    	if (savedInstanceState != null) {
			finish();
			return;
		}
    	setContentView(R.layout.activity_album_manager_my);
    	stat = getServiceProvider(Stat.class);
    	initView();  //界面初始化
        initParams();
        setup();
    }
    
    /**
     * Reads one album's photos, moves to the main thread and stores them on the album through
     * attachPhotos. The emitted true only signals that this album is done.
     */
    private Observable<Boolean> loadAlbumPhotos(final PhotoAibum album) {
        return dbReader
                .getPhotoByAlbum(album)
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> attachPhotos(album, list));
    }

    private static Boolean attachPhotos(final PhotoAibum album, final List<PhotoItem> list) {
        album.setBitList(list);
        return true;
    }

    private Observable<Boolean> loadAlbumsFromDb() {
        logger.info("loadFromDB");
        // The fetched list is stored in albums first, so the adapter built later in initData uses
        // that same list. An empty list emits a single true directly, because last() on an empty
        // stream fails with an error rather than completing. Otherwise photos are loaded for every
        // album, and last() collapses those results into one emission after all of them finish.
        return dbReader.getAllPhotoAlbum().observeOn(AndroidSchedulers.mainThread()).flatMap(new ResultFunc<List<PhotoAibum>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<PhotoAibum> photoAibums) {
                albums = photoAibums;
                if (albums.size() == 0) {
                    return FastRx.just(true);
                } else {
                    return Observable.from(albums).flatMap(new ResultFunc<PhotoAibum, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(PhotoAibum album) {
                            return loadAlbumPhotos(album);
                        }
                    }).last();
                }
            }
        });
    }

    /**
     * The DBWriter is fetched on first use. The write is subscribed without callbacks, so the
     * screen neither waits for it nor learns whether it succeeded.
     */
    private void saveAlbum(PhotoAibum album) {
        if (dbWriter == null) {
            dbWriter = getServiceProvider(DBWriter.class);
        }
        dbWriter.addPhotoAlbum(album).subscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.info("onActivityResult");
        // Only result code 202 creates an album, named from the "albumtitle" extra. The album is
        // appended in place to the same list the adapter holds, then written to the database.
        if (resultCode == 202) {
            PhotoAibum album = new PhotoAibum();
            album.setName(data.getStringExtra("albumtitle"));
            albums.add(album);
            saveAlbum(album);
        }
        // The adapter is refreshed for every result, not only when an album was added.
        adapter.setItems(albums);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on every resume and on each album-delete event. It rereads the database and builds a
     * fresh adapter whose mode is carried over through setSelectMode(!normalMode). The header text
     * is reset only in normal mode, so select mode keeps its "complete" label.
     */
    private void initData() {
        if (normalMode) {
            rightText.setText(getResources().getString(R.string.create));
        }
        loadAlbumsFromDb().subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After a failed load, albums becomes an empty list so later code that uses it
                // still has a list.
                albums = new ArrayList<>();
            }

            @Override
            public void call(Boolean aBoolean) {
                // With zero albums the placeholder view is shown; otherwise it is hidden.
                if (albums.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                adapter = new AlbumManagerAdapter(albums, AlbumManagerActivity.this);
                adapter.setSelectMode(!normalMode);
                albumGrid.setAdapter(adapter);
            }
        });
    }
    
    private void initParams() {
        dbReader = getServiceProvider(DBReader.class);
    }

    /**
     * eventCenter is still null when onCreate returned early for a restored instance, because
     * setup never ran; the check covers that case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
            eventCenter = null;
        }
    }

    /**
     * Reloading here keeps the grid current whenever the screen comes back to the front, for
     * example after the create dialog closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    // 界面初始化
    private void initView() {
        setBackButtonEnable(true);   
        logger.info("initView");
        
        backImage = (ImageView) findViewById(R.id.iv_back);
        
        rightText = (TextView) findViewById(R.id.tv_head_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.create));
        
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.photoAlbum_manager));
        
        albumGrid = (GridView) findViewById(R.id.album_gridview);
        
        emptyView = findViewById(R.id.default_pattern);
        emptyImage = (ImageView) findViewById(R.id.iv_album_null);
        // Image shown inside the empty placeholder.
        DrawableUtils.setImage(this, emptyImage, R.drawable.liebiao_null);
    }
    
    // 绑定响应函数
    private void setup() {
        rightText.setOnClickListener(this);
        // A long press on any item turns on select mode. Returning true consumes the press, so the
        // item click handler does not also fire.
        albumGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                logger.info("onLongClick");
                adapter.setSelectMode(true);
                adapter.notifyDataSetChanged();
                rightText.setText(getResources().getString(R.string.native_photoAlbum_complete));
                normalMode = false;
                return true;
            }
        });
        // Registered here and removed in onDestroy.
        eventCenter = getServiceProvider(EventCenter.class);
        eventCenter.addListener(eventListener);
        
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps open an album only in normal mode. position indexes albums, the same list
				// given to the adapter, and only the album name is passed on, as "title".
				if (normalMode) {
					stat.incStat(StatConstants.pageId(), StatConstants.StatAction.CLICK, StatConstants.StatAction.OPEN_ALBUM);
                    Intent intent = new Intent(AlbumManagerActivity.this, PhotoShowActivity.class);
                    intent.putExtra("title", albums.get(position).getName());
                    startActivity(intent);
				}
			}
		});
    }

    /**
     * Reloads the grid only for album-delete events; every other event is ignored.
     */
    EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs e) {
            if (eventId == EventId.eUpdatePhotoAlbumDelete) {
                initData();
            }
        }
    };
    
    @Override
    public void onClick(View v) {
        // In normal mode the button opens the create dialog with request code 0 and a "tag" of 1.
        // In select mode it returns to normal mode and redraws the items without selection.
        if (v.getId() == R.id.tv_head_right) {
                if (normalMode) {
                	stat.incStat(StatConstants.pageId(), StatConstants.StatAction.CLICK, StatConstants.StatAction.CREATE_ALBUM);
                    Intent intent = new Intent(this, NewAlbumDialogActivity.class);
                    intent.putExtra("title", getString(R.string.createAlbum));
                    intent.putExtra("tag", 1);
                    startActivityForResult(intent, 0);
                } else {
                    rightText.setText(getResources().getString(R.string.create));
                    normalMode = true;
                    adapter.setSelectMode(!normalMode);
                    adapter.notifyDataSetChanged();
                }
        }
    }

	@Override
	public String pageName() {
		return "showphoto";
	}
}
