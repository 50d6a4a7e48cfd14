/*
 * Lets the user pick a place on a map and send it back. A map fragment is added, and once it is
 * ready the device location centers the camera under a marker. Camera moves then reload a
 * nearby-place list through NearbyLoader, and typed text switches the list to SearchLoader results
 * around the camera center. Both loaders report through inner callbacks that fill the shared
 * PoiAdapter. The searchLayout tag records whether the bottom sheet is expanded, and
 * searchTextView being visible marks nearby mode as opposed to search mode. The send button posts
 * the selected place on EventBus and finishes.
 */
package com.vv51.mvbox.society.chat;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.player.record.save.template.widget.DispatchFrameLayout;
import com.vv51.mvbox.repository.entities.http.PoiInfo;
import com.vv51.mvbox.selfview.TouchSmartRefreshLayout;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.LocationUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.player.score.AnimationEndAdapter;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import callback.CallbackHelper;
import callback.DataCallback;

import java.util.List;

import logging.Logger;

import event.PoiSelectedEvent;

import org.greenrobot.eventbus.EventBus;

import snapshot.ActivitySnapshots;

import yg0.TextWatcher2;

/**
 * The activity itself receives map readiness, map POI taps, view clicks, text edits, list-area
 * touches, sheet animation frames and search-box keys, so every callback below runs on this one
 * instance.
 */
@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = {"back", "btn_send"})
public class MapLocationActivity extends BaseSkinActivity implements OnMapReadyCallback, GoogleMap.OnPoiClickListener, View.OnClickListener, TextWatcher2, TouchSmartRefreshLayout.IDispatchTouchListener, ValueAnimator.AnimatorUpdateListener, View.OnKeyListener {
    public static final Logger LOG = Logger.create(MapLocationActivity.class);
    private View clearSearchButton;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    // Holds the single current-location marker; addMarker removes the previous one before adding,
    // so at most one is on the map.
    private Marker marker;
    private FrameLayout mapLayout;
    // Red pin drawn for a place picked in search mode, where the center icon is hidden; it is
    // removed before a new one is added.
    private GroundOverlay overlay;
    private BitmapDescriptor redIcon;
    private GoogleMap googleMap;
    private TextView sendButton;
    // Center of the last nearby load. It drives the 30 m reload threshold, the anchor for loading
    // more nearby pages and the fallback "current location" entry.
    private LatLng lastLatLng;
    private NearbyLoader nearbyLoader;
    private PoiAdapter poiAdapter;
    private RecyclerView recyclerView;
    private SearchLoader searchLoader;
    private TouchSmartRefreshLayout refreshLayout;
    private TextView cancelButton;
    private EditText searchEditText;
    private TextView searchTextView;
    private ProgressBar loadingBar;
    private TextView noDataText;
    private LinearLayout searchLayout;
    private ImageView locationIcon;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    private ImageView arrowDown;
    // Raw Y of the last ACTION_DOWN in the list area; ACTION_MOVE compares against it to detect a
    // 60 px drag.
    private float touchDownY;
    // When true, camera-move events do not reload the nearby list, so animating to a picked place
    // does not replace the list mid-flight. It is cleared by a map touch in nearby mode or by the
    // my-location button.
    private boolean ignoreCameraMove;

