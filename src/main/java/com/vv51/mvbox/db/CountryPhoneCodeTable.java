/*
 * Reads country calling codes from the phone-code database, sorted by rowid so they come back in
 * the order they were inserted. The constructor creates the table if it is missing, so a database
 * that was never filled gives empty lists instead of an error.
 */
package com.vv51.mvbox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.CountryPhoneCode;

import java.util.ArrayList;
import java.util.List;

/** The countries' calling codes in the phone-code database (CountryPhoneCodeOpenHelper). */
public class CountryPhoneCodeTable {

    private static final String TABLE = "country_phone_code";

    private final SQLiteDatabase db;

    public CountryPhoneCodeTable(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (countryCode TEXT, phoneCode TEXT)");
    }

    public List<CountryPhoneCode> queryAll() {
        return query(null, null);
    }

    /** The codes that begin with the digits typed. */
    public List<CountryPhoneCode> search(String phone) {
        // This is a prefix match: "86" returns "86" and every longer code starting with it. An
        // empty string matches every row whose phoneCode is not null.
        return query("phoneCode LIKE ?", new String[]{phone + "%"});
    }

    private List<CountryPhoneCode> query(String selection, String[] args) {
        List<CountryPhoneCode> codes = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"countryCode", "phoneCode"}, selection, args,
                null, null, "rowid")) {
            while (cursor.moveToNext()) {
                CountryPhoneCode code = new CountryPhoneCode();
                code.setCountryCode(cursor.getString(0));
                code.setPhoneCode(cursor.getString(1));
                codes.add(code);
            }
        }
        return codes;
    }
}
