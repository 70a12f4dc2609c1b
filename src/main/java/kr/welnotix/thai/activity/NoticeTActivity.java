/*
 * Lists notice board posts page by page. onCreate sets up the list, the adapter and the item and
 * scroll listeners. It then runs NoticeLoadTask when the network is available, or shows a dialog
 * whose button goes to FinishOnClickListener. Each task run increments pageNumber and posts it
 * with the board name to the list script. On the UI thread it appends the returned rows to items
 * and refreshes the adapter. The fields response, pageEnd and loading carry state from the
 * background step to the UI step, and the scroll listener is removed once the server reports the
 * last page.
 */
package kr.welnotix.thai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.NoticeItem;
import helper.ParamBuilder;
import app.ui.BaseActivity;
import app.ui.FinishOnClickListener;
import app.ui.NoticeItemClickListener;
import util.AppUtils;
import util.JsonHttp;
import util.LoadingDialog;
import util.ServerApi;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeTActivity extends BaseActivity {
	public NoticeAdapter adapter;
	/**
	 * Raw list shared by reference with the adapter, so rows added by the load task appear after
	 * notifyDataSetChanged.
	 */
	public ArrayList items;
	public LinearLayout infoLayout;
	public ListView listView;
	/**
	 * Starts at 0 and is incremented before each request, so the first request asks for page 1.
	 */
	public int pageNumber;
	/**
	 * Taken from the response's pageEnd; the value 1 ends paging.
	 */
	public int pageEnd;
	public String boTable;
	public LoadingDialog loadingDialog;
	public boolean loading = false;
	/**
	 * Written on the background thread in doInBackground and read in onPostExecute; each request
	 * overwrites it, with null when postJson returns null.
	 */
	public JSONObject response = null;
	/**
	 * Static handle, used as the context for the server URL lookup inside the background task.
	 */
	public static NoticeTActivity current;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g5_list);
		current = NoticeTActivity.this;

		TextView pageTitle = (TextView) findViewById(R.id.txt_page_title);
		pageTitle.setText(R.string.title_notice);

		// - 닫기버튼
		RelativeLayout btnLayBack = (RelativeLayout) findViewById(R.id.lay_back);
		btnLayBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		Intent intent = getIntent();
		boTable = intent.getStringExtra("bo_table");

		LinearLayout listLayout = (LinearLayout) findViewById(R.id.lay_list);
		infoLayout = (LinearLayout) findViewById(R.id.lay_info);
		LinearLayout loginLayout = (LinearLayout) findViewById(R.id.lay_login);

		listView = (ListView) findViewById(R.id.list);
		pageNumber = 0;
		items = new ArrayList();
		// The adapter receives the same items list, not a copy.
		adapter = new NoticeAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
		listView.setOnScrollListener(new NoticeListScrollListener(this));

		if(AppUtils.isNetworkAvailable(NoticeTActivity.this)) {
			new NoticeLoadTask().execute();
		}else{
			AlertDialog.Builder alert = new AlertDialog.Builder(NoticeTActivity.this);
			// The dialog can't be dismissed by back or an outside tap, so the only way out is its
			// confirm button.
			alert.setTitle(R.string.infor).setMessage(R.string.internet).setCancelable(false).setPositiveButton(R.string.confirm, new FinishOnClickListener(this));
			alert.show();
		}
	}

	public final class NoticeAdapter extends BaseAdapter {
		public final List<NoticeItem> items;
		public final Activity activity;
		/**
		 * Keeps the passed list itself, so later additions to items are visible to getCount and
		 * getView.
		 */
		public NoticeAdapter(Activity activity, List items) {
			this.activity = activity;
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position in the list.
			return position;
		}

		@SuppressLint({"SimpleDateFormat", "InflateParams"})
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated and gets a holder stored in its tag. A recycled row reuses
			// that holder, which avoids repeating findViewById.
			if(convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.g5_row_title, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
				holder.dateView = (TextView) convertView.findViewById(R.id.txt_wdate);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			NoticeItem item = items.get(position);
			holder.titleView.setText(item.subject);
			holder.dateView.setText(item.date);
			return convertView;
		}

		public final class ViewHolder {
			public TextView titleView;
			public TextView dateView;
		}
	}

	public final class NoticeLoadTask extends AsyncTask<String, Integer, String> {
		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			loadingDialog = LoadingDialog.showLoading(NoticeTActivity.this);
		}
		@Override
		public final String doInBackground(String... params) {
			// The increment happens even when the request fails, so the next run asks for the
			// following page rather than repeating this one.
			pageNumber++;
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("page", Integer.toString(pageNumber));
			// The map args collects the page, board, device and app code values and is what
			// postJson sends. The returned builder gets the server address and script path
			// appended next.
			StringBuilder url = ServerApi.putParams(args, "user_set_lang",
					ParamBuilder.putAndGetLanguage(args, "bo_table", boTable, "user_device", "A"), "user_app_code", "TC1");
			url.append(AppUtils.getServerUrl(current, "app2"));
			url.append("/chat/g5_list.php");
			response = JsonHttp.postJson(url.toString(), args);
			if(response != null) {
				try {
					// If success or pageEnd is missing, the JSONException skips the assignment and
					// pageEnd keeps its previous value.
					response.getInt("success");
					pageEnd = response.getInt("pageEnd");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		@Override
		public final void onPostExecute(String result) {
			// The dialog is dismissed before either outcome is shown, so it never stays up after a
			// response or a failure.
			if(loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// A null response shows the connection message and leaves the existing rows untouched.
			if(response == null) {
				AppUtils.showMessage(NoticeTActivity.this, getString(R.string.internet_nogood));
			}else {
				try {
					JSONArray datas = response.getJSONArray("data_list");
					for(int index = 0; index < datas.length(); index++) {
						// Every key read here must exist, because getString throws on a missing
						// one. The exception stops the loop, so rows already added stay in items
						// without an adapter refresh, and infoLayout is shown.
						JSONObject item = (JSONObject) datas.get(index);
						NoticeItem row = new NoticeItem();
						row.id = item.getString("wr_id");
						item.getString("image");
						row.subject = item.getString("wr_subject");
						row.date = item.getString("wr_datetime");
						item.getString("wr_name");
						item.getString("wr_content");
						items.add(row);
					}
					infoLayout.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
					loading = false;
					// With pageEnd 1 the scroll listener is cleared, so scroll events no longer
					// reach NoticeListScrollListener.
					if(pageEnd == 1) {
						listView.setOnScrollListener(null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					infoLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		MainThaiActivity.isReturning = false;
	}

	@Override
	public final void onResume() {
		super.onResume();
		MainThaiActivity.isReturning = true;
	}
}
