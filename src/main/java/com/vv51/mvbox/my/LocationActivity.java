/*
 * Shows a bottom-anchored, two-wheel province and city picker and returns the chosen location to
 * the caller as an activity result. onCreate builds the views, styles the wheels, then loads city
 * data either through CityLoader or by querying the city2 table on the IO scheduler. Either path
 * ends in setup(), which fills the wheels, restores any preselected location and keeps cityNum in
 * step with wheel movement. Confirm and cancel clicks are posted to a main-looper Handler. On
 * confirm it checks the network, optionally sends the hide-city flag and puts cityNum, the
 * location list and isShow into the result intent.
 */
package com.vv51.mvbox.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import expression.ExpressionPresenterView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.SchedulerHelper;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.HookCheckBox;
import com.vv51.mvbox.selfview.wheelpicker.ArrayWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DatabaseManager;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import service.CityService;

import logging.Logger;

import loader.CityLoader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import serviceimpl.CityDataService;

@TargetApi(9)
public class LocationActivity extends BaseFragmentActivity implements ExpressionPresenterView {
    private Logger logger = Logger.getLogger(getClass());
    private Status status;
    private DisplayMetrics displayMetrics;
    /**
     * Province name to its city names in load order; null until a load path starts, and setup()
     * and both wheel listeners do nothing with cities while it is null.
     */
    private Map<String, List<String>> provinceToCities;
    /**
     * City name to the city code read from the first query column (or taken from CityLoader); this
     * is the source of cityNum.
     */
    private Map<String, String> cityCodes;
    /**
     * Index into provinces used when no location is passed in or the passed province is not found;
     * after CityLoader replaces provinces it points into the loaded list instead.
     */
    private final int defaultProvinceIndex = 10;

    /**
     * Province wheel entries; the city wheel looks its list up in provinceToCities by these exact
     * strings, so a name not used as a map key shows no cities.
     */
    private String[] provinces = new String[]{"安徽", "北京", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北", "河南",
            "黑龙江", "湖北", "湖南", "吉林", "江苏", "江西", "辽宁", "内蒙古", "宁夏", "青海", "山东", "山西", "陕西",
            "上海", "四川", "天津", "西藏", "新疆", "云南", "浙江", "重庆", "香港", "台湾", "澳门", "国外"};
    /**
     * Result list: province, then city when one resolves; it is cleared before each confirm fills
     * it, and CityLoader first fills it with every province name.
     */
    private ArrayList<String> selectedLocation;

    private int getVisibleItemCount() {
        return 5;
    }

    /**
     * Picks the load path once per launch; both paths finish by calling setup(), which must run
     * before the buttons respond because it attaches their click listener.
     */
    private void initData() {
        if (isVvsingVersion3()) {
            loadCityDataLocal();
        } else {
            loadCityData();
        }
    }

    /**
     * Message codes for the handler; confirm and cancel clicks are turned into these so the result
     * is built on the main looper.
     */
    private final int MSG_CONFIRM = 1;
    private final int MSG_CANCEL = 2;

    private WheelView provinceWheel, cityWheel;
    private Button confirmButton, cancelButton;
    private HookCheckBox hookCheckBox;

    private void initViews() {
        logger.info("initViews");

        // A non-negative hideCityFlag shows the hook checkbox, pre-checked only for value 1; with
        // the default -1 hookCheckBox stays null and sendHookFlag() skips the request.
        short hideCityFlag = getIntent().getShortExtra("hideCityFlag", (short) -1);
        logger.info("BUNDLE_KEY_HIDE_CITY_FLAG :" + hideCityFlag);
        if (hideCityFlag >= 0) {
            LinearLayout llHookCheckboxContainer = (LinearLayout) findViewById(R.id.ll_activity_register_hook_checkbox_container);
            llHookCheckboxContainer.setVisibility(View.VISIBLE);
            hookCheckBox = (HookCheckBox) findViewById(R.id.edit_location_hook_cb);
            hookCheckBox.setCheck(hideCityFlag == 1);
        }
        provinceWheel = (WheelView) findViewById(R.id.wv_my_location);
        cityWheel = (WheelView) findViewById(R.id.wv_my_city);
        confirmButton = (Button) findViewById(R.id.my_set_location_confirm);
        cancelButton = (Button) findViewById(R.id.my_set_location_cancel);
    }

