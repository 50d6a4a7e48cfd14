/*
 * Builds the picker list inside the bound layout when constructed, then loads every code from
 * DBReader once. allCodes holds the full set and shownCodes the filtered subset the adapter reads;
 * filter rebuilds the subset after each search edit and after loading. Tapping a row returns that
 * row's phone code as the activity result and finishes the activity.
 */
package ss;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.CountryPhoneCode;
import com.vv51.mvbox.newlogin.databinding.ActivityCountryPhoneCodeBinding;
import com.vv51.mvbox.newlogin.databinding.ItemCountryPhoneCodeBinding;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The country calling-code picker of CountryPhoneCodeActivity: lists the codes kept in the
 * database, filtered by the search text; a chosen code goes back to the caller as "code".
 */
public class ContactTable {

    private final Activity activity;
    private final List<CountryPhoneCode> allCodes = new ArrayList<>();
    /**
     * Adapter positions and click positions both index this list, not allCodes. That is why filter
     * must refill it before calling notifyDataSetChanged.
     */
    private final List<CountryPhoneCode> shownCodes = new ArrayList<>();
    private final CodeAdapter adapter = new CodeAdapter();

    public ContactTable(Activity activity, View view) {
        this.activity = activity;
        ActivityCountryPhoneCodeBinding binding = ActivityCountryPhoneCodeBinding.bind(view);
        binding.ivBack.setOnClickListener(v -> activity.finish());
        // Setting empty text fires afterTextChanged, which filters with "" and shows every code
        // again.
        binding.ivSearchClearEdit.setOnClickListener(v -> binding.etSearchText.setText(""));
        binding.etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters from allCodes, not from the current results, so deleting
                // characters widens the list again.
                filter(s.toString());
            }
        });
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        // The position matches shownCodes because the adapter reads the same list.
        listView.setOnItemClickListener((parent, itemView, position, id) -> choose(shownCodes.get(position)));
        binding.incSingerNameThree.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loading starts only after the adapter is attached, so the notifyDataSetChanged in filter
        // reaches the list view.
        load();
    }

    private void load() {
        DBReader dbReader = VvServiceProviderFactory.get(DBReader.class);
        // With no DBReader service the list simply stays empty and nothing is shown to the user.
        if (dbReader == null) {
            return;
        }
        dbReader.getAllCountryPhoneCode().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<List<CountryPhoneCode>>() {
            @Override
            public void call(List<CountryPhoneCode> codes) {
                allCodes.clear();
                allCodes.addAll(codes);
                // Shows every loaded code by filtering with empty text.
                filter("");
            }
        });
    }

    private void filter(String text) {
        shownCodes.clear();
        for (CountryPhoneCode code : allCodes) {
            // Empty text matches everything. Otherwise a code is kept if its country code or phone
            // code contains the text, ignoring case; for example "86" keeps a phone code of "+86".
            if (text.isEmpty() || contains(code.getCountryCode(), text) || contains(code.getPhoneCode(), text)) {
                shownCodes.add(code);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static boolean contains(String value, String text) {
        // A null value never matches, so such a code shows only when the search text is empty.
        return value != null && value.toLowerCase().contains(text.toLowerCase());
    }

    private void choose(CountryPhoneCode code) {
        Intent data = new Intent();
        data.putExtra("code", code.getPhoneCode());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private class CodeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shownCodes.size();
        }

        @Override
        public Object getItem(int position) {
            return shownCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound rather than inflated again.
            ItemCountryPhoneCodeBinding item = convertView == null
                    ? ItemCountryPhoneCodeBinding.inflate(activity.getLayoutInflater(), parent, false)
                    : ItemCountryPhoneCodeBinding.bind(convertView);
            CountryPhoneCode code = shownCodes.get(position);
            item.tvCountry.setText(code.getCountryCode());
            item.tvCode.setText(code.getPhoneCode());
            return item.getRoot();
        }
    }
}
