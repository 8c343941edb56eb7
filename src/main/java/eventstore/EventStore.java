/*
 * Opens events.db at version 1 through SQLiteOpenHelper and creates the events table when the file
 * is new; clock can be replaced, as tests do with a fixed time.
 */
package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import appcontext.ContextHandle;
import time.Clock;

/**
 * Keeps events in a SQLite table, each with the time it was stored.
 */
public final class EventStore extends SQLiteOpenHelper {
    public Clock clock = System::currentTimeMillis;
    public final Config config = new Config();
    public final ContextHandle handle;

    public EventStore(Context context, ContextHandle handle) {
        super(context, "events.db", null, 1);
        this.handle = handle;
    }

    public SQLiteDatabase getDatabase() {
        // getWritableDatabase creates or opens the file on first call, running onCreate if it is
        // new.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, timestamp_ms INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * maxAge works out to 7 × 86,400,000 = 604,800,000 ms.
     */
    public static final class Config {
        /** How long an event is kept, in milliseconds: 7 days. */
        public final long maxAge = 7L * 24 * 60 * 60 * 1000;
    }
}
