package com.m1905.micro.reserve.dao;

import java.io.Serializable;

/**
 * One city: the reply of CinemaCache.location {res, result:{code, message, city:{id, name}}}, and
 * the form the current and GPS city are kept in. result and city are never null on a new object.
 */
public class LCity implements Serializable {
	private int res = -1;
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

	public static class ResultEntity extends BaseResult {
		private CityEntity city = new CityEntity();

		public CityEntity getCity() {
			return city;
		}

		public void setCity(CityEntity city) {
			this.city = city;
		}

		public static class CityEntity implements Serializable {
			private String id = "";
			private String name = "";

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}
}
