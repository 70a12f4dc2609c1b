// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the answer to an upload.
package app.measurement;

import java.util.Map;

public interface UploadCallback {
    void onResponse(String name, int status, Throwable error, byte[] response, Map headers);
}
