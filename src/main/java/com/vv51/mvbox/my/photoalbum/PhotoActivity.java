/*
 * Lets the user pick up to 10 photos from one album returned by PhotoAlbumLoader and saves them
 * under a named app album. PhotoAlbumActivity starts this screen with "position", "titleName" and
 * "albumName". initData reloads the album list on a background scheduler and takes the entry at
 * position. Taps on the grid toggle photos in and out of selectedPhotos. The header button drops
 * photos whose files no longer exist, stamps albumName on the rest and writes them through
 * DBWriter. closeAll then finishes both this screen and PhotoAlbumActivity. The static
 * currentActivity is set in onCreate and cleared in finish.
 */
package com.vv51.mvbox.my.photoalbum;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.PhotoSelectAdapter;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.db.SchedulerHelper;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.PhotoGridItem;
import com.vv51.mvbox.util.StringUtils;

import gallery.PhotoAlbumLoader;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

public class PhotoActivity extends BaseFragmentActivity{
    
    Logger logger = Logger.create(getClass());

    private PhotoAibum album;
    private PhotoSelectAdapter adapter;
    private GridView gridView;
    
    private TextView rightText;
    private TextView chooseNumText; //选择图片数量提示
    
    /**
     * Index into the list from PhotoAlbumLoader; it defaults to 0 when the extra is absent.
     */
    private int position;
    public static Activity currentActivity;
    private String titleName;
    private String albumName;
    private DBReader dbReader;
    /**
     * Kept in step with selectedPhotos by itemClickListener, and capped at 10 there.
     */
    private int selectedCount = 0;
    DBWriter dbWriter = null;

    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_head_right) {
                if (selectedPhotos == null) {
                    closeAll();
                    return;
                }
                logger.info("writeToSd");
                // The loop walks backwards so that removing an entry does not shift indices still
                // to be visited. A photo with a null path is kept; only a photo whose file is gone
                // is removed.
                for (int i = selectedPhotos.size() - 1; i >= 0; i--) {
                    if (selectedPhotos.get(i).getmFilePath() != null &&
                            !(new File(selectedPhotos.get(i).getmFilePath()).exists())) {
                        selectedPhotos.remove(i);
                    }
                }
                for (PhotoItem photo : selectedPhotos) {
                    photo.setAlbumName(albumName);
                }
                // closeAll runs only after the database write emits, and it runs on the main
                // thread.
                savePhotos(selectedPhotos)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FastSubscriber<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                closeAll();
                            }
                        });
            }
        }
    };
    
    private List<PhotoItem> selectedPhotos = new ArrayList<>();

    /**
     * Runs on the SchedulerHelper scheduler. If the list is null or too short, an empty PhotoAibum
     * is emitted instead. For example, position 3 with three albums fails the check 3 > 3, so the
     * grid gets an empty album.
     */
    private void loadCurrentAlbum(Subscriber<? super PhotoAibum> subscriber) {
        List<PhotoAibum> list = PhotoAlbumLoader.loadAlbums(PhotoActivity.this);
        PhotoAibum album;
        if (list != null && list.size() > position) {
            album = list.get(position);
        } else {
            album = new PhotoAibum();
        }
        subscriber.onNext(album);
    }

    /**
     * The DBReader and DBWriter are fetched on first use and reused after that.
     */
    private Observable<Boolean> savePhotos(List<PhotoItem> photos) {
        if (dbReader == null) {
            dbReader = getServiceProvider(DBReader.class);
        }
        if (dbWriter == null) {
            dbWriter = getServiceProvider(DBWriter.class);
        }
        return dbWriter.addPhotoList(photos);
    }
    
    private void initData() {
        // album and adapter are assigned on the main thread only after the background load emits.
        Observable.<PhotoAibum>create(subscriber -> loadCurrentAlbum(subscriber)).subscribeOn(SchedulerHelper.getInstance().getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<PhotoAibum>() {
            @Override
            public void call(PhotoAibum photoAibum) {
                album = photoAibum;
                adapter = new PhotoSelectAdapter(PhotoActivity.this, album, true);
                gridView.setAdapter(adapter);
            }
        });
        
    }
    
    private void initView() {
        setBackButtonEnable(true);
        setActivityTitle(titleName);
        chooseNumText = (TextView) findViewById(R.id.photo_album_chooseNum);
        
        rightText = (TextView) findViewById(R.id.tv_head_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.complete));
        
        gridView = (GridView) findViewById(R.id.photo_gridview);
        // Starts at 0 and is rewritten after every tap.
        chooseNumText.setText("" + selectedCount);
    }
    
    private void setup() {
        rightText.setOnClickListener(confirmClickListener);
        gridView.setOnItemClickListener(itemClickListener);
    }
    
    /**
     * Also finishes the album picker if it is still open, so both selection screens close
     * together.
     */
    protected void closeAll() {
        if (PhotoAlbumActivity.instance != null && (!PhotoAlbumActivity.instance.isFinishing())) {
            PhotoAlbumActivity.instance.finish();
        } 
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the static reference so it never points at a finished screen.
        currentActivity = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	if (savedInstanceState != null) {
			finish();
			return;
		}
    	currentActivity = this;
    	setContentView(R.layout.activity_photoalbum_gridview);
    	albumName = getIntent().getStringExtra("albumName");
    	// position and titleName are read only when extras exist, but albumName is read either
    	// way.
    	Bundle extra = getIntent().getExtras();
    	if (extra != null) {
    		position = getIntent().getIntExtra("position",0);
    		titleName = getIntent().getStringExtra("titleName");
    	}
        initView();
        initData();
        setup();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                long id) {
            // A selected photo is deselected. An unselected photo is selected only while fewer
            // than 10 are chosen, and only if its path is non-null, non-empty and the file exists;
            // otherwise the tap does nothing. For example, with 10 already chosen, tapping a new
            // photo leaves the selection unchanged and only rewrites the count of 10.
            if (album.getBitList().get(pos).isSelect()) {
                album.getBitList().get(pos).setSelect(false);
                ((PhotoGridItem)view).setChecked(false);
                // Removal by object matches the same PhotoItem instance that was added below.
                selectedPhotos.remove(album.getBitList().get(pos));
                selectedCount--;
            } else if (selectedCount < 10){
                String photoFilePath = album.getBitList().get(pos).getmFilePath();
                if (photoFilePath == null) {
                    return;
                } else if (StringUtils.isEmpty(photoFilePath)) {
                    return;
                } else if (!new File(photoFilePath).exists()){
                    return;
                }
                album.getBitList().get(pos).setSelect(true);
                selectedCount++;
                selectedPhotos.add(album.getBitList().get(pos));
                ((PhotoGridItem)view).setChecked(true);
            }
            chooseNumText.setText("" + selectedCount);
        }
    };

	@Override
	public String pageName() {
		return "selectphoto";
	}
}
