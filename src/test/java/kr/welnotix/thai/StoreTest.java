/*
 * Tests the ticket and point store (TicketTBuy) end to end against the test backend and the Play
 * Store billing imitation, starting from a signed-up member's "more" tab. Most tests follow the
 * same chain: moreTab signs up and opens the tab, store opens the store from it, pay runs a
 * purchase with the billing switch on, and answer picks up the store's resulting alert. The tests
 * share the `store` controller field and the static PlayStoreBilling.paymentsSucceed switch, which
 * is reset after each test. Purchases that are not yet consumed sit in the "play_store_billing"
 * preferences, which the tests check are empty once a purchase is registered.
 */
package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.PlayStoreBilling;
import com.android.billingclient.api.ProxyBillingActivity;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.welnotix.thai.activity.PointTActivity;
import kr.welnotix.thai.activity.StartTActivity;
import kr.welnotix.thai.activity.TicketTBuy;
import model.PointItem;
import multipart.MultipartBuilder;
import parts.FilePart;
import parts.StringPart;
import util.AppUtils;
import util.JsonHttp;

public class StoreTest extends AppTest {

    /**
     * Controller of the most recent store opened by store() or by the unconsumed-purchase test; a
     * second store() call replaces it, and tests pause it through this field before reading the
     * main screen's ticket and point texts.
     */
    private ActivityController<TicketTBuy> store;

    @After
    public void unpaid() {
        // The switch is static, so without this reset a paid flow set up by pay() would carry into
        // the next test.
        PlayStoreBilling.paymentsSucceed = false;
    }

    /** The main screen of a member who signed up, its "more" tab open. */
    private Fragment moreTab(String sex, String country) throws Exception {
        AppUtils.saveMemberString(app, "user_sno", signUp("somchai", sex, country).getString("user_sno"));
        // Written with commit() rather than apply(), so the value is already stored when
        // StartTActivity is launched on the next line.
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        launch(new Intent(app, StartTActivity.class));
        // The next intent the start screen starts is launched and cast, so any activity other than
        // MainThaiActivity fails the test here.
        MainThaiActivity main = (MainThaiActivity) launch(nextStarted(10));
        main.findViewById(R.id.tab_2).performClick();
        // The one-element array lets the lambda passed to waitFor hand the found fragment back,
        // because a lambda may only capture effectively final locals.
        Fragment[] f = new Fragment[1];
        waitFor(() -> (f[0] = main.getSupportFragmentManager().findFragmentByTag("tName2")) != null
                && f[0].getView() != null, 5);
        // Takes every further intent the start screen starts, waiting up to 1 for each, so that a
        // later nextStarted call in a test only sees what the test itself started.
        while (nextStarted(1) != null) {
            // the start's own screens (event popups and the like)
        }
        return f[0];
    }

    /** The store as the "more" tab opens it, its products and the member's tickets loaded. */
    private TicketTBuy store(Fragment more) throws Exception {
        more.getView().findViewById(R.id.layCash).performClick();
        // setup() takes the store through create, start, resume and visible in one call.
        store = Robolectric.buildActivity(TicketTBuy.class, nextStarted(5)).setup();
        TicketTBuy buy = store.get();
        // The store counts as loaded once its product list is filled, skuDetails is set and txtNow
        // shows text.
        assertTrue(waitFor(() -> !buy.productList.isEmpty() && buy.skuDetails != null
                && buy.txtNow.getText().length() > 0, 5));
        return buy;
    }

    /** Pays the product a store button sells, as the Play Store would with payments on; the store's answer. */
    private Dialog pay(TicketTBuy buy, int button) throws Exception {
        // Turned on before the click so the billing flow the button starts ends paid; unpaid()
        // turns it off again after the test.
        PlayStoreBilling.paymentsSucceed = true;
        buy.findViewById(button).performClick();
        // The button's intent is the billing flow (ProxyBillingActivity, as
        // unpaidPurchaseEndsUnfinished checks), and launching it runs the purchase.
        launch(nextStarted(5));
        return answer();
    }

    /** The store's answer: the alert on screen other than the pay progress. */
    private static AlertDialog answer() throws InterruptedException {
        AlertDialog[] d = new AlertDialog[1];
        // ProgressDialog is an AlertDialog subclass and is shown while paying, so it is skipped to
        // reach the store's actual answer.
        waitFor(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing()
                && !(d[0] instanceof ProgressDialog), 5);
        return d[0];
    }

