/*
 * Shows the logged-in user's point history as a paged list, along with totals and pay date.
 * onCreate reads the login state, and onCreateView picks the list or login layout from it.
 * onResume and swipe-to-refresh both call refreshList, which resets paging and starts
 * TicketLoadTask. That task fetches one page in the background and keeps the JSON in the shared
 * response field. On the main thread it then appends rows, stops paging at the last page, and
 * pushes totals into other activities' static views and into stored member values.
 */
package app.chat.bang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import util.ServerApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import helper.ParamBuilder;
import util.AppUtils;
import util.LoadingDialog;
import model.PointItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.PointTActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
Fragment. Point list page.
*/
public class PointHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Replaced on every refresh; it wraps the same list instance held in items.
     */
    public PointListAdapter adapter;
    public TextView payDateText;
    public LoadingDialog progressDialog;
    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;
    /**
     * Holds PointItem objects and is shared with the adapter, so rows appended in onPostExecute
     * appear after notifyDataSetChanged.
     */
    public ArrayList items;
    /**
     * Set from the server response; a value of 1 marks the last page and detaches the scroll
     * listener.
     */
    public int pageEnd;
    /**
     * Last page number requested; refreshList sets 0 and the task increments before sending, so
     * the first request asks for page 1.
     */
    public int page;
    /**
     * Reset to false once a page's rows have been appended.
     */
    public boolean loading = false;
    public Boolean isPaid = false;
    /**
     * Static, so every instance shares it; written in onCreate and read by onCreateView and
     * refreshList.
     */
    public static Boolean loggedIn = false;
    /**
     * Static and set in onCreateView; the background task uses it for member lookups and the
     * request.
     */
    public static FragmentActivity hostActivity;
    public LinearLayout listLayout;
    public LinearLayout loginLayout;
    public LinearLayout infoLayout;
    /**
     * Written on the background thread and read in onPostExecute; null means the request produced
     * no JSON.
     */
    public JSONObject response = null;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_point, container, false);
        hostActivity = getActivity();
        this.listLayout = (LinearLayout) rootView.findViewById(R.id.lay_list);
        this.infoLayout = (LinearLayout) rootView.findViewById(R.id.lay_info);
        this.loginLayout = (LinearLayout) rootView.findViewById(R.id.lay_login);
        if (loggedIn.booleanValue()) {
            this.listLayout.setVisibility(View.VISIBLE);
            this.loginLayout.setVisibility(View.INVISIBLE);
        } else {
            this.listLayout.setVisibility(View.INVISIBLE);
            this.loginLayout.setVisibility(View.VISIBLE);
        }
        this.payDateText = (TextView) rootView.findViewById(R.id.txtNow);
        this.listView = (ListView) rootView.findViewById(R.id.list);
        this.swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        this.swipeRefresh.setOnRefreshListener(this);
        this.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright);
        this.swipeRefresh.post(new NoOpRunnable());
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs before onCreateView, so the layout choice below sees this fresh value.
        loggedIn = AppUtils.isUserLoggedIn(getActivity());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, discarding rows already shown.
        refreshList();
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        refreshList();
    }

    /**
     * When logged out this does nothing, so the login layout stays visible and no request is sent.
     */
    public final void refreshList() {
        if (loggedIn.booleanValue()) {
            this.page = 0;
            // A new list and adapter drop every previously loaded page, so a refresh after three
            // pages starts again from one.
            this.items = new ArrayList();
            this.adapter = new PointListAdapter(getActivity(), this.items);
            this.listView.setAdapter(this.adapter);
            // Reattached on every refresh because onPostExecute removes it once the last page
            // arrives.
            this.listView.setOnScrollListener(new ScrollLoadListener(this));
            if (AppUtils.isNetworkAvailable(getActivity())) {
                // The arguments are ignored by doInBackground; paging comes from the page field.
                new TicketLoadTask().execute(new String[0]);
                return;
            }
            // Without network the dialog cannot be cancelled, and its only button finishes the
            // host activity.
            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getActivity());
            alert_confirm.setTitle(R.string.infor).setMessage(R.string.internet).setCancelable(false).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int id) {
                    PointHistoryFragment.this.getActivity().finish();
                }
            }).show();
        }
    }

    /**
     * Loads one page: onPreExecute shows a spinner, doInBackground sends the request, and
     * onPostExecute applies the result on the main thread.
     */
    public final class TicketLoadTask extends AsyncTask<String, Void, String> {
        public TicketLoadTask() {
        }

        @Override
        public final String doInBackground(String... urls) {
            // Runs on the background thread; after a refresh the successive calls send "1", "2"
            // and so on.
            PointHistoryFragment.this.page = PointHistoryFragment.this.page + 1;
            HashMap hash = new HashMap();
            hash.put("page", Integer.toString(PointHistoryFragment.this.page));
            hash.put("user_sno", AppUtils.getMemberString(PointHistoryFragment.hostActivity, "user_sno"));
            hash.put("user_uuid", AppUtils.getMemberString(PointHistoryFragment.hostActivity, "user_uuid"));
            hash.put("user_device", "A");
            hash.put("user_set_lang", AppUtils.getDeviceLanguage());
            // The parsed reply is kept in the response field rather than returned, because
            // onPostExecute reads it from there.
            PointHistoryFragment.this.response = ServerApi.postJson(PointHistoryFragment.hostActivity, "app2", ParamBuilder.putAndCreateBuilder(hash, "user_app_code", "TC1"), "/chat/ticket_list75.php", hash);
            if (PointHistoryFragment.this.response != null) {
                try {
                    PointHistoryFragment.this.response.getInt("success");
                    // If either key is missing, the catch leaves pageEnd at its previous value.
                    PointHistoryFragment.this.pageEnd = PointHistoryFragment.this.response.getInt("pageEnd");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Reuses a dialog that is already showing, so overlapping loads do not stack spinners.
            if (PointHistoryFragment.this.progressDialog == null || !PointHistoryFragment.this.progressDialog.isShowing()) {
                PointHistoryFragment.this.progressDialog = LoadingDialog.showLoading(PointHistoryFragment.this.getActivity());
            }
        }

        @Override
        public final void onPostExecute(String result) {
            // The spinner and the swipe indicator are cleared whatever the outcome, before any
            // parsing.
            if (PointHistoryFragment.this.progressDialog != null) {
                PointHistoryFragment.this.progressDialog.dismiss();
            }
            if (PointHistoryFragment.this.swipeRefresh != null) {
                PointHistoryFragment.this.swipeRefresh.setRefreshing(false);
            }
            // Skips all UI work when the fragment is no longer attached to an activity.
            if (PointHistoryFragment.this.getActivity() != null) {
                if (PointHistoryFragment.this.response == null) {
                    AppUtils.showMessage(PointHistoryFragment.this.getActivity(), PointHistoryFragment.this.getString(R.string.internet_nogood));
                } else {
                    try {
                        JSONArray dataArray = PointHistoryFragment.this.response.getJSONArray("data_list");
                        // Checked per page, so an empty later page also shows the info layout
                        // above rows already listed.
                        if (dataArray.length() == 0) {
                            PointHistoryFragment.this.infoLayout.setVisibility(View.VISIBLE);
                        } else {
                            PointHistoryFragment.this.infoLayout.setVisibility(View.GONE);
                        }
                        // Each row becomes a PointItem carrying memo and date, appended after the
                        // earlier pages.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject row = (JSONObject) dataArray.get(i);
                            Log.d("ticketList", row.getString("po_memo"));
                            PointItem item = new PointItem();
                            item.memo = row.getString("po_memo");
                            ((Integer) row.get("po_point")).intValue();
                            item.date = row.getString("po_wdate");
                            PointHistoryFragment.this.items.add(item);
                        }
                        PointHistoryFragment.this.adapter.notifyDataSetChanged();
                        PointHistoryFragment.this.loading = false;
                        if (PointHistoryFragment.this.pageEnd == 1) {
                            PointHistoryFragment.this.listView.setOnScrollListener(null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        PointHistoryFragment.this.infoLayout.setVisibility(View.VISIBLE);
                    }
                    // A separate try block, so totals still update even when data_list failed to
                    // parse.
                    try {
                        int pointsAll = PointHistoryFragment.this.response.getInt("point_all");
                        int todayPoints = PointHistoryFragment.this.response.getInt("point_today");
                        String payDate = PointHistoryFragment.this.response.getString("user_pay_date");
                        PointHistoryFragment.this.isPaid = Boolean.valueOf(PointHistoryFragment.this.response.getBoolean("is_user_pay"));
                        String payDateStr = PointHistoryFragment.this.response.getString("user_pay_date_view");
                        // The US locale groups digits with commas, so 12345 becomes "12,345".
                        String pointsAllStr = NumberFormat.getNumberInstance(Locale.US).format((long) pointsAll);
                        String todaypointsAllStr = NumberFormat.getNumberInstance(Locale.US).format((long) todayPoints);
                        // With 12345 total and 50 today this yields the two labels as "… :
                        // 12,345p" and "… : 50p" on separate lines.
                        String pointsString = PointHistoryFragment.this.getString(R.string.my_point) + " : " + pointsAllStr + "p\n" + PointHistoryFragment.this.getString(R.string.today_point) + " : " + todaypointsAllStr + "p";
                        // Writes into a static view owned by another activity, so that view must
                        // exist by now.
                        PointTActivity.pointTitle.setText(pointsString);
                        PointHistoryFragment.this.payDateText.setText(Html.fromHtml(payDateStr));
                        // Persists the totals and pay state so other screens can read them without
                        // a request.
                        AppUtils.saveMemberInt(pointsAll, PointHistoryFragment.hostActivity, "user_point");
                        AppUtils.saveMemberString(PointHistoryFragment.hostActivity, "user_pay_date", payDate);
                        AppUtils.setUserPay(PointHistoryFragment.hostActivity, PointHistoryFragment.this.isPaid);
                        AppUtils.saveMemberString(PointHistoryFragment.hostActivity, "user_pay_date_view", payDateStr);
                        MainThaiActivity.ticketText.setText(payDateStr);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    if (PointHistoryFragment.this.progressDialog != null) {
                        PointHistoryFragment.this.progressDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Binds PointItem rows to row_point views for the list.
     */
    public final class PointListAdapter extends BaseAdapter {
        public final Activity context;
        public final List<PointItem> items;

        /**
         * The list passed in is the fragment's items instance, so appends there change getCount.
         */
        public PointListAdapter(FragmentActivity context, List<PointItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override // android.widget.Adapter
        public final int getCount() {
            return this.items.size();
        }

        @Override // android.widget.Adapter
        public final Object getItem(int position) {
            return this.items.get(position);
        }

        @Override // android.widget.Adapter
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows through a ViewHolder stored as the view tag, so findViewById runs only
         * when a row is first inflated.
         */
        @Override // android.widget.Adapter
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_point, null);
                viewHolder = new ViewHolder();
                viewHolder.memo = (TextView) view.findViewById(R.id.txtMemo);
                viewHolder.date = (TextView) view.findViewById(R.id.txtWdate);
                viewHolder.point = (TextView) view.findViewById(R.id.txtPoint);
                convertView = view;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reads the fragment's items field, which refreshList keeps equal to this adapter's
            // list.
            PointItem item = (PointItem) PointHistoryFragment.this.items.get(position);
            viewHolder.memo.setText(item.memo);
            viewHolder.date.setText(item.date);
            // Cleared on every bind so a recycled row never keeps older point text.
            viewHolder.point.setText("");
            return convertView;
        }

        public final class ViewHolder {
            public TextView date;
            public TextView memo;
            public TextView point;

            public ViewHolder() {
            }
        }
    }
}
