/*
 * Region-picker screen that returns the chosen province and city to its caller. It shows a header
 * with the location passed in or found by GPS, or a prompt to grant location permission, plus
 * recommended cities in rows of three and an expandable province list. The presenter reports back
 * through the AnonymousRelationshipTable callbacks: appendListData adds provinces,
 * onCityListLoaded fills and expands one province, showRecommendCities builds the recommended
 * rows, and onCityLocated shows the GPS city. Every selection goes through finishWithLocation,
 * which reports the codes, sets RESULT_OK with an AutoLocationInfo under "select_citycode", and
 * closes the screen. onCreate must compile the pattern, build the views and read the intent before
 * it creates the presenter.
 */
package com.vv51.mvbox.area;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.LocationUtils;
import com.vv51.mvbox.repository.entities.AutoLocationInfo;
import com.vv51.mvbox.repository.entities.CityInfo;
import com.vv51.mvbox.repository.entities.ProvinceInfo;
import com.vv51.mvbox.repository.entities.RecommendCityInfo;
import com.vv51.mvbox.repository.entities.http.CityInfoRsp;
import com.vv51.mvbox.selfview.PinnedHeaderExpandableListView;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.PermissionConstants;

import areaswitch.AnonymousRelationshipTable;
import areaswitch.AreaSwitchPresenter;
import areaswitch.CareGroupTable;
import areaswitch.ContactTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import logging.Logger;
import statistics.EventTracker;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "content")
public class AreaSwitchActivity extends BaseFragmentActivity implements AnonymousRelationshipTable
{
    private static final Logger log = Logger.getLogger(AreaSwitchActivity.class);

    private View headerView;
    private TextView autoLocationView;
    private TextView locationCityView;
    private View cityDividerView;
    private TextView recommendCityView;
    private ImageView closeView;
    private LinearLayout recommendCityLayout;
    private PinnedHeaderExpandableListView cityListView;
    /**
     * Holds every recommended city received; the recommended views read cities from this list by
     * index.
     */
    private List<RecommendCityInfo> recommendCities = new ArrayList<>();
    private ContactTable cityAdapter;
    /**
     * Province group objects appended by appendListData; the adapter receives this list, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<Object> listData = new ArrayList<Object>();
    /**
     * Maps a group position to its cities. It starts with placeholder lists from initView, and
     * onCityListLoaded replaces an entry once its real cities arrive.
     */
    private Map<Integer, List<CityInfo>> cityMap = new HashMap<>();

    /**
     * The last province whose group was clicked; child clicks copy its code and name into the
     * result.
     */
    private ProvinceInfo positionInfo = new ProvinceInfo();
    private AreaSwitchPresenter cityPresenter;
    private AutoLocationInfo autoLocation;
    /**
     * Set only when the intent's location has a non-empty position name.
     */
    boolean hasPosition = false;
    private View noPermissionView;

    private Pattern specialCodePattern;
    /**
     * Provinces whose codes match are picked directly and never expand. find() matches anywhere in
     * the decimal code, so any code containing one of these digit runs counts.
     */
    private String specialCodeRegex = "(5005|5004|4002|2001|4003|7005)";
    private boolean needRecommend = true;
    private boolean showAutoPosition = true;

