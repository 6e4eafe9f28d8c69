/*
 * Sends the hall's requests as POST forms to the interface index path on play.getIp(). Each form
 * has class HallUse, a method naming the server action, and a params field holding a JSON string.
 * Each public method builds that JSON, attaches a params header from
 * BaseApplication.getDefaultHeaders, and tags the request with a Context class name plus a numeric
 * suffix. It cancels any pending request carrying that tag and hands the reply to a callback in
 * this package. Callbacks such as AddTimeCallback write state and a what code equal to the tag
 * suffix on this object, then notify its observers. Box-control commands are built as Gson objects
 * and re-parsed to add the common fields.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.ControlPAUSE;
import com.m1905.micro.reserve.dao.ControlPLAY;
import com.m1905.micro.reserve.dao.ControlSETTO;
import com.m1905.micro.reserve.dao.ControlSOUND;
import com.m1905.micro.reserve.dao.ControlSTOP;
import com.m1905.micro.reserve.dao.Play;
import com.m1905.micro.reserve.dao.ControlPAUSE$MediaControlEntity;
import com.m1905.micro.reserve.dao.ControlPLAY$MediaControlEntity;
import com.m1905.micro.reserve.dao.ControlSETTO$MediaControlEntity;
import com.m1905.micro.reserve.dao.ControlSOUND$SoundControlEntity;
import com.m1905.micro.reserve.dao.ControlSTOP$MediaControlEntity;
import com.m1905.micro.reserve.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大厅使用服务接口
 */
public class HallApi extends BaseTaggedService {

	/**
	 * Source of the server base address; every request URL starts with play.getIp().
	 */
	private Play play;
	/**
	 * Supplies headers, common params and tags for every method that takes no Context argument;
	 * loadRecommendFilms and loadFilmDictionary use their caller's Context instead.
	 */
	private Context context;

	public HallApi(Context context, Play play) {
		this.play = play;
		this.context = context;
	}

	/** 
	 * put 公共参数
	 */
	private void putCommonParams(JSONObject f, Context mContext) throws JSONException {
		// Both sid and uuid read getUuid(mContext). A JSONException here propagates to the
		// caller's catch, which prints it and still sends the request with whatever fields were
		// already added.
		f.put("sid", BaseApplication.getInstance().getUuid(mContext));
		f.put("uuid", BaseApplication.getInstance().getUuid(mContext));
		f.put("device", BaseApplication.getInstance().getPhoneDevice(mContext).getDevice());
	}

