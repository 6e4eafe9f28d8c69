/*
 * Serializable holder for a user's basic data. The outer object carries a status and a
 * ResultEntity, which extends BaseResult and wraps a UserInfoEntity. That entity stores the user's
 * amount, birthday, id, contact and profile strings, and token. Every member is a plain
 * getter/setter pair.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

/**
 * 用户基本数据
 */
public class User implements Serializable {
	/**
	 * -1 until set, so an empty reply is told apart from a 0 status.
	 */
	private int res = -1;
	/**
	 * Pre-built, so getResult().getUserInfo() is reachable without null checks on a fresh User.
	 */
	private ResultEntity result = new ResultEntity();

	public int getRes() {
		return res;
	}

	public ResultEntity getResult() {
		return result;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setResult(ResultEntity result) {
		this.result = result;
	}

	/**
	 * 用户基本数据
	 */
	public static class ResultEntity extends BaseResult implements Serializable {
		/**
		 * ResultEntity has no setter for this field, so code shown here keeps this initial
		 * instance and changes it only through the entity's own setters.
		 */
		private UserInfoEntity userInfo = new UserInfoEntity();

		public UserInfoEntity getUserInfo() {
			return userInfo;
		}

		public static class UserInfoEntity implements Serializable {
			/**
			 * A float here, whereas UserInfo's matching entity stores amount as an int. Values do
			 * not move between the two classes without conversion.
			 */
			private float amount;
			/**
			 * Kept as a long number, unlike UserInfo, which stores birthday as a String.
			 */
			private long  birthday;
			private int cinemaFav;
			/**
			 * Profile strings default to "", so the getters return empty text rather than null
			 * unless a setter is passed null.
			 */
			private String face = "";
			/**
			 * An int id, 0 when unset, while UserInfo keeps id as the String "-1".
			 */
			private int    id;
			private String mobile    = "";
			private String nick_name = "";
			private String sex       = "";
			private String sign      = "";
			private String token     = "";
			private String thumb_face = "";

			public float getAmount() {
				return amount;
			}

			public long getBirthday() {
				return birthday;
			}

			public int getCinemaFav() {
				return cinemaFav;
			}

			public String getFace() {
				return face;
			}

			public int getId() {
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

			public String getThumb_face() {
				return thumb_face;
			}

			public String getToken() {
				return token;
			}

			public void setAmount(float amount) {
				this.amount = amount;
			}

			public void setBirthday(long birthday) {
				this.birthday = birthday;
			}

			public void setCinemaFav(int cinemaFav) {
				this.cinemaFav = cinemaFav;
			}

			public void setFace(String face) {
				this.face = face;
			}

			public void setId(int id) {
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

			public void setThumb_face(String thumb_face) {
				this.thumb_face = thumb_face;
			}

			public void setToken(String token) {
				this.token = token;
			}

		}

	}

}
