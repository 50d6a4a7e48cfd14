/*
 * Shows a shared location on a map screen. onCreate reads a DynamicLocBean from the launching
 * intent, inflates the layout, has the subclass attach its map fragment and titles the screen with
 * the bean's detail address. The subtitle comes straight from the bean's location text, or from a
 * GPS reverse lookup that is delivered on the main thread and formatted as city, district and
 * street. Subclasses supply the map fragment and the my-location button action, and can read the
 * bean through getLocBean after onCreate.
 */
package com.vv51.mvbox.home;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.DynamicLocBean;
import com.vv51.mvbox.repository.entities.http.LocationDetailRsp;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseMapActivity extends BaseFragmentActivity implements View.OnClickListener {

    private final Logger logger = Logger.create(TuwenMapActivity.class);

    private DynamicLocBean locBean;

    private TextView titleView;
    private TextView subtitleView;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Final so the order is fixed: the intent is read before the views, initMapFragment runs once
     * the layout exists, and loadLocation needs both locBean and subtitleView.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is closed instead of restoring its state
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.map_activity_layout);
        initData();
        initView();
        initMapFragment(R.id.map_fragment);
        setTitleText(locBean.getDetailAddress());
        loadLocation(locBean);
    }

    /**
     * Called once from onCreate after setContentView, with the id of the container that the
     * subclass puts its map into.
     */
    public abstract void initMapFragment(int rsId);

    private void loadLocation(DynamicLocBean locBean) {
        // When no request is needed, the stored location text is shown and no network call is
        // made.
        if (locBean.isNotRequestLocation()) {
            subtitleView.setText(locBean.getLocation());
            return;
        }
        // Coordinates are sent as decimal strings, so 39.9 becomes "39.9". Results are observed on
        // the main thread because the handlers update views.
        getLocationDataSource().queryLocationByGps(Double.toString(locBean.getLat()), Double.toString(locBean.getLon()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocationDetailResult, this::onLocationError);
    }

    protected HttpApi getLocationDataSource() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    public DynamicLocBean getLocBean() {
        return locBean;
    }

    private void setTitleText(String text) {
        titleView.setText(text);
    }

    private void initData() {
        locBean = (DynamicLocBean) getIntent().getSerializableExtra("locBean");
    }

    private void initView() {
        setBackButtonEnable(true);
        titleView = (TextView) findViewById(R.id.tv_imagetext_map_address_title);
        subtitleView = (TextView) findViewById(R.id.tv_imagetext_map_address_sub);
        ((ImageView)findViewById(R.id.iv_imagetext_map_mylocation)).setOnClickListener(this);
    }

    private void onLocationDetailResult(LocationDetailRsp rsp) {
        // An unsuccessful response is logged with its message and leaves the subtitle unchanged.
        if(!rsp.isSuccess()) {
            logger.errorFormat("request detail info error %s", rsp.getToatMsg());
            return;
        }
        showAddress(rsp);
    }

    private void onLocationError(Throwable throwable) {
        logger.error(throwable.getMessage());
    }

    private void showAddress(LocationDetailRsp rsp) {
        StringBuilder location = new StringBuilder();
        String city = rsp.getCityName();
        String dis = rsp.getDistrict();
        String street = rsp.getStreet();
        appendAddressPart(location, city);
        appendAddressPart(location, dis);
        appendAddressPart(location, street);
        subtitleView.setText(location.toString());
    }

    /**
     * Null or empty parts are skipped, and each kept part gets a trailing space. For example, city
     * "A", an empty district and street "B" give "A B ".
     */
    private void appendAddressPart(StringBuilder builder, String part) {
        if (!TextUtils.isEmpty(part)) {
            builder.append(part).append(" ");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_imagetext_map_mylocation) {
            onMyLocationClick();
        }
    }

    public abstract void onMyLocationClick();
}
