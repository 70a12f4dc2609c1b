/*
 * Sells passes, a top-exposure item and point packs, and carries each purchase through four
 * stages: a server pre-order, a Google Play billing flow, a consume step and a server result
 * report. onCreate starts the billing connection and a notice request. The notice reply picks one
 * of three hardcoded catalogs from the stored user_sex and the server's pay_nation, fills
 * productList in catalog order, wires the buy buttons and may open a timed dialog of up to five
 * profiles. A purchase goes through startPurchase and then PurchaseOrderTask, which registers an
 * order and opens the purchase screen for the SkuDetails whose productId equals the item code.
 * Play's answer reaches purchasesUpdatedListener, which passes each purchase to handlePurchase to
 * be consumed through billingListener. Each resume reloads the pass date and points, and each
 * pause copies the stored values into MainThaiActivity's static views.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.ads.ll0;
import com.google.android.gms.internal.play_billing.b3_2;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.gms.internal.play_billing.d4_2;
import com.google.android.gms.internal.play_billing.t_2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import a.a_2;
import util.AppUtils;
import app.misc.BackPressNoticeTask;
import util.CircleBorderTransform;
import util.JsonHttp;
import util.LoadingDialog;
import app.ui.BaseActivity;
import app.ui.PurchaseConsumeListener;
import app.ui.TextUtil;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The latest created screen is published through the static instance field. The AsyncTasks write
 * several of the fields below from their background work, and the UI callbacks read them
 * afterwards.
 */
public class TicketTBuy extends BaseActivity {
    /**
     * Set in onCreate and never cleared in this class, so it points at the most recently created
     * screen. startPurchase, every request's member lookups and most dialogs use it as their
     * Context instead of their own owner.
     */
    public static TicketTBuy instance;
    /**
     * Success value of the last ticket_list reply. Only 1 lets TicketListTask show and save the
     * balance, and a failed parse leaves the previous value in place.
     */
    public int listResult;
    /**
     * The most recent purchase handed to handlePurchase whose raw state was not 4. It is set just
     * before the consume request starts.
     */
    public Purchase purchase;
    /**
     * Built anew by each showProfileSlides call. The delayed dismiss reads this field, so it
     * closes whichever slide dialog is current when its 20 s timer fires.
     */
    public Dialog slideDialog;
    /**
     * Order number accepted by the server in PurchaseOrderTask. It is copied here only when the
     * reply's success is 1 and the number is non-empty.
     */
    public String orderNo = "";
    /**
     * Blocking dialog opened by PurchaseOrderTask. It is closed by the order task on a missing
     * reply or a null skuDetails list, by purchasesUpdatedListener on codes 1 and 7, by
     * PurchaseResultTask once the server answers, and by onDestroy.
     */
    public ProgressDialog progressDialog;
    /**
     * Notice reply fields are written on the worker thread and read in onPostExecute. payNation
     * starts as "Y" in onCreate; when the reply lacks any key read before pay_nation, that "Y"
     * stays and the eleven-item catalog is used.
     */
    public String payNation, backColor, message, linkUrl, title;
    /**
     * Up to five profile entries from the notice reply's data_list. While this is null,
     * showProfileSlides shows nothing.
     */
    public JSONArray dataList = null;
    /**
     * Which of the low, high, woman and point layouts is visible depends on the catalog chosen in
     * BillNoticeTask.
     */
    public LinearLayout lowLayout, highLayout, womanLayout, pointLayout, noticeLayout, buyL7Layout, buyL20Layout, buyW90Layout, buyW365Layout;
    public LinearLayout buy30Layout, buy90Layout, buy365Layout, buyTS00Layout, buyPO1000Layout, buyPO3000Layout, buyPO5000Layout, buyPO10000Layout, buyPO30000Layout, buyPO100000Layout;
    /**
     * txtNow shows the pass date and point balance from ticket_list; the other views get their
     * button text in BillNoticeTask.
     */
    public TextView noticeText, txtNow, txtL7, txtL20, txtW90, txtW365;
    public TextView txt30, txt90, txt365, txtTS00, txtPO1000, txtPO3000, txtPO5000, txtPO10000, txtPO30000, txtPO100000;
    /**
     * Loading dialog opened by TicketListTask on each resume and cleared in onDestroy.
     */
    public LoadingDialog waitDialog;
    /**
     * Only isUserPay gets the initial false; viewOk stays null until the notice reply sets it.
     * isUserPay is refreshed by the ticket_list and payment replies, and while it is false
     * onBackPressed runs BackPressNoticeTask.
     */
    public Boolean viewOk, isUserPay = false;

    /**
     * PurchaseOrderTask searches this list for the entry whose productId equals the item code.
     * While the list is null, the order task closes the progress dialog instead of starting a
     * purchase.
     */
    public List<SkuDetails> skuDetails;
    /**
     * Created in onCreate with purchasesUpdatedListener. PurchaseOrderTask uses it to launch
     * purchases, and handlePurchase uses it to consume them.
     */
    public BillingClientImpl billingClient;
    /**
     * Receives each consume result together with the purchase token. It is created right after the
     * connect attempt, before any purchase can start.
     */
    public PurchaseConsumeListener billingListener;

    /**
     * Filled in catalog order by the notice reply and never cleared. An entry that fails to parse
     * is skipped, which moves every later entry up one position, so the positions getProductIndex
     * returns must keep matching this order.
     */
    public final ArrayList<TicketItem> productList = new ArrayList<>();

