package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the hall box's getGoodsList: {res, data:{list:[{id, name, price, pic, num, type}]}}.
 * id, price and num are numeric strings; type "1" means unlimited stock; pic is a path under the
 * box address. chosnum is the client's own cart count.
 */
public class GGoodsList implements Serializable {
	private int res = -1;
	private DataEntity data = new DataEntity();

	public DataEntity getData() {
		return data;
	}

	public int getRes() {
		return res;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public static class DataEntity implements Serializable {
		private List<ListEntity> list = new ArrayList<ListEntity>();

		public List<ListEntity> getList() {
			return list;
		}

		public void setList(List<ListEntity> list) {
			this.list = list;
		}

		public static class ListEntity implements Serializable {
			private String id = "";
			private String name = "";
			private String price = "0";
			private String pic = "";
			private String num = "0";
			private String type = "";
			private int chosnum;

			public int getChosnum() {
				return chosnum;
			}

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public String getNum() {
				return num;
			}

			public String getPic() {
				return pic;
			}

			public String getPrice() {
				return price;
			}

			public String getType() {
				return type;
			}

			public void setChosnum(int chosnum) {
				this.chosnum = chosnum;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setNum(String num) {
				this.num = num;
			}

			public void setPic(String pic) {
				this.pic = pic;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public void setType(String type) {
				this.type = type;
			}
		}
	}
}
