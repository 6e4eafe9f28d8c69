/*
 * Hosts the hall screen: a container that switches among four fragments, plus a bottom strip
 * showing the current video's cover, title, play button and volume stars. The Play and an optional
 * Bind come from the launching intent, and HallApi is built from the Play. The activity observes
 * HallApi, and its callbacks (what 0, 7 and 6) replace boxInfo or bind and then redraw the strip.
 * Strip buttons first delegate to ControllerFragment and send HallApi commands directly only when
 * that call throws. onCreate's order matters: views before intent data, because updatePlayerState
 * writes to layouts, and intent data before fragments, because hallApi must exist before
 * addObserver.
 */
package com.m1905.micro.reserve.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.business.HallApi;
import com.m1905.micro.reserve.content.CinemaFragment;
import com.m1905.micro.reserve.content.ControllerFragment;
import com.m1905.micro.reserve.content.FilmSearchFragment;
import com.m1905.micro.reserve.content.SampleFragment;
import com.m1905.micro.reserve.dao.GBind;
import com.m1905.micro.reserve.dao.GBoxInfo;
import com.m1905.micro.reserve.dao.GControl;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.dao.Play;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;
import com.m1905.micro.reserve.util.SettingUtils;
import com.m1905.micro.reserve.util.StringUtils;

import java.lang.reflect.Field;
import java.util.Observable;
import java.util.Observer;

public class MenuAct extends BaseAct implements View.OnClickListener, FragmentImpl, Observer {
	/**
	 * Starts as an unattached placeholder Fragment, so the first switchFragment call never finds
	 * the target already current.
	 */
	private Fragment currentFragment;
	private CinemaFragment cinemaFragment;
	private SampleFragment samplesFragment;
	private FilmSearchFragment filmSearchFragment;
	private ControllerFragment controllerFragment;
	private ImageView coverImage;
	private ImageView volUpImage, volDownImage, playImage;
	private TextView nameText;
	private RatingBar volumeRating;
	private RelativeLayout controlLayout, playingLayout, unplayLayout;
	/**
	 * Room data from the intent; its room id goes into every HallApi request and its IP prefixes
	 * every cover image path.
	 */
	protected Play play;
	/**
	 * Latest box state from a what == 0 callback; a callback carrying null data keeps the previous
	 * value.
	 */
	private GBoxInfo boxInfo;
	/**
	 * Comes from the intent or from a what == 7 callback; updatePlayerState and updatePlayingInfo
	 * read the hall state from it.
	 */
	private GBind bind;
	private HallApi hallApi;
	private OptionsPickerView<String> pickerView;
	/**
	 * Filled lazily from coverImage when the strip is tapped, unless set earlier through
	 * setCoverBitmap.
	 */
	private Bitmap coverBitmap;
	/**
	 * Video shown in the strip; updateRemoteState treats null as nothing playing and shows the
	 * unplay layout.
	 */
	private GDataListEntity videoEntity;

	private void initViews() {
		coverImage = (ImageView) $(this, R.id.ivfilm);
		volUpImage = (ImageView) $(this, R.id.ivvolup);
		volDownImage = (ImageView) $(this, R.id.ivvoldown);
		playImage = (ImageView) $(this, R.id.ivplay);
		nameText = (TextView) $(this, R.id.tvname);
		volumeRating = (RatingBar) $(this, R.id.ratingBar2);
		controlLayout = (RelativeLayout) $(this, R.id.rlcontrol);
		playingLayout = (RelativeLayout) $(this, R.id.rlplaying);
		unplayLayout = (RelativeLayout) $(this, R.id.rlunplay);

		controlLayout.setOnClickListener(this);

		playImage.setOnClickListener(this);
		volDownImage.setOnClickListener(this);
		volUpImage.setOnClickListener(this);

		// The single picker exposed by getPickerView; onBackPressed dismisses it before doing
		// anything else.
		pickerView = new OptionsPickerView<>(this);
	}

	private void initIntentData() {
		try {
			com.google.gson.Gson json = new com.google.gson.Gson();
			play = (Play) this.getIntent().getSerializableExtra("Play");
			// The Play is stored as JSON as the last room. If reading or storing throws, only a
			// toast is shown and play may stay null.
			SettingUtils.setLastRoom(this, json.toJson(play));
		} catch (Exception e) {
			AppUtils.toastShowMsg(this, "出错");
		}

		// Built even when the Play could not be read, so later calls on play such as
		// requestPadConfig depend on the intent carrying it.
		hallApi = new HallApi(this, play);

		if (this.getIntent().getSerializableExtra("Bind") != null) {
			bind = (GBind) this.getIntent().getSerializableExtra("Bind");
			setBind(bind);
			// The strip is filled only when the bind succeeded (msgCode 0), isWork is "0" or usage
			// status is "1", and is_play is not "-1".
			if (bind.getData().getMsgCode() == 0) {
				if (bind.getData().getResult().getIsWork().equals("0")
						|| bind.getData().getResult().getHallUseInfo().getStatus().equals("1")) {
					if (!bind.getData().getResult().getHallUseInfo().getIs_play().equals("-1")) {
						updatePlayerState();
					}
				}
			}
		}
	}