    @Test
    public void unpaidPurchaseEndsUnfinished() throws Exception {
        TicketTBuy buy = store(moreTab("M", "KR"));
        buy.findViewById(R.id.buy30).performClick();
        Intent flow = nextStarted(5);
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        assertTrue(buy.progressDialog.isShowing());
        // With paymentsSucceed off, launching the flow ends the purchase unpaid: the progress
        // closes, isUserPay stays false, and the store stays open until back is pressed.
        launch(flow);
        assertTrue(waitFor(() -> !buy.progressDialog.isShowing(), 5));
        assertFalse(buy.isUserPay || buy.isFinishing());
        buy.onBackPressed();
        assertTrue(buy.isFinishing());
    }

    @Test
    public void aNoticeWithoutAColourShowsOnTheBarsOwn() throws Exception {
        // The colour field is left empty here, while the full banner in the next test also gives a
        // colour and a link.
        restartBackend("banner|bill|M|Y||||Sale");
        assertEquals("Sale", store(moreTab("M", "KR")).noticeText.getText().toString());
    }

    @Test
    public void storeShowsItsNoticeAndShowcase() throws Exception {
        restartBackend("banner|bill|M|Y|#ffeeee|https://sale.example/|Sale|<b>Half price</b>");
        JSONObject her = signUp("malee", "F", "TH");
        // Another member posts a photo so that the store's showcase has someone to show; clicking
        // img01 then opens her profile by her user_sno.
        MultipartBuilder photo = new MultipartBuilder();
        photo.addPart("user_sno", new StringPart(her.getString("user_sno"), StandardCharsets.UTF_8));
        photo.addPart("user_uuid", new StringPart(her.getString("user_uuid"), StandardCharsets.UTF_8));
        photo.addPart("bf_file", new FilePart("image/jpeg", "her.jpg", new byte[] {1}));
        AppUtils.postMultipart(server.getBaseUrl() + "/chat/photo_write75.php", photo);

        TicketTBuy buy = store(moreTab("M", "KR"));
        assertEquals("Half price", buy.noticeText.getText().toString());
        buy.noticeLayout.performClick();
        assertEquals("https://sale.example/", nextStarted(5).getStringExtra("goUrl"));
        assertTrue(buy.slideDialog.isShowing());
        buy.slideDialog.findViewById(R.id.img01).performClick();
        assertEquals(her.getString("user_sno"), nextStarted(5).getStringExtra("view_user"));
    }

    @Test
    public void paidPurchasesAreRegisteredAndShown() throws Exception {
        Fragment more = moreTab("M", "KR");
        TicketTBuy buy = store(more);
        Dialog done = pay(buy, R.id.buy30);
        // The 30-day ticket runs through today plus 29 days, so the purchase day counts as day
        // one; for example, bought on 1 March, it lasts until 30 March.
        String until = LocalDate.now().plusDays(29).toString();
        assertTrue(texts(done.getWindow().getDecorView()).contains(until));
        press(done, Dialog.BUTTON_POSITIVE);
        assertTrue(buy.isFinishing());
        // The main screen's ticket text is read only after the store has been paused.
        store.pause();
        assertEquals("~" + until, MainThaiActivity.ticketText.getText().toString());

        TicketTBuy again = store(more);
        assertTrue(waitFor(() -> again.isUserPay, 10)); // the store loads the member state after it opens
        int points = AppUtils.getMemberInt(app, "user_point");
        // A second purchase is made from a new store that already holds a ticket;
        // pointsNeedATicketFirst shows that the points button asks for a ticket without one.
        press(pay(again, R.id.buyPO1000), Dialog.BUTTON_POSITIVE);
        store.pause();
        // buyPO1000 adds 700 points; for example, 300 points before the purchase is shown as
        // "1000\np".
        assertEquals((points + 700) + "\np", MainThaiActivity.pointText.getText().toString());
        assertTrue(app.getSharedPreferences("play_store_billing", 0).getAll().isEmpty()); // consumed
    }