    /**
     * Gives both wheels the same text size (17sp), row height (42dp) and five visible rows so
     * their rows line up side by side.
     */
    private void initWheels() {
        int textSize = ScreenUtils.sp2px(this, 17.0F);
        provinceWheel.setTextSize(textSize);
        cityWheel.setTextSize(textSize);
        provinceWheel.setBoldWhenSelect(true);
        cityWheel.setBoldWhenSelect(true);
        int itemHeight = ScreenUtils.dp2px(this, 42.0F);
        provinceWheel.setItemHeight(itemHeight);
        cityWheel.setItemHeight(itemHeight);
        int visibleCount = getVisibleItemCount();
        provinceWheel.setVisibleItems(visibleCount);
        cityWheel.setVisibleItems(visibleCount);
    }

    private boolean isVvsingVersion3() {
        return VVApplication.getApplicationLike().isVvsingVersion();
    }

    /**
     * Both maps are replaced here on the calling thread before the query runs, so setup() sees
     * fresh, empty maps even if the query fails part way.
     */
    private Observable<Boolean> loadCityDataAsync() {
        provinceToCities = new HashMap<>();
        cityCodes = new HashMap<>();
        return Observable
                .create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> rs) {
                        // On a null database the subscriber gets onError and never onNext, so
                        // loadCityData() never calls setup().
                        SQLiteDatabase database = openDatabase();
                        if (database == null) {
                            rs.onError(new Throwable("initDB failure"));
                            return;
                        }
                        Map<String, String> idToProvinceMap = new HashMap<>();
                        // Rows with field2 equal to 0 are excluded; each remaining row is read as
                        // id, name, and type or parent id.
                        Cursor cursor = runQuery(database, "select field2,field3,field4 from city2 where field2<>0");
                        try {
                            if (cursor == null) {
                                rs.onError(new Throwable("cursor == null"));
                                return;
                            }
                            int columnCount = cursor.getColumnCount();
                            String column0 = null;
                            String column1 = null;
                            String column2 = null;
                            while (cursor.moveToNext()) {
                                // Values are taken by column position, so column0..2 follow the
                                // select order; the three locals carry over between rows but are
                                // all overwritten each pass because the query returns exactly
                                // three columns.
                                for (int i = 0; i < columnCount; i++) {
                                    String columnName = cursor.getColumnName(i);
                                    String value = cursor.getString(cursor.getColumnIndex(columnName));
                                    // A SQL NULL becomes "", so the equality checks below never
                                    // see null.
                                    if (value == null) {
                                        value = "";
                                    }
                                    switch (i) {
                                        case 0:
                                            column0 = value;
                                            break;
                                        case 1:
                                            column1 = value;
                                            break;
                                        case 2:
                                            column2 = value;
                                            break;
                                    }
                                }
                                // skip header-like rows
                                if ("cityId".equals(column0) || "name".equals(column1) || "type".equals(column2)) {
                                    continue;
                                }
                                // type "-1" marks a province row
                                if ("-1".equals(column2)) {
                                    idToProvinceMap.put(column0, column1);
                                    logger.debug("column0 = %s,column1 = %s", column0, column1);
                                } else {
                                    // For a city row column2 holds its province id; the city
                                    // reaches the right list only if that province row came
                                    // earlier in the cursor, otherwise idToProvinceMap gives null
                                    // and the city is filed under a null key.
                                    if (provinceToCities.containsKey(idToProvinceMap.get(column2))) {
                                        List<String> list = provinceToCities.get(idToProvinceMap.get(column2));
                                        list.add(column1);
                                    } else {
                                        List<String> list = new ArrayList<>();
                                        list.add(column1);
                                        provinceToCities.put(idToProvinceMap.get(column2), list);
                                    }
                                    // Keyed by city name, so two cities with the same name keep
                                    // only the later code.
                                    cityCodes.put(column1, column0);
                                }
                            }
                        } catch (Exception e) {
                            // An exception here is only logged; execution still reaches
                            // onNext(true), so setup() runs with whatever rows were read before
                            // the failure.
                            logger.error(e, "queryData");
                        } finally {
                            if (cursor != null && !cursor.isClosed())
                                cursor.close();
                            // Runs on every exit from the try, including the null-cursor return,
                            // so the shared database is released before the subscriber is told
                            // anything.
                            closeDatabase();
                        }
                        rs.onNext(true);
                        rs.onCompleted();
                    }
                })
                .subscribeOn(SchedulerHelper.getInstance().getIoScheduler());
    }


    /**
     * Query on the IO scheduler, then setup() on the main thread because it touches the wheels and
     * buttons.
     */
    private void loadCityData() {
        loadCityDataAsync()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void call(Boolean flag) {
                        setup();
                    }
                });
    }

    /**
     * Sets the province adapter and click listeners even when no data loaded, so confirm and
     * cancel work without city lists.
     */
    private void setup() {
        logger.info("setup");
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        provinceWheel.setAdapter(new ArrayWheelAdapter<>(provinces));

        if (provinceToCities != null) {
            String localLocation = getIntent().getStringExtra("location");
            if (!StringUtils.isEmpty(localLocation)) {
                // The passed location is expected as province and city joined by three spaces,
                // e.g. "A   B" gives province "A" and city "B".
                String[] location = localLocation.split("   ");
                String province = location[0];
                String city = location[1];
                int provinceIndex = indexOfString(province, provinces);
                // An unknown province falls back to the default index and its name, so the city
                // lookup below uses the default province's list.
                if (provinceIndex == -1) {
                    provinceIndex = defaultProvinceIndex;
                    province = provinces[defaultProvinceIndex];
                }
                provinceWheel.setCurrentItem(provinceIndex);
                String[] cities = toStringArray(provinceToCities.get(province));
                if (cities != null && cities.length > 0) {
                    cityWheel.setAdapter(new ArrayWheelAdapter<>(cities));
                    int cityIndex = indexOfString(city, cities);
                    // An unknown city selects the middle entry: 21 cities gives index 21 / 2 = 10.
                    if (cityIndex == -1) {
                        cityIndex = cities.length / 2;
                    }
                    cityWheel.setCurrentItem(cityIndex);
                }


            } else {
                // No passed location: default province and its first city, with no cityNum set
                // until a wheel moves or confirm is pressed.
                provinceWheel.setCurrentItem(defaultProvinceIndex);
                String currProvince = provinces[defaultProvinceIndex];
                String[] cities = toStringArray(provinceToCities.get(currProvince));
                if (cities != null && cities.length > 0) {
                    cityWheel.setAdapter(new ArrayWheelAdapter<>(cities));
                    cityWheel.setCurrentItem(0);
                }
            }
        }

        // Swapping provinces rebuilds the city adapter and resets it to the first city, updating
        // cityNum to that city's code; a province with no cities leaves the old adapter and
        // cityNum in place.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (provinceToCities == null) {
                    return;
                }
                String currentText = provinces[newValue];
                String[] cities = toStringArray(provinceToCities.get(currentText));
                if (cities != null && cities.length > 0) {
                    cityWheel.setAdapter(new ArrayWheelAdapter<>(cities, cities.length));
                    cityWheel.setCurrentItem(0);
                    String currentCity = cities[0];
                    cityNum = cityCodes.get(currentCity);
                }
            }
        });
        // Rebuilds the current province's city array to map the new wheel index back to a name,
        // then to its code in cityCodes.
        cityWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (provinceToCities == null) {
                    return;
                }
                String currentProvince = provinces[provinceWheel.getCurrentItem()];
                String[] cities = toStringArray(provinceToCities.get(currentProvince));
                if (cities != null && cities.length > 0) {
                    String currentCity = cities[newValue];
                    cityNum = cityCodes.get(currentCity);
                }
            }
        });
    }

    /**
     * Linear search by equals(); returns the first match, or -1 for a null target, null array or
     * no match.
     */
    private int indexOfString(String target, String[] source) {
        if (target == null || source == null) {
            return -1;
        }
        for (int i = 0; i < source.length; i++) {
            if (target.equals(source[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the list in order; null in gives null out, which callers treat like an empty list.
     */
    private String[] toStringArray(List<String> cities) {
        if (cities == null) {
            return null;
        }
        String[] cityList = new String[cities.size()];
        for (int i = 0; i < cityList.length; i++) {
            cityList[i] = cities.get(i);
        }
        return cityList;
    }

    /**
     * Maps are recreated before loading; onLoaded then replaces provinceToCities outright but
     * merges into the new cityCodes.
     */
    private void loadCityDataLocal() {
        provinceToCities = new HashMap<>();
        cityCodes = new HashMap<>();
        new CityLoader().load(cityLoadListener);
    }

    /**
     * Adopts the loaded province list, city map and codes, then calls setup() so the wheels show
     * the loaded data; the overseas codes are not used here.
     */
    private CityLoader.CityLoadListener cityLoadListener = new CityLoader.CityLoadListener() {
        @Override
        public void onLoaded(List<String> provinces, Map<String, List<String>> provinceToCities, Map<String, String> cityCodes, Map<String, String> cityOverseasCodes) {
            selectedLocation.clear();
            selectedLocation.addAll(provinces);
            LocationActivity.this.provinceToCities = provinceToCities;
            LocationActivity.this.cityCodes.putAll(cityCodes);
            LocationActivity.this.provinces = provinces.toArray(new String[provinces.size()]);
            setup();
        }

        @Override
        public void onFailed() {

        }
    };

    /**
     * Runs on the main looper, so confirm reads the wheel positions and finishes the activity on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONFIRM:
                    // Without a network the toast is shown and the activity stays open, so no flag
                    // is sent and no result is set.
                    if (!status.isNetAvailable()) {
                        ToastUtil2.showToast(LocationActivity.this, getString(R.string.http_network_failure)
                                , Toast.LENGTH_SHORT);
                        return;
                    }
                    // Runs before the location is read; with the box checked it sends flag 1 and
                    // returns false, unchecked it sends 0 and returns true.
                    boolean isShow = sendHookFlag();
                    int currProvince = provinceWheel.getCurrentItem();
                    String province, city;
                    // Bounds check guards against a province index outside the current provinces
                    // array, which CityLoader can shorten.
                    if (provinceToCities != null && currProvince >= 0 && currProvince <= (provinces.length - 1)) {
                        province = provinces[currProvince];
                        selectedLocation.clear();
                        selectedLocation.add(province);

                        String[] cities = toStringArray(provinceToCities.get(province));
                        // The city is added only when the city wheel index fits the current
                        // province's list; otherwise the result holds the province alone and
                        // cityNum keeps its last value.
                        if (cities != null && cities.length > 0 && cityWheel.getCurrentItem() <= (cities.length - 1)) {
                            city = cities[cityWheel.getCurrentItem()];
                            cityNum = cityCodes.get(city);
                            selectedLocation.add(city);
                        }
                    }
                    // cityNum may be null here when no city was ever resolved.
                    Intent intent = new Intent();
                    intent.putExtra("cityNum", cityNum);
                    intent.putStringArrayListExtra("location", selectedLocation);
                    intent.putExtra("isShow", isShow);
                    setResult(1500, intent);
                    finish();
                    break;
                case MSG_CANCEL:
                    finish();
                    break;
            }
        }

        // Returns false without any request when the checkbox was never shown; cityService is
        // created at the end of onCreate, before any click can reach this.
        private boolean sendHookFlag() {
            if (null == hookCheckBox) {
                return false;
            }

            if (hookCheckBox.isCheck()) {
                logger.info("send request city flag 1");
                cityService.sendCityFlag((short) 1);
                return false;
            } else {
                logger.info("send request city flag 0");
                cityService.sendCityFlag((short) 0);
                return true;
            }
        }
    };

    private CityService cityService;
    /**
     * Forwards the two button ids to the handler; other views are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.my_set_location_confirm) {
                handler.sendEmptyMessage(MSG_CONFIRM);
            } else if (id == R.id.my_set_location_cancel) {
                handler.sendEmptyMessage(MSG_CANCEL);
            }
        }
    };
    /**
     * Code of the selected city, updated by both wheel listeners and by confirm; null until one of
     * them resolves a city.
     */
    private String cityNum;


    private final int REQUEST_CODE_P = 101;
    private final int REQUEST_CODE_Q = 102;
    private final int REQUEST_CODE_R = 103;

    @Override
    public String pageName() {
        return "mylocation";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.dialog_set_location);
        // Stretches the window to the full display width and pins it to the bottom edge.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        params.width = displayMetrics.widthPixels;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);
        selectedLocation = new ArrayList<String>();
        status = getServiceProvider(Status.class);
        initViews();
        initWheels();
        initData();
        cityService = new CityDataService();
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's reference to the load listener when the screen is destroyed.
        cityLoadListener = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    private void closeDatabase() {
        DatabaseManager.close();
    }

    /**
     * Returns null instead of querying when no database is open, which the loader reports as a
     * null cursor.
     */
    private Cursor runQuery(SQLiteDatabase database, String queryStr) {
        if (database == null)
            return null;
        return database.rawQuery(queryStr, null);
    }

    private SQLiteDatabase openDatabase() {
        return DatabaseManager.open();
    }
}