	private void initFragments() {
		if (samplesFragment == null)
			samplesFragment = new SampleFragment();

		if (cinemaFragment == null) {
			cinemaFragment = new CinemaFragment();
		}
		if (filmSearchFragment == null) {
			filmSearchFragment = new FilmSearchFragment();
		}
		if (controllerFragment == null) {
			controllerFragment = new ControllerFragment();
		}

		// Registers before onSwitch("TAG_1"), whose requestPadConfig is the first HallApi request
		// made by this activity.
		hallApi.addObserver(this);
		onSwitch("TAG_1");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		currentFragment = new Fragment();
		initViews();
		initIntentData();
		initFragments();
	}

	@Override
	public void onFragment(String... tags) {
	}

	/**
	 * Needs a non-null bind. is_play "0" or "1" shows the playing layout; any other value,
	 * including "-1", shows the unplay layout. The entity is built from the bind's video info only
	 * when none is set, so one passed through setVideoEntity takes precedence.
	 */
	public void updatePlayerState() {
		if (bind.getData().getResult().getHallUseInfo().getIs_play().equals("0")
				|| bind.getData().getResult().getHallUseInfo().getIs_play().equals("1")) {
			if (videoEntity == null) {
				videoEntity = new GDataListEntity();
				videoEntity.setFile_name(bind.getData().getResult().getVideoInfo().getFile_name());
				videoEntity.setPic(bind.getData().getResult().getVideoInfo().getPic());
			}
			playingLayout.setVisibility(View.VISIBLE);
			unplayLayout.setVisibility(View.GONE);
			updatePlayingInfo();
		} else {
			playingLayout.setVisibility(View.GONE);
			unplayLayout.setVisibility(View.VISIBLE);
		}
	}

	public void setCoverBitmap(Bitmap coverBitmap) {
		this.coverBitmap = coverBitmap;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first start this is a second pad-config request, following the one made by onSwitch
		// during onCreate.
		requestPadConfig();
	}

	public void switchFragment(final Fragment from, final Fragment to) {
		// Switching to the fragment already shown does nothing, so the pad-config request that
		// follows in onSwitch is the only effect.
		if (currentFragment != to) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// ControllerFragment and FilmSearchFragment are full-screen and hide the strip; only
			// the controller slides in from the bottom.
			if (to instanceof ControllerFragment || to instanceof FilmSearchFragment) {
				if (to instanceof ControllerFragment) {
					transaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out, R.anim.push_top_in, R.anim.push_top_out);
				}
				controlLayout.setVisibility(View.GONE);
			}

			// Checked after the entering case. When both apply, the leaving animations are kept
			// and controlLayout stays hidden.
			if (currentFragment instanceof ControllerFragment || currentFragment instanceof FilmSearchFragment) {
				if (currentFragment instanceof ControllerFragment) {
					transaction.setCustomAnimations(R.anim.push_top_in, R.anim.push_top_out, R.anim.push_bottom_in, R.anim.push_bottom_out);
				}
				// The strip comes back only when leaving a full-screen fragment for a fragment
				// that is not full-screen.
				if (!(to instanceof ControllerFragment || to instanceof FilmSearchFragment)) {
					controlLayout.setVisibility(View.VISIBLE);
				}
			}

			currentFragment = to;