    @Test
    public void unconsumedPurchaseFoundAtConnectIsRegistered() throws Exception {
        Fragment more = moreTab("M", "KR");
        // A purchase left unconsumed in "play_store_billing" under its token, which the store
        // should find when it connects to billing.
        String purchase = new JSONObject().put("orderId", "GPA.1234").put("productId", "p1000")
                .put("purchaseState", 0).put("purchaseToken", "token1").toString();
        app.getSharedPreferences("play_store_billing", 0).edit().putString("token1", purchase).commit();
        more.getView().findViewById(R.id.layCash).performClick();
        // Only create() here, unlike store(), so the main looper can be idled between creation and
        // start.
        store = Robolectric.buildActivity(TicketTBuy.class, nextStarted(5)).create();
        shadowOf(Looper.getMainLooper()).idle(); // the Play Store answers before the store's notice does
        store.start().resume().visible();
        Dialog done = answer();
        // The p1000 product registers 700 points, the same number buyPO1000 adds in
        // paidPurchasesAreRegisteredAndShown.
        assertTrue(texts(done.getWindow().getDecorView()).contains("700 points"));
        assertTrue(app.getSharedPreferences("play_store_billing", 0).getAll().isEmpty());
    }

    /** The point history as the "more" tab opens it, after the given products were registered as the store does. */
    private ListView pointHistory(String... products) throws Exception {
        Fragment more = moreTab("M", "KR");
        // One map is reused for every post: the member fields stay the same while product_code and
        // product_token are replaced on each pass, giving unique tokens token0, token1 and so on.
        Map<String, String> p = new HashMap<>();
        p.put("user_sno", AppUtils.getMemberString(app, "user_sno"));
        p.put("user_uuid", AppUtils.getMemberString(app, "user_uuid"));
        for (int i = 0; i < products.length; i++) {
            p.put("product_code", products[i]);
            p.put("product_token", "token" + i);
            JsonHttp.postJson(server.getBaseUrl() + "/chat/payment_google_new81.php", p);
        }
        more.getView().findViewById(R.id.layPayBack).performClick();
        ListView list = launch(nextStarted(5)).findViewById(R.id.list);
        // Waits for the first page of the history to load.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5));
        return list;
    }

    @Test
    public void pointHistoryListsWhatWasRegistered() throws Exception {
        ListView list = pointHistory("p3000");
        // p3000 registers 2,100 points, and the memo writes the amount with a thousands separator.
        assertEquals("2,100 points +2100p", ((PointItem) list.getAdapter().getItem(0)).memo);
        assertTrue(PointTActivity.pointTitle.getText().toString().contains("2,100p"));
    }

    @Test
    public void pointHistoryLoadsItsNextPageAtTheEnd() throws Exception {
        // 21 registrations, p3000 first and then twenty p1000; the first page holds 20 rows, and
        // the p3000 row arrives as the 21st (index 20), so the list runs newest first.
        String[] products = new String[21];
        Arrays.fill(products, "p1000");
        products[0] = "p3000";
        ListView list = pointHistory(products);
        assertEquals(20, list.getAdapter().getCount());
        endOffline(list);
        // Selecting row 19, the last of the first 20, is what loads the next page.
        list.setSelection(19);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 21, 5));
        assertEquals("2,100 points +2100p", ((PointItem) list.getAdapter().getItem(20)).memo);
    }

    @Test
    public void pointsNeedATicketFirst() throws Exception {
        TicketTBuy buy = store(moreTab("M", "KR"));
        buy.findViewById(R.id.buyPO1000).performClick();
        // Without a ticket, the points button shows ticket_purchase_guide as the second text line
        // of the alert and starts no billing flow.
        assertEquals(buy.getString(R.string.ticket_purchase_guide),
                texts(answer().getWindow().getDecorView()).split("\n")[1]);
        assertNull(nextStarted(1));
    }

    @Test
    public void noAnswerToThePreOrderStartsNoFlow() throws Exception {
        TicketTBuy buy = store(moreTab("M", "KR"));
        // With the server stopped, the pre-order request gets no answer, so the progress closes,
        // the internet_nogood toast shows and no billing flow starts.
        server.stop();
        buy.findViewById(R.id.buy30).performClick();
        assertTrue(waitFor(() -> !buy.progressDialog.isShowing(), 5));
        assertEquals(buy.getString(R.string.internet_nogood), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(1));
    }
}
