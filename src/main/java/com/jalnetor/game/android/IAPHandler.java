package com.jalnetor.game.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/** Shows billing results IAPListener sends to the main thread; 10000 carries the init result text. */
public class IAPHandler extends Handler {
	private final Context context;

	public IAPHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000) {
			Log.d("IAPHandler", String.valueOf(msg.obj));
			Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
		}
	}
}
