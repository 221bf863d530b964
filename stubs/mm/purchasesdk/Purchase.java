// Stand-in for the China Mobile MM billing SDK (mm.purchasesdk.Purchase). There is no billing
// service here: init succeeds and every order is answered unpaid, so nothing is ever granted.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {
	public static final int INIT_OK = 100;
	/** Not one of the paid codes IAPListener accepts (102, 104, 1001). */
	public static final int UNPAID = 401;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.d("Purchase", "app " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		Log.d("Purchase", "order " + paycode + ": " + getReason(UNPAID));
		listener.onBillingFinish(UNPAID, null);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case 102:
		case 104:
		case 1001:
			return "paid";
		case UNPAID:
			return "not paid: no billing service in this build";
		default:
			return "code " + code;
		}
	}
}
