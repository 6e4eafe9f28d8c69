/*
 * Serializable reply for the app-upgrade check. The outer object holds a status, a message and a
 * ResultEntity with the latest version number, its labels, its notes, a needupdate flag and a
 * download URL. The public int constants give the needupdate and show-prompt values that callers
 * compare against. Both NEEDUPDATE_DEL_DIRECTY and NEEDUPDATE_ALL equal 2, so a needupdate of 2
 * matches either constant.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

/**
 * Update 升级配置接口
 */

public class Update implements Serializable {
	// 1 直接升级
	public static final int NEEDUPDATE_DIRECTY = 1;
	// 2 直接升级DEL OLD
	public static final int NEEDUPDATE_DEL_DIRECTY = 2;
	//   2 升级全部层级
	public static final int NEEDUPDATE_ALL = 2;
	// 不升级
	public static final int NEEDUPDATE_NONE = 0;
	// 强制升级
	public static final int NEEDUPDATE_MANSATORY = 3;

	//不显示升级提示框
	public static final int SHOWUPDATE_DONOTSHOW = 0;
	//应该显示升级提示
	public static final int SHOWUPDATE_SHOW = 1;
	/**
	 * Starts at -1, so an unset status differs from any 0 code the reply might hold.
	 */
	private int res = -1;
	private String message = "";
	/**
	 * Pre-built, so getResult().getNeedupdate() is safe before a result is assigned. It reads 0
	 * there, which equals NEEDUPDATE_NONE.
	 */
	private ResultEntity result = new ResultEntity();

	public String getMessage() {
		return message;
	}

	public int getRes() {
		return res;
	}

	public ResultEntity getResult() {
		return result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setResult(ResultEntity result) {
		this.result = result;
	}

	/**
	 * 结果里的Entity
	 */
	public static class ResultEntity implements Serializable {
		private int code;//结果状态码
		/**
		 * An int version number, 0 when unset. A comparison against the installed version
		 * therefore treats an empty reply as older.
		 */
		private int latest_version;//最新版本号
		private String latest_versionlab = "";//最新版本名
		private String latest_version_name = "";//最新版本说明名
		private String latest_version_info = "";//最新版本更新信息
		/**
		 * Holds one of the NEEDUPDATE_* values, 0 to 3. For example, 3 equals
		 * NEEDUPDATE_MANSATORY.
		 */
		private int needupdate;//是否需要升级
		/**
		 * The only string here with no "" default, so getUrl returns null until setUrl runs.
		 */
		private String url;//升级地址

		public int getCode() {
			return code;
		}

		public int getLatest_version() {
			return latest_version;
		}

		public String getLatest_version_info() {
			return latest_version_info;
		}

		public String getLatest_version_name() {
			return latest_version_name;
		}

		public String getLatest_versionlab() {
			return latest_versionlab;
		}

		public int getNeedupdate() {
			return needupdate;
		}

		public String getUrl() {
			return url;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public void setLatest_version(int latest_version) {
			this.latest_version = latest_version;
		}

		public void setLatest_version_info(String latest_version_info) {
			this.latest_version_info = latest_version_info;
		}

		public void setLatest_version_name(String latest_version_name) {
			this.latest_version_name = latest_version_name;
		}

		public void setLatest_versionlab(String latest_versionlab) {
			this.latest_versionlab = latest_versionlab;
		}

		public void setNeedupdate(int needupdate) {
			this.needupdate = needupdate;
		}

		public void setUrl(String url) {
			this.url = url;
		}

	}

}
