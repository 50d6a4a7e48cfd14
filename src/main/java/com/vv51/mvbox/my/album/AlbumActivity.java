/*
 * Hosts two fragments in one container, an album list and a big-photo viewer, and shows or hides
 * them through the CareGroupTable callbacks that a HomeHotTable instance drives. The static
 * launchers put a "showTag" of "ALBUM" or "BIG_PHOTO", the user id and, for the big-photo path, a
 * SpacePhoto into the intent. onCreate reads these, then builds the fragments and the presenter.
 * The first onResume either loads the album or opens the single passed photo, then starts the
 * presenter if the service is already up. Back presses go to the presenter.
 */
package com.vv51.mvbox.my.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import kv.BeautyShapeItem;
import kv.CareGroupTable;
import kv.HomeHotTable;
import kv.PlayControlCallback;

@StatusBarStyle(type = StatusBarType.NONE)
public class AlbumActivity extends BaseFragmentActivity implements CareGroupTable {
    private BeautyShapeItem albumFragment;
    private PlayControlCallback bigPhotoFragment;
    private fragmentation.CareGroupTable fragmentManager;
    private HomeHotTable presenter;

    /**
     * Makes the initial load in onResume run once per instance, so later resumes, for example
     * returning from another screen, do not reload.
     */
    private boolean loaded;

    /**
     * showTag picks the first content in onResume: "ALBUM" loads the album, and any other value
     * takes the big-photo path.
     */
    private String showTag, fromUserId;
    /**
     * Only startBigPhoto sets this extra, so it is null when the activity is launched through
     * startAlbum.
     */
    private SpacePhoto userPhoto;

    @Override
    public String pageName() {
        return "myalbum";
    }

    private void initIntent() {
        Intent intent = getIntent();
        showTag = intent.getStringExtra("showTag");
        fromUserId = intent.getStringExtra("fromUserId");
        userPhoto = intent.getParcelableExtra("userPhoto");
    }

    /**
     * Reuses a fragment already registered under "ALBUM" or "BIG_PHOTO" and otherwise adds a new
     * one to the shared container. The presenter is built last because it needs both fragment
     * references and fromUserId, so initIntent must run before this.
     */
    private void setupFragments(int fragContainer) {
        albumFragment = (BeautyShapeItem) fragmentManager.findFragmentByTag("ALBUM");
        if (albumFragment == null) {
            albumFragment = BeautyShapeItem.newInstance();
            fragmentManager.add(fragContainer, "ALBUM", albumFragment);
        }

        bigPhotoFragment = (PlayControlCallback) fragmentManager.findFragmentByTag("BIG_PHOTO");
        if (bigPhotoFragment == null) {
            bigPhotoFragment = new PlayControlCallback();
            fragmentManager.add(fragContainer, "BIG_PHOTO", bigPhotoFragment);
        }

        // This activity is passed twice: once as the host and once as the CareGroupTable whose
        // show and hide methods the presenter calls.
        presenter = new HomeHotTable(this, this, albumFragment, bigPhotoFragment, fromUserId);
    }

    public static void startAlbum(Activity context, String userId) {
        Intent i = new Intent(context, AlbumActivity.class);
        i.putExtra("showTag", "ALBUM");
        i.putExtra("fromUserId", userId);
        context.startActivity(i);
    }

    public static void startBigPhoto(Activity context, String userId, SpacePhoto userPhoto) {
        Intent i = new Intent(context, AlbumActivity.class);
        i.putExtra("showTag", "BIG_PHOTO");
        i.putExtra("fromUserId", userId);
        i.putExtra("userPhoto", userPhoto);
        context.startActivity(i);
    }

    // <editor-fold desc="CareGroupTable">
    @Override
    public void showBigPhoto() {
        // A show is only queued when the fragment is hidden, so repeated calls add no
        // transactions.
        if (bigPhotoFragment.isHidden())
            fragmentManager.show(bigPhotoFragment);
    }

    @Override
    public void hideBigPhoto() {
        if (!bigPhotoFragment.isHidden())
            fragmentManager.hide(bigPhotoFragment);
    }

    @Override
    public void showAlbum() {
        if (albumFragment.isHidden())
            fragmentManager.show(albumFragment);
    }

    @Override
    public void hideAlbum() {
        if (!albumFragment.isHidden())
            fragmentManager.hide(albumFragment);
    }

    @Override
    public void executePendingTransactions() {
        // Flushes queued add, show and hide operations at once, so fragment state is current when
        // this returns.
        fragmentManager.getFragmentManager().executePendingTransactions();
    }
    // </editor-fold>


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so whether the activity closes is left to the
        // presenter.
        presenter.onBackPressed();
    }

    // <editor-fold desc="life cycle">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes at once, so fragments and presenter are only set up on a
        // fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_frame);

        initIntent();

        fragmentManager = getFragmentation();
        setupFragments(R.id.fragment_container);

        loaded = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            if (showTag.equals("ALBUM")) {
                presenter.loadAlbum();
            } else {
                // The single photo is wrapped in a list, which stays empty when userPhoto is null,
                // and index 0 is selected before the viewer is opened and refreshed.
                List<SpacePhoto> userPhotos = new ArrayList<>();
                if (userPhoto != null)
                    userPhotos.add(userPhoto);
                presenter.setPhotos(userPhotos, 0);
                presenter.openBigPhoto();
                bigPhotoFragment.refreshPhotos();
            }
            // If the service already exists, the presenter is started directly, after the load
            // request has been issued.
            if (isServiceCreated())
                onServiceCreated();
        }
    }

    @Override
    protected void onServiceCreated() {
        presenter.start();
    }
    // </editor-fold>
}
