/*
 * Shows the signed-in user's customer-service inquiries and their answers as an expandable list.
 * onCreate wires the tabs, close button and list, then starts ReplyLoadTask only if the network is
 * up. The task posts the user's identity and page number, keeps the JSON reply in the shared
 * response field, and on the UI thread turns each cs_list entry into a ReplyItem appended to
 * items. ReplyAdapter builds rows from that same list and attaches ToggleDetailListener and the
 * file click listeners, which reach back through the static instance.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import helper.ParamBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.ui.FinishOnClickListener;
import app.ui.ListItemClickListener;
import model.ReplyItem;
import util.AppUtils;
import util.JsonHttp;
import util.LoadingDialog;

import kr.welnotix.thai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerReply extends Activity {

	/**
	 * Set in onCreate and read by the task and by the File*ClickListener classes to start
	 * activities and read member settings, so it points at the most recently created screen.
	 */
	public static CustomerReply instance;
	public LoadingDialog loadingDialog;
	
	/**
	 * Reset to 0 in onCreate and incremented in doInBackground before it is sent, so the first
	 * request asks for page 1.
	 */
	public int page;
	public LinearLayout listLayout;
	public LinearLayout infoLayout;
	public ListView listView;
	public ReplyAdapter adapter;
    /**
     * Raw list shared by reference with the adapter: onPostExecute appends ReplyItem objects here,
     * then notifies the adapter, so it must only hold ReplyItem values.
     */
    public ArrayList items;
	
	/**
	 * Written by doInBackground and read by onPostExecute; null means no usable reply and leads to
	 * the connection error message.
	 */
	public JSONObject response = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.customer_reply);
		
		((TextView)findViewById(R.id.txtTop)).setText(R.string.customer_center);
		
		instance = this;
	
		// The write tab starts CustomerWrite and finishes this activity, so only one of the two
		// screens stays open after a switch.
		Button tab_write = (Button) findViewById(R.id.tab_0);
		tab_write.setSelected(false);
		tab_write.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerReply.instance, CustomerWrite.class);
				CustomerReply.this.startActivity(intent);
				CustomerReply.this.finish();
			}
		});
		
		Button tab_list = (Button) findViewById(R.id.tab_1);
		tab_list.setSelected(true);
		
		ImageView close = (ImageView)findViewById(R.id.imgClose);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CustomerReply.this.finish();
			}
		});

		listLayout = (LinearLayout)findViewById(R.id.layList);
		infoLayout = (LinearLayout)findViewById(R.id.layInfo);
		
		listView = (ListView)findViewById(R.id.list);
		
		page = 0;
		items = new ArrayList();
		adapter = new ReplyAdapter(this, items);
		listView.setAdapter(adapter); 
		listView.setOnItemClickListener(new ListItemClickListener());
	
		// Without a network the dialog cannot be cancelled; its confirm button is wired to
		// FinishOnClickListener for this activity.
		boolean netStat = AppUtils.isNetworkAvailable(CustomerReply.this);
		if(netStat==false){
			new AlertDialog.Builder(this)
          	.setTitle(R.string.infor)
          	.setMessage(R.string.internet)
          	.setCancelable(false)
          	.setPositiveButton(R.string.confirm, new FinishOnClickListener(CustomerReply.this))
          	.show();
		}else{
        	new ReplyLoadTask().execute();
		}
	}
	
	/**
	 * Runs one page load: loading dialog, background post, then list or empty panel. The String
	 * parameters and result are unused; data travels through the response field.
	 */
	public class ReplyLoadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
        	super.onPreExecute();
        	loadingDialog = LoadingDialog.showLoading(CustomerReply.this);
        }
        
        @Override
        public String doInBackground(String... arg0) {
        	String appCode = "TC1";
 			String api = "/chat/cs_list.php";	
 	 		// Incremented on the worker thread before the parameter map is built, so the number
 	 		// sent is the page being asked for.
 	 		page++;
 	 		
            HashMap<String, String> paramsToServer = new HashMap<String, String>();
            paramsToServer.put("page", Integer.toString(page));
        	String user_sno = AppUtils.getMemberString(instance, "user_sno");
        	paramsToServer.put("user_sno", user_sno);
        	String user_uuid = AppUtils.getMemberString(instance, "user_uuid");
        	paramsToServer.put("user_uuid", user_uuid);
        	paramsToServer.put("user_device", "A");
    		String lang = AppUtils.getDeviceLanguage();
    		paramsToServer.put("user_set_lang", lang);
    			
    		// The helper's returned builder gets the "app1" server base and the list path appended
    		// to form the post URL; the map is posted as the body.
    		String url = ParamBuilder.putAndCreateBuilder(paramsToServer, "user_app_code", appCode).append(AppUtils.getServerUrl(instance, "app1")).append(api).toString();
    		
            response = JsonHttp.postJson(url, paramsToServer);
            // success and pageEnd are read only to detect a malformed reply; a missing key just
            // logs the JSONException and the reply still reaches onPostExecute.
            if(response!=null){
            	try{
	            	@SuppressWarnings("unused")
					int success = response.getInt("success");
	            	@SuppressWarnings("unused")
					int pageEndCnt = response.getInt("pageEnd");
            	}catch(JSONException jEx){
            		jEx.printStackTrace();
            	}	
            }
			return null;
        }
        
        @Override
        public void onPostExecute(String result) {
        	if(loadingDialog!=null)loadingDialog.dismiss();
        	
        	if(response ==null){
        		AppUtils.showMessage(CustomerReply.this, getString(R.string.internet_nogood));
        	}else{
        		try{
        			JSONArray msgArr = response.getJSONArray("cs_list");
            		// An empty cs_list shows the info panel in place of the list; otherwise
            		// entries are appended after whatever items already holds.
            		if(msgArr.length()==0){
      				  infoLayout.setVisibility(View.VISIBLE);
      				  listLayout.setVisibility(View.GONE); 
      			  }else{
      				  for(int i=0;i<msgArr.length();i++){
  	  					// Every key is read with getString, so an entry missing any of them throws
  	  					// and jumps to the catch, which swaps to the info panel while items added
  	  					// before it stay in the list.
  	  					JSONObject obj = (JSONObject)msgArr.get(i);
  	  					ReplyItem item = new ReplyItem();
  						item.title = obj.getString("c_title");
	  					item.content = obj.getString("c_content");
	  					item.manage = obj.getString("c_manage");
	  					item.wdate = obj.getString("c_wdate");
	  					item.adate = obj.getString("c_adate");
	  					item.file1 = obj.getString("c_file1");
	  					item.file2 = obj.getString("c_file2");
	  					item.file3 = obj.getString("c_file3");
	  					item.gubun = obj.getString("c_gubun");
	  					// checked holds the row's expanded state and is flipped by
	  					// ToggleDetailListener; every item starts collapsed.
	  					item.checked = false;
	  					
	  					items.add(item);
      				  }
      				  infoLayout.setVisibility(View.GONE);
      				  listLayout.setVisibility(View.VISIBLE); 
      				  adapter.notifyDataSetChanged();
      			  }
            	}catch(JSONException ex){
            		ex.printStackTrace();
            		infoLayout.setVisibility(View.VISIBLE);
      			  	listLayout.setVisibility(View.GONE); 
            	}
        	}
        }
	}
	
	public class ReplyAdapter extends BaseAdapter {  
		public final Activity activity;
		public final List<ReplyItem> items;

        public ReplyAdapter(Activity activity, List<ReplyItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A fresh row_expand view is inflated on every call and convertView is not reused, so each
         * listener, image and tag is set again from the item at position.
         */
        private View getRowView(final int position, View inflatedView, ViewGroup parent) {
            // LIstView에서 행을 만들때 inflater를 사용합니다.   
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
            inflatedView = inflater.inflate(R.layout.row_expand, null);   

            ImageView imgIndicator = (ImageView)inflatedView.findViewById(R.id.imgIndicator);

        	TextView txtTitle = (TextView)inflatedView.findViewById(R.id.txtTitle);
        	TextView txtWdate = (TextView)inflatedView.findViewById(R.id.txtWdate);
        	TextView txtAdate = (TextView)inflatedView.findViewById(R.id.txtAdate);
        	TextView txtContent = (TextView)inflatedView.findViewById(R.id.txtContent);
        	TextView txtReply = (TextView)inflatedView.findViewById(R.id.txtReply);
        	TextView txtGubun = (TextView)inflatedView.findViewById(R.id.txtGubun);
        	ImageView file1 = (ImageView)inflatedView.findViewById(R.id.file1);
        	ImageView file2 = (ImageView)inflatedView.findViewById(R.id.file2);
        	ImageView file3 = (ImageView)inflatedView.findViewById(R.id.file3);
        	
        	LinearLayout layReply = (LinearLayout)inflatedView.findViewById(R.id.layReply);
        	LinearLayout layMain = (LinearLayout)inflatedView.findViewById(R.id.layMain);
        	LinearLayout layDetail = (LinearLayout)inflatedView.findViewById(R.id.layDetail);
        	
        	ReplyItem item = items.get(position);
        	
        	imgIndicator.setImageResource(R.drawable.icon_bullet11);
        	layMain.setOnClickListener(new ToggleDetailListener(layDetail, imgIndicator));
        	
            // gubun "Y" marks an answered inquiry: the reply section and a "Reply" label show; any
            // other value hides them.
            if(item.gubun.equals("Y")){
            	layReply.setVisibility(View.VISIBLE);
            	txtGubun.setText("Reply");
            }else{
            	layReply.setVisibility(View.GONE);
            	txtGubun.setText("");
            }
        	
        	txtTitle.setText(item.title);
        	txtWdate.setText(item.wdate);
        	txtAdate.setText(item.adate);
        	txtContent.setText(item.content);
        	
        	// manage holds the answer text; it is joined after a colored heading and parsed as
        	// HTML, so markup in it is rendered. Links are added only when it contains "http".
        	if(!item.manage.equals("")){
        		txtReply.setText(Html.fromHtml("<font color='#ed6a79'>Reply</font>" + "<br>" + item.manage));
            	if(item.manage.contains("http")){
            		Linkify.addLinks(txtReply, Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS | Linkify.MAP_ADDRESSES);
            	}
        	}else{
        		txtReply.setText("");
        	}

        	// A non-empty URL shows a 200x200 Picasso thumbnail (fetch warms the cache, into
        	// displays it) that opens the full image on tap; an empty one resets the view to
        	// blank_dot and hides it. file2 and file3 repeat this.
        	if(!item.file1.equals("")){
        		file1.setVisibility(View.VISIBLE);

                RequestCreator builder = Picasso.get().load(item.file1);
                builder.resize(200, 200);
                builder.fetch();
                builder.into(file1);

        		file1.setOnClickListener(new FileOneClickListener(item));
        	}else{
        		file1.setImageResource(R.drawable.blank_dot);
        		file1.setVisibility(View.GONE);
        	}
        	
        	if(!item.file2.equals("")){
        		file2.setVisibility(View.VISIBLE);

                RequestCreator builder = Picasso.get().load(item.file2);
                builder.resize(200, 200);
                builder.fetch();
                builder.into(file2);

        		file2.setOnClickListener(new FileTwoClickListener(item));
        	}else{
        		file2.setImageResource(R.drawable.blank_dot);
        		file2.setVisibility(View.GONE);
        	}
        	
        	if(!item.file3.equals("")){
        		file3.setVisibility(View.VISIBLE);

                RequestCreator builder = Picasso.get().load(item.file3);
                builder.resize(200, 200);
                builder.fetch();
                builder.into(file3);

        		file3.setOnClickListener(new FileThreeClickListener(item));
        	}else{
        		file3.setImageResource(R.drawable.blank_dot);
        		file3.setVisibility(View.GONE);
        	}

        	// ToggleDetailListener reads the item back from the clicked view's tag, so the tag
        	// must stay on layMain, the view that carries that listener.
        	layMain.setTag(item);
        	
            return inflatedView;   
        }   

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {	
            return getRowView(position, convertView, parent);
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

		// Applied on every pause, so leaving this screen by either the tab swap or the close
		// button fades.
		int pendingEnterAnimation = R.anim.fade_in;
        int pendingExitAnimation = R.anim.fade_out;
        overridePendingTransition(pendingEnterAnimation, pendingExitAnimation);
	}
}