    /**
     * Passed to BillingClientImpl in onCreate as the callback for purchase updates.
     */
    public final k2.e purchasesUpdatedListener = new k2.e() {

        // Code 0 with a non-null list sends each purchase to handlePurchase and leaves the
        // progress dialog open. Code 0 with a null list falls into the else branch, logs
        // "cancelled" with code 0 and returns. Code 1 logs a user cancel and closes the dialog.
        // Code 7 closes it as well.
        @Override
        public final void a(BillingResult billingResult, List<Purchase> purchases) {
            int responseCode = billingResult.a;
            if (responseCode == 0 && purchases != null) {
                Log.d("billing", "결제에 성공했으며, 아래에 구매한 상품들이 나열됨");
                for (Purchase purchase : purchases) {
                    // This runs once per purchase, and each time it logs the size of the whole
                    // list rather than a position.
                    Log.e("billing", "purchases: " + purchases.size());
                    handlePurchase(purchase);
                }
            } else {
                // The log text marks code 1 as a cancel by the user; after logging, it falls
                // through to the dismiss below.
                if (responseCode == 1) {
                    Log.d("billing", "사용자에 의해 결제취소");
                } else {
                    Log.d("billing", "결제가 취소 되었습니다. 종료코드: " + billingResult.a);
                    // For codes other than 1 and 7 the method returns here, before the dismiss
                    // below is reached.
                    if (responseCode != 7) {
                        return;
                    }
                }
                // Reached only for codes 1 and 7, or code 0 arriving with a null list when that
                // code equals 7, which it never does; so in practice only 1 and 7 close the
                // dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    };

    /**
     * Login is checked against the static instance, not against buy. A logged-out user gets an
     * info dialog, and a null product gets the not_product message. Otherwise a PurchaseOrderTask
     * starts for the product as an inner task of buy.
     */
    public static void startPurchase(TicketTBuy buy, TicketItem product) {
        if (AppUtils.isUserLoggedIn(instance)) {
            if (product == null) {
                AppUtils.showMessage(buy, buy.getString(R.string.not_product));
            } else {
                buy.new PurchaseOrderTask(product).execute();
            }
        } else {
            // The confirm button only closes the dialog through NoOpDialogListener, so no order is
            // created.
            new AlertDialog.Builder(instance)
                    .setTitle(R.string.infor)
                    .setMessage(R.string.info_join)
                    .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                    .show();
        }
    }

    /**
     * instance is set before anything reads it. The billing connection is started next.
     * BillNoticeTask starts last, so every view its onPostExecute touches has already been looked
     * up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_buy);
        instance = this;

        Log.d("billing", "구글 결제 매니저를 초기화 하고 있습니다.");

        // The field is final and set when the object is built, so this check only stops a null
        // listener from reaching the client.
        k2.e listener = purchasesUpdatedListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // The client keeps this activity as its context and the listener for purchase updates. The
        // block below starts its connection and reports the outcome to connectListener.
        BillingClientImpl client = new BillingClientImpl(this, listener);
        billingClient = client;
        BillingConnectListener connectListener = new BillingConnectListener(this);

        // 결제 서비스 연결
        connect:
        {
            // When the client already reports a valid connection, no binding is done and
            // connectListener hears the result at once.
            if (client.k()) {
                t_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                client.f.h(a_2.D(6));
                connectListener.a(d_2.h);
            } else {
                // Each failing path below overwrites this, except one. If the first resolved
                // service has no serviceInfo, the value stays 1 when the failure is logged.
                int errorCode = 1;
                ll0 logger;
                BillingResult result;
                b3_2 logEntry;
                // A state of 1 takes the "already connecting" path and 3 takes the "already
                // closed" path; both end with a failure result. Any other state starts a new
                // connection after setting it to 1, so a second call during setup takes the first
                // path.
                if (client.a == 1) {
                    t_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                    logger = client.f;
                    result = d_2.c;
                    logEntry = a_2.B(37, 6, result);
                } else if (client.a != 3) {
                    client.a = 1;
                    ll0 broadcastManager = client.d;
                    // The receiver listens for purchase-update and alternative-billing broadcasts.
                    // It is registered at most once, guarded by its own flag, which is set right
                    // after registration.
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                    k2.o_2 receiver = (k2.o_2) broadcastManager.u;
                    Context context = (Context) broadcastManager.t;
                    if (!receiver.c) {
                        ll0 receiverHolder = receiver.d;
                        // API 33 and up go through a separate helper; older releases call
                        // registerReceiver directly.
                        if (Build.VERSION.SDK_INT >= 33) {
                            f7.j_2.e(context, (k2.o_2) receiverHolder.u, filter);
                        } else {
                            context.registerReceiver((k2.o_2) receiverHolder.u, filter);
                        }
                        receiver.c = true;
                    }
                    t_2.d("BillingClient", "Starting in-app billing setup.");
                    // This object is the ServiceConnection handed to bindService below, and it
                    // carries connectListener. After a successful bind, the result reaches the
                    // listener later rather than from this block.
                    client.h = new k2.j_2(client, connectListener);
                    // The explicit package restricts the bind intent to the Play Store app.
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    serviceIntent.setPackage("com.android.vending");
                    // Only the first matching service is checked. It must belong to
                    // com.android.vending and have a class name; otherwise no bind is attempted.
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName componentName = new ComponentName(packageName, className);
                                Intent bindIntent = new Intent(serviceIntent);
                                bindIntent.setComponent(componentName);
                                // The client's version string travels as an extra on the bind
                                // intent.
                                bindIntent.putExtra("playBillingLibraryVersion", client.b);
                                // A true result ends the block at once with no result reported
                                // yet. A false result logs the blocked case and falls through to
                                // the failure handling.
                                if (client.e.bindService(bindIntent, client.h, Context.BIND_AUTO_CREATE)) {
                                    t_2.d("BillingClient", "Service was bonded successfully.");
                                    break connect;
                                }
                                t_2.e("BillingClient", "Connection to Billing service is blocked.");
                                // Failure codes are 39 when bindService refuses, 40 when the
                                // service is not from com.android.vending or has no class name,
                                // and 41 when no service matches at all.
                                errorCode = 39;
                            } else {
                                t_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                errorCode = 40;
                            }
                        }
                    } else {
                        errorCode = 41;
                    }
                    // The state returns to 0, so a later connect call starts over instead of
                    // taking the "already connecting" path.
                    client.a = 0;
                    t_2.d("BillingClient", "Billing service unavailable on device.");
                    logger = client.f;
                    result = d_2.b;
                    logEntry = a_2.B(errorCode, 6, result);
                } else {
                    t_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    logger = client.f;
                    result = d_2.i;
                    logEntry = a_2.B(38, 6, result);
                }
                // Every failure path meets here. The entry is logged and connectListener is called
                // synchronously, on this thread, with the chosen result.
                logger.g(logEntry);
                connectListener.a(result);
            }
        }

        // Created after the connect block; handlePurchase hands it to every consume request.
        billingListener = new PurchaseConsumeListener(this);

        lowLayout = findViewById(R.id.layLow);
        highLayout = findViewById(R.id.layHigh);
        womanLayout = findViewById(R.id.layWoman);
        pointLayout = findViewById(R.id.layPoint);

        noticeLayout = findViewById(R.id.layNotice);
        noticeText = findViewById(R.id.txtNotice);

        // Default until the notice reply overwrites it. Both the catalog choice and
        // getProductIndex read this value.
        payNation = "Y";

        TextView txtPageTitle = findViewById(R.id.txt_page_title);
        // The page title is a fixed string resource, whatever catalog is shown.
        txtPageTitle.setText(R.string.honey_point_bill);

        //뒤로가기..
        RelativeLayout layBack = findViewById(R.id.lay_back);
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back area goes through onBackPressed, so it gets the same
                // BackPressNoticeTask check as the hardware back key.
                onBackPressed();
            }
        });

        //유저정보..
        txtNow = findViewById(R.id.txtNow);

        //교환 버튼..
        LinearLayout btnEx = findViewById(R.id.btnEx);
        btnEx.setOnClickListener(new PointOpenListener());

        //고객센터..
        TextView txtCenter = findViewById(R.id.txtCenter);
        // The support label fades from invisible to fully visible over 300 ms after a 400 ms
        // delay, then reverses without end, so it keeps blinking while the screen is open.
        Animation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(300);
        anim.setStartOffset(400L);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        txtCenter.startAnimation(anim);

        LinearLayout linearLayout = findViewById(R.id.lay_center);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // ko_info is "Y" only when the device language is exactly "ko", and an empty
                // string otherwise.
                Intent intent;
                intent = new Intent(instance, CustomerWrite.class);
                String lang = AppUtils.getDeviceLanguage();
                String ko_info = "";
                if(lang.equals("ko")) ko_info = "Y";

                intent.putExtra("ko_info", ko_info);
                startActivity(intent);
                // The customer-service screen opens with a fade in and fade out instead of the
                // default transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        TextView txtCsInfo = findViewById(R.id.txtCsInfo);
        String lang = AppUtils.getDeviceLanguage();
        // The customer-service info text turns red only for the "ko" device language.
        if(lang.equals("ko")){
            txtCsInfo.setTextColor(Color.RED);
        }

        buyL7Layout = findViewById(R.id.buyL7);
        txtL7 = findViewById(R.id.txtL7);

        buyL20Layout = findViewById(R.id.buyL20);
        txtL20 = findViewById(R.id.txtL20);

        LinearLayout buyL30Layout = findViewById(R.id.buyL30);
        TextView txtL30 = findViewById(R.id.txtL30);

        LinearLayout buyL90Layout = findViewById(R.id.buyL90);
        TextView txtL90 = findViewById(R.id.txtL90);

        buy30Layout = findViewById(R.id.buy30);
        txt30 = findViewById(R.id.txt30);

        buy90Layout = findViewById(R.id.buy90);
        txt90 = findViewById(R.id.txt90);

        buy365Layout = findViewById(R.id.buy365);
        txt365 = findViewById(R.id.txt365);

        //프리미엄 여성회원..
        buyW90Layout = findViewById(R.id.buyW90);
        buyW365Layout = findViewById(R.id.buyW365);

        txtW90 = findViewById(R.id.txtW90);
        txtW365 = findViewById(R.id.txtW365);

        //상위노출..
        txtTS00 = findViewById(R.id.txtTS00);
        buyTS00Layout = findViewById(R.id.buyTS00);

        //포인트충전
        buyPO1000Layout = findViewById(R.id.buyPO1000);
        buyPO3000Layout = findViewById(R.id.buyPO3000);
        buyPO5000Layout = findViewById(R.id.buyPO5000);
        buyPO10000Layout = findViewById(R.id.buyPO10000);
        buyPO30000Layout = findViewById(R.id.buyPO30000);
        buyPO100000Layout = findViewById(R.id.buyPO100000);

        txtPO1000 = findViewById(R.id.txtPO1000);
        txtPO3000 = findViewById(R.id.txtPO3000);
        txtPO5000 = findViewById(R.id.txtPO5000);
        txtPO10000 = findViewById(R.id.txtPO10000);
        txtPO30000 = findViewById(R.id.txtPO30000);
        txtPO100000 = findViewById(R.id.txtPO100000);

        //공지사항
        new BillNoticeTask().execute();
    }

    /**
     * Dialogs still showing at destroy are dismissed and their fields cleared. This keeps any
     * window from outliving the activity, and later callbacks that null-check these fields then
     * skip them.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if(waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    // 공지사항 요청
    public final class BillNoticeTask extends AsyncTask<String, Void, String> {
        /**
         * Requests the bill notice and copies its fields into the activity on the worker thread.
         * onPostExecute then builds the catalog, the buttons, the profile slides and the notice
         * bar.
         */
        public final TicketTBuy owner = TicketTBuy.this;
        public JSONObject billNotice = null;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts the user's serial, uuid and sex, device "A", the language and app code "TC1" to
         * bill_notice.php on the app1 server. It always returns null, so results pass only through
         * fields.
         */
        @Override
        public final String doInBackground(final String... params) {

            HashMap<String, String> postDatas = new HashMap<>();
            postDatas.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
            postDatas.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
            postDatas.put("user_sex", AppUtils.getMemberString(instance, "user_sex"));
            postDatas.put("user_device", "A");
            postDatas.put("user_set_lang", AppUtils.getDeviceLanguage());
            postDatas.put("user_app_code", "TC1");

            StringBuilder sb = new StringBuilder();
            String fullUrl = sb.append(AppUtils.getServerUrl(instance, "app1"))
                    .append("/chat/bill_notice.php").toString();

            // A null reply skips parsing, and onPostExecute then changes nothing on screen.
            billNotice = JsonHttp.postJson(fullUrl, postDatas);

            if (billNotice != null) {
                try {
                    // The success value is read only to require the key. If it is missing, the
                    // exception skips every field below.
                    billNotice.getInt("success");
                    // Keys are read in order, and each missing one throws. For example, a reply
                    // without "title" keeps message, backColor, linkUrl and viewOk, but leaves
                    // payNation at "Y" and dataList at null.
                    message = billNotice.getString("message");
                    backColor = billNotice.getString("backColor");
                    linkUrl = billNotice.getString("linkUrl");
                    viewOk = billNotice.getBoolean("viewOk");
                    title = billNotice.getString("title");
                    payNation = billNotice.getString("pay_nation");
                    // dataList is left as given, and showProfileSlides fills at most five slots
                    // from it.
                    dataList = billNotice.getJSONArray("data_list"); //5개..

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * The catalog is chosen here. user_sex "F" gets the three-item woman catalog. Otherwise
         * payNation "Y" gets eleven items with the high and point layouts, and any other value
         * gets nine items with the low and point layouts.
         */
        @Override
        public final void onPostExecute(final String result) {
            if (billNotice != null) {
                TicketTBuy buy = TicketTBuy.this;
                // user_sex is read fresh from member storage, the same source getProductIndex
                // uses, so the two stay consistent while the stored value doesn't change.
                if (AppUtils.getMemberString(instance, "user_sex").equals("F")) {
                    highLayout.setVisibility(View.GONE);
                    lowLayout.setVisibility(View.GONE);
                    womanLayout.setVisibility(View.VISIBLE);
                    pointLayout.setVisibility(View.GONE);

                    // Each catalog entry has a title, code, money, point and method; the passes
                    // and the top-exposure item carry 0 points.
                    String jsonInfo = "[{\"title\":\"90일 이용권\",\"code\":\"w90\",\"money\":10706,\"point\":0, \"method\":\"Google\"},{\"title\":\"365일 이용권\",\"code\":\"w365\",\"money\":30930,\"point\":0, \"method\":\"Google\"},{\"title\":\"상위노출 아이템\",\"code\":\"ts00\",\"money\":10706,\"point\":0, \"method\":\"Google\"},]";
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(jsonInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    TicketItem product;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            product = new TicketItem();
                            product.title = obj.getString("title");
                            product.money = obj.getInt("money");
                            // method is read and then dropped. An entry without it throws, and the
                            // empty catch leaves that entry out of productList, shifting every
                            // later position.
                            obj.getString("method");
                            product.point = obj.getInt("point");
                            product.code = obj.getString("code");

                            // Items are appended in array order, so w90, w365 and ts00 take
                            // positions 0, 1 and 2, the same values getProductIndex returns for a
                            // woman.
                            productList.add(product);
                        } catch (JSONException e) {
                        }
                    }

                    // Each button gets its text from a string resource and a listener built with
                    // this activity.
                    TextUtil.setText(buy, R.string.buyW90, txtW90);
                    buyW90Layout.setOnClickListener(new TicketBuySlot0Listener(buy));

                    TextUtil.setText(buy, R.string.buyW365, txtW365);
                    buyW365Layout.setOnClickListener(new TicketBuySlot1Listener(buy));

                    TextUtil.setText(buy, R.string.buyTS00, txtTS00);
                    buyTS00Layout.setOnClickListener(new TicketBuySlot2Listener(buy));

                } else {
                    if (payNation.equals("Y")) {
                        highLayout.setVisibility(View.VISIBLE);
                        pointLayout.setVisibility(View.VISIBLE);
                        lowLayout.setVisibility(View.GONE);
                        womanLayout.setVisibility(View.GONE);

                        // Eleven entries. The point packs scale from p1000, which adds 700 points
                        // for a money value of 1000, to p100000, which adds 77,000 points.
                        String jsonInfo = "[{\"title\":\"30일 이용권\",\"code\":\"t30\",\"money\":30000,\"point\":0, \"method\":\"Google\"},{\"title\":\"90일 이용권\",\"code\":\"t90\",\"money\":60000,\"point\":0, \"method\":\"Google\"},{\"title\":\"180일 이용권\",\"code\":\"t180\",\"money\":100000,\"point\":0, \"method\":\"Google\"},{\"title\":\"365일 이용권\",\"code\":\"t365\",\"money\":150000,\"point\":0, \"method\":\"Google\"},{\"title\":\"상위노출 아이템\",\"code\":\"ts03\",\"money\":30000,\"point\":0, \"method\":\"Google\"},{\"title\":\"700 포인트\",\"code\":\"p1000\",\"money\":1000,\"point\":700, \"method\":\"Google\"},{\"title\":\"2,100 포인트\",\"code\":\"p3000\",\"money\":3000,\"point\":2100, \"method\":\"Google\"},{\"title\":\"3,500 포인트\",\"code\":\"p5000\",\"money\":5000,\"point\":3500, \"method\":\"Google\"},{\"title\":\"7,500 포인트\",\"code\":\"p10000\",\"money\":10000,\"point\":7500, \"method\":\"Google\"},{\"title\":\"23,000 포인트\",\"code\":\"p30000\",\"money\":30000,\"point\":23000, \"method\":\"Google\"},{\"title\":\"77,000 포인트\",\"code\":\"p100000\",\"money\":100000,\"point\":77000, \"method\":\"Google\"},]";
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(jsonInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        TicketItem product;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                product = new TicketItem();
                                product.title = obj.getString("title");
                                product.money = obj.getInt("money");
                                obj.getString("method");
                                product.point = obj.getInt("point");
                                product.code = obj.getString("code");

                                productList.add(product);
                            } catch (JSONException e) {
                            }
                        }

                        // In this branch t180, at position 2, gets no button. The 365-day and
                        // top-exposure buttons use the Direct listener variants, and the point
                        // packs use listeners numbered 5 to 10, the same numbers as their catalog
                        // positions.
                        TextUtil.setText(buy, R.string.buy30, txt30);
                        buy30Layout.setOnClickListener(new TicketBuySlot0Listener(buy));

                        TextUtil.setText(buy, R.string.buy90, txt90);
                        buy90Layout.setOnClickListener(new TicketBuySlot1Listener(buy));

                        TextUtil.setText(buy, R.string.buy365, txt365);
                        buy365Layout.setOnClickListener(new TicketBuySlot3DirectListener(buy));

                        // The top-exposure code here is ts03; getProductIndex maps both ts00 and
                        // ts03 to position 4.
                        TextUtil.setText(buy, R.string.buyTS03, txtTS00);
                        buyTS00Layout.setOnClickListener(new TicketBuySlot4DirectListener(buy));

                        TextUtil.setText(buy, R.string.buyPO1000, txtPO1000);
                        buyPO1000Layout.setOnClickListener(new TicketBuySlot5Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO3000, txtPO3000);
                        buyPO3000Layout.setOnClickListener(new TicketBuySlot6Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO5000, txtPO5000);
                        buyPO5000Layout.setOnClickListener(new TicketBuySlot7Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO10000, txtPO10000);
                        buyPO10000Layout.setOnClickListener(new TicketBuySlot8Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO30000, txtPO30000);
                        buyPO30000Layout.setOnClickListener(new TicketBuySlot9Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO100000, txtPO100000);
                        buyPO100000Layout.setOnClickListener(new TicketBuySlot10Listener(buy));

                    } else {
                        highLayout.setVisibility(View.GONE);
                        lowLayout.setVisibility(View.VISIBLE);
                        womanLayout.setVisibility(View.GONE);
                        pointLayout.setVisibility(View.VISIBLE);

                        // Nine entries. The two passes and the top-exposure item use the same
                        // money values as the woman catalog.
                        String jsonInfo = "[{\"title\":\"15일 이용권\",\"code\":\"t71\",\"money\":10706,\"point\":0, \"method\":\"Google\"},{\"title\":\"90일 이용권\",\"code\":\"t91\",\"money\":30930,\"point\":0, \"method\":\"Google\"},{\"title\":\"상위노출 아이템\",\"code\":\"ts00\",\"money\":10706,\"point\":0, \"method\":\"Google\"},{\"title\":\"700 포인트\",\"code\":\"p1000\",\"money\":1000,\"point\":700, \"method\":\"Google\"},{\"title\":\"2,100 포인트\",\"code\":\"p3000\",\"money\":3000,\"point\":2100, \"method\":\"Google\"},{\"title\":\"3,500 포인트\",\"code\":\"p5000\",\"money\":5000,\"point\":3500, \"method\":\"Google\"},{\"title\":\"7,500 포인트\",\"code\":\"p10000\",\"money\":10000,\"point\":7500, \"method\":\"Google\"},{\"title\":\"23,000 포인트\",\"code\":\"p30000\",\"money\":30000,\"point\":23000, \"method\":\"Google\"},{\"title\":\"77,000 포인트\",\"code\":\"p100000\",\"money\":100000,\"point\":77000, \"method\":\"Google\"},]";
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(jsonInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        TicketItem product;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                product = new TicketItem();
                                product.title = obj.getString("title");
                                product.money = obj.getInt("money");
                                obj.getString("method");
                                product.point = obj.getInt("point");
                                product.code = obj.getString("code");

                                productList.add(product);
                            } catch (JSONException e) {
                            }
                        }

                        // Listeners here are numbered 0 to 8 in catalog order, matching the
                        // positions getProductIndex returns when payNation is not "Y".
                        TextUtil.setText(buy, R.string.buy71, txtL7);
                        buyL7Layout.setOnClickListener(new TicketBuySlot0Listener(buy));

                        TextUtil.setText(buy, R.string.buy91, txtL20);
                        buyL20Layout.setOnClickListener(new TicketBuySlot1Listener(buy));

                        TextUtil.setText(buy, R.string.buyTS00, txtTS00);
                        buyTS00Layout.setOnClickListener(new TicketBuySlot2Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO1000, txtPO1000);
                        buyPO1000Layout.setOnClickListener(new TicketBuySlot3Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO3000, txtPO3000);
                        buyPO3000Layout.setOnClickListener(new TicketBuySlot4Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO5000, txtPO5000);
                        buyPO5000Layout.setOnClickListener(new TicketBuySlot5Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO10000, txtPO10000);
                        buyPO10000Layout.setOnClickListener(new TicketBuySlot6Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO30000, txtPO30000);
                        buyPO30000Layout.setOnClickListener(new TicketBuySlot7Listener(buy));

                        TextUtil.setText(buy, R.string.buyPO100000, txtPO100000);
                        buyPO100000Layout.setOnClickListener(new TicketBuySlot8Listener(buy));

                    }
                }
                // Runs for every non-null reply and returns at once when dataList was never set.
                showProfileSlides();

                // viewOk is unboxed here, so the notice bar is filled only when the reply carried
                // it as true.
                if (viewOk) {
                    try {
                        noticeLayout.setBackgroundColor(Color.parseColor(backColor));
                    } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                        // a malformed or empty colour leaves the bar's own
                    }
                    // The message is rendered as HTML. A non-empty linkUrl also makes the bar
                    // clickable through a listener built with this task.
                    noticeText.setText(Html.fromHtml(message));
                    if (!linkUrl.equals(""))
                        noticeLayout.setOnClickListener(new TicketLinkClickListener(this));
                }
            }
        }
    }

    // 결제 전 주문 등록 후 결제 화면 실행
    public final class PurchaseOrderTask extends AsyncTask<String, Void, String> {
        /**
         * Registers an order on the server before billing. On success, onPostExecute finds the
         * matching SkuDetails and starts the purchase screen from the main thread.
         */
        public final TicketTBuy ticketActivity = TicketTBuy.this;
        public int successCode;
        public String message;
        public String orderNo;
        public JSONObject response = null;
        public final TicketItem product;

        /**
         * The item is fixed for this task; its code, money, point and title go into the order
         * request.
         */
        public PurchaseOrderTask(final TicketItem product) {
            this.product = product;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            // The dialog can't be cancelled by touch or the back key, so it stays until one of the
            // dismiss paths noted on progressDialog closes it.
            progressDialog = ProgressDialog.show(TicketTBuy.this, "", getString(R.string.pay_ing), false, false);
        }

        /**
         * Posts the product code, money, points and title with pay method "G" to
         * payment_google_pre.php. For p1000, the money and point values are sent as "1000" and
         * "700".
         */
        @Override
        public final String doInBackground(final String... params) {

            String user_sno = AppUtils.getMemberString(instance, "user_sno");
            String user_uuid = AppUtils.getMemberString(instance, "user_uuid");
            String user_money = Integer.toString(product.money);
            String user_point = Integer.toString(product.point);
            String product_name = product.title;

            HashMap<String, String> postDatas = new HashMap<>();
            postDatas.put("product_code", product.code);
            postDatas.put("product_money", user_money);
            postDatas.put("product_point", user_point);
            postDatas.put("product_name", product_name);

            postDatas.put("user_sno", user_sno);
            postDatas.put("user_uuid", user_uuid);
            postDatas.put("pay_method", "G");
            postDatas.put("user_device", "A");
            postDatas.put("user_set_lang", AppUtils.getDeviceLanguage());
            postDatas.put("user_app_code", "TC1");

            StringBuilder sb = new StringBuilder();
            String fullUrl = sb.append(AppUtils.getServerUrl(instance, "app1"))
                    .append("/chat/payment_google_pre.php").toString();

            // A null reply makes onPostExecute show the connection toast and close the progress
            // dialog.
            response = JsonHttp.postJson(fullUrl, postDatas);

            if (response != null) {
                try {
                    // Fields are read in order, and a missing key stops the ones after it. A reply
                    // without order_no therefore keeps this task's orderNo null.
                    successCode = response.getInt("success");
                    message = response.getString("message");
                    orderNo = response.getString("order_no");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * Three outcomes follow: no reply, an accepted order that goes on to billing, and a
         * refused order shown with the server's message.
         */
        @Override
        public final void onPostExecute(final String result) {
            if (this.response == null) {
                AppUtils.showCenterToast(TicketTBuy.this, getString(R.string.internet_nogood));
                if (progressDialog != null) progressDialog.dismiss();
            } else {
                // The order counts as accepted only with success 1 and a non-empty order number;
                // that number then replaces the activity's orderNo.
                if (successCode == 1 && !orderNo.equals("")) {
                    TicketTBuy.this.orderNo = orderNo;
                    String productId = product.code;

                    Log.d("billing", "purchase 실제 구입 처리를 하는 메소드");

                    if (skuDetails != null) {

                        SkuDetails skuDetail = null;
                        for (int i = 0; i < TicketTBuy.this.skuDetails.size(); i++) {
                            SkuDetails candidate = TicketTBuy.this.skuDetails.get(i);
                            // The search stops at the first SkuDetails whose JSON productId equals
                            // the item code; the SKU type plays no part in the match.
                            if (candidate.b.optString("productId").equals(productId)) {
                                Log.d("billing", "purchase 실제 구입 처리를 하는 메소드 222222222 : " + productId);
                                skuDetail = candidate;
                                break;
                            }
                        }

                        // The list always holds exactly one entry, either the match or null. A
                        // null entry fails the check below with "SKU cannot be null.".
                        ArrayList<SkuDetails> productList = new ArrayList<>();
                        productList.add(skuDetail);

                        // hasProducts is true here because one entry was just added.
                        boolean hasProducts = !productList.isEmpty();
                        if (!hasProducts) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        if (!hasProducts) {
                            throw null;
                        }

                        for (Object product : productList) {
                            if (product == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        // With one entry this block is skipped. It checks that several SKUs share
                        // a type and a package name, with play_pass_subs exempt from both checks.
                        if (productList.size() > 1) {
                            Iterator<SkuDetails> it2 = productList.iterator();
                            String productType = it2.next().a();
                            for (SkuDetails product : productList) {
                                if (!productType.equals("play_pass_subs")) {
                                    if (!product.a().equals("play_pass_subs")) {
                                        if (!productType.equals(product.a())) {
                                            throw new IllegalArgumentException("SKUs should have the same type.");
                                        }
                                    }
                                }
                            }

                            String productType2 = productList.get(0).a();
                            String productPackageName = productList.get(0).b.optString("packageName");
                            Iterator<SkuDetails> it5 = productList.iterator();
                            while (it5.hasNext()) {
                                SkuDetails product2 = it5.next();
                                if (!productType2.equals("play_pass_subs")) {
                                    if (!product2.a().equals("play_pass_subs")) {
                                        if (!productPackageName.equals(product2.b.optString("packageName"))) {
                                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                                        }
                                    }
                                }
                            }
                        }

                        // flowParams.a becomes true only when the SKU has a non-empty packageName.
                        // Every other optional value is left null, 0 or false, so that flag alone
                        // decides hasExtraParams below.
                        BillingFlowParams flowParams = new BillingFlowParams();
                        flowParams.a = hasProducts && !productList.get(0).b.optString("packageName").isEmpty();
                        flowParams.b = null;
                        flowParams.c = null;
                        // TextUtils.isEmpty is true for null, so both flags are false and no
                        // exception is thrown.
                        boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                        boolean hasExternalId = !TextUtils.isEmpty(null);
                        if (hasOldSku && hasExternalId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        // All update values stay empty, so no proration mode, old token or
                        // external transaction id reaches the bundle.
                        BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                        updateParams.a = null;
                        updateParams.c = 0;
                        updateParams.d = 0;
                        updateParams.b = null;
                        flowParams.d = updateParams;
                        flowParams.f = new ArrayList<>(productList);
                        flowParams.g = false;
                        b4_2 emptyList = d4_2.t;
                        flowParams.e = com.google.android.gms.internal.play_billing.b_2.w;

                        BillingClientImpl billingClient = TicketTBuy.this.billingClient;
                        boolean clientReady = billingClient.k();
                        // Each failure result from the launch block is posted to this handler
                        // rather than delivered inline.
                        final Handler handler = billingClient.c;

                        // 결제 화면 실행
                        launch:
                        {
                            // Logged entries are 2 for a client that isn't ready, 9 for
                            // subscriptions, 18 for extra params, 19 for several items, 20 for
                            // product-details purchases and 21 for offer tokens. A non-zero buy
                            // response logs 3, a timeout or cancel 4, and any other exception 5. A
                            // started purchase screen posts nothing.
                            ll0 logger;
                            b3_2 logEntry;
                            BillingResult billingResult;
                            // A client that isn't ready logs entry 2 and posts the result stored
                            // for that case.
                            if (!clientReady) {
                                logger = billingClient.f;
                                billingResult = d_2.i;
                                logEntry = a_2.B(2, 2, billingResult);
                            } else {
                                // The SKU list is copied so the steps below read a fresh list
                                // rather than the one stored in flowParams.
                                ArrayList<SkuDetails> products = new ArrayList<>();
                                products.addAll(flowParams.f);
                                d4_2 productsDetailsParamsList = flowParams.e;
                                Iterator<SkuDetails> skuIterator = products.iterator();
                                // Only the first SKU supplies the request's id, type and JSON; any
                                // further SKUs travel in the bundle.
                                SkuDetails firstSku = skuIterator.hasNext() ? skuIterator.next() : null;
                                Iterator detailsIterator = productsDetailsParamsList.iterator();
                                BillingFlowParams.ProductDetailsParams firstDetails = (BillingFlowParams.ProductDetailsParams) (detailsIterator.hasNext()
                                        ? detailsIterator.next() : null);
                                if (firstSku == null) {
                                    throw null;
                                }
                                JSONObject skuJson = firstSku.b;
                                String skuId = skuJson.optString("productId");
                                String skuType = firstSku.a();
                                // A subs product is refused when the client lacks subscription
                                // support, per the log text, with entry 9.
                                if (skuType.equals("subs") && !billingClient.i) {
                                    t_2.e("BillingClient", "Current client doesn't support subscriptions.");
                                    logger = billingClient.f;
                                    billingResult = d_2.k;
                                    logEntry = a_2.B(9, 2, billingResult);
                                } else {
                                    // For example, a SKU whose JSON has packageName "pkg" sets
                                    // flowParams.a. hasExtraParams is then true, and the client
                                    // must support extra params or entry 18 is logged.
                                    boolean hasExtraParams = flowParams.b != null || flowParams.c != null
                                            || flowParams.d.b != null || flowParams.d.c != 0 || flowParams.d.d != 0
                                            || flowParams.a || flowParams.g;
                                    if (hasExtraParams && !billingClient.k) {
                                        t_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                        logger = billingClient.f;
                                        billingResult = d_2.f;
                                        logEntry = a_2.B(18, 2, billingResult);
                                    } else if (products.size() > 1 && !billingClient.p) {
                                        t_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                        logger = billingClient.f;
                                        billingResult = d_2.l;
                                        logEntry = a_2.B(19, 2, billingResult);
                                    } else if (productsDetailsParamsList.isEmpty() || billingClient.q) {
                                        int errorCode;
                                        fail:
                                        {
                                            Activity activity = TicketTBuy.this;
                                            Callable callable;
                                            // With extra-param support, a full Bundle of options
                                            // is built. Without it, the request carries only the
                                            // SKU id and type.
                                            if (billingClient.k) {
                                                boolean pendingPurchases = billingClient.l;
                                                boolean alternativeBilling = billingClient.s;
                                                Bundle bundle = new Bundle();
                                                // Keys are added only for values that are set. With
                                                // the flowParams above, only the version, the
                                                // pending and alternative-billing flags, the SKU
                                                // lists and the package name can appear.
                                                bundle.putString("playBillingLibraryVersion", billingClient.b);
                                                BillingFlowParams.SubscriptionUpdateParams update = flowParams.d;
                                                // A non-zero update.d takes priority over update.c;
                                                // with both at 0, no prorationMode is added.
                                                if (update.d != 0) {
                                                    bundle.putInt("prorationMode", update.d);
                                                } else if (update.c != 0) {
                                                    bundle.putInt("prorationMode", update.c);
                                                }
                                                if (!TextUtils.isEmpty(flowParams.b)) {
                                                    bundle.putString("accountId", flowParams.b);
                                                }
                                                if (!TextUtils.isEmpty(flowParams.c)) {
                                                    bundle.putString("obfuscatedProfileId", flowParams.c);
                                                }
                                                if (flowParams.g) {
                                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                }
                                                // Each test on a literal null is false, so these
                                                // keys are never added.
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putStringArrayList("skusToReplace",
                                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                                }
                                                if (!TextUtils.isEmpty(flowParams.d.a)) {
                                                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("oldSkuPurchaseId", null);
                                                }
                                                if (!TextUtils.isEmpty(flowParams.d.b)) {
                                                    bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("paymentsPurchaseParams", null);
                                                }
                                                // The pending-purchase and alternative-billing flags
                                                // are copied from the client's state read above.
                                                if (pendingPurchases) {
                                                    bundle.putBoolean("enablePendingPurchases", true);
                                                }
                                                if (alternativeBilling) {
                                                    bundle.putBoolean("enableAlternativeBilling", true);
                                                }
                                                List detailsList = productsDetailsParamsList;
                                                // products always holds the one SKU here, so this
                                                // branch runs and the else below does not.
                                                if (!products.isEmpty()) {
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                                    ArrayList<String> offerIds = new ArrayList<>();
                                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                                    boolean hasOfferIdToken = false;
                                                    boolean hasOfferId = false;
                                                    boolean hasOfferType = false;
                                                    boolean hasDocId = false;
                                                    // Each SKU adds one entry to every list, empty or
                                                    // not, so list positions line up with products. A
                                                    // list goes into the bundle only when one of its
                                                    // entries is non-empty or non-zero.
                                                    for (SkuDetails sku : products) {
                                                        boolean emptyToken = sku.b.optString("skuDetailsToken").isEmpty();
                                                        JSONObject json = sku.b;
                                                        if (!emptyToken) {
                                                            skuDetailsTokens.add(json.optString("skuDetailsToken"));
                                                        }
                                                        String offerIdToken = json.optString("offerIdToken");
                                                        if (offerIdToken.isEmpty()) {
                                                            // The offer token falls back to the snake_case key
                                                            // when the camelCase one is missing or empty.
                                                            offerIdToken = json.optString("offer_id_token");
                                                        }
                                                        String offerId = json.optString("offer_id");
                                                        int offerType = json.optInt("offer_type");
                                                        String docId = json.optString("serializedDocid");
                                                        offerIdTokens.add(offerIdToken);
                                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                        offerIds.add(offerId);
                                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                                        offerTypes.add(Integer.valueOf(offerType));
                                                        hasOfferType |= offerType != 0;
                                                        hasDocId |= !TextUtils.isEmpty(docId);
                                                        serializedDocIds.add(docId);
                                                    }
                                                    // For example, a single SKU with skuDetailsToken
                                                    // "T", no offers and no docid puts only
                                                    // skuDetailsTokens ["T"] into the bundle.
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (hasOfferIdToken) {
                                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                    }
                                                    if (hasOfferId) {
                                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                    }
                                                    if (hasOfferType) {
                                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                    }
                                                    if (hasDocId) {
                                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                    }
                                                    // The first SKU is the main request. Entries from
                                                    // index 1 on go to additionalSkus, with their types
                                                    // in the same order.
                                                    if (products.size() > 1) {
                                                        ArrayList<String> additionalSkus = new ArrayList<>(products.size() - 1);
                                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(products.size() - 1);
                                                        for (int i = 1; i < products.size(); i++) {
                                                            additionalSkus.add(products.get(i).b.optString("productId"));
                                                            additionalSkuTypes.add(products.get(i).a());
                                                        }
                                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                } else {
                                                    // Reached only with no SKUs. Any product-details
                                                    // entry throws, so only an empty details list gets
                                                    // through, and it leaves an empty offer token list
                                                    // in the bundle.
                                                    ArrayList<String> additionalSkus = new ArrayList<>(detailsList.size() - 1);
                                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(detailsList.size() - 1);
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                                    if (detailsList.size() > 0) {
                                                        detailsList.get(0);
                                                        throw null;
                                                    }
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (!serializedDocIds.isEmpty()) {
                                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                    }
                                                    if (!additionalSkus.isEmpty()) {
                                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                }
                                                // An offer token list in the bundle needs client
                                                // flag n; without it, entry 21 is logged and no
                                                // request is sent.
                                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.n) {
                                                    logger = billingClient.f;
                                                    billingResult = d_2.m;
                                                    errorCode = 21;
                                                    break fail;
                                                }
                                                boolean hasPackage;
                                                // A package name sets skuPackageName and hasPackage,
                                                // which can raise the API version below to 15.
                                                if (!TextUtils.isEmpty(skuJson.optString("packageName"))) {
                                                    bundle.putString("skuPackageName", skuJson.optString("packageName"));
                                                    hasPackage = true;
                                                } else {
                                                    // With no package name, any first product-details
                                                    // entry throws.
                                                    if (firstDetails != null) {
                                                        throw null;
                                                    }
                                                    hasPackage = false;
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("accountName", null);
                                                }
                                                // A PROXY_PACKAGE extra on this activity's own
                                                // intent is forwarded along with that package's
                                                // versionName, or with "package not found" when it
                                                // isn't installed.
                                                Intent intent = activity.getIntent();
                                                if (intent == null) {
                                                    t_2.e("BillingClient", "Activity's intent is null.");
                                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                                    bundle.putString("proxyPackage", proxyPackage);
                                                    try {
                                                        bundle.putString("proxyPackageVersion",
                                                                billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        bundle.putString("proxyPackageVersion", "package not found");
                                                    }
                                                }
                                                // 17 is used when flag q is set and the details list
                                                // is non-empty. Otherwise 15 is used when flag o is
                                                // set and a package name was sent, then 9 when flag
                                                // l is set, and 6 in all other cases. With q off, o
                                                // on and packageName present, the result is 15.
                                                int apiVersion = billingClient.q && !detailsList.isEmpty() ? 17
                                                        : billingClient.o && hasPackage ? 15 : billingClient.l ? 9 : 6;
                                                // The chosen version, the SKU id and type, the flow
                                                // parameters and the bundle all go into the request
                                                // object.
                                                callable = new k2.t_2(billingClient, apiVersion, skuId, skuType, flowParams, bundle);
                                            } else {
                                                callable = new k2.u_2(billingClient, skuId, skuType);
                                            }
                                            // The request's result is awaited below for at most
                                            // 5000 ms on the calling thread, which in
                                            // onPostExecute is the main thread.
                                            Future future = billingClient.o(callable, 5000L, null, handler);
                                            Exception timeoutError;
                                            timeout:
                                            {
                                                try {
                                                    try {
                                                        // A wait past 5000 ms throws TimeoutException, which
                                                        // is caught below and logged as entry 4.
                                                        Bundle buyResponse = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                        // A non-zero code from the buy bundle becomes an
                                                        // error result with its debug message. It is logged
                                                        // as entry 3 and posted to the handler, and the
                                                        // block is left without the common logging.
                                                        int responseCode = t_2.a(buyResponse, "BillingClient");
                                                        String debugMessage = t_2.c(buyResponse, "BillingClient");
                                                        if (responseCode != 0) {
                                                            t_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                            BillingResult errorResult = new BillingResult();
                                                            errorResult.a = responseCode;
                                                            errorResult.b = debugMessage;
                                                            billingClient.f.g(a_2.B(3, 2, errorResult));
                                                            // Thread.interrupted also clears the flag, so an
                                                            // interrupted thread skips this post, but later code
                                                            // no longer sees the interrupt.
                                                            if (Thread.interrupted()) {
                                                                break launch;
                                                            }
                                                            handler.post(new k2.x_2(billingClient, 0, errorResult));
                                                            break launch;
                                                        }
                                                        // On code 0, the bundle's BUY_INTENT PendingIntent
                                                        // goes to ProxyBillingActivity, which is started
                                                        // from this activity; this method does not handle
                                                        // what that screen returns.
                                                        Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                                        proxyIntent.putExtra("BUY_INTENT",
                                                                (PendingIntent) buyResponse.getParcelable("BUY_INTENT"));
                                                        activity.startActivity(proxyIntent);
                                                    } catch (TimeoutException e) {
                                                        timeoutError = e;
                                                        break timeout;
                                                    } catch (CancellationException e) {
                                                        timeoutError = e;
                                                        break timeout;
                                                    }
                                                } catch (Exception e) {
                                                    t_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                                    logger = billingClient.f;
                                                    billingResult = d_2.i;
                                                    errorCode = 5;
                                                    break fail;
                                                }
                                                // okResult is never posted; a started purchase
                                                // screen leaves the block silently.
                                                BillingResult okResult = d_2.a;
                                                break launch;
                                            }
                                            t_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutError);
                                            logger = billingClient.f;
                                            billingResult = d_2.j;
                                            errorCode = 4;
                                        }
                                        logEntry = a_2.B(errorCode, 2, billingResult);
                                    } else {
                                        t_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                        logger = billingClient.f;
                                        billingResult = d_2.n;
                                        logEntry = a_2.B(20, 2, billingResult);
                                    }
                                }
                            }
                            // Failure paths that reach here log their entry, then post the result
                            // unless the interrupt flag was set; checking the flag also clears it.
                            logger.g(logEntry);
                            if (!Thread.interrupted()) {
                                handler.post(new k2.x_2(billingClient, 0, billingResult));
                            }
                        }
                        Log.d("billing", "purchase 실제 구입 처리를 하는 메소드 3333333333333");
                    } else if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    // An empty server message is replaced by the generic http_error text before
                    // the info dialog is shown.
                    if (message.equals("")) message = getString(R.string.http_error);

                    new AlertDialog.Builder(instance)
                            .setTitle(R.string.infor)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, new TicketDismissListener(this))
                            .show();
                }
            }
        }
    }

    // 결제 결과 서버 등록
    public final class PurchaseResultTask extends AsyncTask<String, Void, String> {
        /**
         * Reports a finished Play purchase to payment_google_new81.php, then saves the new balance
         * and pass dates from the reply.
         */
        public final TicketTBuy ticketActivity = TicketTBuy.this;
        public int successCode;
        public String message;
        public JSONObject response = null;
        public final TicketItem product;

        /**
         * Money, points and title come from this item, while the purchase details come from
         * execute's arguments.
         */
        public PurchaseResultTask(final TicketItem product) {
            this.product = product;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * params must hold six strings in this order: product code, order, purchase JSON,
         * signature, order number and token. Fewer than six throws ArrayIndexOutOfBoundsException.
         */
        @Override
        public final String doInBackground(String... params) {

            String user_sno = AppUtils.getMemberString(instance, "user_sno");
            String user_uuid = AppUtils.getMemberString(instance, "user_uuid");
            String user_money = Integer.toString(product.money);
            String user_point = Integer.toString(product.point);
            String product_name = product.title;

            HashMap<String, String> postDatas = new HashMap<>();
            postDatas.put("product_code", params[0]);
            postDatas.put("product_order", params[1]);
            postDatas.put("product_json", params[2]);
            postDatas.put("product_signature", params[3]);
            postDatas.put("order_no", params[4]);
            postDatas.put("product_token", params[5]);
            postDatas.put("product_money", user_money);
            postDatas.put("product_point", user_point);
            postDatas.put("product_name", product_name);
            postDatas.put("user_sno", user_sno);
            postDatas.put("user_uuid", user_uuid);
            postDatas.put("user_device", "A");
            postDatas.put("user_set_lang", AppUtils.getDeviceLanguage());
            postDatas.put("user_app_code", "TC1");

            StringBuilder sb = new StringBuilder();
            String fullUrl = sb.append(AppUtils.getServerUrl(instance, "app1"))
                    .append("/chat/payment_google_new81.php")
                    .toString();

            // A null reply shows the connection toast in onPostExecute, with nothing saved.
            response = JsonHttp.postJson(fullUrl, postDatas);

            if (response != null) {
                try {
                    successCode = response.getInt("success");
                    message = response.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // The progress dialog from PurchaseOrderTask is closed first, whatever the reply.
            if (progressDialog != null) progressDialog.dismiss();

            if (response == null) {
                AppUtils.showCenterToast(TicketTBuy.this, getString(R.string.internet_nogood));
            } else {
                // Success 1 saves the total points, both pay dates and isUserPay; 2 and 3 save
                // only the points. All three then show the same non-cancelable success dialog with
                // the server message.
                if (successCode == 1) {
                    int user_point_all;
                    String user_pay_date, user_pay_date_view;

                    // All four values are read before any save. One missing key, such as
                    // user_pay_date_view, leaves the stored points and dates untouched, while the
                    // dialog still appears.
                    try {
                        user_point_all = response.getInt("point_all");
                        user_pay_date = response.getString("user_pay_date");
                        user_pay_date_view = response.getString("user_pay_date_view");
                        // isUserPay is set before the saves, so it can change even when a later
                        // key is missing. Here it is the last read, so it changes only when all
                        // four keys are present.
                        isUserPay = response.getBoolean("is_user_pay");

                        AppUtils.saveMemberInt(user_point_all, instance, "user_point");
                        AppUtils.saveMemberString(instance, "user_pay_date", user_pay_date);
                        AppUtils.saveMemberString(instance, "user_pay_date_view", user_pay_date_view);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    new AlertDialog.Builder(instance)
                            .setTitle(R.string.pay_ok)
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, new TicketCloseListener(this))
                            .show();
                } else if (successCode == 2) {
                    int user_point_all;

                    try {
                        // In cases 2 and 3 only point_all is required; a missing key skips the
                        // save but not the dialog.
                        user_point_all = response.getInt("point_all");

                        AppUtils.saveMemberInt(user_point_all, instance, "user_point");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    new AlertDialog.Builder(instance)
                            .setTitle(R.string.pay_ok)
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, new TicketCloseListener(this))
                            .show();
                } else if (successCode == 3) {
                    int user_point_all;

                    try {
                        user_point_all = response.getInt("point_all");

                        AppUtils.saveMemberInt(user_point_all, instance, "user_point");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    new AlertDialog.Builder(instance)
                            .setTitle(R.string.pay_ok)
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, new TicketCloseListener(this))
                            .show();
                } else {
                    // Any other success value shows the server message, or http_error when it is
                    // empty, in a cancelable info dialog.
                    if (message.equals("")) message = getString(R.string.http_error);

                    new AlertDialog.Builder(instance)
                            .setTitle(R.string.infor)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, new TicketDialogDismissListener(this))
                            .show();
                }
            }
        }
    }

    // 이용권 정보 요청
    public final class TicketListTask extends AsyncTask<String, Void, String> {
        /**
         * Fetches the current balance on each resume. The success value is kept in the activity's
         * listResult, not on the task.
         */
        public JSONObject response = null;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Shown before the request and closed first thing in onPostExecute, whatever the
            // reply.
            waitDialog = LoadingDialog.showLoading(TicketTBuy.this);
        }

        /**
         * Posts the user's serial and uuid, device "A", the language and app code "TC1" to
         * ticket_list.php.
         */
        @Override
        public final String doInBackground(String... params) {

            HashMap<String, String> postDatas = new HashMap<>();
            postDatas.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
            postDatas.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
            postDatas.put("user_device", "A");
            postDatas.put("user_set_lang", AppUtils.getDeviceLanguage());
            postDatas.put("user_app_code", "TC1");

            StringBuilder sb = new StringBuilder();
            String fullUrl = sb.append(AppUtils.getServerUrl(instance, "app1"))
                    .append("/chat/ticket_list.php").toString();

            response = JsonHttp.postJson(fullUrl, postDatas);

            if (response != null) {
                try {

                    // Only the success value is parsed on the worker thread; the balance fields
                    // are read later, on the main thread.
                    listResult = response.getInt("success");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            if (waitDialog != null) waitDialog.dismiss();

            if (this.response == null) {
                AppUtils.showCenterToast(TicketTBuy.this, getString(R.string.internet_nogood));
            } else {
                // Only success 1 updates anything. Other values and parse failures leave the
                // screen and storage as they were.
                if (listResult == 1) {
                    int user_point_all;
                    String user_pay_date, user_pay_date_view;

                    try {
                        // All four keys are read before the display and the saves, so any missing
                        // key skips all of them.
                        user_point_all = response.getInt("point_all");
                        user_pay_date = response.getString("user_pay_date");
                        user_pay_date_view = response.getString("user_pay_date_view");
                        isUserPay = response.getBoolean("is_user_pay");

                        // For example, a pay date view "X" and 1500 points show as "X | 1500p",
                        // and the text is parsed as HTML.
                        String total_point = Integer.toString(user_point_all);
                        String logStr = user_pay_date_view + " | " + total_point + "p";
                        txtNow.setText(Html.fromHtml(logStr));

                        // The same three member values are later read by onPause to update
                        // MainThaiActivity.
                        AppUtils.saveMemberInt(user_point_all, instance, "user_point");
                        AppUtils.saveMemberString(instance, "user_pay_date", user_pay_date);
                        AppUtils.saveMemberString(instance, "user_pay_date_view", user_pay_date_view);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Holds one catalog entry: a title, the product code matched against SkuDetails productId, and
     * the money and point values posted to the server. Only BillNoticeTask creates instances.
     */
    public final class TicketItem {
        public String title;
        public String code;
        public int money;
        public int point;
    }

    /**
     * Each pause clears isReturning and copies the saved pass date and points into
     * MainThaiActivity's static views; onResume sets isReturning back to true.
     */
    @Override
    public final void onPause() {
        super.onPause();
        MainThaiActivity.isReturning = false;
        String user_pay_date_view = AppUtils.getMemberString(instance, "user_pay_date_view");
        MainThaiActivity.ticketText.setText(user_pay_date_view);
        int user_point_all = AppUtils.getMemberInt(instance, "user_point");
        // US grouping puts a comma every three digits, so 12345 points show as "12,345", then a
        // newline and "p".
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
        String total_point = numberInstance.format(user_point_all) + "\np";
        MainThaiActivity.pointText.setText(total_point);
    }

    /**
     * Each resume asks for the balance again when the network is up; otherwise it shows a
     * non-cancelable dialog whose button uses FinishOnClickListener. In both cases isReturning is
     * then set to true.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (AppUtils.isNetworkAvailable(this)) {
            new TicketListTask().execute();
        } else {

            new AlertDialog.Builder(this)
                    .setTitle(R.string.infor)
                    .setMessage(R.string.internet)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm, new app.ui.FinishOnClickListener(this))
                    .show();
        }

        MainThaiActivity.isReturning = true;
    }

    @Override
    public final void onBackPressed() {
        // BackPressNoticeTask runs only when isUserPay is false and the network is up; the back
        // navigation itself always goes on through super.
        if (!isUserPay && AppUtils.isNetworkAvailable(this))
            new BackPressNoticeTask(instance).execute();

        super.onBackPressed();
    }

    /**
     * Fills up to five profile slides from dataList into a ViewFlipper dialog that flips every 4 s
     * and closes itself after 20 s.
     */
    public final void showProfileSlides() {
        if (dataList == null) return;

        // The layout is inflated with the static instance as its Context and has no parent until
        // it is set as the dialog's content.
        View slideDialogView = View.inflate(instance, R.layout.custom_dialog_slide, null);

        ImageView imgFlag1, imgFlag2, imgFlag3, imgFlag4, imgFlag5, img01, img02, img03, img04, img05;
        TextView txtAge1, txtAge2, txtAge3, txtAge4, txtAge5, txtName1, txtName2, txtName3, txtName4, txtName5;
        TextView txtLang1, txtLang2, txtLang3, txtLang4, txtLang5, txtSubject1, txtSubject2, txtSubject3, txtSubject4, txtSubject5;
        TextView txtNation1, txtNation2, txtNation3, txtNation4, txtNation5, txtMemo1, txtMemo2, txtMemo3, txtMemo4, txtMemo5;

        ViewFlipper flipper = slideDialogView.findViewById(R.id.flipper);

        imgFlag1 = slideDialogView.findViewById(R.id.imgFlag1);
        imgFlag2 = slideDialogView.findViewById(R.id.imgFlag2);
        imgFlag3 = slideDialogView.findViewById(R.id.imgFlag3);
        imgFlag4 = slideDialogView.findViewById(R.id.imgFlag4);
        imgFlag5 = slideDialogView.findViewById(R.id.imgFlag5);

        txtAge1 = slideDialogView.findViewById(R.id.txtAge1);
        txtAge2 = slideDialogView.findViewById(R.id.txtAge2);
        txtAge3 = slideDialogView.findViewById(R.id.txtAge3);
        txtAge4 = slideDialogView.findViewById(R.id.txtAge4);
        txtAge5 = slideDialogView.findViewById(R.id.txtAge5);

        img01 = slideDialogView.findViewById(R.id.img01);
        img02 = slideDialogView.findViewById(R.id.img02);
        img03 = slideDialogView.findViewById(R.id.img03);
        img04 = slideDialogView.findViewById(R.id.img04);
        img05 = slideDialogView.findViewById(R.id.img05);

        txtName1 = slideDialogView.findViewById(R.id.txtName1);
        txtName2 = slideDialogView.findViewById(R.id.txtName2);
        txtName3 = slideDialogView.findViewById(R.id.txtName3);
        txtName4 = slideDialogView.findViewById(R.id.txtName4);
        txtName5 = slideDialogView.findViewById(R.id.txtName5);

        txtMemo1 = slideDialogView.findViewById(R.id.txtMemo1);
        txtMemo2 = slideDialogView.findViewById(R.id.txtMemo2);
        txtMemo3 = slideDialogView.findViewById(R.id.txtMemo3);
        txtMemo4 = slideDialogView.findViewById(R.id.txtMemo4);
        txtMemo5 = slideDialogView.findViewById(R.id.txtMemo5);

        txtLang1 = slideDialogView.findViewById(R.id.txtLang1);
        txtLang2 = slideDialogView.findViewById(R.id.txtLang2);
        txtLang3 = slideDialogView.findViewById(R.id.txtLang3);
        txtLang4 = slideDialogView.findViewById(R.id.txtLang4);
        txtLang5 = slideDialogView.findViewById(R.id.txtLang5);

        txtSubject1 = slideDialogView.findViewById(R.id.txtSubject1);
        txtSubject2 = slideDialogView.findViewById(R.id.txtSubject2);
        txtSubject3 = slideDialogView.findViewById(R.id.txtSubject3);
        txtSubject4 = slideDialogView.findViewById(R.id.txtSubject4);
        txtSubject5 = slideDialogView.findViewById(R.id.txtSubject5);

        txtNation1 = slideDialogView.findViewById(R.id.txtNation1);
        txtNation2 = slideDialogView.findViewById(R.id.txtNation2);
        txtNation3 = slideDialogView.findViewById(R.id.txtNation3);
        txtNation4 = slideDialogView.findViewById(R.id.txtNation4);
        txtNation5 = slideDialogView.findViewById(R.id.txtNation5);

        // All five profile listeners receive this same array, and entry i is written as slide i is
        // filled.
        String[] userSnos = new String[5];
        JSONObject obj;
        String flagUrl, userAge, languages, lang12Name, lang21Name, lang22Name;

        // One try covers the whole loop. A missing key stops filling at that entry, earlier slides
        // keep their data, and the dialog still opens.
        try {
            for (int i = 0; i < dataList.length(); i++) {

                obj = (JSONObject) dataList.get(i);

                userSnos[i] = obj.getString("user_sno");
                userAge = obj.getString("user_age");

                // The tall and weight names are appended after the age markup only when they are
                // non-empty. With tall "" and weight "W", the line is the age markup followed by "
                // W".
                String ageInfo = obj.getString("user_tall_name");
                String userWeight = obj.getString("user_weight_name");

                // The colour attribute receives the resource's int value written as a decimal
                // number.
                String age = "<font color='" + getResources().getColor(R.color.color_woman) + "' fontWeight='bold'>" +
                        getResources().getString(R.string.str_woman) + " " + String.format(getString(R.string.new_age), userAge) + "</font>";

                if (!ageInfo.equals("")) ageInfo = age + " " + ageInfo;
                else ageInfo = age;

                if (!userWeight.equals("")) ageInfo = ageInfo + " " + userWeight;

                // Flag images are PNG files on the image server under /files/flag/, named by the
                // user_country value.
                flagUrl = AppUtils.getServerUrl(instance, "image") + "/files/flag/" + obj.getString("user_country") + ".png";

                languages = obj.getString("user_lang11_name");
                lang12Name = obj.getString("user_lang12_name");
                lang21Name = obj.getString("user_lang21_name");
                lang22Name = obj.getString("user_lang22_name");
                // These two names are read only to require the keys; a missing one stops the loop.
                obj.getString("user_lang31_name");
                obj.getString("user_lang32_name");

                // For example, names "A", "B", "C" and "D" give "A B / C D"; with the first name
                // empty they give " / C D".
                if (!languages.equals("")) languages = languages + " " + lang12Name;
                if (!lang21Name.equals(""))
                    languages += " / " + lang21Name + " " + lang22Name;

                // Indices 0 to 3 fill their own slots; every other index writes to the fifth slot.
                if (i == 0) {
                    txtNation1.setText(obj.getString("user_country_name"));
                    // Language and memo lines are made visible only when they are non-empty;
                    // otherwise they keep their layout visibility.
                    if (!languages.equals("")) {
                        txtLang1.setVisibility(View.VISIBLE);
                        txtLang1.setText(getString(R.string.profile_lang55) + " : " + languages);
                    }

                    txtSubject1.setText(obj.getString("user_subject_name"));

                    if (!obj.getString("user_talk").equals("")) {
                        txtMemo1.setVisibility(View.VISIBLE);
                        txtMemo1.setText(obj.getString("user_talk"));
                    }

                    txtName1.setText(obj.getString("user_name"));
                    txtAge1.setText(Html.fromHtml(ageInfo));
                    Picasso.get().load(flagUrl).into(imgFlag1);
                    // Thumbnails are resized to 400 by 400, center-cropped, and passed through
                    // CircleBorderTransform with 200 and grey #999999.
                    RequestCreator request = Picasso.get().load(obj.getString("user_thum"));
                    request.resize(400, 400);
                    request.centerCrop();
                    request.transform(new CircleBorderTransform(200, Color.parseColor("#999999")));
                    request.into(img01);

                    // The listener gets the whole userSnos array, not this entry alone.
                    img01.setOnClickListener(new ProfileFirstListener(userSnos));

                } else if (i == 1) {
                    txtNation2.setText(obj.getString("user_country_name"));
                    if (!languages.equals("")) {
                        txtLang2.setVisibility(View.VISIBLE);
                        txtLang2.setText(getString(R.string.profile_lang55) + " : " + languages);
                    }

                    txtSubject2.setText(obj.getString("user_subject_name"));

                    if (!obj.getString("user_talk").equals("")) {
                        txtMemo2.setVisibility(View.VISIBLE);
                        txtMemo2.setText(obj.getString("user_talk"));
                    }

                    txtName2.setText(obj.getString("user_name"));
                    txtAge2.setText(Html.fromHtml(ageInfo));
                    Picasso.get().load(flagUrl).into(imgFlag2);
                    RequestCreator request = Picasso.get().load(obj.getString("user_thum"));
                    request.resize(400, 400);
                    request.centerCrop();
                    request.transform(new CircleBorderTransform(200, Color.parseColor("#999999")));
                    request.into(img02);
                    img02.setOnClickListener(new ProfileSecondListener(userSnos));

                } else if (i == 2) {
                    txtNation3.setText(obj.getString("user_country_name"));
                    if (!languages.equals("")) {
                        txtLang3.setVisibility(View.VISIBLE);
                        txtLang3.setText(getString(R.string.profile_lang55) + " : " + languages);
                    }

                    txtSubject3.setText(obj.getString("user_subject_name"));

                    if (!obj.getString("user_talk").equals("")) {
                        txtMemo3.setVisibility(View.VISIBLE);
                        txtMemo3.setText(obj.getString("user_talk"));
                    }

                    txtName3.setText(obj.getString("user_name"));
                    txtAge3.setText(Html.fromHtml(ageInfo));
                    Picasso.get().load(flagUrl).into(imgFlag3);
                    RequestCreator request = Picasso.get().load(obj.getString("user_thum"));
                    request.resize(400, 400);
                    request.centerCrop();
                    request.transform(new CircleBorderTransform(200, Color.parseColor("#999999")));
                    request.into(img03);
                    img03.setOnClickListener(new ProfileThirdListener(userSnos));

                } else if (i == 3) {
                    txtNation4.setText(obj.getString("user_country_name"));
                    if (!languages.equals("")) {
                        txtLang4.setVisibility(View.VISIBLE);
                        txtLang4.setText(getString(R.string.profile_lang55) + " : " + languages);
                    }

                    txtSubject4.setText(obj.getString("user_subject_name"));

                    if (!obj.getString("user_talk").equals("")) {
                        txtMemo4.setVisibility(View.VISIBLE);
                        txtMemo4.setText(obj.getString("user_talk"));
                    }

                    txtName4.setText(obj.getString("user_name"));
                    txtAge4.setText(Html.fromHtml(ageInfo));
                    Picasso.get().load(flagUrl).into(imgFlag4);
                    RequestCreator request = Picasso.get().load(obj.getString("user_thum"));
                    request.resize(400, 400);
                    request.centerCrop();
                    request.transform(new CircleBorderTransform(200, Color.parseColor("#999999")));
                    request.into(img04);
                    img04.setOnClickListener(new ProfileFourthListener(userSnos));

                } else {
                    txtNation5.setText(obj.getString("user_country_name"));
                    if (!languages.equals("")) {
                        txtLang5.setVisibility(View.VISIBLE);
                        txtLang5.setText(getString(R.string.profile_lang55) + " : " + languages);
                    }

                    txtSubject5.setText(obj.getString("user_subject_name"));

                    if (!obj.getString("user_talk").equals("")) {
                        txtMemo5.setVisibility(View.VISIBLE);
                        txtMemo5.setText(obj.getString("user_talk"));
                    }

                    txtName5.setText(obj.getString("user_name"));
                    txtAge5.setText(Html.fromHtml(ageInfo));
                    Picasso.get().load(flagUrl).into(imgFlag5);
                    RequestCreator request = Picasso.get().load(obj.getString("user_thum"));
                    request.resize(400, 400);
                    request.centerCrop();
                    request.transform(new CircleBorderTransform(200, Color.parseColor("#999999")));
                    request.into(img05);
                    img05.setOnClickListener(new ProfileFifthListener(userSnos));
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // New slides enter from the right and old ones leave to the left.
        Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);

        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);

        // Each call creates a new cancelable dialog with no title bar and a transparent window
        // background, so only the inflated layout is visible.
        slideDialog = new Dialog(instance);
        slideDialog.setCancelable(true);
        slideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        slideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        slideDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        slideDialog.setContentView(slideDialogView);

        slideDialog.show();
        // Five slides at 4000 ms each take 20000 ms, the same as the dismiss delay below, so each
        // slide is shown about once.
        flipper.setFlipInterval(4000);
        flipper.startFlipping();

        // The Handler binds to this thread's looper, which is the main thread here. The dismiss
        // reads slideDialog when it fires.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (slideDialog != null) slideDialog.dismiss();
            }
        }, 20000);
    }

    // 구매 완료된 상품 소비 처리
    public final void handlePurchase(Purchase purchase) {
        // A raw purchaseState of 4 is left alone, with nothing consumed. Any other value,
        // including a missing one that defaults to 1, is stored in purchase and consumed.
        boolean purchase_state = purchase.c.optInt("purchaseState", 1) == 4;

        JSONObject json = purchase.c;

        if (purchase_state) {
            json.optInt("purchaseState", 1);
        } else {
            TextUtils.isEmpty(json.optString("orderId"));

            this.purchase = purchase;
            // The token is read from "token", falling back to "purchaseToken". optString gives an
            // empty string rather than null when a key is missing, so an empty token still passes
            // the check below.
            String purchaseToken = json.optString("token", json.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // The consume parameters carry only the token; the listener later receives that same
            // token back.
            k2.b_2 consumeParams = new k2.b_2();
            consumeParams.a = purchaseToken;

            BillingClientImpl billingClient = this.billingClient;
            PurchaseConsumeListener consumeResponseListener = billingListener;

            int errorCode = 2;
            ll0 logger;
            BillingResult billingResult;
            // A client that isn't ready reports entry 2, with its failure result, straight to the
            // listener.
            if (!billingClient.k()) {
                logger = billingClient.f;
                billingResult = d_2.i;
            } else {
                // The consume runs with a 30000 ms limit and a second callback built from the same
                // listener and params. A non-null future returns at once and leaves the outcome to
                // those callbacks.
                if (billingClient.o(new k2.q_2(billingClient, consumeParams, consumeResponseListener), 30000L,
                        new k2.r(billingClient, consumeResponseListener, consumeParams, 0), billingClient.l()) != null) {
                    return;
                }
                // When no future comes back, the client's result is logged as entry 25.
                billingResult = billingClient.m();
                logger = billingClient.f;
                errorCode = 25;
            }
            // Failure paths end by logging and then calling the listener synchronously with the
            // purchase token.
            logger.g(a_2.B(errorCode, 4, billingResult));
            consumeResponseListener.a(billingResult, consumeParams.a);
        }
    }

    // 상품 코드로 상품 목록 위치 찾기
    public final int getProductIndex(String code) {
        // Maps a product code to its productList position in the catalog onPostExecute built from
        // the same user_sex and payNation. ts00 and ts03 share a slot, and an unknown code returns
        // 0, the first item. A non-woman with payNation "N" and "p5000" gets 5, and a woman with
        // "p1000" gets 0.
        boolean isWoman = AppUtils.getMemberString(instance, "user_sex").equals("F");
        if (!isWoman) {
            if (payNation.equals("Y")) {
                if (code.equals("t30")) return 0;
                if (code.equals("t90")) return 1;
                if (code.equals("t180")) return 2;
                if (code.equals("t365")) return 3;
                if (code.equals("ts00") || code.equals("ts03")) return 4;
                if (code.equals("p1000")) return 5;
                if (code.equals("p3000")) return 6;
                if (code.equals("p5000")) return 7;
                if (code.equals("p10000")) return 8;
                if (code.equals("p30000")) return 9;
                if (code.equals("p100000")) return 10;
                return 0;
            }
            if (code.equals("t71")) return 0;
            if (code.equals("t91")) return 1;
            if (code.equals("ts00") || code.equals("ts03")) return 2;
            if (code.equals("p1000")) return 3;
            if (code.equals("p3000")) return 4;
            if (code.equals("p5000")) return 5;
            if (code.equals("p10000")) return 6;
            if (code.equals("p30000")) return 7;
            if (code.equals("p100000")) return 8;
            return 0;
        }
        // The woman catalog holds only w90, w365 and ts00, so any point-pack code falls through to
        // 0.
        if (code.equals("w90")) return 0;
        if (code.equals("w365")) return 1;
        if (code.equals("ts00") || code.equals("ts03")) return 2;
        return 0;
    }

}
