/*
 * Shows the device's photo albums in a grid and opens MyAlbumPhotosActivity for the tapped album,
 * passing on this screen's own extras. Albums load on the IO scheduler and the adapter is set on
 * the main thread. The static current field lets the photo screen close this one with a result
 * through finishWithResult.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.AlbumAdapter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.SchedulerHelper;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.util.ArrayList;
import java.util.List;

import gallery.PhotoAlbumLoader;
import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MyPhotoAlbumActivity extends BaseFragmentActivity {
    private Logger logger = Logger.getLogger(getClass());
    /**
     * Set in onCreate and cleared on finish or destroy; MyAlbumPhotosActivity reads it to report
     * whether any upload succeeded.
     */
    public static MyPhotoAlbumActivity current;
    private GridView albumGrid;
    private List<PhotoAibum> albums = new ArrayList<>();
    /**
     * Kept so the album load can be unsubscribed when the screen finishes or is destroyed.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_my_photo_album);
        current = this;
        initView();
        setup();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here, so another instance's reference is
        // not wiped.
        if (current == this) {
            current = null;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String pageName() {
        return "myalbum";
    }

    //初始化本地图片数据
    private void initData() {
        subscription = Observable.create(new Observable.OnSubscribe<List<PhotoAibum>>() {
            @Override
            public void call(Subscriber<? super List<PhotoAibum>> subscriber) {
                // Loads the album list off the main thread; only onNext is called, with the
                // loader's whole list.
                subscriber.onNext(PhotoAlbumLoader.loadAlbums(MyPhotoAlbumActivity.this));
            }
        }).subscribeOn(SchedulerHelper.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new FastSubscriber<List<PhotoAibum>>() {
            @Override
            public void call(List<PhotoAibum> s) {
                albums.addAll(s);
                albumGrid.setAdapter(new AlbumAdapter(albums,MyPhotoAlbumActivity.this));
            }
        });
    }

    //初始化控件
    private void initView() {
        setActivityTitle(R.string.native_photos);
        setBackButtonEnable(true);
        albumGrid = (GridView) findViewById(R.id.gv_my_photo_album_gridview);
    }

    private void setup() {
        albumGrid.setOnItemClickListener(itemClickListener);
    }

    //相册模块
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(MyPhotoAlbumActivity.this, MyAlbumPhotosActivity.class);
            // The photo screen reloads the albums and picks this position, so both screens rely on
            // the loader returning albums in the same order.
            intent.putExtra("albumNameIndex", position);
            intent.putExtra("albumName", getIntent().getStringExtra("albumName"));
            intent.putExtra("key_data_type", getIntent().getIntExtra("key_data_type", 0));
            intent.putExtra("key_data_image_number", getIntent().getIntExtra("key_data_image_number", 0));
            MyPhotoAlbumActivity.this.startActivity(intent);
        }
    };

    @Override
    public void finish() {
        // A plain finish, including the back button, always reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        super.finish();
        current = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Called from the photo screen's MSG_FINISH with true when at least one item uploaded
     * successfully.
     */
    public void finishWithResult(boolean success) {
        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        // Calls the parent finish directly so the override doesn't replace the result with
        // RESULT_CANCELED. The subscription is unsubscribed here as well.
        super.finish();
        current = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
