package com.vv51.mvbox.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Opens the phone-code database (a file of its own, apart from the main database). A new file is
 * filled with the countries' calling codes of res/raw/country_phone_code.txt ("iso code" a line).
 */
public class CountryPhoneCodeOpenHelper {

    private static final String NAME = "country_phone_code.db";

    public SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS country_phone_code (countryCode TEXT, phoneCode TEXT)");
        if (DatabaseUtils.queryNumEntries(db, "country_phone_code") == 0) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.country_phone_code), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] code = line.trim().split(" ");
                    if (code.length == 2) {
                        db.execSQL("INSERT INTO country_phone_code (countryCode, phoneCode) VALUES (?, ?)", code);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return db;
    }
}