	/** 
	 * 加载推荐电影 
	 */
	public void loadRecommendFilms(Context mContext) {
		// Fixed query: first page, three items, film_sort 2, all sent as strings.
		JSONObject d = new JSONObject();
		try {
			d.put("page_size", "3");
			d.put("page", "1");
			d.put("film_sort", "2");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> p = new HashMap<String, String>();

		// The default header string goes in an HTTP header named params. This is separate from the
		// params form field that carries the JSON body.
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(mContext));

		// Suffix 10 pairs with RecommendFilmsCallback's what 10. For example, a caller of class
		// com.a.Home gets tag com.a.Home10, so a second call from that class cancels the first if
		// it is still pending.
		String tag = mContext.getClass().getName() + "10";
		OkHttpUtils.getInstance().cancelTag(tag);
		// Each of the three timeouts is 5000 ms.
		OkHttpUtils.post().tag(tag).headers(p)
				.url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "getVideoList")
				.addParams("params", d.toString())
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new RecommendFilmsCallback(this));
	}

	/**
	 * 电影搜索 
	 */
	public void searchFilms(String _k) {
		JSONObject d = new JSONObject();
		try {
			// Here keywords is added raw, while listFilms and filterFilms URL-encode it; page_size
			// 999 on page 1 asks for the matches in one page.
			if (!StringUtils.isEmpty(_k)) {
				d.put("keywords", _k);
			}
			d.put("page_size", "999");
			d.put("page", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> p = new HashMap<String, String>();
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

		// Suffix 12 pairs with SearchFilmsCallback's what 12.
		String tag = context.getClass().getName() + "12";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(p).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "getVideoList")
				.addParams("params", d.toString())
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new SearchFilmsCallback(this));
	}

	/** 
	 * 点播电影
	 */
	public void playMovie(String _h, String _m) {
		JSONObject d = new JSONObject();
		try {
			// Empty hall or movie ids are left out of the JSON rather than sent blank.
			if (!StringUtils.isEmpty(_h)) {
				d.put("hallNo", _h);
			}
			if (!StringUtils.isEmpty(_m)) {
				d.put("movie_id", _m);
			}
			putCommonParams(d, context);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> p = new HashMap<String, String>();
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

		// playMovieById sends the same fields to the same server method under suffix 13. The two
		// flows therefore neither cancel each other nor share a what code.
		String tag = context.getClass().getName() + "4";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(p).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "playMovie")
				.addParams("params", d.toString())
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new PlayMovieCallback(this));
	}

	/**
	 * 分页获取电影列表 
	 */
	public void listFilms(String _k, String _pageSize, String _pageIndex) {
		JSONObject d = new JSONObject();
		try {
			if (!StringUtils.isEmpty(_k)) {
				// URLEncoder turns spaces into + and non-ASCII characters into %XX bytes of UTF-8,
				// so "a b" becomes "a+b". If any step throws, the remaining fields are skipped and
				// the request is still sent.
				d.put("keywords", URLEncoder.encode(_k, "utf-8"));
			}
			if (!StringUtils.isEmpty(_pageSize)) {
				d.put("page_size", _pageSize);
			}
			if (!StringUtils.isEmpty(_pageIndex)) {
				d.put("page", _pageIndex);
			}
		} catch (JSONException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Map<String, String> p = new HashMap<String, String>();
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

		// Suffix 3 pairs with PagedFilmsCallback's what 3.
		String tag = context.getClass().getName() + "3";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(p).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "getVideoList")
				.addParams("params", d.toString())
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new PagedFilmsCallback(this));
	}

	/**
	 * 包房控制。
	 */
	public void controlBox(String _h, String _a, String _sa, String _b, String _sb) {
		// _p stays empty unless _a is SETTO, PAUSE, PLAY or STOP, or _b is SET.
		String _p = "";
		if (!StringUtils.isEmpty(_a)) {
			com.google.gson.Gson _g = new com.google.gson.Gson();
			// Each branch builds a command holding hall number _h and one media-control entry
			// whose value is _sa, then serializes it with Gson. The four branches differ only in
			// the command class and setter.
			if (_a.equals("SETTO")) {
				ControlSETTO settoCommand = new ControlSETTO();
				settoCommand.setHallNo(_h);
				ControlSETTO$MediaControlEntity mediaControlEntity = new ControlSETTO$MediaControlEntity();
				mediaControlEntity.setSETTO(_sa);
				settoCommand.getMediaControl().add(mediaControlEntity);
				_p = _g.toJson(settoCommand);
			} else if (_a.equals("PAUSE")) {
				ControlPAUSE pauseCommand = new ControlPAUSE();
				pauseCommand.setHallNo(_h);
				ControlPAUSE$MediaControlEntity mediaControlEntity = new ControlPAUSE$MediaControlEntity();
				mediaControlEntity.setPAUSE(_sa);
				pauseCommand.getMediaControl().add(mediaControlEntity);
				_p = _g.toJson(pauseCommand);
			} else if (_a.equals("PLAY")) {
				ControlPLAY playCommand = new ControlPLAY();
				playCommand.setHallNo(_h);
				ControlPLAY$MediaControlEntity mediaControlEntity = new ControlPLAY$MediaControlEntity();
				mediaControlEntity.setPLAY(_sa);
				playCommand.getMediaControl().add(mediaControlEntity);
				_p = _g.toJson(playCommand);
			} else if (_a.equals("STOP")) {
				ControlSTOP stopCommand = new ControlSTOP();
				stopCommand.setHallNo(_h);
				ControlSTOP$MediaControlEntity mediaControlEntity = new ControlSTOP$MediaControlEntity();
				mediaControlEntity.setSTOP(_sa);
				stopCommand.getMediaControl().add(mediaControlEntity);
				_p = _g.toJson(stopCommand);
			}
		}
		// _b must be non-null, since equals is called on it; the action helpers pass an empty
		// string. When SET matches, this payload replaces any action payload built above, so one
		// call sends a single command.
		if (_b.equals("SET")) {
			com.google.gson.Gson g = new com.google.gson.Gson();
			ControlSOUND soundCommand = new ControlSOUND();
			soundCommand.setHallNo(_h);
			ControlSOUND$SoundControlEntity byEntity = new ControlSOUND$SoundControlEntity();
			byEntity.setSET(_sb);
			soundCommand.getSoundControl().add(byEntity);
			_p = g.toJson(soundCommand);
		}
		// The Gson string is re-parsed so the common params can be added. If _p is still empty,
		// the constructor throws JSONException, which is printed, and the empty string is sent as
		// params.
		JSONObject json = null;
		try {
			json = new JSONObject(_p);
			putCommonParams(json, context);
			_p = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}


		Map<String, String> p = new HashMap<String, String>();
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

		// The action name joins the tag, so PLAY and PAUSE requests from one screen (tags ending
		// 6PLAY and 6PAUSE) do not cancel each other. Sound commands have an empty _a and share
		// the tag ending in 6.
		String tag = context.getClass().getName() + "6" + _a;
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(p).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "boxControl")
				.addParams("params", _p)
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new ControlActionCallback(this, _a, _b));
	}

	/**
	 * 多条件分页获取电影列表 
	 */
	public void filterFilms(String _k, String _v, String _s, String _so, String _t, String _a,
							String _y, String _p, String _ps, String _pi) {
		// Each filter key is written only for a non-empty argument; keywords is URL-encoded as in
		// listFilms.
		JSONObject d = new JSONObject();
		try {
			if (!StringUtils.isEmpty(_k)) {
				d.put("keywords", URLEncoder.encode(_k, "utf-8"));
			}
			if (!StringUtils.isEmpty(_v)) {
				d.put("fields", _v);
			}
			if (!StringUtils.isEmpty(_s)) {
				d.put("film_sort", _s);
			}
			if (!StringUtils.isEmpty(_so)) {
				d.put("film_source", _so);
			}
			if (!StringUtils.isEmpty(_t)) {
				d.put("video_type", _t);
			}
			if (!StringUtils.isEmpty(_a)) {
				d.put("video_area", _a);
			}
			if (!StringUtils.isEmpty(_y)) {
				d.put("video_year", _y);
			}
			if (!StringUtils.isEmpty(_p)) {
				d.put("play_type", _p);
			}
			if (!StringUtils.isEmpty(_ps)) {
				d.put("page_size", _ps);
			}
			if (!StringUtils.isEmpty(_pi)) {
				d.put("page", _pi);
			}
		} catch (JSONException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Map<String, String> f = new HashMap<String, String>();
		f.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

		// Suffix 1 pairs with FilterFilmsCallback's what 1.
		String tag = context.getClass().getName() + "1";
		OkHttpUtils.getInstance().cancelTag(tag);
		// Timeouts here are 10000 ms, twice those of the other requests.
		OkHttpUtils.post().tag(tag).headers(f).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "getVideoList")
				.addParams("params", d.toString())
				.build().connTimeOut(10000).readTimeOut(10000).writeTimeOut(10000)
				.execute(new FilterFilmsCallback(this));
	}

	/**
	 * 获取电影筛选字典 
	 */
	public void loadFilmDictionary(Context mContext) {
		// No JSON body is sent; the form carries only class and method.
		Map<String, String> f = new HashMap<String, String>();
		f.put("params", BaseApplication.getInstance().getDefaultHeaders(mContext));

		// The tag uses the caller's Context and suffix 2.
		String tag = mContext.getClass().getName() + "2";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(f).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "getFilmDictionary")
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new FilmDictionaryCallback(this));
	}

	/**
	 * 呼叫服务 
	 */
	public void callService(String _h) {
		JSONObject d = new JSONObject();
		try {
			if (!StringUtils.isEmpty(_h)) {
				d.put("hallNo", _h);
			}
			// type is always the string 1, and sid, uuid and device are then added.
			d.put("type", "1");
			putCommonParams(d, context);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> p = new HashMap<String, String>();
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

		String tag = context.getClass().getName() + "8";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(p).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "callService")
				.addParams("params", d.toString())
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new CallServiceCallback(this));
	}

	/**
	 * 根据电影ID点播电影 
	 */
	public void playMovieById(String _h, String _m) {
		JSONObject d = new JSONObject();
		try {
			if (!StringUtils.isEmpty(_h)) {
				d.put("hallNo", _h);
			}
			if (!StringUtils.isEmpty(_m)) {
				d.put("movie_id", _m);
			}
			putCommonParams(d, context);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> p = new HashMap<String, String>();
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

		// Suffix 13 pairs with PlayMovieByIdCallback's what 13.
		String tag = context.getClass().getName() + "13";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(p).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "playMovie")
				.addParams("params", d.toString())
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new PlayMovieByIdCallback(this));
	}

	/**
	 * 消费查询 
	 */
	public void loadConsumeInfo(String _h) {
		JSONObject d = new JSONObject();
		try {
			if (!StringUtils.isEmpty(_h)) {
				d.put("hallNo", _h);
			}
			putCommonParams(d, context);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> p = new HashMap<String, String>();
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

		// Suffix 11 pairs with ConsumeInfoCallback's what 11.
		String tag = context.getClass().getName() + "11";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(p).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "consumeInfo")
				.addParams("params", d.toString())
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new ConsumeInfoCallback(this));
	}

	/**
	 * 发送包房播放Action
	 */
	public void sendPlayCommand(String _h, String _t) {
		// Empty _b skips the sound branch, so the payload is a PLAY command with value _t and the
		// tag ends in 6PLAY.
		controlBox(_h, "PLAY", _t, "", "");
	}

	/**
	 * 获取包房信息 
	 */
	public void loadPadConfig(String _h) {
		JSONObject d = new JSONObject();
		try {
			if (!StringUtils.isEmpty(_h)) {
				d.put("hallNo", _h);
			}
			// Three flags, each the string 1, are sent with the hall number.
			d.put("getHallUseInfo", "1");
			d.put("getVideoInfo", "1");
			d.put("getCinemaInfo", "1");
			putCommonParams(d, context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> p = new HashMap<String, String>();
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

		// Suffix 0 pairs with PadConfigCallback's what 0.
		String tag = context.getClass().getName() + "0";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(p).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "getPadConfig")
				.addParams("params", d.toString())
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new PadConfigCallback(this));
	}

	/**
	 * 发送包房暂停Action
	 */
	public void sendPauseCommand(String _h, String _t) {
		controlBox(_h, "PAUSE", _t, "", "");
	}

	/**
	 * 发送包房停止Action
	 */
	public void sendStopCommand(String _h, String _t) {
		controlBox(_h, "STOP", _t, "", "");
	}

	/**
	 * 发送包房设置时间Action
	 */
	public void sendSetToCommand(String _h, String _t) {
		// _t becomes the SETTO entry's value, and the tag ends in 6SETTO.
		controlBox(_h, "SETTO", _t, "", "");
	}

	/**
	 * 发送影厅声音命令
	 */
	public void sendSoundCommand(String _h, String setVolume) {
		// Empty action skips the media branches. The payload is a sound command whose SET entry
		// carries setVolume, and the tag ends in 6.
		controlBox(_h, "" , "", "SET", setVolume);
	}

	/**
	 * 增加包房时间 
	 */
	public void addHallTime(String _h, String _a) {
		JSONObject d = new JSONObject();
		try {
			if (!StringUtils.isEmpty(_h)) {
				d.put("hallNo", _h);
			}
			if (!StringUtils.isEmpty(_a)) {
				// add_second is passed through as given, for example "600"; no numeric check is
				// made here.
				d.put("add_second", _a);
			}
			putCommonParams(d, context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> p = new HashMap<String, String>();
		p.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
		// Suffix 9 pairs with AddTimeCallback's what 9.
		String tag = context.getClass().getName() + "9";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(p).url(play.getIp() + "/index.php/Home/Interface/index?")
				.addParams("class", "HallUse").addParams("method", "addHallTime")
				.addParams("params", d.toString())
				.build().connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new AddTimeCallback(this));
	}

}
