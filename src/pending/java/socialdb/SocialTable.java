package socialdb;

import android.os.DeadObjectException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.db2.IPCContentValues;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * One table of the social database as the social process reads and writes it through
 * DaoBpServer: each row holds the key columns its lookups use and the whole row object as JSON.
 * The table is created on first use.
 */
abstract class SocialTable<T> {

    private static final Logger logger = Logger.create(SocialTable.class);

    private final String tableName;
    private final Class<T> type;
    private final String[] keyColumns;
    private volatile boolean created;

    /** keyColumns: "name TYPE" each, in the order toValues takes their values. */
    SocialTable(String tableName, Class<T> type, String... keyColumns) {
        this.tableName = tableName;
        this.type = type;
        this.keyColumns = keyColumns;
    }

    private void ensureTable() {
        if (created) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : keyColumns) {
            sql.append(", ").append(column);
        }
        sql.append(", json TEXT)");
        created = DaoBpServer.getInstance().execSQL(sql.toString(), 0);
    }

    protected IPCContentValues toValues(T row, Object... keyValues) {
        IPCContentValues values = new IPCContentValues();
        for (int i = 0; i < keyColumns.length; i++) {
            values.put(keyColumns[i].split(" ")[0], String.valueOf(keyValues[i]));
        }
        values.put("json", JSON.toJSONString(row));
        return values;
    }

    protected List<T> query(String selection, String[] selectionArgs, String orderBy, int limit) {
        ensureTable();
        List<T> result = new ArrayList<>();
        try {
            List<IPCContentValues> rows = DaoBpServer.getInstance().select(tableName, null, selection, selectionArgs,
                    null, null, orderBy, limit, 0);
            if (rows != null) {
                for (IPCContentValues row : rows) {
                    result.add(JSON.parseObject(row.getAsString("json"), type, Feature.SupportNonPublicField));
                }
            }
        } catch (DeadObjectException e) {
            logger.error("query " + tableName + " " + e);
        }
        return result;
    }

    protected T queryOne(String selection, String... selectionArgs) {
        List<T> rows = query(selection, selectionArgs, null, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    protected int insert(List<IPCContentValues> rows) {
        ensureTable();
        return DaoBpServer.getInstance().insert(tableName, rows, 0);
    }

    /** Updates the rows the selection finds, or inserts the values when there are none. */
    protected boolean save(IPCContentValues values, String selection, String... selectionArgs) {
        ensureTable();
        int rows = DaoBpServer.getInstance().update(tableName, values, selection, selectionArgs, 0);
        if (rows == 0) {
            rows = DaoBpServer.getInstance().insert(tableName, values, 0);
        }
        return rows > 0;
    }
}
