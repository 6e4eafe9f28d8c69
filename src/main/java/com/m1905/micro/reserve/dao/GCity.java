/*
 * Models the city list reply: the outer res and message, a result that adds the city list to the
 * shared code and message, and one id and name pair per city. The outer class and each city
 * implement Serializable, and the result inherits it through BaseResult, so a whole reply can be
 * serialized.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of CinemaCache.getCity, the cities to choose from: {res, message, result:{code, message,
 * city:[{id, name}]}}.
 */
public class GCity implements Serializable {
	private int res = -1;
	private String message = "";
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

	public static class ResultEntity extends BaseResult {
		private List<CityEntity> city = new ArrayList<CityEntity>();

		public List<CityEntity> getCity() {
			return city;
		}

		public void setCity(List<CityEntity> city) {
			this.city = city;
		}

		public static class CityEntity implements Serializable {
			/**
			 * Both fields are strings that start as "", so a city with nothing set has an empty id
			 * rather than null.
			 */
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
