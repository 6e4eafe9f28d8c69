/*
 * Holds process-wide session, device and location state for the app, and sets up the shared OkHttp
 * client when the process starts. The constructor publishes the singleton so other classes can
 * reach it through getInstance. onCreate then restores the saved user, mobile number and token
 * from SettingUtils and sets the login flag, creates the GPS locator, resets the font
 * configuration and sets the HTTP timeout and certificates. Current city, last GPS position and
 * the uuid are read from storage on first use and then kept. getDefaultHeaders packs the channel,
 * version, device and ids into the JSON string that request classes send as a header.
 */
package com.m1905.micro.reserve.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.business.GpsLocator;
import com.m1905.micro.reserve.common.AppVersion;
import com.m1905.micro.reserve.common.PhoneDevice;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.dao.LatAndLong;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.DeviceUtils;
import com.m1905.micro.reserve.util.EncryptUtils;
import com.m1905.micro.reserve.util.SettingUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends Application {
	/**
	 * Assigned in the constructor, so it is set before onCreate runs.
	 */
	private static BaseApplication instance;

	private LCity currentCity;
	private LCity gpsCity;
	private LatAndLong latAndLong;
	private User currentUser;
	private PhoneDevice phoneDevice;
	private GpsLocator locationService;
	private String mobile = "";//号码
	private String token = "";//会话验证

	/**
	 * init sets this from whether a non-empty token was stored; setToken does not change it.
	 */
	public  boolean islogin;

	public BaseApplication() {
		super();
		instance = this;
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static String getSid() {
		return "";
	}


	@Override
	public void onCreate() {
		super.onCreate();
		init();
		initOkhttp();
	}

	private void init() {
		if (instance == null) {
			instance = this;
		}
		// On API level 23 the device is not read at startup, so phoneDevice stays null.
		// getPhoneDevice then asks DeviceUtils on every call, and getKey returns an empty string.
		if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.M) {
			setPhoneDevice(DeviceUtils.getDevice(this));
		}

		User data = SettingUtils.getUserData(this);
		// The user is restored only when the whole result/userInfo chain is present; otherwise
		// currentUser stays null and getUid returns "".
		if (data != null&&data.getResult()!=null&&data.getResult().getUserInfo()!=null) {
			setCurrentUser(SettingUtils.getUserData(this));
			mobile = data.getResult().getUserInfo().getMobile();
		}
		String token = SettingUtils.getToken(this);
		// Without a stored token the mobile number is cleared too, so a saved user with no token
		// is kept as currentUser but counts as logged out with an empty mobile.
		if (token != null && !token.equalsIgnoreCase("")) {
			this.token = token;
			islogin = true;
		} else {
			islogin = false;
			mobile = "";
			this.token = "";
		}


		setLocationService(new GpsLocator());

		initDefaultFontSize();
	}

	private void initDefaultFontSize() {
		Resources res = getApplicationContext().getResources();
		Configuration config = new Configuration();
		// A fresh default Configuration has fontScale 1.0, so applying it undoes a larger or
		// smaller system font size for this app's resources.
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	/**
	 * Stores the city name through AppUtils, caches the city, then broadcasts
	 * ACTION_LOCATION_CHANGE so receivers can reload.
	 */
	public void setCurrentCity(Context context, LCity city) {
		if (city == null) {
			city = new LCity();
		}
		AppUtils.setCurrentCity(context, city.getResult().getCity());
		this.currentCity = city;
		Intent i = new Intent(getString(R.string.ACTION_LOCATION_CHANGE));
		context.sendBroadcast(i);
	}

	public LCity getCurrentCity(Context context) {
		if (this.currentCity == null) {
			this.currentCity = AppUtils.getCurrentCity(context);
		}
		return this.currentCity;
	}

	/**
	 * Falls back to the last saved GPS location once; setLatAndLong changes only the in-memory
	 * value, not storage.
	 */
	public LatAndLong getLatAndLong() {
		if(latAndLong==null) {
			latAndLong =SettingUtils.getLastGPSLocation(getApplicationContext());
		}
		return latAndLong;
	}

	public void setLatAndLong(LatAndLong latAndLong) {
		this.latAndLong = latAndLong;
	}
	public void setGpsCity(LCity city) {
		this.gpsCity = city;
	}

	public LCity getGpsCity() {
		return this.gpsCity;
	}

	public void setCurrentUser(User user) {
		this.currentUser = user;
	}

	public User getCurrentUser() {
		return this.currentUser;
	}

	/**
	 * Returns an empty string if building the JSON throws. On API 23 a fixed device name is sent,
	 * because phoneDevice is not read there.
	 */
	public String getDefaultHeaders(Context context) {
		JSONObject obj = new JSONObject();
		String headers = "";
		try {
			obj.put("pid", AppUtils.getChannelID(context));
			obj.put("ver", AppVersion.AppInfo.getVersion());
			if(Build.VERSION.SDK_INT==Build.VERSION_CODES.M){
				obj.put("device", "some one ng");
			}else {
				obj.put("device", this.getPhoneDevice(context).getDeviceName());
			}

			obj.put("uuid", this.getUuid(context));
			obj.put("bpush_uuid", this.getBpush_uuid(context));
			headers = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return headers;
	}

	/**
	 * The first call creates the id from DeviceUtils.getDeviceId and saves it, so later calls
	 * return the same stored value.
	 */
	public String getUuid(Context context) {
		String uuid = SettingUtils.getUuid(context);
		if (TextUtils.isEmpty(uuid)) {
			uuid = DeviceUtils.getDeviceId(context);
			SettingUtils.saveUuid(context,uuid);
		}
		return uuid;
	}

	public String getBpush_uuid(Context context) {
		return SettingUtils.getPushUserId(context);
	}

	private void initOkhttp() {
		// Sets a default connect timeout of 100 * 1000 ms = 100 s; the request classes override it
		// per call with 10 s.
		OkHttpUtils.getInstance().debug("OkHttpUtils").setConnectTimeout(100 * 1000, TimeUnit.MILLISECONDS);

		OkHttpUtils
				.getInstance()
				.setCertificates();
	}

	public void setLocationService(GpsLocator locationService) {
		this.locationService = locationService;
	}

	public GpsLocator getLocationService() {
		return locationService;
	}

	/**
	 * A device obtained through the fallback is not cached, so each call while the field is null
	 * asks DeviceUtils again.
	 */
	public PhoneDevice getPhoneDevice(Context context) {
		return phoneDevice == null ? DeviceUtils.getDevice(context)
				: phoneDevice;
	}

	public void setPhoneDevice(PhoneDevice phoneDevice) {
		this.phoneDevice = phoneDevice;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	// escape '+' so the token survives use in a URL
	public String getToken() {
		return this.token.replace("+", "%2B");
	}

	/**
	 * MD5 of the device id joined to a fixed suffix; it is empty while phoneDevice is null, as it
	 * is on API 23 unless setPhoneDevice is called.
	 */
	public String getKey() {
		return phoneDevice == null ? "" : EncryptUtils.MD5(phoneDevice
				.getDeviceId() + "SALT_PLACEHOLDER");
	}

	public void setToken(String token) {
		this.token = token;
	}


    /**
     * Cancels every pending request with this tag. Services in this document tag with a class
     * name, or with a context class name plus a suffix.
     */
    public void cancelAll(Object tag){
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Turns the user id into a string by concatenation, or returns "" when no user is set.
     */
    public String  getUid (){
        return currentUser!=null?currentUser.getResult().getUserInfo().getId()+"":"";
    }
}
