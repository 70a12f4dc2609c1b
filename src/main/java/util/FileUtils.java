package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

// The file a camera picture is written to (handed to the camera, compared with its result).
public final class FileUtils {
    private FileUtils() {
    }

    public static File getCameraFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "camera.jpg");
    }
}
