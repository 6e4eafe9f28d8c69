/*
 * Receives a parsed GControl reply and reports it to the owning HallApi's observers under what 6.
 * Before notifying, it stamps the object with the action given at construction, or with
 * defaultAction when that is empty. Observers therefore receive a control that already has an
 * action set.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GControlCallback;
import com.m1905.micro.reserve.dao.GControl;
import com.m1905.micro.reserve.util.NetUtils;
import com.m1905.micro.reserve.util.StringUtils;

import okhttp3.Call;

class ControlActionCallback extends GControlCallback {
	final HallApi owner;
	final String action;
	final String defaultAction;

	ControlActionCallback(HallApi owner, String action, String defaultAction) {
		this.owner = owner;
		this.action = action;
		this.defaultAction = defaultAction;
	}

	public void handleControl(GControl control) {
		if (control != null) {
			owner.state = 100;
			// StringUtils.isEmpty picks between the two values. For example, an empty action with
			// defaultAction "play" stamps "play".
			if (!StringUtils.isEmpty(action)) {
				control.setAction(action);
			} else {
				control.setAction(defaultAction);
			}
		} else {
			// A null control reports state 0 and is still passed on, as null, to observers.
			owner.state = 0;
		}
		owner.what = 6;
		owner.setChanged();
		owner.notifyObservers(control);
	}

	@Override
	public void onError(Call call, Exception e) {
		// An error notifies with no argument. State -1 means the network check passed, and -2
		// means the device is offline.
		if (NetUtils.isConnect()) {
			owner.state = -1;
		} else {
			owner.state = -2;
		}
		owner.what = 6;
		owner.setChanged();
		owner.notifyObservers();
	}

	@Override
	public void onResponse(Object object) {
		handleControl((GControl) object);
	}
}
