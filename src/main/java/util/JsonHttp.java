/*
 * Sends form-encoded POSTs and reads the answer as one JSON object: postJson builds the body, then
 * post sends it to the URL that local() returns. Any exception, a status other than 200, or a body
 * that is not a JSON object gives null, and exceptions also print their stack trace.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

// Form POST to the app's server, answer read as one JSON object (null on any failure).
public final class JsonHttp {
    // The two hosts the code fixes are served by this machine: system property thai.server
    // (a base URL such as http://127.0.0.1:8080), by default http://127.0.0.1:8080.
    private static final String[] FIXED_HOSTS = {"https://api.service.example", "https://api.datingservice.example"};

    private JsonHttp() {
    }

    static String local(String url) {
        for (String host : FIXED_HOSTS) {
            // The "/" after the host stops a longer host that only begins with the same text from
            // matching. The path is kept, so host + "/chat/x.php" becomes the base +
            // "/chat/x.php".
            if (url.startsWith(host + "/")) {
                return System.getProperty("thai.server", "http://127.0.0.1:8080") + url.substring(host.length());
            }
        }
        return url;
    }

    public static JSONObject postJson(String url, Map<String, String> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value is sent as an empty field instead of failing the encode.
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            String answer = post(url, "application/x-www-form-urlencoded; charset=UTF-8", form.toString().getBytes("UTF-8"));
            // A body that is not a JSON object makes the constructor throw, which the catch turns
            // into null.
            return answer == null ? null : new JSONObject(answer);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // POSTs the body; the answer's body, or null on failure
    static String post(String url, String contentType, byte[] content) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(local(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            out.write(content);
            out.close();
            // Only 200 counts as success; other 2xx codes such as 201 also give null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Disconnect runs on success, on failure and on the early non-200 return alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
