/*
 * Receives the purchase SDK's callbacks through OnPurchaseListener and turns each result into
 * readable text. Only the init result reaches the handler, as message 10000. A successful billing
 * tells the launcher singleton to continue with payNext and builds a summary from the returned
 * map. Query, billing and unsubscribe results are only printed.
 */
package com.jalnetor.game.android;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	
	private AndroidLauncher context;
	private IAPHandler iapHandler;
	
	public IAPListener(Context context, IAPHandler iapHandler) {
		super();
		// The cast requires the given Context to be an AndroidLauncher; any other Context throws
		// ClassCastException here.
		this.context = (AndroidLauncher)context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + Purchase.getReason(code);
		// The handler receives what=10000 with the SDK's reason text in obj.
		Message msg = iapHandler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();
	}

	// 102、104、1001 为订购成功；返回的 map 可能为 null，所以先判断一下
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		// A null map is allowed, so payNext still runs when only the code is returned.
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// Only these three codes count as success; any other code replaces the text with the SDK's
		// reason for that code.
		if (code == 102
				|| code == 104
				|| code == 1001) {// 成功
			AndroidLauncher.instance.payNext();
			if (arg1 != null) {
				// Each field is appended only when present and non-blank after trimming, e.g.
				// OrderId "A1" adds ",OrderID ： A1"; a non-String value would throw
				// ClassCastException on the cast.
				String leftday = (String) arg1.get("LeftDay");
				if (leftday != null && leftday.trim().length() != 0)
					result = result + ",剩余时间 ： " + leftday;

				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result = result + ",OrderID ： " + orderID;
				}

				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result = result + ",Paycode:" + paycode;
				}

				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result = result + ",tradeID:" + tradeID;
				}

				String ordertype = (String) arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) {
					result = result + ",ORDERTYPE:" + ordertype;
				}

			}

		} else {
			result = "订购结果：" + Purchase.getReason(code);
		}

		// Unlike the init result, this text goes only to standard output.
		System.out.println(result);
	}

	/**
	 * The interface requires these hooks; they do nothing here.
	 */
	@Override
	public void onBeforeApply() {

	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Only code 101 means the item is owned, and only LeftDay, OrderId and Paycode are read
		// from the map.
		if (code == 101) {// 成功
			if(arg1 != null)
			{
				String leftday = (String) arg1.get("LeftDay");
				if (leftday != null && leftday.trim().length() != 0)
					result = result + ",剩余时间 ： " + leftday;
	
				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result = result + ",OrderID ： " + orderID;
				}
	
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result = result + ",Paycode:" + paycode;
				}
			}

		} else {
			result = "查询结果：" + Purchase.getReason(code);
		}

		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		// No success case is checked; the SDK's reason text is printed whatever the code.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeDownload() {
		
	}

}