    // Both animators drive the searchLayout height between the dp_339 dimension and 70% of the
    // screen height over 150 ms, through onAnimationUpdate. On a 2000 px screen, for example, the
    // sheet grows to 1400 px.
    private void initAnimators() {
        expandAnimator = ValueAnimator.ofInt(
                ResourceUtil.getDimensionPixelSize(R.dimen.dp_339),
                (int) (ScreenUtils.getScreenHeight(this) * 0.7)
        ).setDuration(150);
        expandAnimator.addUpdateListener(this);
        expandAnimator.addListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The expanded flag is set only when the animation ends, and expandSearch and
                // collapseSearch also check isStarted, so neither can restart a running animation.
                searchLayout.setTag(true);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mapLayout.getLayoutParams();
                // Once expanded, the map area shrinks to 30% of the screen plus 99 dp plus the
                // status bar. On a 2000 px screen at 3x density with a 60 px bar, that is 600 +
                // 297 + 60 = 957 px.
                lp.height = (int) (ScreenUtils.getScreenHeight(getBaseContext()) * 0.3f + DensityUtil.dip2px(getApplicationContext(), 99)) + StatusBarUtil.getStatusBarHeight();
                mapLayout.setLayoutParams(lp);
                mapLayout.requestLayout();
            }
        });

        collapseAnimator = ValueAnimator.ofInt(
                (int) (ScreenUtils.getScreenHeight(this) * 0.7),
                ResourceUtil.getDimensionPixelSize(R.dimen.dp_339)
        ).setDuration(150);
        collapseAnimator.addUpdateListener(this);
        collapseAnimator.addListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                searchLayout.setTag(false);
                // After collapsing, the selected row is scrolled to the top of the shorter sheet
                // so it stays in view; without a selection, scrolling is left alone.
                if (poiAdapter.getSelectedPoi() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(poiAdapter.getSelectedPosition(), 0);
                }
            }
        });
    }

    // Must run after initView, since every view it touches comes from there. Touches on the
    // refresh layout reach dispatchTouch, and load-more reaches onLoadMore.
    private void bindListeners() {
        findViewById(R.id.iv_imagetext_map_mylocation).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        sendButton.setOnClickListener(this);
        clearSearchButton.setOnClickListener(this);
        arrowDown.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        searchEditText.setOnKeyListener(this);
        refreshLayout.setDispatchTouchListener(this);
        refreshLayout.setOnLoadMoreListener(l -> onLoadMore(l));
    }

    // A failure in MapsInitializer is only logged and setup continues. googleMap stays null until
    // onMapReady, which is why search and addMarker check it.
    private void initMap() {
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            LOG.error(e);
        }

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_map_container, mapFragment)
                .commitAllowingStateLoss();
        mapFragment.getMapAsync(this);
    }

    private void searchNow() {
        search(true);
    }

    // When refresh is true, a new query starts: the list is hidden, a spinner is shown and the
    // selection is cleared. When false, the next page of the current query is requested. Nothing
    // happens in nearby mode or before the map is ready.
    private void search(boolean refresh) {
        noDataText.setVisibility(View.GONE);
        if (searchTextView.getVisibility() == View.VISIBLE
                || googleMap == null) {
            return;
        }

        String queryText = searchEditText.getText().toString();
        // Results are centered on the current camera position, not on the device location.
        LatLng target = googleMap.getCameraPosition().target;
        // An empty query or a missing camera target empties the list and disables send instead of
        // querying.
        if (target == null || StringUtils.isEmpty(queryText)) {
            disableConfirm();
            poiAdapter.clear();
            poiAdapter.notifyDataSetChanged();
            return;
        }

        if (refresh) {
            refreshLayout.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
            loadingBar.setVisibility(View.VISIBLE);
            poiAdapter.setSelectedPosition(-1);
            poiAdapter.clear();
            disableConfirm();
        }
        // The refresh flag and keyword passed here are what SearchCallback reads back from args[0]
        // and args[1].
        searchLoader.search(refresh, queryText, target.latitude, target.longitude);
    }

    // Invoked by the adapter when a row is picked. It marks the place on the map, enables send and
    // animates the camera there.
    private void selectPoi(PoiInfo poi) {
        LatLng target = new LatLng(poi.getLat(), poi.getLon());
        // Set before animating so the camera-move events along the way do not reload the list;
        // moveCamera's finish and cancel callbacks reload directly instead.
        ignoreCameraMove = true;

        // In search mode the center icon is hidden, so a ground overlay sized by the dp_33 and
        // dp_44 dimensions marks the place. In nearby mode the center icon is shown again instead.
        if (searchTextView.getVisibility() != View.VISIBLE) {
            if (overlay != null) {
                overlay.remove();
            }
            GroundOverlayOptions options = new GroundOverlayOptions()
                    .position(target, ResourceUtil.getDimensionPixelSize(R.dimen.dp_33), ResourceUtil.getDimensionPixelSize(R.dimen.dp_44))
                    .image(redIcon);
            overlay = googleMap.addGroundOverlay(options);
        } else {
            locationIcon.setVisibility(View.VISIBLE);
        }

        enableConfirm();
        moveCamera(target);
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // Gaining focus expands the sheet; losing focus leaves it as it is.
        if (hasFocus) {
            expandSearch();
        }
    }

    private void onLoadMore(RefreshLayout l) {
        // An empty search box means nearby mode, so the next nearby page loads around lastLatLng;
        // clear is false there, which skips the 30 m check.
        if (StringUtils.isEmpty(searchEditText.getText().toString())) {
            loadPoi(lastLatLng, false);
        } else {
            search(false);
        }
    }

    // Replaces any previous marker with an icon centered on the target by its 0.5 anchor. It then
    // snaps the camera to zoom 18 without animation.
    private void addMarker(LatLng target) {
        if (googleMap == null) {
            return;
        }
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions()
                .position(target)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ui_location_icon_nor))
                .anchor(0.5f, 0.5f);
        marker = googleMap.addMarker(markerOptions);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 18f));
    }

    private void onCameraMoved() {
        // While a picked place is being animated to, moves are ignored. Otherwise every move asks
        // for a nearby reload, which loadPoi throttles to moves of 30 m or more.
        if (ignoreCameraMove) {
            return;
        }
        moveCameraToTarget();
    }

    // Handles touches on the map container. A finger down in nearby mode lets camera drags reload
    // the list again, and any finger down collapses the sheet.
    private void onTouchDispatch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (searchTextView.getVisibility() == View.VISIBLE) {
                ignoreCameraMove = false;
            }
            collapseSearch();
        }
    }

    // Starts the screen with a plain intent; the chosen place comes back through a
    // PoiSelectedEvent on EventBus, not an activity result.
    public static void start(Context context) {
        context.startActivity(new Intent(context, MapLocationActivity.class));
    }

    // Send is clickable at full opacity; disableConfirm makes it unclickable at 0.4 alpha.
    private void enableConfirm() {
        sendButton.setClickable(true);
        sendButton.setAlpha(1F);
    }

    // Leaves search mode and restores the nearby list and the selection that was saved into
    // nearbyLoader when search began.
    private void resetToNearby() {
        collapseSearch();
        // Clearing the text runs afterTextChanged while still in search mode, which empties the
        // list; the nearby rows are re-added just below.
        searchEditText.setText("");
        poiAdapter.clear();
        poiAdapter.setSelectedPosition(nearbyLoader.getSelectedPosition());
        poiAdapter.setKeyword(null);
        poiAdapter.addAll(nearbyLoader.getPoiList());
        poiAdapter.notifyDataSetChanged();
        PoiInfo selected = poiAdapter.getSelectedPoi();
        // Load-more is re-enabled here only when a saved selection exists, and the camera animates
        // back to it with camera-driven reloads suppressed.
        if (selected != null) {
            enableConfirm();
            locationIcon.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(true);
            double[] poi = selected.getBaiduPoi();
            ignoreCameraMove = true;
            moveCamera(new LatLng(poi[0], poi[1]));
        }
        searchEditText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Making searchTextView visible again switches loadPoi and NearbyCallback back into nearby
        // mode.
        searchTextView.setVisibility(View.VISIBLE);
    }

    // Always a first-page load, so the 30 m threshold applies.
    private void requestPoi(LatLng target) {
        loadPoi(target, true);
    }

    // Send stays disabled until a row is selected; selecting a row calls selectPoi.
    private void initData() {
        disableConfirm();
        poiAdapter = new PoiAdapter();
        poiAdapter.setOnPoiSelectedListener(this::selectPoi);
        recyclerView.setAdapter(poiAdapter);
    }

    private void initView() {
        mapLayout = findViewById(R.id.fl_map_layout);
        searchLayout = findViewById(R.id.ll_search);
        // The collapsed state is stored as a Boolean tag. Every later cast of this tag relies on
        // it being set here first.
        searchLayout.setTag(false);
        sendButton = findViewById(R.id.btn_send);
        locationIcon = findViewById(R.id.iv_location_icon);
        searchTextView = findViewById(R.id.tv_search_text);
        searchEditText = findViewById(R.id.et_search_text);
        clearSearchButton = findViewById(R.id.iv_search_clear_edit);
        cancelButton = findViewById(R.id.tv_cancel);
        arrowDown = findViewById(R.id.iv_down);
        noDataText = findViewById(R.id.tv_no_data);
        loadingBar = findViewById(R.id.pb_loading);
        refreshLayout = findViewById(R.id.music_box_refresh_layout);
        // Pull-to-refresh is off for good. Load-more stays off until a load returns rows and the
        // loader reports another page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.music_box_fragment_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    // Runs only when the sheet is expanded and no animation is running. The tag is set back to
    // false by the collapse animator's end listener.
    private void collapseSearch() {
        Boolean flag = (Boolean) searchLayout.getTag();
        if (flag
                && !expandAnimator.isStarted()
                && !collapseAnimator.isStarted()) {
            KeyboardUtil.hideKeyboard(this, searchEditText);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mapLayout.getLayoutParams();
            // Before the sheet shrinks, the map area grows to the screen height plus the status
            // bar minus the dp_250 dimension, so the map fills the space the sheet gives up.
            lp.height = ScreenUtils.getScreenHeight(getBaseContext()) + StatusBarUtil.getStatusBarHeight() - ResourceUtil.getDimensionPixelSize(R.dimen.dp_250);
            mapLayout.setLayoutParams(lp);
            mapLayout.requestLayout();

            collapseAnimator.start();
        }
    }

    // Nearby loading runs only in nearby mode. clear true starts a first page for target; clear
    // false fetches the next page.
    private void loadPoi(LatLng target, boolean clear) {
        if (searchTextView.getVisibility() != View.VISIBLE) {
            return;
        }

        LatLng realTarget = googleMap.getCameraPosition().target;
        if (target == null) {
            return;
        }
        // A first-page load within 30 m of the previous center is skipped. For example, a 20 m
        // drift keeps the list, while a 45 m move reloads it.
        if (clear
                && lastLatLng != null
                && distanceBetween(target, lastLatLng) < 30f) {
            return;
        }
        lastLatLng = target;

        if (clear) {
            // 重置刷新状态
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
            // Preselecting position 0 makes the first returned row the selection; showResults then
            // enables send once that row exists.
            poiAdapter.setSelectedPosition(0);
            disableConfirm();
        }
        // Paging stops at 100 rows. At 100 or more, the load-more spinner is closed without a
        // request.
        if (!clear && poiAdapter.getItemCount() >= 100) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The loader receives longitude before latitude: first for the load center, then for the
        // current camera center.
        nearbyLoader.load(clear,
                target.longitude, target.latitude,
                realTarget.longitude, realTarget.latitude
        );
    }

    // Animates to zoom 15. Both finishing and being interrupted reload the nearby list for
    // wherever the camera ended, so a cancelled animation still refreshes the list.
    private void moveCamera(LatLng target) {
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(target);
        builder.zoom(15f);
        GoogleMap.CancelableCallback callback = new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                LOG.log("moveCamera onFinish");
                // 移动完成需要加载一下数据
                moveCameraToTarget();
            }

            @Override
            public void onCancel() {
                LOG.log("moveCamera onCancel");
                // 被拦截后继续加载数据
                moveCameraToTarget();
            }
        };
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), callback);
    }

    // The load-more spinner always stops. Only a failed first page clears the selection and shows
    // the no-data view; a failed later page keeps the rows already shown.
    private void onSearchFailed(boolean clear) {
        refreshLayout.finishLoadMore();
        if (clear) {
            poiAdapter.setSelectedPosition(-1);
            noDataText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    // clear replaces the rows and otherwise appends them. Send is enabled as soon as the preset
    // selection points at a real row. The list is shown only when it holds rows, leaving the empty
    // case to each caller.
    private void showResults(List<PoiInfo> objs, boolean clear, boolean enableLoadMore) {
        refreshLayout.finishLoadMore();
        if (clear) {
            poiAdapter.clear();
        }
        poiAdapter.addAll(objs);
        if (poiAdapter.getSelectedPoi() != null) {
            enableConfirm();
        }
        if (poiAdapter.getItemCount() > 0) {
            refreshLayout.setEnableLoadMore(enableLoadMore);
            noDataText.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        poiAdapter.notifyDataSetChanged();
    }

    private void disableConfirm() {
        sendButton.setClickable(false);
        sendButton.setAlpha(0.4F);
    }

    // Location.distanceBetween writes the distance in meters into element 0, which is all a
    // one-element array holds.
    private float distanceBetween(LatLng target, LatLng lastLatLng) {
        float[] distances = new float[]{0f};
        Location.distanceBetween(
                target.latitude, target.longitude,
                lastLatLng.latitude, lastLatLng.longitude,
                distances
        );
        return distances[0];
    }

    // Does nothing when the sheet is already expanded or when either animation is running.
    private void expandSearch() {
        if ((Boolean) searchLayout.getTag()
                || expandAnimator.isStarted()
                || collapseAnimator.isStarted()) {
            return;
        }

        expandAnimator.start();
    }

    // Nearby results read the clear flag from args[0]. They are dropped if the user has switched
    // to search mode since the request.
    private class NearbyCallback implements DataCallback<List<PoiInfo>> {
        @Override
        public void onSuccess(List<PoiInfo> objs, Object... args) {
            boolean clear = (boolean) args[0];
            if (searchTextView.getVisibility() != View.VISIBLE) {
                return;
            }

            poiAdapter.setKeyword(null); // 重置搜索搜字
            // Load-more stays available only while the loader reports a next page.
            boolean enableRefresh = nearbyLoader.getNextPage() != null;
            showResults(objs, clear, enableRefresh);
            // An empty nearby result still shows the list, holding a single fallback entry for the
            // current center.
            if (poiAdapter.getItemCount() == 0) {
                loadingBar.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                addCurrentLocationPoi();
            }
        }

        /**
         * The fallback entry is built from lastLatLng via LocationUtil.convert and named with the
         * message_location_content string. It is added to both the adapter and the loader's list,
         * so resetToNearby restores it too.
         */
        private void addCurrentLocationPoi() {
            // 没有结果时加入当前位置
            PoiInfo info = new PoiInfo();
            double[] baidu = LocationUtil.convert(lastLatLng.latitude, lastLatLng.longitude);
            info.setLat(baidu[0]);
            info.setLon(baidu[1]);
            info.setName(ResourceUtil.getString(R.string.message_location_content));
            info.setLocation("");
            poiAdapter.addPoi(info);
            nearbyLoader.getPoiList().add(info);
            poiAdapter.notifyDataSetChanged();
            // With position 0 preset by loadPoi, this lone entry becomes the selection and send is
            // enabled.
            if (poiAdapter.getSelectedPoi() != null) {
                enableConfirm();
            }
        }

        @Override
        public void onError(Throwable tt, Object... args) {
            // Failures use the same clear flag in args[0] to decide whether to show the no-data
            // view.
            boolean clear = (boolean) args[0];
            onSearchFailed(clear);
        }

        @Override
        public void onComplete() {
            CallbackHelper.onComplete(this);
        }
    }

    // Search results carry the clear flag in args[0] and the query keyword in args[1]. They are
    // dropped if the user has already returned to nearby mode.
    private class SearchCallback implements DataCallback<List<PoiInfo>> {

        @Override
        public void onSuccess(List<PoiInfo> objs, Object... args) {
            boolean clear = (boolean) args[0];
            String keyword = (String) args[1];
            String text = searchEditText.getText().toString();
            if (searchTextView.getVisibility() == View.VISIBLE) {
                return;
            }

            // A reply for outdated text is discarded. For example, if "caf" was sent and the box
            // now reads "cafe", only the spinners stop; the newer reply fills the list.
            if (!keyword.equals(text)) {
                refreshLayout.finishLoadMore();
                noDataText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                return;
            }

            // The adapter is given the text these rows were found for, while the nearby path sets
            // it to null.
            poiAdapter.setKeyword(text);
            boolean enableRefresh = searchLoader.getNextPage() != null;
            showResults(objs, clear, enableRefresh);
            // Unlike the nearby path, an empty search result shows the no-data view rather than a
            // fallback entry.
            if (poiAdapter.getItemCount() == 0) {
                noDataText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(Throwable tt, Object... args) {
            boolean clear = (boolean) args[0];
            onSearchFailed(clear);
        }

        @Override
        public void onComplete() {
            CallbackHelper.onComplete(this);
        }
    }

    // The client is created once. Any earlier callback is removed before a new one is registered,
    // so only one subscription exists at a time.
    private void startLocationUpdates() {
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        // High-accuracy updates every 10 s, never faster than 5 s; moveToLocation unsubscribes on
        // the first fix, so in effect this is a one-shot request.
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000)
                .setFastestInterval(5000);
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                LOG.logFormat("onLocationAvailability locationAvailability: %s", locationAvailability.isLocationAvailable());
            }

            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                LOG.logFormat("onLocationResult locationResult: %s", locationResult);
                moveToLocation(locationResult.getLastLocation());
            }
        };
        // Callbacks arrive on the main looper because they move the camera and touch views.
        locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());

        // show current location
        locationClient.getLastLocation().addOnSuccessListener(this::moveToLocation);
    }

    // Allows zoom only between 6 and 20 and turns off rotation, zoom buttons and the built-in
    // my-location layer, since a custom marker is used. It also installs the camera-move and
    // map-touch hooks and needs googleMap to be set.
    private void setupMap() {
        redIcon = BitmapDescriptorFactory.fromResource(R.drawable.ui_message_icon_locationred_nor);
        googleMap.setMinZoomPreference(6f);
        googleMap.setMaxZoomPreference(20f);
        UiSettings settings = googleMap.getUiSettings();
        settings.setRotateGesturesEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setScrollGesturesEnabled(true);
        settings.setMyLocationButtonEnabled(false);

        googleMap.setMyLocationEnabled(false);
        googleMap.setOnPoiClickListener(this);
        googleMap.setOnCameraMoveListener(this::onCameraMoved);
        DispatchFrameLayout layout = findViewById(R.id.fl_map_container);
        layout.setCallback(this::onTouchDispatch);
    }

    /**
     * 以地图当前中心点重新加载附近的POI
     */
    private void moveCameraToTarget() {
        LatLng target = googleMap.getCameraPosition().target;
        LOG.logFormat("moveCamera target: %s, %s", target.latitude, target.longitude);
        // requestPoi applies the 30 m threshold, so repeated calls during a drag reload only after
        // the center has moved far enough.
        requestPoi(target);
    }

    private void moveToLocation(Location location) {
        // getLastLocation can yield null when no fix is cached; that case is ignored.
        if (location == null) {
            return;
        }

        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
        // Unsubscribing on the first fix stops later updates from pulling the camera away from
        // where the user has panned.
        locationClient.removeLocationUpdates(locationCallback);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 18f));
        addMarker(target);
        requestPoi(target);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TextWatcher2.super.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextWatcher2.super.onTextChanged(s, start, before, count);
    }

    // The clear button follows whether there is text. Every edit restarts the search, and an
    // emptied box clears the list and disables send.
    @Override
    public void afterTextChanged(Editable s) {
        clearSearchButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        searchNow();
    }

    // Handles touches over the list area. A finger down records Y and hides the keyboard. Dragging
    // down more than 60 px while expanded, with the list at its top, collapses the sheet; for
    // example, down at 800 and moved to 870 gives 70. Dragging up more than 60 px while collapsed
    // expands it.
    @Override
    public void dispatchTouch(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownY = ev.getRawY();
            KeyboardUtil.hideKeyboard(getBaseContext(), searchEditText);
        } else if (action == MotionEvent.ACTION_MOVE) {
            boolean hasExpanded = (Boolean) searchLayout.getTag();
            if (ev.getRawY() - touchDownY > 60f
                    && hasExpanded
                    && !recyclerView.canScrollVertically(-1)) {
                collapseSearch();
            }
            if (touchDownY - ev.getRawY() > 60f
                    && !hasExpanded) {
                expandSearch();
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame sets the sheet height to the animator's current integer value.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) searchLayout.getLayoutParams();
        params1.height = (int) animation.getAnimatedValue();
        searchLayout.setLayoutParams(params1);
        searchLayout.requestLayout();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.iv_imagetext_map_mylocation) {
            // In nearby mode, or when the list has rows, camera-driven loads are re-enabled and
            // location updates restart. An empty list in search mode instead returns to the nearby
            // list.
            if (searchTextView.getVisibility() == View.VISIBLE
                    || poiAdapter.getItemCount() != 0) {
                ignoreCameraMove = false;
                collapseSearch();
                startLocationUpdates();
            } else {
                resetToNearby();
            }
        } else if (id == R.id.btn_send) {
            // Without a selected row nothing is sent.
            PoiInfo info = poiAdapter.getSelectedPoi();
            if (info == null) {
                return;
            }
            EventBus.getDefault().post(new PoiSelectedEvent(info));
            finish();
        } else if (id == R.id.iv_down) {
            // Acts only when expanded. An empty box in search mode returns to the nearby list;
            // otherwise the sheet just collapses.
            if ((Boolean) searchLayout.getTag()) {
                if (StringUtils.isEmpty(searchEditText.getText().toString())
                        && searchTextView.getVisibility() != View.VISIBLE) {
                    resetToNearby();
                } else {
                    collapseSearch();
                }
            }
        } else if (id == R.id.tv_cancel) {
            resetToNearby();
        } else if (id == R.id.tv_search_text) {
            expandSearch();
            searchEditText.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.GONE);
            locationIcon.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
            // 记住附近列表当前选中的位置
            nearbyLoader.setSelectedPosition(poiAdapter.getSelectedPosition());
            poiAdapter.clear();
            poiAdapter.setSelectedPosition(-1);
            poiAdapter.notifyDataSetChanged();
            disableConfirm();
            KeyboardUtil.showKeyboard(this, searchEditText);
        } else if (view.getId() == R.id.iv_search_clear_edit) {
            // Setting empty text triggers afterTextChanged, which runs the empty-query branch of
            // search.
            searchEditText.setText("");
            poiAdapter.setSelectedPosition(-1);
            poiAdapter.clear();
            poiAdapter.notifyDataSetChanged();
            expandSearch();
            searchEditText.requestFocus();
            KeyboardUtil.showKeyboard(this, searchEditText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of rebuilding its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // The setup order matters: views come first, then animators and listeners that use them,
        // then the adapter, then the map. The loaders are created last, and they must exist before
        // any nearby or search request.
        setContentView(R.layout.activity_map_poi);
        ActivitySnapshots.setEnabled(this, false);
        initView();
        initAnimators();
        bindListeners();
        initData();
        initMap();

        nearbyLoader = new NearbyLoader(new NearbyCallback());
        searchLoader = new SearchLoader(new SearchCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are removed only if location was ever started; startLocationUpdates sets both
        // the client and the callback.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(false);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter or the search key submits. An empty query consumes the key. With results but no
        // selection, the camera animates to the first result; with no results, the search is
        // re-run. The sheet then collapses and the keyboard hides, and false lets the key
        // continue.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
            String query = searchEditText.getText().toString();
            if (query.isEmpty()) {
                return true;
            }

            // 回车后移动地图到第一个位置结果
            if (poiAdapter.getItemCount() > 0
                    && poiAdapter.getSelectedPoi() == null) {
                PoiInfo info = poiAdapter.getPoi(0);
                double[] poi = info.getBaiduPoi();
                moveCamera(new LatLng(poi[0], poi[1]));
            }
            if (poiAdapter.getItemCount() == 0) {
                searchNow();
            }

            collapseSearch();
            KeyboardUtil.hideKeyboard(getBaseContext(), searchEditText);
        }
        return false;
    }

    // The map reference is stored before location starts or the map is configured, since both use
    // it.
    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        googleMap = map;
        startLocationUpdates();
        setupMap();
    }

    // Animates to the tapped point and loads nearby places there. The reload triggered when the
    // animation ends lands within 30 m of the new lastLatLng and is skipped.
    @Override
    public void onPoiClick(@NonNull PointOfInterest pointOfInterest) {
        LatLng target = pointOfInterest.latLng;
        moveCamera(target);
        requestPoi(target);
    }

    @Override
    public String pageName() {
        return "maplocation";
    }
}
