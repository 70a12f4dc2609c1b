// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the clock, the worker-thread check and the upload state of the app.
package app.measurement;

import com.google.android.gms.common.util.Clock;
import java.util.ArrayList;

public abstract class MeasurementOwner {
    public ArrayList uploadingRowIds;
    public ArrayList ignorableRowIds;
    public MeasurementDatabase database;
    public NetworkStatus networkStatus;
    public final UploadState uploadState = new UploadState();
    public long scheduledUploadTime;
    public long uploadDisabledTime;
    public boolean uploadInProgress;
    public int uploadsFinished;

    public abstract Clock getClock();

    public abstract Logger getLogger();

    public abstract void checkWorker();

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not initialized");
        }
    }

    public MeasurementOwner getScheduler() {
        return this;
    }

    public void checkOnThread() {
        checkWorker();
    }

    public void checkInitialized() {
        requireInitialized(database);
    }

    public void reschedule() {
        scheduledUploadTime = getClock().currentTimeMillis();
    }

    public boolean hasPendingUploads() {
        return database != null && database.pending.size() > 0;
    }

    public void startUpload() {
        uploadInProgress = true;
    }

    public void onUploadFinished() {
        uploadsFinished++;
    }
}
