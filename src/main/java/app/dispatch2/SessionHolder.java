package app.dispatch2;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** A database session: its delegate runs SQL statements on the open database. */
public class SessionHolder {
    public final Delegate delegate;

    public SessionHolder(SQLiteDatabase database) {
        this.delegate = new Delegate(database);
    }

    public static class Delegate {
        public final SQLiteDatabase database;

        public Delegate(SQLiteDatabase database) {
            this.database = database;
        }

        public void execute(String sql, List<?> bindArgs) {
            database.execSQL(sql, bindArgs.toArray());
        }
    }
}
