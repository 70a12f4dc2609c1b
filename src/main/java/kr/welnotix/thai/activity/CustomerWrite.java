/*
 * Lets the user write a customer-service inquiry with optional photos and send it. onCreate asks
 * for camera and storage permissions and wires the tabs, the Patio photo picker and the submit
 * button. Submit checks the text lengths, then WriteSubmitTask builds a multipart post from the
 * text fields and each picked photo, recompressed as JPEG, and shows the server's message in a
 * dialog. onActivityResult feeds gallery (request 4100) and camera (3100) results back into the
 * picker.
 */
package kr.welnotix.thai.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kr.welnotix.thai.R;
import kr.welnotix.thai.function.Patio;

import multipart.MultipartBuilder;
import parts.FilePart;
import parts.StringPart;
import util.AppUtils;

import org.json.JSONObject;

public class CustomerWrite extends Activity implements Patio.PickerCallbacks {

	public static CustomerWrite instance;
	
	/**
	 * Requested together under code 201 in onCreate; onRequestPermissionsResult matches that code.
	 */
	public static final String[] permissions = {
	Manifest.permission.CAMERA,
	Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
	
	public EditText titleInput;
	public EditText contentInput;
	public ProgressDialog progressDialog;
	
	public Patio photoPicker;
	/**
	 * Filled from the picker on the worker thread just before upload; null means nothing to
	 * attach.
	 */
	public ArrayList<String> thumbnailPaths;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.customer_center);
		
		((TextView)findViewById(R.id.txtTop)).setText(R.string.customer_center);
		
		instance = this;
		// When the "ko_info" extra is "Y", the title and body are prefilled below; a missing extra
		// becomes an empty string so the equals check cannot throw.
		String cs = getIntent().getStringExtra("ko_info");
		if(cs==null)cs="";
	
		requestPermissions(permissions, 201);

		contentInput = (EditText)findViewById(R.id.txt_contents);
		titleInput = (EditText)findViewById(R.id.txtTitle);
		