    private final ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            ContactTable adapter = (ContactTable) parent.getExpandableListAdapter();
            CityInfo cityInfo = adapter.getChild(groupPosition, childPosition);
            // With recommendations off, a first child whose city code is -1 swallows the click and
            // returns no result.
            if(!needRecommend && childPosition == 0 && cityInfo.getCityCode() == -1){
                return true;
            }
            if(cityInfo != null){
                AutoLocationInfo location = new AutoLocationInfo();
                location.setPositionCode(positionInfo.getPositionCode());
                location.setPositionName(positionInfo.getPositionName());
                location.setCityCode(cityInfo.getCityCode());
                // City code -1 stands for choosing the whole province, so the city name is left
                // blank.
                location.setCityName(cityInfo.getCityCode() == -1 ? "" : cityInfo.getCityName());
                location.setGpsX(cityInfo.getGpsX());
                location.setGpsY(cityInfo.getGpsY());

                String provinceDesc = cityInfo.getProvinceDesc();
                location.setCityDesc(cityInfo.getCityDesc());
                location.setProvinceDesc(provinceDesc);
                finishWithLocation(location);
            }
            return true;
        }
    };

    private final ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            Object object = cityAdapter.getGroup(groupPosition);
            if(object instanceof ProvinceInfo){
                ProvinceInfo provinceInfo = (ProvinceInfo) object;
                ImageView arrowIcon = (ImageView) v.findViewById(R.id.iv_item_province_arrow);
                positionInfo.setPositionCode(provinceInfo.getPositionCode());
                positionInfo.setPositionName(provinceInfo.getPositionName());

                // Concatenating with "" turns the numeric code into its decimal string for the
                // pattern.
                boolean isSpecialProvinceCode = specialCodePattern.matcher("" + positionInfo.getPositionCode()).find();
                if(!isSpecialProvinceCode){
                    // A click on an expanded group collapses it. A click on a collapsed group only
                    // asks the presenter for cities; the group expands later, in onCityListLoaded.
                    if(parent.isGroupExpanded(groupPosition)){
                        parent.collapseGroup(groupPosition);
                        arrowIcon.setImageResource(R.drawable.switch_arrow_down);
                    }else{
                        arrowIcon.setImageResource(R.drawable.switch_arrow_up);
                        cityPresenter.loadCities(groupPosition, positionInfo.getPositionCode());
                    }
                }else{
                    // Special provinces finish at once with city code -1 and empty city fields.
                    AutoLocationInfo autoLocation = new AutoLocationInfo();
                    autoLocation.setPositionCode(positionInfo.getPositionCode());
                    autoLocation.setPositionName(positionInfo.getPositionName());
                    autoLocation.setCityCode(-1);
                    autoLocation.setCityName("");
                    autoLocation.setGpsX(provinceInfo.getGpsX());
                    autoLocation.setGpsY(provinceInfo.getGpsY());
                    autoLocation.setProvinceDesc(provinceInfo.getProvinceDesc());
                    autoLocation.setCityDesc("");
                    finishWithLocation(autoLocation);
                }
            }
            return true;
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            View recommendCityView = view.findViewById(R.id.tv_item_recommend_city);
            if(recommendCityView != null){
                RecommendCityInfo recommendCityInfo = (RecommendCityInfo) recommendCityView.getTag(R.id.tag_recommend_code);
                AutoLocationInfo location = new AutoLocationInfo();
                location.setPositionCode(recommendCityInfo.getPositionCode());
                location.setPositionName(recommendCityInfo.getPositionName());
                location.setCityCode(recommendCityInfo.getCityCode() <= 0 ? -1 : recommendCityInfo.getCityCode());
                location.setCityName(StringUtils.isEmpty(recommendCityInfo.getCityName()) ? "" : recommendCityInfo.getCityName());
                finishWithLocation(location);
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vID = v.getId();
            // The header rows return autoLocation as it stands; if that is null,
            // finishWithLocation closes the screen without setting a result.
            if(vID == R.id.tv_auto_location || vID == R.id.tv_location_city) {
                finishWithLocation(autoLocation);
            }else if(vID == R.id.tv_item_recommend_city){
                RecommendCityInfo recommendCityInfo = (RecommendCityInfo) v.getTag(R.id.tag_recommend_code);
                if(recommendCityInfo != null){
                    AutoLocationInfo location = new AutoLocationInfo();
                    location.setPositionCode(recommendCityInfo.getPositionCode());
                    location.setPositionName(recommendCityInfo.getPositionName());
                    // A city code of zero or less is stored as -1, the same whole-province marker
                    // that the list clicks use.
                    location.setCityCode(recommendCityInfo.getCityCode() <= 0 ? -1 : recommendCityInfo.getCityCode());
                    location.setCityName(StringUtils.isEmpty(recommendCityInfo.getCityName()) ? "" : recommendCityInfo.getCityName());
                    finishWithLocation(location);
                }
            }else if(vID == R.id.ll_location_go_to_get_permission){
                PermissionConstants.getInstance().openPermissionSettings();
            } else {
                // Any other view wired to this listener, such as the close icon, just closes the
                // screen.
                finish();
            }
        }
    };

    /**
     * Shows the permission prompt only when location permission is missing; otherwise the header
     * is left as it is.
     */
    private void ensureLocationHeader() {
        if (!this.hasLocationPermission()) {
            this.showNoPermissionHeader();
        }
    }

    /**
     * Reuses the existing object when there is one, clearing its fields instead of replacing it.
     */
    private void resetLocation() {
        if (this.autoLocation == null) {
            this.autoLocation = new AutoLocationInfo();
        } else {
            this.autoLocation.clearLocationInfo();
        }
    }

    /**
     * A null location skips setResult, so the caller receives whatever result was set earlier, or
     * none.
     */
    private void finishWithLocation(AutoLocationInfo locationInfo) {
        if(locationInfo != null){
            EventTracker.create().setPositionCode(locationInfo.getPositionCode()).setCityCode(locationInfo.getCityCode()).report();
            Intent data = new Intent();
            data.putExtra("select_citycode", locationInfo);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private boolean hasLocationPermission() {
        return PermissionConstants.getInstance().hasPermissions(this, PermissionConstants.LOCATION_PERMISSIONS);
    }

    private boolean isAutoLocationViewMissing() {
        return this.autoLocationView == null;
    }

    /**
     * Uses result code 409 rather than RESULT_OK. A later finishWithLocation with a non-null
     * location replaces this result.
     */
    private void setLocationResult(AutoLocationInfo autoLocation) {
        Intent data = new Intent();
        data.putExtra("select_citycode", autoLocation);
        setResult(409, data);
    }

    private void requestLocation() {
        // Locates only when the intent gave no position, the auto-location header is not yet
        // shown, and permission is granted. Because this runs on every resume, returning from
        // settings with permission granted starts a lookup.
        if (!this.hasPosition && this.isAutoLocationViewMissing() && this.hasLocationPermission()) {
            LocationUtils.LocationCallback callback = new LocationUtils.LocationCallback() {
                @Override
                public void onLocated(double latitude, double longitude) {
                    AreaSwitchActivity.log.info("ThreadName: %s, location: %f,%f", Thread.currentThread().getName(), latitude, longitude);
                    AreaSwitchActivity.this.resetLocation();
                    // The location is stored as a "latitude,longitude" string, for example
                    // "39.9,116.4".
                    AreaSwitchActivity.this.autoLocation.setLocation(latitude + "," + longitude);
                    AreaSwitchActivity.this.autoLocation.setAutoLocation(false);
                    // The presenter resolves the coordinates to a city, and the answer arrives in
                    // onCityLocated.
                    AreaSwitchActivity.this.saveLocation(latitude, longitude);
                    AreaSwitchActivity.this.setLocationResult(AreaSwitchActivity.this.autoLocation);
                }

                @Override
                public void onError() {
                    AreaSwitchActivity.log.error("getLocation onError");
                }

                @Override
                public void onFailure() {
                    AreaSwitchActivity.log.error("getLocation onFailure");
                }
            };

            LocationUtils.requestLocation(callback);
        }

    }

    private void saveLocation(double lat, double lon) {
        cityPresenter.requestCityByLocation(lat, lon);
    }

    private void loadIntentLocation() {
        // With no extra, autoLocation stays null, the header is left untouched and hasPosition
        // stays false.
        autoLocation = (AutoLocationInfo) getIntent().getSerializableExtra("select_citycode");
        if(autoLocation != null){
            String cityDescription = "";
            String positionName = autoLocation.getPositionName();
            String cityName = autoLocation.getCityName();
            // The description joins position and city with a space, for example "Guangdong
            // Shenzhen"; when the two names are equal, the name appears once. If only the city
            // name is set, hasPosition stays false and the description is unused.
            if(!StringUtils.isEmpty(positionName) || !StringUtils.isEmpty(cityName)){
                if(!StringUtils.isEmpty(positionName)){
                    if(positionName.equals(cityName)){
                        cityDescription = cityDescription + positionName;
                    }else{
                        cityDescription = cityDescription + positionName;
                        if(!StringUtils.isEmpty(cityName)){
                            cityDescription = cityDescription + " ";
                            cityDescription = cityDescription + cityName;
                        }
                    }
                    hasPosition = true;
                }
            }else{
                hasPosition = false;
            }
            headerView.setVisibility(hasPosition ? View.VISIBLE : View.GONE);
            if(hasPosition){
                this.showAutoLocationHeader(cityDescription);
            }else{
                this.ensureLocationHeader();
            }
            cityDividerView.setVisibility(hasPosition ? View.VISIBLE : View.GONE);
        }
    }

    private void showAutoLocationHeader(String cityDescription) {
        // A ViewStub can be inflated only once, and a second inflate throws IllegalStateException.
        // Callers therefore guard this with isAutoLocationViewMissing, or run it once from
        // onCreate.
        ViewStub viewStub = headerView.findViewById(R.id.vs_area_head_auto_location);
        View viewRoot = viewStub.inflate();
        headerView.setVisibility(View.VISIBLE);
        autoLocationView = (TextView) viewRoot.findViewById(R.id.tv_auto_location);
        locationCityView = (TextView) viewRoot.findViewById(R.id.tv_location_city);
        locationCityView.setText(cityDescription);
        autoLocationView.setOnClickListener(clickListener);
        locationCityView.setOnClickListener(clickListener);
    }

    private void showNoPermissionHeader() {
        // Single-use stub as well; it is reached only through loadIntentLocation, which runs once.
        ViewStub viewStub = headerView.findViewById(R.id.vs_area_head_no_permission);
        noPermissionView = viewStub.inflate();
        headerView.setVisibility(View.VISIBLE);
        noPermissionView.findViewById(R.id.ll_location_go_to_get_permission).setOnClickListener(clickListener);
    }

    private void initView() {
        // The header is inflated without a parent and is added to the list only when
        // showAutoPosition is set, but its child views are always looked up and used.
        headerView = View.inflate(this, R.layout.item_area_switch_head, null);

        cityDividerView = headerView.findViewById(R.id.tv_city_divider);
        recommendCityView = (TextView)headerView.findViewById(R.id.tv_recommend_city);
        recommendCityLayout = (LinearLayout)headerView.findViewById(R.id.ll_recommend_city);
        closeView = (ImageView) findViewById(R.id.iv_area_close);
        cityListView = (PinnedHeaderExpandableListView) findViewById(R.id.elv_area_switch);

        if(showAutoPosition){
            cityListView.addHeaderView(headerView);
        }
        View headerGroup = View.inflate(this, R.layout.item_area_switch_group_letter, null);

        cityListView.setHeaderView(headerGroup);

        // Placeholders: group i gets i dummy cities whose code is i, so group 0 is empty and group
        // 3 holds three entries coded 3. Real lists replace them in onCityListLoaded.
        for (int i = 0; i < 10; i++) {
            List<CityInfo> cityInfoList = new ArrayList<>();
            for (int j = 0; j < i; j++) {
                CityInfo cityInfo = new CityInfo();
                cityInfo.setCityCode(i);
                cityInfoList.add(cityInfo);
            }
            cityMap.put(i, cityInfoList);
        }
        // The pattern must already be compiled here, because the adapter receives it.
        cityAdapter = new ContactTable(this, listData, cityMap, specialCodePattern);
        cityListView.setAdapter(cityAdapter);
    }

    private void setup() {
        cityListView.setOnGroupClickListener(groupClickListener);
        cityListView.setOnChildClickListener(childClickListener);
        closeView.setOnClickListener(clickListener);
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        showLoading(isVisible, 2);
    }

    @Override
    public void showRecommendCities(List<RecommendCityInfo> recommendCityInfos){
        if(recommendCityInfos != null && !recommendCityInfos.isEmpty()){
            headerView.setVisibility(View.VISIBLE);
            recommendCityView.setVisibility(View.VISIBLE);
            recommendCityLayout.setVisibility(View.VISIBLE);
            // Incoming cities are appended to the accumulated list, while the rows below read that
            // list from index 0.
            this.recommendCities.addAll(recommendCityInfos);
            int recommendCityCount = recommendCityInfos.size();
            // The row count is the city count divided by three, rounded up. For example, 7 cities
            // give 2 full rows plus 1 for the remainder, 3 rows in all, and the third row covers
            // indexes 6 to 8.
            int lineCount = recommendCityCount % 3;
            int totalLineCount = recommendCityCount / 3;
            totalLineCount = lineCount == 0 ? totalLineCount : totalLineCount + 1;
            int marginBottom = DensityUtil2.dip2px(this, 15.0f);
            int marginRight = DensityUtil2.dip2px(this, 15.0f);
            for(int i = 1 ; i <= totalLineCount ; i ++){
                LinearLayout linearLayout = new LinearLayout(this);
                for(int j = i * 3-3 ; j <= i * 3 - 1 ; j ++){
                    TextView recommendCityView = (TextView) View.inflate(this,R.layout.item_recommend_city,null) ;
                    recommendCityView.setId(R.id.tv_item_recommend_city);
                    // Each cell is sized to the inflated view's minimum width and height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recommendCityView.getMinWidth(), recommendCityView.getMinHeight());
                    layoutParams.setMargins(0,0,marginRight,marginBottom);
                    recommendCityView.setLayoutParams(layoutParams);
                    // Indexes past the end of the list are skipped, so the last row can hold fewer
                    // than three cities.
                    if(j >= 0 && j <= this.recommendCities.size() - 1){
                        RecommendCityInfo recommendCityInfo = this.recommendCities.get(j);
                        // Falls back to the position name when the city name is empty.
                        if(!StringUtils.isEmpty(recommendCityInfo.getCityName())){
                            recommendCityView.setText(recommendCityInfo.getCityName());
                        }else{
                            recommendCityView.setText(recommendCityInfo.getPositionName());
                        }
                        recommendCityView.setTag(R.id.tag_recommend_code, recommendCityInfo);
                        recommendCityView.setOnClickListener(clickListener);
                        linearLayout.addView(recommendCityView);
                    }
                }
                recommendCityLayout.addView(linearLayout);
            }
        }else{
            // On an empty or null list the header stays only if a position or location row is shown.
            headerView.setVisibility(hasPosition || autoLocationView != null || noPermissionView != null ? View.VISIBLE : View.GONE);
            recommendCityView.setVisibility(View.GONE);
            recommendCityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCityListLoaded(int groupPos, List<CityInfo> cityInfoList) {
        // The loading indicator is hidden before the list is refreshed.
        setLoadingVisible(false);
        this.cityMap.put(groupPos, cityInfoList);
        cityAdapter.notifyDataSetChanged();
        // Expansion happens only after the group's cities are in place.
        cityListView.expandGroup(groupPos);
    }

    @Override
    public void onCityLocated(CityInfoRsp cityInfoRsp) {
        // The first located city inflates the auto-location header, and later results only update
        // its text. The permission prompt is hidden once a city is known.
        if (this.isAutoLocationViewMissing()) {
            this.showAutoLocationHeader(cityInfoRsp.getCityName());
        } else {
            this.locationCityView.setText(cityInfoRsp.getCityName());
        }
        if (this.noPermissionView != null) {
            this.noPermissionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-down exit animation on every path that closes the screen.
        overridePendingTransition(0, R.anim.activity_uptodown_close_anim);
    }

    @Override
    public String pageName() {
        return "roomonlinefriend";
    }

    @Override
    public boolean shouldShowRecommend() {
        return this.needRecommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of rebuilding its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Both flags default to true when the caller does not pass them.
        needRecommend = getIntent().getBooleanExtra("need_recommend", true);
        showAutoPosition = getIntent().getBooleanExtra("show_auto_position", true);
        setContentView(R.layout.activity_area_switch);
        overridePendingTransition(R.anim.activity_downtoup_open_anim, 0);
        // Compiled before initView, since both the adapter and the group click listener use the
        // pattern.
        specialCodePattern = Pattern.compile(specialCodeRegex);
        initView();
        setup();
        // Runs after initView, because it uses headerView and cityDividerView.
        loadIntentLocation();
        // cityPresenter stays null until this point, and later steps such as group clicks and
        // saveLocation depend on it.
        cityPresenter = new CareGroupTable(this, this);
        cityPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.requestLocation();
    }

    @Override
    public void appendListData(List<Object> list) {
        // An empty list is ignored and triggers no refresh.
        if (!list.isEmpty()) {
            this.listData.addAll(list);
            cityAdapter.notifyDataSetChanged();
        }
    }
}
