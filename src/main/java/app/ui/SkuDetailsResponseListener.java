/*
 * Handles the product-details reply for the ticket screen. A nonzero code in result.a, a null list
 * or an empty list each log and dismiss the wait dialog if it exists. A non-empty list is logged
 * item by item and stored in the activity's skuDetails. On that success path, this method leaves
 * the wait dialog open.
 */
package app.ui;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import kr.welnotix.thai.activity.TicketTBuy;

import org.json.JSONObject;

public final class SkuDetailsResponseListener implements k2.f_2 {
	public final TicketTBuy ticketActivity;

	public SkuDetailsResponseListener(TicketTBuy activity) {

		super();
		this.ticketActivity = activity;
	}

	public final void a(com.android.billingclient.api.c_2 result, ArrayList list) {
		if (result.a != 0) {
			Log.d("billing", "(인앱) 상품 정보를 가지고 오던 중 오류가 발생했습니다.\n오류코드: " + result.a);
			if (this.ticketActivity.waitDialog != null) {
				this.ticketActivity.waitDialog.dismiss();
			}

		} else {
			if (list == null) {
				Log.d("billing", "(인앱) 상품 정보가 존재하지 않습니다.");
				if (this.ticketActivity.waitDialog != null) {
					this.ticketActivity.waitDialog.dismiss();
				}
			} else if (list.size() == 0) {
				if (this.ticketActivity.waitDialog != null) {
					this.ticketActivity.waitDialog.dismiss();
				}

				Log.d("billing", "(인앱) 응답 받은 데이터 숫자: " + list.size());
				return;
			} else {
				Log.d("billing", "(인앱) 응답 받은 데이터 숫자: " + list.size());

				for (int i = 0; i < list.size(); ++i) {
					SkuDetails details = (SkuDetails) list.get(i);
					// optString returns an empty string for a missing key, so a detail object
					// without productId, title or price still logs without error.
					String productId = details.b.optString("productId");
					JSONObject json = details.b;
					Log.d("billing", productId + ": " + json.optString("title") + ", " + json.optString("price"));
					Log.d("billing", details.a);
				}

				// skuDetails changes only on this path; every failure path leaves its earlier
				// value.
				this.ticketActivity.skuDetails = list;
			}

		}
	}
}
