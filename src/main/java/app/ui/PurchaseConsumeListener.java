/*
 * Handles the result of consuming a purchase on the ticket screen. A nonzero code in result.a is
 * logged with the token and ends the call. Otherwise the activity's stored purchase is read, its
 * orderNo and purchase are cleared, and a PurchaseResultTask starts for the matching product.
 */
package app.ui;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import kr.welnotix.thai.activity.TicketTBuy;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseConsumeListener implements k2.c_2 {
	public final TicketTBuy ticketActivity;

	public PurchaseConsumeListener(TicketTBuy activity) {

		super();
		this.ticketActivity = activity;
	}

	public final void a(com.android.billingclient.api.c_2 result, String purchaseToken) {
		if (result.a != 0) {
			Log.d("billing", "상품 소모에 실패하였습니다. 오류코드 (" + result.a + "), 대상 상품 코드: " + purchaseToken);
			return;
		}

		Log.d("billing", "상품을 성공적으로 소모하였습니다. 소모된 상품 => " + purchaseToken);
		TicketTBuy activity = this.ticketActivity;
		// A null purchase skips all further work, so no result task starts.
		Purchase purchase = activity.purchase;
		JSONObject purchaseDataObject = new JSONObject();
		if (purchase != null) {
			try {
				JSONObject parsedJson = purchase.c;
				String signature = purchase.b;
				String purchaseData = purchase.a;
				String orderId = parsedJson.optString("orderId");
				// An empty order id is stored as null, not as an empty string.
				purchaseDataObject.put("OrderId", TextUtils.isEmpty(orderId) ? null : orderId);
				purchaseDataObject.put("Sku", purchase.a().get(0));
				purchaseDataObject.put("purchaseData", purchaseData);
				purchaseDataObject.put("signature", signature);

				String product = (String) purchase.a().get(0);
				String orderId1 = parsedJson.optString("orderId");
				orderId1 = TextUtils.isEmpty(orderId1) ? null : orderId1;
				// orderNo is read and then reset to an empty string, so a later consume does not
				// pass the same value again.
				String pendingCommand = activity.orderNo;
				activity.orderNo = "";
				// getProductIndex maps the purchase's first product to its place in productList.
				// The task's arguments are, in order: product, order id, purchase data, signature,
				// former orderNo and token.
				activity.new PurchaseResultTask(activity.productList.get(activity.getProductIndex(product)))
						.execute(new String[]{product, orderId1, purchaseData, signature, pendingCommand, purchaseToken});
				// The purchase is cleared only after the task starts; a JSONException thrown
				// earlier leaves it set.
				activity.purchase = null;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
