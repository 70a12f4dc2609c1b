// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the queue database, here an in-memory SQLite database.
package app.measurement;

import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public class MeasurementDatabase extends MeasurementContext {
    public final List pending = new ArrayList();
    private SQLiteDatabase database;

    public MeasurementDatabase(MeasurementApp app) {
        super(app);
    }

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE queue (app_id TEXT, bundle_end_timestamp INTEGER, data BLOB)");
        }
        return database;
    }

    public void checkThread() {
    }

    public void checkOpen() {
        getDatabase();
    }

    public void retryLater(List rowIds) {
        pending.addAll(rowIds);
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }
}
