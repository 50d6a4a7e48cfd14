/*
 * SQLite storage for coverage-file records that wait to be uploaded. Each row holds a file path
 * plus upload metadata, all as TEXT. insertRecord adds one row, queryGroupedRecords reads every
 * row and groups them by branch and build number, and deleteRecord removes a whole group by those
 * same two columns. The database opens lazily on the first getWritableDatabase or
 * getReadableDatabase call.
 */
package com.vv51.mvbox.util.jacoco;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storage.StoragePaths;

public class JacocoDatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "coverage_file_record";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_FILE_PATH = "file_path";
    public static final String COLUMN_DESC = "desc";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_BUILD_TYPE = "build_type";
    public static final String COLUMN_BRANCH = "branch";
    public static final String COLUMN_BUILD_NUMBER = "build_number";
    public static final String COLUMN_LAST_COMMIT_ID = "last_commit_id";
    public static final String COLUMN_APP_NAME = "app_name";
    /**
     * A full path under the StoragePaths data directory rather than a bare name, so the file is
     * placed there instead of the app's default database folder.
     */
    private static final String DB_FILE_PATH = StoragePaths.getInstance().getDataDir() + File.separator + "jacoco.db";
    /**
     * Raising this runs onUpgrade on devices that hold an older file. Fresh installs go straight
     * to onCreate, and this version is recorded.
     */
    private static final int VERSION = 2;
    /**
     * Column order follows the format arguments: id is an auto-increment key, and the eight
     * remaining columns, app_name included, are TEXT.
     */
    public static final String CREATE_TABLE_SQL = StringFormatUtil.format("CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s TEXT)",
            TABLE_NAME, COLUMN_ID, COLUMN_FILE_PATH, COLUMN_DESC, COLUMN_USER_ID, COLUMN_BUILD_TYPE,
            COLUMN_BRANCH, COLUMN_BUILD_NUMBER, COLUMN_LAST_COMMIT_ID, COLUMN_APP_NAME);

    public JacocoDatabaseHelper(@Nullable Context context) {
        super(context, DB_FILE_PATH, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * A version-1 file lacks app_name, so upgrading adds it with a null default. Rows written
     * before the upgrade read back a null appName.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > 1) {
            db.execSQL(StringFormatUtil.format("Alter TABLE %s add Column %s default null", TABLE_NAME, COLUMN_APP_NAME));
        }
    }


    /**
     * Every column except id is copied from the record, and null fields are stored as SQL NULL.
     * The generated row id is not read back into the record.
     */
    public void insertRecord(CoverageRecord coverageRecord) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_FILE_PATH, coverageRecord.getFilePath());
        contentValues.put(COLUMN_DESC, coverageRecord.getDesc());
        contentValues.put(COLUMN_USER_ID, coverageRecord.getUserId());
        contentValues.put(COLUMN_BUILD_TYPE, coverageRecord.getBuildType());
        contentValues.put(COLUMN_BRANCH, coverageRecord.getBranch());
        contentValues.put(COLUMN_BUILD_NUMBER, coverageRecord.getBuildNumber());
        contentValues.put(COLUMN_LAST_COMMIT_ID, coverageRecord.getLastCommitId());
        contentValues.put(COLUMN_APP_NAME, coverageRecord.getAppName());
        db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Matches on branch and build number only, so passing any one record of a group deletes every
     * row in that group.
     */
    public void deleteRecord(CoverageRecord coverageRecord) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, COLUMN_BRANCH + "=? AND " + COLUMN_BUILD_NUMBER + "=?",
                new String[]{coverageRecord.getBranch(), coverageRecord.getBuildNumber()});
    }

    /**
     * Example: rows with branch b and build numbers 29, 29 and 30 give keys b_29 with two records
     * and b_30 with one. A null branch or build number concatenates as the text null. HashMap
     * gives no order across groups; within a group, records keep the order the cursor returned.
     */
    public Map<String, List<CoverageRecord>> queryGroupedRecords() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        Map<String, List<CoverageRecord>> map = new HashMap<>();
        try {
            while (cursor.moveToNext()) {
                CoverageRecord coverageRecord = new CoverageRecord();
                coverageRecord.setFilePath(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_PATH)));
                coverageRecord.setDesc(cursor.getString(cursor.getColumnIndex(COLUMN_DESC)));
                coverageRecord.setUserId(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
                coverageRecord.setBuildType(cursor.getString(cursor.getColumnIndex(COLUMN_BUILD_TYPE)));
                coverageRecord.setBranch(cursor.getString(cursor.getColumnIndex(COLUMN_BRANCH)));
                coverageRecord.setBuildNumber(cursor.getString(cursor.getColumnIndex(COLUMN_BUILD_NUMBER)));
                coverageRecord.setLastCommitId(cursor.getString(cursor.getColumnIndex(COLUMN_LAST_COMMIT_ID)));
                coverageRecord.setAppName(cursor.getString(cursor.getColumnIndex(COLUMN_APP_NAME)));
                // 按分支和构建号分组
                String groupKey = coverageRecord.getBranch() + "_" + coverageRecord.getBuildNumber();
                List<CoverageRecord> list = map.get(groupKey);
                if (list == null) {
                    list = new ArrayList<>();
                    list.add(coverageRecord);
                    map.put(groupKey, list);
                } else {
                    list.add(coverageRecord);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a column throws.
            cursor.close();
        }
        return map;
    }
}
