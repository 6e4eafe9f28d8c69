/*
 * Serializable holder for a store data reply. The outer object carries a status number, a message
 * and a nested ResultEntity. ResultEntity groups integer income and count figures, a message and a
 * list of GDataListEntity items. Every member is a plain field with a getter and setter, and no
 * method reads another.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺数据
 *
 */
public class Store implements Serializable {
	/**
	 * Starts at -1, so a reply whose status was never set cannot be mistaken for a 0 status.
	 */
	private int res = -1;
	private String message = "";
	/**
	 * Created up front, so getResult().getCode() and similar chained reads do not throw before a
	 * real result is set.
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
	 * 店铺数据
	 */
	public static class ResultEntity implements Serializable {
		/**
		 * The int figures default to 0 when unset, so a missing figure and a real 0 look the same
		 * to callers.
		 */
		private int card_coupon_income;
		private int code;
		/**
		 * Unlike the strings, this field has no initial value, so getData_list returns null until
		 * setData_list runs; check for null before iterating.
		 */
		private List<GDataListEntity> data_list;
		private int global_income;
		private int goods_detail;
		private int hall_count;
		private int hall_income;
		private int hall_use_count;
		/**
		 * Separate from the outer message, so a reply can carry one message at each level.
		 */
		private String message = "";
		private int spend_money;

		public int getCard_coupon_income() {
			return card_coupon_income;
		}

		public int getCode() {
			return code;
		}

		public List<GDataListEntity> getData_list() {
			return data_list;
		}

		public int getGlobal_income() {
			return global_income;
		}

		public int getGoods_detail() {
			return goods_detail;
		}

		public int getHall_count() {
			return hall_count;
		}

		public int getHall_income() {
			return hall_income;
		}

		public int getHall_use_count() {
			return hall_use_count;
		}

		public String getMessage() {
			return message;
		}

		public int getSpend_money() {
			return spend_money;
		}

		public void setCard_coupon_income(int card_coupon_income) {
			this.card_coupon_income = card_coupon_income;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public void setData_list(List<GDataListEntity> data_list) {
			this.data_list = data_list;
		}

		public void setGlobal_income(int global_income) {
			this.global_income = global_income;
		}

		public void setGoods_detail(int goods_detail) {
			this.goods_detail = goods_detail;
		}

		public void setHall_count(int hall_count) {
			this.hall_count = hall_count;
		}

		public void setHall_income(int hall_income) {
			this.hall_income = hall_income;
		}

		public void setHall_use_count(int hall_use_count) {
			this.hall_use_count = hall_use_count;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setSpend_money(int spend_money) {
			this.spend_money = spend_money;
		}
	}
}
