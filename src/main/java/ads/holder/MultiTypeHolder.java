/*
 * Bundles many unrelated callback roles into one class: each constructor fills the untyped slots
 * first and second and sets kind, and each method casts the slots to what its role expects. Only
 * a, zzb and j branch on kind; every other method assumes one layout, so calling it on a holder
 * built for another role fails with a ClassCastException or NullPointerException. Roles include
 * SQL text with bind arguments, an upload response handler, a seek scan, extension lookup, a
 * frozen map copy and a key size builder.
 */
package ads.holder;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.be1;
import com.google.android.gms.internal.ads.ce1;
import com.google.android.gms.internal.ads.cu1;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.du1;
import com.google.android.gms.internal.ads.em0;
import com.google.android.gms.internal.ads.f5_2;
import com.google.android.gms.internal.ads.g5_2;
import com.google.android.gms.internal.ads.g_2;
import com.google.android.gms.internal.ads.h_2;
import com.google.android.gms.internal.ads.ic1;
import com.google.android.gms.internal.ads.ig1;
import com.google.android.gms.internal.ads.jc2;
import com.google.android.gms.internal.ads.k_2;
import com.google.android.gms.internal.ads.l_2;
import com.google.android.gms.internal.ads.lh1;
import com.google.android.gms.internal.ads.me1;
import com.google.android.gms.internal.ads.mt0;
import com.google.android.gms.internal.ads.n3_2;
import com.google.android.gms.internal.ads.q_2;
import com.google.android.gms.internal.ads.ri;
import com.google.android.gms.internal.ads.ri0;
import com.google.android.gms.internal.ads.t41;
import com.google.android.gms.internal.ads.te1;
import com.google.android.gms.internal.ads.ub0;
import com.google.android.gms.internal.ads.us0;
import com.google.android.gms.internal.ads.vi;
import com.google.android.gms.internal.ads.wc2;
import com.google.android.gms.internal.ads.wf1;
import com.google.android.gms.internal.ads.wh1;
import com.google.android.gms.internal.ads.wl1;
import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.internal.ads.xe1;
import com.google.android.gms.internal.ads.xh1;
import com.google.android.gms.internal.ads.xq1;
import com.google.android.gms.internal.ads.xr;
import com.google.android.gms.internal.ads.z20;

import app.measurement.Logger;
import app.measurement.MeasurementApp;
import app.measurement.MeasurementDatabase;
import app.measurement.MeasurementOwner;
import app.measurement.NetworkStatus;
import app.measurement.UploadCallback;

import checks.Checks;

import sql.SqlStatement;

