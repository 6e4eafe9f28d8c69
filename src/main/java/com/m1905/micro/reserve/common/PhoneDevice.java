package com.m1905.micro.reserve.common;

/**
 * The phone as the server is told about it: model, display name and device id.
 */
public class PhoneDevice {
	private String device;
	private String deviceName;
	private String deviceId;

	public PhoneDevice(String device, String deviceName, String deviceId) {
		this.device = device;
		this.deviceName = deviceName;
		this.deviceId = deviceId;
	}

	public String getDevice() {
		return device;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
