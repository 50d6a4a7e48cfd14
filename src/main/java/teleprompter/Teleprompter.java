package teleprompter;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** A teleprompter table of rows of type T, bound to a database before it is queried. */
public abstract class Teleprompter<T> {

    protected SQLiteDatabase database;

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public abstract List<T> queryAll();

    public abstract T query(int teleprompterId);

    /** Writes the row into the table; gives whether it was written. */
    public abstract boolean insert(T row);

    /** Takes the row out of the table; gives whether one was. */
    public abstract boolean delete(T row);
}
