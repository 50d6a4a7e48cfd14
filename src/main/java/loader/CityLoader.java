/*
 * Loads the table once per call of load. read runs on the IO scheduler and fills this instance's
 * three maps, and the main-thread subscriber hands those same map objects to the listener. read
 * makes two passes: the cursor pass sorts rows into provinces (parent "-1") and pending cities,
 * and a second pass links each city to its province by the parent code. A false result from read,
 * or any exception it throws, ends in onFailed.
 */
package loader;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.db.SchedulerHelper;
import com.vv51.mvbox.util.DatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Reads the provinces and cities of the city database ({@link DatabaseManager}, table city2) off
 * the main thread and hands them to the listener on it: the provinces in the table's order, each
 * province's cities, the cities' codes, and apart the codes of the overseas ("国外") cities.
 */
public class CityLoader {

    public interface CityLoadListener {
        void onLoaded(List<String> provinces, Map<String, List<String>> provinceToCities,
                      Map<String, String> cityCodes, Map<String, String> cityOverseasCodes);

        void onFailed();
    }

    private static final Logger log = Logger.create(CityLoader.class);
    private static final String OVERSEAS = "国外";

    /**
     * Keys are province names in the order their rows came from the cursor, which is what keeps
     * the provinces list in table order.
     */
    private final Map<String, List<String>> provinceToCities = new LinkedHashMap<>();
    private final Map<String, String> cityCodes = new HashMap<>();
    private final Map<String, String> cityOverseasCodes = new HashMap<>();

    public void load(CityLoadListener listener) {
        Observable.fromCallable(this::read)
                .subscribeOn(SchedulerHelper.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    // A null listener does not stop the read; the result is just dropped.
                    if (listener == null) {
                        return;
                    }
                    if (ok) {
                        listener.onLoaded(new ArrayList<>(provinceToCities.keySet()), provinceToCities,
                                cityCodes, cityOverseasCodes);
                    } else {
                        listener.onFailed();
                    }
                }, e -> {
                    log.error("load " + e);
                    if (listener != null) {
                        listener.onFailed();
                    }
                });
    }

    private boolean read() {
        SQLiteDatabase database = DatabaseManager.open();
        if (database == null) {
            return false;
        }
        Map<String, String> provinceNames = new HashMap<>();
        List<String[]> cities = new ArrayList<>();
        // The cursor is closed by try-with-resources and the database by the finally step, even
        // when the query throws. Rows whose field2 is 0 are left out.
        try (Cursor cursor = database.rawQuery("select field2,field3,field4 from city2 where field2<>0", null)) {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String name = cursor.getString(1);
                String parent = cursor.getString(2);
                if ("-1".equals(parent)) {
                    provinceNames.put(code, name);
                    provinceToCities.put(name, new ArrayList<>());
                } else {
                    cities.add(new String[]{code, name, parent});
                }
            }
        } finally {
            DatabaseManager.close();
        }
        // Cities are linked only after every row is read, so a city row that comes before its
        // province row still finds it. For example, rows ("10","P","-1") and ("1001","C","10")
        // give provinceToCities P=[C] and cityCodes C=1001.
        for (String[] city : cities) {
            String province = provinceNames.get(city[2]);
            List<String> list = provinceToCities.get(province);
            // A city whose parent code is no province's code is dropped from all three maps.
            if (list == null) {
                continue;
            }
            list.add(city[1]);
            // Keyed by city name, so two cities with the same name keep the code of the one read
            // last.
            cityCodes.put(city[1], city[0]);
            if (OVERSEAS.equals(province)) {
                cityOverseasCodes.put(city[1], city[0]);
            }
        }
        return true;
    }
}
