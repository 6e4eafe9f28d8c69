/*
 * Serializable reply for a user-information request. The outer object holds a status, a message
 * and a ResultEntity, which adds its own code and message around a UserInfoEntity. The entity
 * keeps most profile values as strings. A Gson SerializedName annotation maps one JSON key onto a
 * field whose Java name differs. Every member is a plain getter/setter pair, and the nested
 * objects are created eagerly, so chained getters work on a new instance.
 */
package com.m1905.micro.reserve.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
	/**
	 * -1 until set, marking a reply whose status was never filled in.
	 */
	private int res = -1;
	private String message = "";
	/**
	 * Eagerly created, so getResult().getUserInfo().getId() on a fresh object yields "-1" instead
	 * of throwing.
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

	public static class ResultEntity implements Serializable {
		/**
		 * Defaults to -1, like the outer res, so an unset inner code is not read as 0.
		 */
		private int code = -1;
		private String message = "";
		/**
		 * Pre-built for the same chained-getter reason as the outer result.
		 */
		private UserInfoEntity userInfo = new UserInfoEntity();

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public UserInfoEntity getUserInfo() {
			return userInfo;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setUserInfo(UserInfoEntity userInfo) {
			this.userInfo = userInfo;
		}

		public static class UserInfoEntity implements Serializable {
			/**
			 * An int amount, 0 when unset; User stores the same name as a float.
			 */
			private int    amount;
			/**
			 * Times and dates here are kept as raw strings, with no parsing done in this class.
			 */
			private String birthday = "";
			private int    cinemaFav;
			/**
			 * Declared as Object and started as "". Any type may be stored, so callers must check
			 * its runtime type before casting.
			 */
			private Object cinema_id = "";
			// JSON 字段名 "class" 是 Java 关键字
			@SerializedName("class")
			private String classX = "";
			/**
			 * ctime and uptime are raw strings, never parsed into dates here.
			 */
			private String ctime  = "";
			private String enable = "";
			private String face   = "";
			/**
			 * The String "-1" is the unset default. Compare it as text, because comparing with the
			 * number -1 never matches a String.
			 */
			private String id     = "-1";
			private String mobile    = "";
			private String nick_name = "";
			private String sex       = "";
			private String sign      = "";
			private String source    = "";
			private String status    = "";
			/**
			 * The remaining strings default to "", so their getters return empty text rather than
			 * null unless a setter is given null.
			 */
			private String uptime    = "";

			public int getAmount() {
				return amount;
			}

			public String getBirthday() {
				return birthday;
			}

			public int getCinemaFav() {
				return cinemaFav;
			}

			public Object getCinema_id() {
				return cinema_id;
			}

			public String getClassX() {
				return classX;
			}

			public String getCtime() {
				return ctime;
			}

			public String getEnable() {
				return enable;
			}

			public String getFace() {
				return face;
			}

			public String getId() {
				return id;
			}

			public String getMobile() {
				return mobile;
			}

			public String getNick_name() {
				return nick_name;
			}

			public String getSex() {
				return sex;
			}

			public String getSign() {
				return sign;
			}

			public String getSource() {
				return source;
			}

			public String getStatus() {
				return status;
			}

			public String getUptime() {
				return uptime;
			}

			public void setAmount(int amount) {
				this.amount = amount;
			}

			public void setBirthday(String birthday) {
				this.birthday = birthday;
			}

			public void setCinemaFav(int cinemaFav) {
				this.cinemaFav = cinemaFav;
			}

			public void setCinema_id(Object cinema_id) {
				this.cinema_id = cinema_id;
			}

			public void setClassX(String classX) {
				this.classX = classX;
			}

			public void setCtime(String ctime) {
				this.ctime = ctime;
			}

			public void setEnable(String enable) {
				this.enable = enable;
			}

			public void setFace(String face) {
				this.face = face;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setMobile(String mobile) {
				this.mobile = mobile;
			}

			public void setNick_name(String nick_name) {
				this.nick_name = nick_name;
			}

			public void setSex(String sex) {
				this.sex = sex;
			}

			public void setSign(String sign) {
				this.sign = sign;
			}

			public void setSource(String source) {
				this.source = source;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public void setUptime(String uptime) {
				this.uptime = uptime;
			}

		}
	}
}