			// The first visit adds the fragment to frlMain; later visits only show it, so its
			// existing instance and views are kept.
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.frlMain, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}

	public void setBind(GBind bind) {
		this.bind = bind;
	}

	public void setVideoEntity(GDataListEntity entity) {
		videoEntity = entity;
	}

	/**
	 * Redraws the strip on the box-info path and fills it from boxInfo through updateBoxInfo, in
	 * contrast to updatePlayerState, which uses bind.
	 */
	public void updateRemoteState() {
		if (videoEntity == null) {
			playingLayout.setVisibility(View.GONE);
			unplayLayout.setVisibility(View.VISIBLE);
		} else {
			playingLayout.setVisibility(View.VISIBLE);
			unplayLayout.setVisibility(View.GONE);
			updateBoxInfo();
		}
	}

	@Override
	public void onToggle() {
	}

	public void requestPadConfig() {
		hallApi.loadPadConfig(play.getRoomid());
	}

	public Play getPlay() {
		return play;
	}

	public GDataListEntity getVideoEntity() {
		return videoEntity;
	}

	public OptionsPickerView<String> getPickerView() {
		return pickerView;
	}

	public Bitmap getCoverBitmap() {
		return coverBitmap;
	}

	public GBoxInfo getBoxInfo() {
		return boxInfo;
	}

	/**
	 * The cover URL is play's IP concatenated with the entity's pic path. The sound is stored as 0
	 * to 100 and shown in tenths, so "70" gives progress 7; an empty sound leaves the bar
	 * unchanged. is_play "0" shows the pause icon, and anything else shows the play icon.
	 */
	public void updatePlayingInfo() {
		Glide.with(getApplicationContext()).load(play.getIp() + videoEntity.getPic()).diskCacheStrategy(DiskCacheStrategy.RESULT)
				.placeholder(R.drawable.faxian_defaults).error(R.drawable.faxian_defaults).centerCrop().into(coverImage);
		nameText.setText(videoEntity.getFile_name());
		if (bind != null) {
			if (bind.getData().getResult().getHallUseInfo().getIs_play().equals("0")) {
				playImage.setImageResource(R.drawable.film_btmpause);
			} else {
				playImage.setImageResource(R.drawable.film_btmplay);
			}
			if (!StringUtils.isEmpty(bind.getData().getResult().getHallUseInfo().getSound()))
				volumeRating.setProgress(Integer.parseInt(bind.getData().getResult().getHallUseInfo().getSound()) / 10);
		}
	}

	/**
	 * Same drawing as updatePlayingInfo but reads state from boxInfo; with boxInfo null only the
	 * cover and title change.
	 */
	public void updateBoxInfo() {
		Glide.with(getApplicationContext()).load(play.getIp() + videoEntity.getPic()).diskCacheStrategy(DiskCacheStrategy.RESULT)
				.placeholder(R.drawable.faxian_defaults).error(R.drawable.faxian_defaults).centerCrop().into(coverImage);
		nameText.setText(videoEntity.getFile_name());

		if (boxInfo != null) {
			if (boxInfo.getData().getResult().getHallUseInfo().getIs_play().equals("0")) {
				playImage.setImageResource(R.drawable.film_btmpause);
			} else {
				playImage.setImageResource(R.drawable.film_btmplay);
			}
			if (!StringUtils.isEmpty(boxInfo.getData().getResult().getHallUseInfo().getSound()))
				volumeRating.setProgress(Integer.parseInt(boxInfo.getData().getResult().getHallUseInfo().getSound()) / 10);
		}
	}

	public HallApi getHallApi() {
		return hallApi;
	}

	public void switchToControl() {
		onSwitch("TAG_3");
	}

	/**
	 * Not cancelable, so the only way out is the button handled by MenuExitConfirmListener.
	 */
	public void showLostConnectionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("网络连接已断开，请确认连接后重新扫码").setPositiveButton("知道了", new MenuExitConfirmListener(this));
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();

		Field f;
		try {
			// Recolors the dialog buttons through the private alert controller
			f = AlertDialog.class.getDeclaredField("mAlert");
			f.setAccessible(true);
			Object alert = f.get(dialog);
			Field positiveField = alert.getClass().getDeclaredField("mButtonPositive");
			positiveField.setAccessible(true);
			TextView positive = (TextView) positiveField.get(alert);
			positive.setTextColor(this.getResources().getColor(R.color.background));

			Field negativeField = alert.getClass().getDeclaredField("mButtonNegative");
			negativeField.setAccessible(true);
			TextView negative = (TextView) negativeField.get(alert);
			negative.setTextColor(this.getResources().getColor(R.color.background));

			Field neutralField = alert.getClass().getDeclaredField("mButtonNeutral");
			neutralField.setAccessible(true);
			TextView neutral = (TextView) neutralField.get(alert);
			neutral.setTextColor(this.getResources().getColor(R.color.background));

		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shown from update when box info arrives with msgCode 18; like the lost-connection dialog, it
	 * can only be left through its button.
	 */
	public void showInvalidRemoteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您的遥控器已失效，请重新扫码").setPositiveButton("知道了", new MenuInvalidRemoteExitListener(this));
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();

		Field f;
		try {
			// Recolors the dialog buttons through the private alert controller
			f = AlertDialog.class.getDeclaredField("mAlert");
			f.setAccessible(true);
			Object alert = f.get(dialog);
			Field positiveField = alert.getClass().getDeclaredField("mButtonPositive");
			positiveField.setAccessible(true);
			TextView positive = (TextView) positiveField.get(alert);
			positive.setTextColor(this.getResources().getColor(R.color.background));

			Field negativeField = alert.getClass().getDeclaredField("mButtonNegative");
			negativeField.setAccessible(true);
			TextView negative = (TextView) negativeField.get(alert);
			negative.setTextColor(this.getResources().getColor(R.color.background));

			Field neutralField = alert.getClass().getDeclaredField("mButtonNeutral");
			neutralField.setAccessible(true);
			TextView neutral = (TextView) neutralField.get(alert);
			neutral.setTextColor(this.getResources().getColor(R.color.background));

		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is handled in priority order: open picker, then leave search, then controller back
		// to cinema, and only otherwise the exit dialog.
		if (pickerView.isShowing()) {
			pickerView.dismiss();
		} else if (currentFragment instanceof FilmSearchFragment) {
			filmSearchFragment.exitSearch();
		} else if (currentFragment instanceof ControllerFragment) {
			onSwitch("TAG_1");
		} else {
			NetUtils.showExitDialog(this);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlcontrol:
			// The strip opens the controller only after both box info and a video are known. The
			// bitmap is grabbed only if Glide set a GlideBitmapDrawable; otherwise the cast
			// throws, is logged and coverBitmap stays null.
			if (boxInfo != null && videoEntity != null) {
				if (coverBitmap == null) {
					try {
						coverBitmap = ((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) coverImage.getDrawable()).getBitmap();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
				switchToControl();
			}
			break;
		case R.id.ivplay:
			try {
				controllerFragment.togglePlay();
			} catch (Exception exception) {
				// Fallback when the controller call throws: pause if the box reports is_play "0",
				// which matches the pause icon; otherwise send play.
				if (boxInfo != null && boxInfo.getRes() == 0
						&& boxInfo.getData().getResult().getHallUseInfo().getIs_play().equals("0")) {
					hallApi.sendPauseCommand(play.getRoomid(), "");
				} else {
					hallApi.sendPlayCommand(play.getRoomid(), "");
				}
			}
			break;
		case R.id.ivvolup:
			try {
				controllerFragment.volumeUp();
			} catch (Exception exception) {
				if (boxInfo == null) {
					break;
				}
				// Volume moves in steps of 10, and an empty sound counts as 0. For example, 90
				// sends 100, while 100 or more sends nothing.
				int value = 0;
				if (!boxInfo.getData().getResult().getHallUseInfo().getSound().isEmpty()) {
					value = Integer.parseInt(boxInfo.getData().getResult().getHallUseInfo().getSound());
				}
				if (value < 100) {
					hallApi.sendSoundCommand(play.getRoomid(), String.valueOf(value + 10));
				}
			}
			break;
		case R.id.ivvoldown:
			try {
				controllerFragment.volumeDown();
			} catch (Exception exception) {
				if (boxInfo == null) {
					break;
				}
				int value = 0;
				if (!boxInfo.getData().getResult().getHallUseInfo().getSound().isEmpty()) {
					value = Integer.parseInt(boxInfo.getData().getResult().getHallUseInfo().getSound());
				}
				// Going down, 10 sends 0, and anything under 10 (such as 5) sends nothing.
				if (value >= 10) {
					hallApi.sendSoundCommand(play.getRoomid(), String.valueOf(value - 10));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSwitch(String tag) {
		// Each tag switches fragments and then re-requests pad config; unknown tags do nothing.
		if ("TAG_1".equals(tag)) {
			switchFragment(currentFragment, cinemaFragment);
			requestPadConfig();
		} else if ("TAG_2".equals(tag)) {
			switchFragment(currentFragment, filmSearchFragment);
			requestPadConfig();
		} else if ("TAG_3".equals(tag)) {
			switchFragment(currentFragment, controllerFragment);
			requestPadConfig();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof HallApi) {
			if (((HallApi) observable).what == 0) {
				if (data != null) {
					boxInfo = (GBoxInfo) data;
				}
				// Only res 0 is acted on. msgCode 18 opens the invalid-remote dialog instead of
				// redrawing. Otherwise a controller refresh error is logged, and the strip is
				// still redrawn.
				if (boxInfo != null && boxInfo.getRes() == 0) {
					if (boxInfo.getData().getMsgCode() == 18) {
						showInvalidRemoteDialog();
					} else {
						try {
							controllerFragment.refreshState();
						} catch (Exception exception) {
							exception.printStackTrace();
						}
						updateRemoteState();
					}
				}

			} else if (((HallApi) observable).what == 7) {
				if (data != null) {
					bind = (GBind) data;
				}

				// Bind results redraw through updatePlayerState, and only when the bind's msgCode
				// is 0.
				if (bind != null && bind.getData().getMsgCode() == 0) {
					try {
						controllerFragment.refreshState();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
					updatePlayerState();
				}
			} else if (((HallApi) observable).what == 6) {
				GControl control = null;
				if (data != null) {
					control = (GControl) data;
				}
				// After a control command, pad config is re-requested only while the controller is
				// hidden and the reply's msgCode is not 18.
				if (!controllerFragment.isVisible() && control != null) {
					if (control.getData().getMsgCode() != 18)
						requestPadConfig();
				}

			}
		}
	}
}