import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiTypeHolder implements BoundStatement, h_2, wl1, z20, xq1, ri0, t41, UploadCallback {

    public Object second;
    public Object first;
    /**
     * Chooses the branch in a, zzb and j; kinds 6 and 7 come only from the two generic
     * constructors.
     */
    public int kind;

    /**
     * Kind 13: a mutable map in first and second null, the layout snapshot needs.
     */
    public MultiTypeHolder() {
        kind = 13;
        first = new HashMap<>();
    }

    /**
     * Kind 12: the int is ignored; first is null, so build fails until setKeySize runs.
     */
    public MultiTypeHolder(int marker) {
        kind = 12;
        first = null;
        second = cu1.d;
    }

    /**
     * Kind 1: second is the flag createExtractor locks on and sets once the extension class is
     * found missing.
     */
    public MultiTypeHolder(l_2 extensionLoader) {
        kind = 1;
        first = extensionLoader;
        second = new AtomicBoolean(false);
    }

    /**
     * Kind 5: the callback goes to first and the engine to second, the reverse of the argument
     * order, as zza_6 expects.
     */
    public MultiTypeHolder(xr engine, x20 callback) {
        kind = 5;
        first = callback;
        second = engine;
    }

    /**
     * Kind 3: the layout b and zzb use, with a fresh ic1 in second.
     */
    public MultiTypeHolder(wf1 timestampConverter) {
        kind = 3;
        first = timestampConverter;
        second = new ic1();
    }

    public MultiTypeHolder(wh1 target) {
        kind = 10;
        second = target;
    }

    public MultiTypeHolder(Object ignored) {
        kind = 11;
    }

    public MultiTypeHolder(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public MultiTypeHolder(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Resolves to the (Object, int, Object) constructor: SQL text in first, kind 0 and no bind
     * arguments, so bind does nothing.
     */
    public MultiTypeHolder(String sql) {
        this(sql, 0, null);
    }

    /**
     * Kind 2: the UUID in first and the byte array in second.
     */
    public MultiTypeHolder(UUID memId, byte[] data) {
        kind = 2;
        first = memId;
        second = data;
    }

    @Override
    public final void a(Object result) {
        switch (kind) {
            case 6:
                ig1 event = (ig1) result;
                em0 display = (em0) second;
                View view = (View) first;
                display.s(view, event);
                return;
            case 7:
                us0 state = (us0) result;
                state.D = true;
                ((mt0) second).v.b((String) first);
                return;
            default:
                // Holding second's monitor makes clearing d, the addFirst on c and the conditional
                // b call one step for other code locked on the same object, such as j's default
                // branch.
                synchronized (((ce1) second)) {
                    ((ce1) second).d = null;
                    ((ce1) second).c.addFirst((be1) first);
                    if (((ce1) second).e == 1) {
                        ((ce1) second).b();
                    }
                }
                return;
        }
    }

    /**
     * Binds each element of second in array order; a null array binds nothing.
     */
    @Override
    public final void bind(SqlStatement statement) {
        Object[] bindArgs = (Object[]) second;

        if (bindArgs == null) {
            return;
        }
        int length = bindArgs.length;
        int bindingIndex = 0;
        while (bindingIndex < length) {
            Object arg = bindArgs[bindingIndex];
            // Incremented first, so indexes are 1-based: {null, 5L, "x"} binds null at 1, 5 at 2
            // and "x" at 3.
            bindingIndex++;
            if (arg == null) {
                statement.bindNull(bindingIndex);
            } else if (arg instanceof byte[]) {
                statement.bindBlob(bindingIndex, (byte[]) arg);
            } else if (arg instanceof Float) {
                // Float widens to double; Integer, Short and Byte below widen to long, and Boolean
                // becomes 1 or 0.
                statement.bindDouble(bindingIndex, (double) ((Float) arg).floatValue());
            } else if (arg instanceof Double) {
                statement.bindDouble(bindingIndex, ((Double) arg).doubleValue());
            } else if (arg instanceof Long) {
                statement.bindLong(bindingIndex, ((Long) arg).longValue());
            } else if (arg instanceof Integer) {
                statement.bindLong(bindingIndex, (long) ((Integer) arg).intValue());
            } else if (arg instanceof Short) {
                statement.bindLong(bindingIndex, (long) ((Short) arg).shortValue());
            } else if (arg instanceof Byte) {
                statement.bindLong(bindingIndex, (long) ((Byte) arg).byteValue());
            } else if (arg instanceof String) {
                // This SqlStatement's bindString takes the value before the index.
                statement.bindString((String) arg, bindingIndex);
            } else if (arg instanceof Boolean) {
                statement.bindLong(bindingIndex, ((Boolean) arg).booleanValue() ? (long) 1 : (long) 0);
            } else {
                // Any other type stops binding here with earlier indexes already bound; the
                // message gives the 1-based index.
                throw new IllegalArgumentException("Cannot bind " + arg + " at index " + bindingIndex + " Supported " + "types: null, byte[], float, " + "double, long, int, short, byte," + " string");
            }
        }
    }

    /**
     * Hands a ds carrying the message to c on first, and only then calls g on second.
     */
    @Override
    public final void zza_6() {
        ((x20) first).c(new ds("Unable to obtain a JavascriptEngine."));
        ((xr) second).g();
    }

    // Scans the read window for pack headers and picks the seek position closest to the target time.
    @Override
    public final g_2 b(k_2 input, long targetTime) {
        // position, read from input.d, is added to every offset this method returns.
        long position = input.d;
        // At most 20000 bytes; the min caps the value before the int cast.
        int bytesToRead = (int) Math.min(20000, input.c - position);
        ((ic1) second).b(bytesToRead);
        input.f(((ic1) second).a, 0, bytesToRead, false);
        ic1 buffer = (ic1) second;
        int lastTimestampPosition = -1;
        // Starts at the sentinel that also marks a missing raw timestamp; it changes only when a
        // timestamp at least 100000 below the target is seen.
        long lastTimestamp = -9223372036854775807L;
        int lastPackEnd = -1;
        while (true) {
            int limit = buffer.c;
            int start = buffer.b;
            // Fewer than 4 bytes left returns a g_2 tagged -2 with the last remembered timestamp
            // and the end of the last parsed pack, or g_2.d if none was remembered.
            if (limit - start < 4) {
                if (lastTimestamp != -9223372036854775807L) {
                    return new g_2(-2, lastTimestamp, position + ((long) lastPackEnd));
                }
                return g_2.d;
            } else if (f5_2.d(start, buffer.a) != 442) {
                buffer.f(1);
            } else {
                buffer.f(4);
                long rawTimestamp = g5_2.a(buffer);
                // A sentinel raw value skips the comparison, but the pack is still parsed below.
                if (rawTimestamp != -9223372036854775807L) {
                    long timestamp = ((wf1) first).b(rawTimestamp);
                    // A first timestamp already past the target gives -1 with that timestamp; a
                    // later one seeks back to the remembered pack.
                    if (timestamp > targetTime) {
                        if (lastTimestamp == -9223372036854775807L) {
                            return new g_2(-1, timestamp, position);
                        }
                        return g_2.a(((long) lastTimestampPosition) + position);
                    } else if (100000 + timestamp > targetTime) {
                        return g_2.a(position + ((long) buffer.b));
                    } else {
                        lastTimestampPosition = buffer.b;
                        lastTimestamp = timestamp;
                    }
                }
                // Captured before parsing: every path that can't finish the pack falls through to
                // buffer.e(packLimit), while break packEnd keeps the position where parsing
                // stopped.
                int packLimit = buffer.c;
                packEnd:
                {
                    toLimit:
                    {
                        if (packLimit - buffer.b >= 10) {
                            buffer.f(9);
                            // The low three bits of buffer.l() give a length from 0 to 7.
                            int stuffingLength = buffer.l() & 7;
                            if (buffer.c - buffer.b >= stuffingLength) {
                                buffer.f(stuffingLength);
                                if (buffer.c - buffer.b >= 4) {
                                    // On 443, headerLength from buffer.o() is checked against the
                                    // bytes left; a length past them falls back to packLimit.
                                    if (f5_2.d(buffer.b, buffer.a) == 443) {
                                        buffer.f(4);
                                        int headerLength = buffer.o();
                                        if (buffer.c - buffer.b < headerLength) {
                                            break toLimit;
                                        }
                                        buffer.f(headerLength);
                                    }
                                    while (true) {
                                        int end = buffer.c;
                                        int offset = buffer.b;
                                        if (end - offset < 4) {
                                            break packEnd;
                                        }
                                        int startCode = f5_2.d(offset, buffer.a);
                                        // Stops before a 442 or 441, or any start code whose bits
                                        // above the low byte are not 1.
                                        if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                                            break packEnd;
                                        }
                                        buffer.f(4);
                                        // Too few bytes for a length leaves the loop and falls
                                        // through to packLimit.
                                        if (buffer.c - buffer.b < 2) {
                                            break;
                                        }
                                        int packetLength = buffer.o();
                                        // The step is capped at buffer.c.
                                        buffer.e(Math.min(buffer.c, buffer.b + packetLength));
                                    }
                                }
                            }
                        }
                    }
                    buffer.e(packLimit);
                }
                lastPackEnd = buffer.b;
            }
        }
    }

    /**
     * On failure passes the rows to retryLater; on success deletes them from the queue table in
     * one transaction and may start the next upload. The finally block clears uploadInProgress and
     * calls onUploadFinished on every exit, including the early return and exceptions.
     */
    @Override
    public final void onResponse(String name, int status, Throwable error, byte[] response, Map headers) {
        MeasurementOwner measurementOwner = (MeasurementOwner) second;
        measurementOwner.getScheduler().checkOnThread();
        measurementOwner.checkInitialized();
        try {
            // A null body becomes empty so its length can be logged.
            if (response == null) {
                response = new byte[0];
            }
            ArrayList rowIds = measurementOwner.uploadingRowIds;
            Checks.notNull(rowIds);
            // Cleared right after being taken, so the field is null on every path past here.
            measurementOwner.uploadingRowIds = null;
            // Success needs 200 or 204 and no error; a 500, or a 200 with an error, takes the
            // retry path.
            if ((status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_NO_CONTENT) || error != null) {
                measurementOwner.getLogger().verbose.logValues(Integer.valueOf(status), error, "Network upload failed. Will retry later. code, error");
                measurementOwner.uploadState.lastFailure.set(System.currentTimeMillis());
                // 503 and 429 also set lastThrottled.
                if (status == HttpURLConnection.HTTP_UNAVAILABLE || status == 429) {
                    measurementOwner.uploadState.lastThrottled.set(System.currentTimeMillis());
                }
                MeasurementDatabase database = measurementOwner.database;
                MeasurementOwner.requireInitialized(database);
                database.retryLater(rowIds);
                measurementOwner.reschedule();
            } else {
                if (error == null) {
                    try {
                        // Success times and reschedule happen before the deletes, so they stand
                        // even if a delete fails.
                        measurementOwner.uploadState.lastSuccess.set(System.currentTimeMillis());
                        measurementOwner.uploadState.lastFailure.set(0L);
                        measurementOwner.reschedule();
                        measurementOwner.getLogger().verbose.logValues(Integer.valueOf(status), Integer.valueOf(response.length), "Successful upload. Got network response. code, size");
                        MeasurementDatabase database = measurementOwner.database;
                        MeasurementOwner.requireInitialized(database);
                        database.beginTransaction();
                        try {
                            for (Long rowId : (ArrayList<Long>) rowIds) {
                                try {
                                    MeasurementDatabase queueDatabase = measurementOwner.database;
                                    MeasurementOwner.requireInitialized(queueDatabase);
                                    long longValue = rowId;
                                    queueDatabase.checkThread();
                                    queueDatabase.checkOpen();
                                    SQLiteDatabase sqLiteDatabase = queueDatabase.getDatabase();
                                    String[] whereArgs = {String.valueOf(longValue)};
                                    try {
                                        // Each id must delete exactly one row; any other count
                                        // becomes an SQLiteException that is logged and rethrown.
                                        if (sqLiteDatabase.delete("queue", "rowid=?", whereArgs) != 1) {
                                            throw new SQLiteException("Deleted fewer rows from queue than expected");
                                        }
                                    } catch (SQLiteException e) {
                                        Logger logger = ((MeasurementApp) queueDatabase.app).logger;
                                        MeasurementApp.requireCreated(logger);
                                        logger.error.logValue("Failed to delete a bundle in a queue table", e);
                                        throw e;
                                    }
                                } catch (SQLiteException e) {
                                    // Ids in ignorableRowIds are skipped on failure; any other
                                    // failure leaves the loop before setTransactionSuccessful, so
                                    // endTransaction rolls back every delete of this batch.
                                    ArrayList ignorable = measurementOwner.ignorableRowIds;
                                    if (ignorable == null || !ignorable.contains(rowId)) {
                                        throw e;
                                    }
                                }
                            }
                            database = measurementOwner.database;
                            MeasurementOwner.requireInitialized(database);
                            database.setTransactionSuccessful();
                        } finally {
                            database = measurementOwner.database;
                            MeasurementOwner.requireInitialized(database);
                            database.endTransaction();
                        }
                        measurementOwner.ignorableRowIds = null;
                        NetworkStatus networkStatus = measurementOwner.networkStatus;
                        MeasurementOwner.requireInitialized(networkStatus);
                        // Uploads again right away while connected with work pending; otherwise
                        // sets scheduledUploadTime to -1 and reschedules.
                        if (networkStatus.isConnected() && measurementOwner.hasPendingUploads()) {
                            measurementOwner.startUpload();
                        } else {
                            measurementOwner.scheduledUploadTime = -1;
                            measurementOwner.reschedule();
                        }
                        measurementOwner.uploadDisabledTime = 0;
                        return;
                    } catch (SQLiteException failure) {
                        measurementOwner.getLogger().error.logValue("Database error while trying to delete uploaded bundles", failure);
                        // Records the disable time from elapsedRealtime, time since boot rather
                        // than wall-clock time.
                        measurementOwner.uploadDisabledTime = SystemClock.elapsedRealtime();
                        measurementOwner.getLogger().verbose.logValue("Disable upload, time", Long.valueOf(measurementOwner.uploadDisabledTime));
                    }
                }
            }
        } finally {
            measurementOwner.uploadInProgress = false;
            measurementOwner.onUploadFinished();
        }
    }

    /**
     * Returns what c on the ri in second gives for field e of the vi in first.
     */
    @Override
    public final Object zza_3() {
        vi source = (vi) first;
        return ((ri) second).c(source.e);
    }

    /**
     * Calls h on the listener with the event's s cast to te1, its t and the cause from second.
     */
    @Override
    public final void zza(Object listener) {
        me1 event = (me1) first;
        Throwable cause = (Throwable) second;
        ((xe1) listener).h((te1) event.s, event.t, cause);
    }

    /**
     * Kind 3 calls c on the ic1 with 0 and lh1.f; every other kind passes a new xh1 wrapping this
     * holder to a on second, which needs a wh1 there as kind 10 provides.
     */
    @Override
    public final void zzb() {
        switch (kind) {
            case 3:
                ic1 buffer = (ic1) second;
                byte[] data = lh1.f;
                buffer.c(0, data);
                return;
            default:
                ((wh1) second).a(new xh1(this));
                return;
        }
    }

    /**
     * Wraps callback with the source's w in a ForwardingCallback and passes it with config to h on
     * target.
     */
    @Override
    public final void f(Object target, n3_2 callback) {
        wc2 source = (wc2) first;
        ub0 config = (ub0) second;
        ((jc2) target).h(config, new callbacks.ForwardingCallback(callback, source.w));
    }

    /**
     * Looks up the constructor under the flag's lock and creates the extractor outside it. After a
     * ClassNotFoundException the flag stays set and every later call returns null without looking
     * again; a found constructor is not kept, so lookup repeats on each call.
     */
    public final q_2 createExtractor(Object... constructorParams) {
        Constructor constructor = null;
        synchronized (((AtomicBoolean) second)) {
            if (!((AtomicBoolean) second).get()) {
                try {
                    constructor = ((l_2) first).zza();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) second).set(true);
                } catch (Exception e) {
                    // Other lookup failures are rethrown wrapped and leave the flag unset, so the
                    // next call tries again.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // constructorParams must fit the constructor; a mismatch or a throwing constructor
            // becomes IllegalStateException.
            return (q_2) constructor.newInstance(constructorParams);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * Copies the map in first once and caches the unmodifiable copy in second; later calls return
     * that copy, so changes to first are no longer seen. synchronized stops two first calls from
     * each building a copy.
     */
    public final synchronized Map snapshot() {
        if (second == null) {
            second = Collections.unmodifiableMap(new HashMap<>((Map) first));
        }
        return (Map) second;
    }

    public final void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        // Only 16 or 32 pass; 24, for example, throws and leaves first unchanged.
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                    Integer.valueOf(keySize)));
        }
        first = keySize;
    }

    /**
     * Example: new MultiTypeHolder(0) then build() throws "Key size is not set"; after
     * setKeySize(16) it returns a du1 built from 16 and cu1.d.
     */
    public final du1 build() throws GeneralSecurityException {
        Integer keySize = (Integer) first;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if ((cu1) second == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new du1(keySize, (cu1) second);
    }

    @Override
    public final String getSql() {
        // The String constructor puts the SQL text in first.
        return (String) this.first;
    }

    /**
     * Kind 6 passes the error with a fixed label to zzt.zzo().h, kind 7 ignores it, and other
     * kinds only clear d under second's lock, without the addFirst that a does.
     */
    @Override
    public final void j(Throwable error) {
        switch (kind) {
            case 6:
                zzt.zzo().h("omid native display exp", error);
                return;
            case 7:
                return;
            default:
                synchronized (((ce1) second)) {
                    ((ce1) second).d = null;
                }
                return;
        }
    }

}
