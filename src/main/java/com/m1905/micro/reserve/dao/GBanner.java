/*
 * Models the banner reply in three levels: the outer res and message, a result that adds the
 * banners wrapper to the shared code and message, and the banner list inside that wrapper. Each
 * level is created on construction, so getResult().getBanners().getBanner() can be walked on a new
 * object without null checks and yields an empty list.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of Customer.getBanner, the home banners: {res, message, result:{code, message,
 * banners:{count, banner:[{pic, url}]}}}. A banner with url "" opens nothing.
 */
public class GBanner {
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
		/**
		 * Not null on a new object; only a setBanners(null) call would break the chained getters
		 * above.
		 */
		private BannersEntity banners = new BannersEntity();

		public BannersEntity getBanners() {
			return banners;
		}

		public void setBanners(BannersEntity banners) {
			this.banners = banners;
		}
	}

	public static class BannersEntity {
		/**
		 * count is stored apart from the list, and nothing here keeps it equal to banner.size().
		 */
		private int count;
		private List<BannerEntity> banner = new ArrayList<BannerEntity>();

		public List<BannerEntity> getBanner() {
			return banner;
		}

		public int getCount() {
			return count;
		}

		public void setBanner(List<BannerEntity> banner) {
			this.banner = banner;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	public static class BannerEntity {
		private String pic = "";
		private String url = "";

		public String getPic() {
			return pic;
		}

		public String getUrl() {
			return url;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
