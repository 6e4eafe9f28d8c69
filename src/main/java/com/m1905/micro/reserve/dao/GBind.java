package com.m1905.micro.reserve.dao;

import java.io.Serializable;

/**
 * Reply of the hall box's bindPad (and, as GBoxInfo, getPadConfig): {res, data:{msgCode, message,
 * result:{isWork, useModel, hallUseInfo:{status, is_play, sound, time, hall_name},
 * videoInfo:{file_name, pic, time}, cinemaInfo:{logo}}}}. Every leaf is a string, "" when absent,
 * and no nested object is null on a new object. Passed between screens as a Serializable extra.
 */
public class GBind implements Serializable {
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
		private int msgCode = -1;
		private String message = "";
		private ResultEntity result = new ResultEntity();

		public String getMessage() {
			return message;
		}

		public int getMsgCode() {
			return msgCode;
		}

		public ResultEntity getResult() {
			return result;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setMsgCode(int msgCode) {
			this.msgCode = msgCode;
		}

		public void setResult(ResultEntity result) {
			this.result = result;
		}
	}

	public static class ResultEntity implements Serializable {
		private String isWork = "";
		private String useModel = "";
		private HallUseInfoEntity hallUseInfo = new HallUseInfoEntity();
		private VideoInfoEntity videoInfo = new VideoInfoEntity();
		private CinemaInfoEntity cinemaInfo = new CinemaInfoEntity();

		public CinemaInfoEntity getCinemaInfo() {
			return cinemaInfo;
		}

		public HallUseInfoEntity getHallUseInfo() {
			return hallUseInfo;
		}

		public String getIsWork() {
			return isWork;
		}

		public String getUseModel() {
			return useModel;
		}

		public VideoInfoEntity getVideoInfo() {
			return videoInfo;
		}

		public void setCinemaInfo(CinemaInfoEntity cinemaInfo) {
			this.cinemaInfo = cinemaInfo;
		}

		public void setHallUseInfo(HallUseInfoEntity hallUseInfo) {
			this.hallUseInfo = hallUseInfo;
		}

		public void setIsWork(String isWork) {
			this.isWork = isWork;
		}

		public void setUseModel(String useModel) {
			this.useModel = useModel;
		}

		public void setVideoInfo(VideoInfoEntity videoInfo) {
			this.videoInfo = videoInfo;
		}
	}

	/**
	 * The room: status "1" in use ("" over, "2" locked, "3" cleaning), is_play "-1" nothing, "0"
	 * playing, "1" paused; sound "0".."100"; time the elapsed play time in ms.
	 */
	public static class HallUseInfoEntity implements Serializable {
		private String status = "";
		private String is_play = "-1";
		private String sound = "";
		private String time = "";
		private String hall_name = "";

		public String getHall_name() {
			return hall_name;
		}

		public String getIs_play() {
			return is_play;
		}

		public String getSound() {
			return sound;
		}

		public String getStatus() {
			return status;
		}

		public String getTime() {
			return time;
		}

		public void setHall_name(String hall_name) {
			this.hall_name = hall_name;
		}

		public void setIs_play(String is_play) {
			this.is_play = is_play;
		}

		public void setSound(String sound) {
			this.sound = sound;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}

	/** The film on the player; time is its length in seconds, pic a path under the box address. */
	public static class VideoInfoEntity implements Serializable {
		private String file_name = "";
		private String pic = "";
		private String time = "";

		public String getFile_name() {
			return file_name;
		}

		public String getPic() {
			return pic;
		}

		public String getTime() {
			return time;
		}

		public void setFile_name(String file_name) {
			this.file_name = file_name;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}

	public static class CinemaInfoEntity implements Serializable {
		private String logo = "";

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}
	}
}
