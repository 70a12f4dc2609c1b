/*
 * The two buttons are built in the constructor, which takes attributes, so the strip is made by
 * inflating it from the layout. Both buttons cast the context to Activity, so the strip must be
 * inside an Activity. takePhoto records cameraPhotoPath before launching the camera. Each path
 * passed to addPhoto is kept in order and can be read back through getThumbnailsPaths.
 */
package kr.welnotix.thai.function;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import kr.welnotix.thai.R;

// Photo-attach strip of the inquiry form (layout customer_center, id patio): a camera and a gallery button,
// then a thumbnail of each added photo. The host activity gets the results (camera 3100, gallery 4100)
// and hands the picture's path back through addPhoto.
public class Patio extends LinearLayout {
    public static final int CAMERA_REQUEST = 3100;
    public static final int GALLERY_REQUEST = 4100;

    // what the host implements (nothing is called back yet: the host reads the results itself)
    public interface PickerCallbacks {
    }

    /**
     * Cast to Activity by both pickers to start the activity for a result.
     */
    public Context context;
    /**
     * Path of the latest camera file. It is set before the camera starts, replaced by each new
     * shot, and never cleared here.
     */
    public String cameraPhotoPath;
    public PickerCallbacks callbacks;
    /**
     * Paths in the order they were added. getThumbnailsPaths returns this same list, so a caller's
     * changes show up here.
     */
    private final ArrayList<String> photoPaths = new ArrayList<>();

    public Patio(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Horizontal, so each thumbnail is placed to the right of the two buttons and of earlier
        // thumbnails.
        setOrientation(HORIZONTAL);
        Button camera = new Button(context);
        camera.setText(R.string.camera);
        camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        addView(camera);
        Button gallery = new Button(context);
        gallery.setText(R.string.gellery);
        gallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) Patio.this.context).startActivityForResult(
                        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
            }
        });
        addView(gallery);
    }

    public void setCallbacksListener(PickerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public ArrayList<String> getThumbnailsPaths() {
        return photoPaths;
    }

    // the camera writes into a new file under the app's Pictures folder
    private void takePhoto() {
        // getExternalFilesDir returns null when external storage is unavailable; internal files
        // storage is then used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // A millisecond timestamp gives each shot its own name, in the form cs_<millis>.jpg.
        File file = new File(dir, "cs_" + System.currentTimeMillis() + ".jpg");
        cameraPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // FileProvider gives the camera app a content URI for the file. The authority must match a
        // provider declared for the app whose paths cover this folder, or getUriForFile throws
        // IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "kr.welnotix.thai.fileprovider", file));
        // Grants the camera app write access to that URI so it can save into the file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, CAMERA_REQUEST);
    }

    public void addPhoto(String path) {
        // A null path adds nothing to the list or the strip.
        if (path == null) {
            return;
        }
        photoPaths.add(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first decode reads only the size. For an unreadable file, outWidth and outHeight
        // stay at -1, which gives sample size 1 and a null bitmap, so an empty thumbnail is still
        // added.
        BitmapFactory.decodeFile(path, options);
        // The sample size brings the larger side near 160 px. For example, 4000x3000 gives
        // 4000/160 = 25, which the decoder rounds down to 16; sides under 320 px give 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 160);
        options.inJustDecodeBounds = false;
        ImageView thumbnail = new ImageView(context);
        thumbnail.setImageBitmap(BitmapFactory.decodeFile(path, options));
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 64 dp in pixels; for example, density 2.0 gives 128 px squares.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        addView(thumbnail, new LayoutParams(size, size));
    }
}
