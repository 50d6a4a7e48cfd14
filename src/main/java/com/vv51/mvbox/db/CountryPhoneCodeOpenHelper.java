package com.vv51.mvbox.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the phone-code database (a file of its own, apart from the main database). No list of
 * codes is in the tree, so the file starts empty.
 */
public class CountryPhoneCodeOpenHelper {

    private static final String NAME = "country_phone_code.db";

    public SQLiteDatabase openDatabase(Context context) {
        return context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
    }
}
