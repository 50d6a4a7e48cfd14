/*
 * Pages through one album's photos full-screen, starting at the index passed in the photo_position
 * extra and labelling each page as position/total. onCreate reads the title and position, wires
 * the views and starts the DBReader query. The result arrives on the main thread, where it builds
 * the pager adapter, jumps to the start photo and sets the first label. onPageSelected then keeps
 * the label current, and onDestroy cancels a pending query and releases the adapter.
 */
package com.vv51.mvbox.my.photoalbum;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.PhotoSkimAdapter;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@StatusBarStyle(isDark = false, type = StatusBarType.PIC)
public class PhotoSkimActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private List<PhotoItem> photoItems;
    private PhotoAibum album = new PhotoAibum();
    private PhotoSkimAdapter pagerAdapter;
    private DBReader dbReader;
    private ViewPager viewPager;
    private String albumName;
    private TextView pageText;

    private int photoPosition;
    private Subscription loadSubscription;

    private void initData() {
        // 获取相册中所有的图片
        if (dbReader == null) {
            dbReader = getServiceProvider(DBReader.class);
        }
        // The subscription is kept so onDestroy can cancel a query still running when the screen
        // closes.
        loadSubscription = dbReader.getPhotoByAlbumName(this.albumName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<List<PhotoItem>>() {
                    @Override
                    public void call(List<PhotoItem> photoItem) {
                        photoItems = photoItem;
                        // 设置图片
                        album.setBitList(photoItems);
                        pagerAdapter = new PhotoSkimAdapter(PhotoSkimActivity.this, album);
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setCurrentItem(photoPosition);

                        // Labels are 1-based: photo_position 2 in a five-photo album shows 3/5.
                        pageText.setText((photoPosition + 1) + "/" + photoItems.size());
                    }
                });
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pageText = (TextView) findViewById(R.id.page_text);
    }

    private void setup() {
        viewPager.setOnPageChangeListener(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen closes instead of restoring.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_photoskim);
        Bundle bundle = getIntent().getExtras();
        albumName = bundle.getString("title");
        photoPosition = bundle.getInt("photo_position");
        initViews();
        setup();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with zoom_exit on every close.
        overridePendingTransition(0, R.anim.zoom_exit);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages exist only after the adapter is set, and that happens after photoItems is
        // assigned, so the size is available here.
        pageText.setText((position + 1) + "/" + photoItems.size());
    }

    @Override
    public String pageName() {
        return "photoskim";
    }
}