		Button tab_write = (Button) findViewById(R.id.tab_0);
		tab_write.setSelected(true);
		Button tab_list = (Button) findViewById(R.id.tab_1);
		tab_list.setSelected(false);
		tab_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerWrite.instance, CustomerReply.class);
				CustomerWrite.this.startActivity(intent);
				CustomerWrite.this.finish();
			}
		});
		
		ImageView close = (ImageView)findViewById(R.id.imgClose);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CustomerWrite.this.finish();
			}
		});

		photoPicker = (Patio) findViewById(R.id.patio);
		photoPicker.setCallbacksListener(this);

		//sumbit
		Button bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//입력 체크하기
				String title = titleInput.getText().toString();
				// Lengths are measured on the raw text while the task sends trimmed text; for
				// example "ab" followed by three spaces has length 5 and passes, and "ab" is sent.
				// Titles under 5 characters and bodies under 10 both show customer_b6 and move
				// focus to the short field.
				int titleSize = title.length();

				if(titleSize<5){
					new AlertDialog.Builder(CustomerWrite.instance, android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setTitle(R.string.infor)
						.setMessage(R.string.customer_b6)
						.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								titleInput.requestFocus();
							}
						}).show();
				}else{
					String contents = contentInput.getText().toString();
					int contentsSize = contents.length();
					if(contentsSize<10){
						new AlertDialog.Builder(CustomerWrite.instance, android.R.style.Theme_DeviceDefault_Light_Dialog)
							.setTitle(R.string.infor)
							.setMessage(R.string.customer_b6)
							.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									contentInput.requestFocus();
								}
							}).show();
					}else{
						//send
						new WriteSubmitTask().execute();
					}	
				}
			}
		});
		
		//결제 문의 자동 입력
		if(cs.equals("Y")){
			titleInput.setText("결제 관련 문의");
			contentInput.setText("* 결제 하기가 어렵습니다. 도움을 요청합니다.");
		}
	}
	
	public class WriteSubmitTask extends AsyncTask<String, String, String> {
		public final CustomerWrite owner = CustomerWrite.this;

		public String response = null;

		@Override
        public void onPreExecute() {
        	super.onPreExecute();
        	
    		// The user cannot cancel this spinner, so it stays until onPostExecute dismisses it.
    		progressDialog  = new ProgressDialog(CustomerWrite.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("");
			progressDialog.setMessage(CustomerWrite.this.getString(R.string.http_ing));
			progressDialog.setCancelable(false);
			progressDialog.show();
        }
        
        @Override
        public String doInBackground(String... arg0) {
        	Charset charset = StandardCharsets.UTF_8;
        	
            String url = new StringBuilder().append(AppUtils.getServerUrl(CustomerWrite.instance, "app1")).append("/chat/cs_write.php").toString();
            // Identity, text and language go as UTF-8 string parts; photos follow as bf_file[]
            // file parts.
            MultipartBuilder multipart = new MultipartBuilder();

            try {
				StringPart user_sno = new StringPart(AppUtils.getMemberString(CustomerWrite.instance, "user_sno"), charset);
				StringPart user_uuid = new StringPart(AppUtils.getMemberString(CustomerWrite.instance, "user_uuid"), charset);
				StringPart user_device = new StringPart("A", charset);
				StringPart content = new StringPart(contentInput.getText().toString().trim(), charset);
				StringPart title = new StringPart(titleInput.getText().toString().trim(), charset);
				StringPart user_app = new StringPart("TC1", charset);
				StringPart lang = new StringPart(AppUtils.getDeviceLanguage(), charset);

				multipart.addPart("user_sno", user_sno);
				multipart.addPart("user_uuid", user_uuid);
				multipart.addPart("content", content);
				multipart.addPart("title", title);
				multipart.addPart("user_device", user_device);
				multipart.addPart("user_app", user_app);
				multipart.addPart("user_set_lang", lang);

				thumbnailPaths = photoPicker.getThumbnailsPaths();

				if(thumbnailPaths != null){
					BitmapFactory.Options options;
					Bitmap bitmap;
					int scale;
					// Each photo is sampled down, recompressed until under the size limit, and
					// sent as i.jpg where i is its index in the picker's list; a skipped photo
					// leaves a gap, e.g. 0.jpg and 2.jpg.
					for (int i = 0; i < thumbnailPaths.size(); i++) {
						String attache_fp = thumbnailPaths.get(i);
						options = new BitmapFactory.Options();
						// This first decode reads only the dimensions; no pixels are loaded.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(attache_fp, options);

						int width = options.outWidth;
						int height = options.outHeight;
						// For example 5000x4000 becomes 2500x2000 (scale 2), then 1250x1000 (scale
						// 4), so it decodes with inSampleSize 4; 4032x3024 stops at scale 2
						// because 1512 is under 2000.
						scale = 1;
						while (true) {
							// While both dimensions are at least 2000 pixels,
							// load the image at half the size.
							if ((width >= 2000 && height >= 2000)) {
								width /= 2;
								height /= 2;
								scale *= 2;
							} else {
								break;
							}
						}

						options = new BitmapFactory.Options();
						options.inSampleSize = scale;
						bitmap = BitmapFactory.decodeFile(attache_fp, options);
						// A file that cannot be decoded adds no part.
						if (bitmap == null) continue;

						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						int streamLength = stream.toByteArray().length;
						int quality = 100;

						// Integer division means the loop runs while the JPEG is 401 KB or more;
						// quality steps down by 10 from 100 and stops at 0, so an image can end at
						// quality 0 still above that size.
						while(streamLength / 1024 > 400 && quality > 0){
							quality -= 10;
							stream.reset();
							bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
							streamLength = stream.toByteArray().length;
						}
						byte[] imageContent = stream.toByteArray();
						FilePart user_file = new FilePart("image/jpeg", i + ".jpg", imageContent);
						multipart.addPart("bf_file[]", user_file);
					} // endfor
				}
				// An UnsupportedEncodingException while building parts skips the post and leaves
				// response null, which onPostExecute reports as a connection error.
				response = AppUtils.postMultipart(url, multipart);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            return response;
        }

        @Override
        public void onPostExecute(String result) {
        	if(progressDialog != null) progressDialog.dismiss();

        	if(result == null){
        		AppUtils.showMessage(CustomerWrite.this, getString(R.string.internet_nogood));
        	}else{
	        	try{
	        		JSONObject messageInfo = new JSONObject(result);
					int msg_code = messageInfo.getInt("success");
					String msg_content = messageInfo.getString("message");

					// success 0 shows the server message as a failure; any other value shows it as
					// HTML in a dialog that back cannot dismiss, only its confirm button with
					// WriteDoneClickListener. A reply that is not JSON or lacks a key ends in the
					// catch, shown as a toast and logged.
					if(msg_code == 0){
						new AlertDialog.Builder(CustomerWrite.instance, android.R.style.Theme_DeviceDefault_Light_Dialog)
			            .setTitle(R.string.fail)
			            .setMessage(msg_content)
			            .setPositiveButton(R.string.confirm, new NoOpDialogListener())
	                    .show();
					}else{
			            new AlertDialog.Builder(CustomerWrite.instance,android.R.style.Theme_DeviceDefault_Light_Dialog)
			            .setTitle(R.string.infor)
			            .setMessage(Html.fromHtml(msg_content))
			            .setCancelable(false)
			            .setPositiveButton(R.string.confirm, new WriteDoneClickListener(this))
	                    .show();
					}
				}catch(Exception ex){
            		Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        	    	Log.e(ex.getClass().getName(), ex.getMessage(), ex);
            	}
        	}
        }
	}

    @Override
	public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
	    if (reqCode == 201) {
	    	for (int i = 0; i < permissions.length; i++) {
	    		if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
	    		}
	    	}
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// photo picked from the library
		if (resultCode == Activity.RESULT_OK && requestCode == 4100) {
			// The picked URI is resolved to a file path through the "_data" column; with no
			// cursor, no row or no such column the path is null and is still passed to addPhoto.
			Uri uri = data.getData();
			Cursor cursor = photoPicker.context.getContentResolver().query(uri, null, null, null, null);
			String path;
			if (cursor != null) {
				int column = cursor.getColumnIndex("_data");
				path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
				cursor.close();
			} else {
				path = null;
			}
			Log.d("asiax", "File Path: " + path);
			photoPicker.addPhoto(path);
		}

		// photo taken with the camera; also let the media scanner pick it up
		if (resultCode == Activity.RESULT_OK && requestCode == 3100) {
			Log.d("asiax", "File Path: " + photoPicker.cameraPhotoPath);
			photoPicker.addPhoto(photoPicker.cameraPhotoPath);
			Context context = photoPicker.context;
			Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			File file = new File(photoPicker.cameraPhotoPath);
			scanIntent.setData(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "kr.welnotix.thai.fileprovider", file) : Uri.fromFile(file));
			context.sendBroadcast(scanIntent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Same fade as the list screen, so switching tabs looks the same in both directions.
		int pendingEnterAnimation = R.anim.fade_in;
		int pendingExitAnimation = R.anim.fade_out;
		overridePendingTransition(pendingEnterAnimation, pendingExitAnimation);
	}

}
