/*
 * Shows one cinema's detail page and lets the user favourite it. onCreate sets up the toolbar and
 * views and creates a CinemaApi and a FavoriteManager with this activity as their observer.
 * loadData then reads the host id and name from the intent, sets the favourite icon from the local
 * CollectRecorder and requests the detail. When replies arrive, update fills in the banner,
 * photos, address, feature tags, hours and description, and flips the favourite icon on favourite
 * replies. Favourites are stored locally when no one is signed in and sent through FavoriteManager
 * with the token when someone is.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.CinemaApi;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.dao.CinemaDetail;
import com.m1905.micro.reserve.db.CollectRecorder;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.DateUtils;

import java.util.Observable;
import java.util.Observer;

import me.gujun.android.taggroup.TagGroup;

public class CinemaHuangAct extends BaseAct implements OnClickListener,
		Observer {

	private ImageView phoneButton;
	private ImageView backdropImage;
	private ImageView phoneImage;
	private ImageView addressIcon;
	private ImageView collectIcon;
	private ImageView pictureOne;
	private ImageView pictureTwo;
	private ImageView pictureThree;

	private RelativeLayout backLayout;
	private RelativeLayout collectLayout;
	private RelativeLayout noDataLayout;
	private RelativeLayout aboutLayout;
	/**
	 * Kept as a string because every CinemaApi, FavoriteManager and CollectRecorder call here
	 * takes it that way; it stays "0" until loadData reads the intent.
	 */
	private String hostId = "0";
	private String hostName = "";
	/**
	 * loadData fills token and mobile only when someone is signed in, and only the signed-in
	 * branches of onClick read them.
	 */
	private String token;
	private String mobile;

	private TextView nameView;
	private TextView addressView;
	private TextView aboutView;
	private TextView timeView;
	private TextView noteView;

	private View loadingView;

	/**
	 * Local favourite store, queried with hostId together with either the signed-in mobile number
	 * or null for a visitor.
	 */
	private CollectRecorder collectRecorder;

	private CardView cardOne;
	private CardView cardTwo;
	private CardView cardThree;

	private FavoriteManager collectBiz;
	/**
	 * Latest detail reply. It stays null until the first non-null reply arrives, and until then
	 * address and phone clicks do nothing.
	 */
	private CinemaDetail cinemaDetail;

	private TagGroup tagGroup;

	private String[] features;

	private CinemaApi cinemaDetailBiz;

	private void initBiz() {

		cinemaDetailBiz = new CinemaApi(this);
		cinemaDetailBiz.addObserver(this);
		collectBiz = new FavoriteManager(getApplicationContext());
		collectBiz.addObserver(this);
	}

	/**
	 * Needs initViews and initBiz to have run first, since it sets collectIcon and calls
	 * cinemaDetailBiz; onCreate keeps that order. A missing host_id extra becomes "0".
	 */
	private void loadData() {

		collectRecorder = new CollectRecorder(getApplicationContext());

		hostId = String.valueOf(getIntent().getIntExtra("host_id", 0));
		hostName = getIntent().getStringExtra("host_name");

		// Signed-in users' favourites are looked up under their mobile number and visitors'
		// favourites under null, so the icon reflects only the matching set.
		if (BaseApplication.getInstance().islogin) {

			mobile = BaseApplication.getInstance().getCurrentUser().getResult()
					.getUserInfo().getMobile();
			token = BaseApplication.getInstance().getToken();
			if (collectRecorder.hasCollect("", hostId, mobile)) {
				collectIcon.setImageResource(R.drawable.navbar_fav_add);
			} else {
				collectIcon.setImageResource(R.drawable.navbar_fav_nor);
			}
		} else {
			if (collectRecorder.hasCollect("", hostId, null)) {
				collectIcon.setImageResource(R.drawable.navbar_fav_add);
			} else {
				collectIcon.setImageResource(R.drawable.navbar_fav_nor);
			}
		}

		cinemaDetailBiz.loadCinema("", hostId, hostName);
	}

	private void initViews() {

		tagGroup = $(this, R.id.tag_group_beauty_inverse);
		addressView = $(this, R.id.tvadress);
		nameView = $(this, R.id.tvname);
		phoneImage = $(this, R.id.ivphone);
		backdropImage = $(this, R.id.backdrop);
		aboutView = $(this, R.id.tvabout);
		timeView = $(this, R.id.tvtime);
		noteView = $(this, R.id.textView3);

		backLayout = $(this, R.id.rltBack);
		collectLayout = $(this, R.id.rlcollect);
		collectLayout.setVisibility(View.INVISIBLE);
		aboutLayout = $(this, R.id.rlabout);
		noDataLayout = $(this, R.id.rlnodata);

		addressIcon = $(this, R.id.ivadress);
		phoneButton = $(this, R.id.ivphone);
		collectIcon = $(this, R.id.ivcollect);

		pictureOne = $(this, R.id.ivic1);
		pictureTwo = $(this, R.id.ivic2);
		pictureThree = $(this, R.id.ivic3);

		cardOne = $(this, R.id.card1);
		cardTwo = $(this, R.id.card2);
		cardThree = $(this, R.id.card3);

		loadingView = $(this, R.id.loadingview);

		backLayout.setOnClickListener(this);
		addressView.setOnClickListener(this);
		addressIcon.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
	}

	private void initToolbar() {

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayOptions(16);
	}

	private boolean navigating = false;

	/**
	 * Called only after a successful detail reply; it swaps the loading view for the about
	 * section.
	 */
	private void showContent() {

		loadingView.setVisibility(View.GONE);
		aboutLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.rltBack:
			finish();

			break;
		case R.id.tvadress:
		case R.id.ivadress:

			// The map does not open until a detail has arrived. When the address is empty, update
			// also makes both address views unclickable.
			if (!navigating && cinemaDetail != null) {
				Intent intentMap = new Intent(this, MakerAct.class);
				intentMap.putExtra("name", cinemaDetail.getResult()
						.getCinema().getCinema_name());
				intentMap.putExtra("address", cinemaDetail.getResult()
						.getCinema().getAddress());

				intentMap.putExtra("lat", cinemaDetail.getResult().getCinema()
						.getLat());
				intentMap.putExtra("lon", cinemaDetail.getResult().getCinema()
						.getLon());
				startActivity(intentMap);
			}

			break;

		case R.id.ivphone:
			if (cinemaDetail != null) {
				// An empty phone string shows a toast instead of starting a call.
				if (cinemaDetail.getResult().getCinema().getCinema_phone()
						.isEmpty()) {
					AppUtils.toastShowMsg(this, "老板忘留电话了");
				} else {
					AppUtils.call(this, cinemaDetail.getResult().getCinema()
							.getCinema_phone());
				}
			}
			break;

		case R.id.rlcollect:

			// Visitors toggle the favourite locally at once, which updates the icon and broadcasts
			// ACTION_COLLECTION. Signed-in users go through FavoriteManager, and their icon
			// changes only when update gets the reply.
			if (!BaseApplication.getInstance().islogin) {
				if (collectRecorder.hasCollect("", hostId, null)) {
					collectRecorder.delCollect(hostId, false, null);
					collectIcon.setImageResource(R.drawable.navbar_fav_nor);
					AppUtils.toastShowMsg(this, "取消成功");
					sendBroadcast(new Intent(
							getString(R.string.ACTION_COLLECTION)));
				} else {
					collectRecorder.addCollect(
							cinemaDetail.getResult().getCinema(), null);
					collectIcon.setImageResource(R.drawable.navbar_fav_add);
					AppUtils.toastShowMsg(this, "收藏成功");
					sendBroadcast(new Intent(
							getString(R.string.ACTION_COLLECTION)));
				}
			} else {
				if (collectRecorder.hasCollect("", hostId, mobile)) {
					collectBiz.removeFavorite(token, hostId,
							getApplicationContext());
				} else {
					collectBiz.addFavorite(token, hostId,
							getApplicationContext());
				}
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinema_huang);
		initToolbar();
		initViews();
		initBiz();
		loadData();
	}

	@Override
	public void update(Observable observable, Object data) {

		if (observable instanceof CinemaApi) {
			// Only replies whose what equals 2 are handled as cinema detail. Null data keeps the
			// previous detail in place.
			if (((CinemaApi) observable).what == 2) {
				if (data != null)
					cinemaDetail = ((CinemaDetail) data);
				switch (((CinemaApi) observable).state) {

				case -2:
					AppUtils.toastShowMsg(this, "链接超时");
					break;

				case -1:
					AppUtils.toastShowMsg(this, "请求超时");
					break;

				case 0:
					AppUtils.toastShowMsg(this, "请求失败");
					break;

				case 100:

					// Besides the state, the reply's own result code must be 0; otherwise a
					// failure toast is shown and the loading view stays visible.
					if (cinemaDetail != null
							&& cinemaDetail.getResult().getCode() == 0) {
						Glide.with(getApplicationContext())
								.load(cinemaDetail.getResult().getCinema()
										.getCinema_app_banner())
								.diskCacheStrategy(DiskCacheStrategy.RESULT)
								.placeholder(R.color.background)
								.error(R.drawable.faxian_banner).centerCrop()
								.into(backdropImage);

						nameView.setText(cinemaDetail.getResult().getCinema()
								.getCinema_name());

						// Up to three photos are shown, one per card, and each card whose index is
						// past the end of the list is hidden. With two images, cards one and two
						// load them and cardThree goes GONE.
						if (cinemaDetail.getResult().getCinema()
								.getCinema_type2_imgs().size() > 0) {

							Glide.with(getApplicationContext())
									.load(cinemaDetail.getResult().getCinema()
											.getCinema_type2_imgs().get(0))
									.diskCacheStrategy(DiskCacheStrategy.RESULT)
									.placeholder(R.color.background)
									.error(R.drawable.faxian_defaults).centerCrop()
									.into(pictureOne);
						} else {
							cardOne.setVisibility(View.GONE);
						}
						if (cinemaDetail.getResult().getCinema()
								.getCinema_type2_imgs().size() > 1) {
							Glide.with(getApplicationContext())
									.load(cinemaDetail.getResult().getCinema()
											.getCinema_type2_imgs().get(1))
									.diskCacheStrategy(DiskCacheStrategy.RESULT)
									.placeholder(R.color.background)
									.error(R.drawable.faxian_defaults).centerCrop()
									.into(pictureTwo);
						} else {
							cardTwo.setVisibility(View.GONE);
						}
						if (cinemaDetail.getResult().getCinema()
								.getCinema_type2_imgs().size() > 2) {
							Glide.with(getApplicationContext())
									.load(cinemaDetail.getResult().getCinema()
											.getCinema_type2_imgs().get(2))
									.diskCacheStrategy(DiskCacheStrategy.RESULT)
									.placeholder(R.color.background)
									.error(R.drawable.faxian_defaults).centerCrop()
									.into(pictureThree);
						} else {
							cardThree.setVisibility(View.GONE);
						}

						if (cinemaDetail.getResult().getCinema().getAddress()
								.isEmpty()) {
							addressView.setText("暂无地址信息");
							addressView.setTextColor(getResources().getColor(
									R.color.gray_level_3a));
							addressView.setClickable(false);
							addressIcon.setClickable(false);
						} else {
							addressView.setText(cinemaDetail.getResult()
									.getCinema().getAddress());
							addressView.setTextColor(Color.BLACK);
							addressView.setClickable(true);
							addressIcon.setClickable(true);

						}

						// Features arrive as one comma-separated string, so "a,b" gives two tags.
						// An empty string splits into a single empty element, which the next check
						// treats as no features, hiding the group.
						features = cinemaDetail.getResult().getCinema()
								.getCinema_feature().split(",");
						if (features.length > 0 && !features[0].isEmpty()) {
							tagGroup.setTags(features);
						} else {
							tagGroup.setVisibility(View.INVISIBLE);
						}

						aboutView.setText(cinemaDetail.getResult().getCinema()
								.getCinema_desc());

						// Opening hours are the start and end seconds, each formatted by
						// DateUtils.todatlytime and joined with a dash.
						timeView.setText(DateUtils.todatlytime(cinemaDetail
								.getResult().getCinema().getStart_second())
								+ "—"
								+ DateUtils.todatlytime(cinemaDetail
										.getResult().getCinema()
										.getEnd_second()));

						// An empty description shows the no-data layout in its place.
						if (cinemaDetail.getResult().getCinema()
								.getCinema_desc().equals("")) {
							noDataLayout.setVisibility(View.VISIBLE);
						} else {
							noDataLayout.setVisibility(View.GONE);
						}
						showContent();
					} else {
						AppUtils.toastShowMsg(this, "获取失败");
					}

					break;

				default:
					break;
				}
			}
		} else if (observable instanceof FavoriteManager) {
			// The what 3 branch sets the favourite icon and the what 4 branch clears it, each only
			// on state 100; the other listed states just show a toast.
			if (((FavoriteManager) observable).what == 3) {
				switch (((FavoriteManager) observable).state) {
				case 100:

					collectIcon.setImageResource(R.drawable.navbar_fav_add);
					AppUtils.toastShowMsg(this, "收藏成功");
					break;

				case -2:
					AppUtils.toastShowMsg(this, "网络不给力");
					break;

				case -1:
					AppUtils.toastShowMsg(this, "请求超时");
					break;
				case 0:
					AppUtils.toastShowMsg(this, "收藏失败");
					break;

				default:
					break;
				}
			} else if (((FavoriteManager) observable).what == 4) {
				switch (((FavoriteManager) observable).state) {
				case 100:
					collectIcon.setImageResource(R.drawable.navbar_fav_nor);
					AppUtils.toastShowMsg(this, "取消成功");
					break;

				case -2:
					AppUtils.toastShowMsg(this, "网络不给力");
					break;

				case -1:
					AppUtils.toastShowMsg(this, "请求超时");
					break;
				case 0:
					AppUtils.toastShowMsg(this, "取消失败");
					break;

				default:
					break;
				}
			}
		}

	}

	private int pendingCount = 0;

}
