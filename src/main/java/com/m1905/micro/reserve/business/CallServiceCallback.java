/*
 * Turns the raw string reply of a service call into a notification to the owning HallApi's
 * observers. The notification uses what 8 and carries the extracted data.msgCode string as its
 * argument. A transport error notifies with no argument instead.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.util.NetUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CallServiceCallback extends StringCallback {
	final HallApi owner;

	CallServiceCallback(HallApi owner) {
		this.owner = owner;
	}

	public void handleMsgCode(String response) {
		// This fallback is kept when the reply is not JSON or lacks data.msgCode.
		String msgCode = "-1";
		try {
			JSONObject jsonObject = new JSONObject(response);
			msgCode = jsonObject.getJSONObject("data").getString(
					"msgCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A parse failure leaves msgCode at "-1", which has length one, so it still reports state
		// 100. Only a msgCode of length zero from the server gives state 0.
		if (!msgCode.isEmpty()) {
			owner.state = 100;
		} else {
			owner.state = 0;
		}
		owner.what = 8;
		// java.util.Observable ignores notifyObservers unless setChanged was called first, so
		// every handler here calls them in this order.
		owner.setChanged();
		owner.notifyObservers(msgCode);
	}

	@Override
	public void onError(Call call, Exception e) {
		// state -1 means the call failed while NetUtils still sees a connection, and -2 means the
		// device is offline.
		if (NetUtils.isConnect()) {
			owner.state = -1;
		} else {
			owner.state = -2;
		}
		owner.what = 8;
		owner.setChanged();
		owner.notifyObservers();
	}

	@Override
	public void onResponse(Object object) {
		handleMsgCode((String) object);
	}
}
