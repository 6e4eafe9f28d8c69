/*
 * Shows the user's favourite cinemas as a paged banner with a header for the selected cinema, and
 * when the list is empty shows up to three recommended cinemas, each with a collect button.
 * onCreateView builds the views once and then calls loadCollection, which reads the local
 * CollectRecorder store keyed by the user's mobile, or by null when logged out. When logged in, it
 * also asks the host activity's FavoriteManager for the server list. Answers come back through
 * update, and a broadcast on ACTION_COLLECTION also triggers a reload. The paths share cinemas,
 * currentIndex, cardCollection and tappedCardIndex, so each path that changes the list resets or
 * clamps currentIndex before refreshCurrentCinema reads it.
 */
package com.m1905.micro.reserve.content;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.CinemaDetailAct;
import com.m1905.micro.reserve.act.LoginAct;
import com.m1905.micro.reserve.act.MakerAct;
import com.m1905.micro.reserve.act.Main4Act;
import com.m1905.micro.reserve.act.MainAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.business.VipCardsApi;
import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.dao.DetailEntity;
import com.m1905.micro.reserve.db.CollectRecorder;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.StringUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 我的收藏
 *
 */
public class CollectFragment extends BaseFragment implements View.OnClickListener, Observer {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    private ViewPager viewPager;
    private TextView cinemaTitle;
    private TextView addressView;
    private TextView reserveHint;
    private TextView detailButton;
    private TextView moneyView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private ImageView phoneButton;
    /**
     * Replaced with a new instance every time the cinema list changes, rather than notified, so
     * the pager rebuilds all its pages.
     */
    private CollectBannerPagerAdapter pagerAdapter;
    /**
     * showContent and showCardList toggle this and emptyView together, so only one of the two is
     * visible at a time.
     */
    private RelativeLayout contentView;

    private LinearLayout emptyView;
    private TextView loginButton;
    /**
     * Local favourites store; entries are keyed by the user's mobile, or by null for a logged-out
     * user.
     */
    private CollectRecorder collectRecorder;

    /**
     * Last favourites list loaded, from local storage or from the server; it is set to null when
     * recommendations arrive.
     */
    private Collection collection;
    /**
     * Recommended cinemas shown while there are no favourites; only entries 0 to 2 are used, one
     * per card slot.
     */
    private Collection cardCollection;
    /**
     * List that refreshCurrentCinema and the header click handlers index with currentIndex.
     * loadCollection refills it in place after the first assignment, while update replaces the
     * reference.
     */
    List<DetailEntity> cinemas;
    /**
     * Position of the selected cinema in cinemas. The arrow handlers keep it between 0 and size -
     * 1, loadCollection resets it to 0, and update clamps it to the new last entry.
     */
    int currentIndex = 0;
    /**
     * Image dialog currently on screen, if any; showImageDialog dismisses the old one first so
     * only one exists.
     */
    Dialog dialog = null;
    /**
     * The views ending in 0, 1 and 2 form three recommendation cards; the suffix is the index into
     * cardCollection's cinema list.
     */
    private TextView cinemaName0;
    private TextView cinemaAddress0;
    private ImageView banner0;
    private TextView cinemaName1;
    private TextView cinemaAddress1;
    private ImageView banner1;
    private TextView cinemaName2;
    private TextView cinemaAddress2;
    private ImageView banner2;
    private RelativeLayout cinemaCard0;
    private RelativeLayout cinemaCard1;
    private RelativeLayout cinemaCard2;
    private LinearLayout collectButton1;
    private LinearLayout collectButton0;
    private LinearLayout collectButton2;
    /**
     * Key for the local store. It is read when logged in, or filled lazily in update if still null
     * or empty.
     */
    private String userMobile;
    /**
     * Stays null until onCreateView registers it, so a recreated view does not register a second
     * receiver.
     */
    private UIReceiver uiReceiver;
    /**
     * Remembers which recommendation card started a server addFavorite, so that update can store
     * that same cinema locally once the server confirms.
     */
    private int tappedCardIndex;

    public CollectFragment() {
    }

    /**
     * Factory that passes both strings through the argument Bundle, so they are restored by
     * onCreate after the system recreates the fragment.
     */
    public static CollectFragment newInstance(String param1, String param2) {
        CollectFragment fragment = new CollectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers on the activity for the ACTION_COLLECTION string resource; onDestroy unregisters
     * the same instance.
     */
    private void registerUiReceiver() {
        uiReceiver = new UIReceiver(this);
        IntentFilter filter = new IntentFilter(getString(R.string.ACTION_COLLECTION));
        getActivity().registerReceiver(uiReceiver, filter);
    }

    /**
     * Shows an image in a dialog after dismissing any earlier one. The square image side is the
     * value from getDisplayWidthC minus 60, so a width of 1080 gives 1020 by 1020.
     */
    final void showImageDialog(String path) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        View iconDia = LayoutInflater.from(getActivity()).inflate(R.layout.dia_icon, null);
        ImageView ivIconDia = (ImageView) iconDia.findViewById(R.id.ivIconDia);
        //根据屏宽设置大小
        ViewGroup.LayoutParams para = ivIconDia.getLayoutParams();
        para.width = AppUtils.getDisplayWidthC(getActivity().getApplicationContext()) - 60;
        para.height = AppUtils.getDisplayWidthC(getActivity().getApplicationContext()) - 60;
        ivIconDia.setLayoutParams(para);

        // The image's click listener receives this fragment, which owns the dialog field.
        ivIconDia.setOnClickListener(new CollectDismissClickListener(this));

        dialog = new Dialog(getActivity(), R.style.ModifyDialog);
        dialog.setContentView(iconDia);

        // With an empty path nothing is loaded, but the dialog still shows with an empty image
        // view.
        if (!StringUtils.isEmpty(path)) {
            Glide.with(getActivity().getApplicationContext()).load(path).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivIconDia);
        }
        dialog.show();
    }

    /**
     * Must run after initViews, because loadCollection immediately sets the pager adapter and
     * switches views.
     */
    private void initRecorder() {
        collectRecorder = new CollectRecorder(getContext());
        loadCollection();
    }

    private void initPlaceholder() {
    }

    /**
     * Binds every view from root. All buttons and cards route to onClick, and page changes go to
     * CollectPageChangeListener, which receives this fragment.
     */
    private void initViews() {
        viewPager = (ViewPager) $(root, R.id.viewpager);
        cinemaTitle = (TextView) $(root, R.id.cinematitle);
        addressView = (TextView) $(root, R.id.tvadress);
        reserveHint = (TextView) $(root, R.id.tvrerser);
        detailButton = (TextView) $(root, R.id.tvdetail);
        moneyView = (TextView) $(root, R.id.tvmoney);
        leftArrow = (ImageView) $(root, R.id.ivleft);
        rightArrow = (ImageView) $(root, R.id.ivright);
        phoneButton = (ImageView) $(root, R.id.ivphone);
        emptyView = (LinearLayout) $(root, R.id.linNull);
        contentView = (RelativeLayout) $(root, R.id.rlCollect);
        loginButton = (TextView) $(root, R.id.tvlogin);

        cinemaName0 = (TextView) $(root, R.id.tvName);
        cinemaAddress0 = (TextView) $(root, R.id.tvPos);
        cinemaCard0 = (RelativeLayout) $(root, R.id.llc);
        collectButton0 = (LinearLayout) $(root, R.id.llcollect);
        banner0 = (ImageView) $(root, R.id.ivbg);

        cinemaName1 = (TextView) $(root, R.id.tvName1);
        cinemaAddress1 = (TextView) $(root, R.id.tvPos1);
        cinemaCard1 = (RelativeLayout) $(root, R.id.llc1);
        collectButton1 = (LinearLayout) $(root, R.id.llcollect1);
        banner1 = (ImageView) $(root, R.id.ivbg1);

        cinemaName2 = (TextView) $(root, R.id.tvName2);
        cinemaAddress2 = (TextView) $(root, R.id.tvPos2);
        cinemaCard2 = (RelativeLayout) $(root, R.id.llc2);
        collectButton2 = (LinearLayout) $(root, R.id.llcollect2);
        banner2 = (ImageView) $(root, R.id.ivbg2);

        detailButton.setOnClickListener(this);
        addressView.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        phoneButton.setOnClickListener(this);

        collectButton0.setOnClickListener(this);
        collectButton1.setOnClickListener(this);
        collectButton2.setOnClickListener(this);
        cinemaCard0.setOnClickListener(this);
        cinemaCard1.setOnClickListener(this);
        cinemaCard2.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new CollectPageChangeListener(this));
    }

    /**
     * Requires cinemas to be non-empty and currentIndex in range. It sets the title, arrows,
     * booking hint, buttons, address and balance text for the selected cinema.
     */
    @SuppressLint("SetTextI18n")
    final void refreshCurrentCinema() {
        cinemaTitle.setText(cinemas.get(currentIndex).getCinema_name());
        // The left arrow hides on the first entry and the right arrow on the last. With a single
        // entry, index 0 takes the first branch and would show the right arrow, so the check below
        // hides both.
        if (currentIndex == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (currentIndex == cinemas.size() - 1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }

        if (cinemas.size() == 1) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        }


        // Status 1 shows the detail button. A logged-in user sees the balance; a logged-out user
        // sees the login button and a hint to log in for membership card info. Any other status
        // shows the hint that the cinema does not support booking.
        if (cinemas.get(currentIndex).getReserve_status() == 1) {
            reserveHint.setVisibility(View.INVISIBLE);
            detailButton.setVisibility(View.VISIBLE);
            if (BaseApplication.getInstance().islogin) {
                moneyView.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.INVISIBLE);

            } else {
                moneyView.setVisibility(View.INVISIBLE);
                loginButton.setVisibility(View.VISIBLE);
                reserveHint.setVisibility(View.VISIBLE);
                reserveHint.setText("登录之后查看会员卡信息");
            }
        } else {
            reserveHint.setVisibility(View.VISIBLE);
            moneyView.setVisibility(View.INVISIBLE);
            detailButton.setVisibility(View.INVISIBLE);
            if (BaseApplication.getInstance().islogin) {
                loginButton.setVisibility(View.INVISIBLE);
            } else {
                loginButton.setVisibility(View.VISIBLE);
            }
            reserveHint.setVisibility(View.VISIBLE);
            reserveHint.setText("该影院暂不支持预订");
        }
        addressView.setText(cinemas.get(currentIndex).getAddress());

        // An amount of -1 gives the no-membership-card text, all of it black. Otherwise the text
        // is "余额 ¥" plus the amount, and only the first two characters are black: an amount of
        // 50.0 gives "余额 ¥50.0" with the span from 0 to 2.
        if (cinemas.get(currentIndex).getAmount() == -1f) {
            String ss = "暂无会员卡信息";
            int istart = ss.indexOf("暂无会员卡信息");
            int iend = istart + "暂无会员卡信息".length();
            SpannableStringBuilder style = new SpannableStringBuilder(ss);
            style.setSpan(new ForegroundColorSpan(Color.BLACK), istart, iend,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            moneyView.setText(style);
        } else {
            String ss = "余额 ¥" + cinemas.get(currentIndex).getAmount();
            int istart = ss.indexOf("余额");
            int iend = istart + "余额".length();
            SpannableStringBuilder style = new SpannableStringBuilder(ss);
            style.setSpan(new ForegroundColorSpan(Color.BLACK), istart, iend,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            moneyView.setText(style);
        }
    }

    /**
     * Reloads favourites from local storage. An empty list asks the favourite manager for
     * recommendations and leaves the views as they are; showCardList switches them when the answer
     * arrives. A non-empty list rebuilds the pager, selects the first cinema and shows the
     * content.
     */
    final void loadCollection() {
        if (BaseApplication.getInstance().islogin) {
            userMobile = BaseApplication.getInstance().getCurrentUser().getResult().getUserInfo().getMobile();
        }


        if (BaseApplication.getInstance().islogin) {
            collection = collectRecorder.getCollect(userMobile);
        } else {
            collection = collectRecorder.getCollect(null);
        }
        if (collection.getResult().getCinemas().getCinema().isEmpty()) {
            getCollectionObservable().fetchRecommend(getActivity().getApplicationContext(), "collectFragemnt");
        } else {
            // On the first load cinemas takes the recorder's list reference. Later loads clear it
            // and copy the new entries into it, so the reference held by this fragment stays the
            // same.
            if (cinemas == null) {
                cinemas = collection.getResult().getCinemas().getCinema();
                pagerAdapter = new CollectBannerPagerAdapter(CollectFragment.this);
                viewPager.setAdapter(pagerAdapter);
            } else {
                cinemas.clear();
                cinemas.addAll(collection.getResult().getCinemas().getCinema());
                // Old page views are removed before a fresh adapter is set, so no pages from the
                // previous list remain.
                viewPager.removeAllViews();
                pagerAdapter = new CollectBannerPagerAdapter(CollectFragment.this);
                viewPager.setAdapter(pagerAdapter);
            }
            currentIndex = 0;
            showContent();
            refreshCurrentCinema();
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    private void showContent() {
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty view and fills card slot i only when the recommendation list has more than i
     * entries. For example, 2 recommendations show cards 0 and 1 and hide card 2. If
     * cardCollection is null, only the visibility switch happens.
     */
    private void showCardList() {
        emptyView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        if (cardCollection != null) {
            if (cardCollection.getResult().getCinemas().getCinema().size() > 0) {
                cinemaName0.setText(cardCollection.getResult().getCinemas().getCinema().get(0).getCinema_name());
                cinemaAddress0.setText(cardCollection.getResult().getCinemas().getCinema().get(0).getAddress());
                // The banner is center-cropped, and shoucang_defaults is used both while loading
                // and when loading fails.
                Glide.with(getActivity().getApplicationContext())
                        .load(cardCollection.getResult().getCinemas().getCinema().get(0).getCinema_app_banner())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.shoucang_defaults)
                        .error(R.drawable.shoucang_defaults)
                        .centerCrop()
                        .into(banner0);
                cinemaCard0.setVisibility(View.VISIBLE);
            } else {
                cinemaCard0.setVisibility(View.GONE);
            }
            if (cardCollection.getResult().getCinemas().getCinema().size() > 1) {
                DetailEntity entity = cardCollection.getResult().getCinemas().getCinema().get(1);
                cinemaName1.setText(cardCollection.getResult().getCinemas().getCinema().get(1).getCinema_name());
                cinemaAddress1.setText(cardCollection.getResult().getCinemas().getCinema().get(1).getAddress());
                Glide.with(getActivity().getApplicationContext())
                        .load(cardCollection.getResult().getCinemas().getCinema().get(1).getCinema_app_banner())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.shoucang_defaults)
                        .error(R.drawable.shoucang_defaults)
                        .centerCrop()
                        .into(banner1);
                cinemaCard1.setVisibility(View.VISIBLE);

            } else {
                cinemaCard1.setVisibility(View.GONE);
            }
            if (cardCollection.getResult().getCinemas().getCinema().size() > 2) {
                DetailEntity entity = cardCollection.getResult().getCinemas().getCinema().get(2);
                cinemaName2.setText(cardCollection.getResult().getCinemas().getCinema().get(2).getCinema_name());
                cinemaAddress2.setText(cardCollection.getResult().getCinemas().getCinema().get(2).getAddress());
                Glide.with(getActivity().getApplicationContext())
                        .load(cardCollection.getResult().getCinemas().getCinema().get(2).getCinema_app_banner())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.shoucang_defaults)
                        .error(R.drawable.shoucang_defaults)
                        .centerCrop()
                        .into(banner2);
                cinemaCard2.setVisibility(View.VISIBLE);
            } else {
                cinemaCard2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The header actions (address, phone, arrows, detail) index cinemas with currentIndex and rely
     * on the content view being shown only when cinemas is non-empty. The card and collect
     * handlers use cardCollection instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvadress:
                // Opens MakerAct with the cinema's name, address and coordinates under the keys
                // "name", "address", "lat" and "lon".
                Intent intent0 = new Intent(getActivity(), MakerAct.class);
                intent0.putExtra("name", cinemas.get(currentIndex).getCinema_name());
                intent0.putExtra("address", cinemas.get(currentIndex).getAddress());
                intent0.putExtra("lat", cinemas.get(currentIndex).getLat());
                intent0.putExtra("lon", cinemas.get(currentIndex).getLon());
                startActivity(intent0);
                break;
            case R.id.ivphone:
                AppUtils.call(getActivity(), cinemas.get(currentIndex).getCinema_phone());
                break;
            case R.id.llc:
                // The size check keeps the tap from indexing past the recommendation list; the
                // detail screen gets the cinema's id and host name.
                if (cardCollection != null && cardCollection.getResult().getCinemas().getCinema().size() > 0) {
                    Intent intent = new Intent(getActivity(), CinemaDetailAct.class);
                    intent.putExtra("host_id", cardCollection.getResult().getCinemas().getCinema().get(0).getId());
                    intent.putExtra("host_name", cardCollection.getResult().getCinemas().getCinema().get(0).getHost_name());
                    startActivity(intent);
                }
                break;
            case R.id.llcollect:
                // Logged in, the favourite is added on the server first, and the local copy is
                // made later in update once the server confirms. Logged out, the cinema is stored
                // locally under null and loadCollection switches straight to the favourites view.
                if (BaseApplication.getInstance().islogin) {
                    if (cardCollection != null && cardCollection.getResult() != null) {
                        tappedCardIndex = 0;
                        // The collect buttons do not check the list size; they rely on each card
                        // being visible only when its entry exists.
                        getCollectionObservable().addFavorite(BaseApplication.getInstance().getToken(), String.valueOf(cardCollection.getResult().getCinemas().getCinema().get(0).getId()), getActivity());
                    }
                } else {
                    if (cardCollection != null && cardCollection.getResult() != null) {
                        collectRecorder.addCollect(cardCollection.getResult().getCinemas().getCinema().get(0), null);
                        loadCollection();
                    }
                }
                break;
            case R.id.llc1:
                if (cardCollection != null && cardCollection.getResult().getCinemas().getCinema().size() > 1) {
                    Intent intent = new Intent(getActivity(), CinemaDetailAct.class);
                    intent.putExtra("host_id", cardCollection.getResult().getCinemas().getCinema().get(1).getId());
                    intent.putExtra("host_name", cardCollection.getResult().getCinemas().getCinema().get(1).getHost_name());
                    startActivity(intent);
                }
                break;
            case R.id.llcollect1:
                if (BaseApplication.getInstance().islogin) {
                    if (cardCollection != null && cardCollection.getResult() != null) {
                        tappedCardIndex = 1;
                        getCollectionObservable().addFavorite(BaseApplication.getInstance().getToken(), String.valueOf(cardCollection.getResult().getCinemas().getCinema().get(1).getId()), getActivity());
                    }
                } else {
                    if (cardCollection != null && cardCollection.getResult() != null) {
                        collectRecorder.addCollect(cardCollection.getResult().getCinemas().getCinema().get(1), null);
                        loadCollection();
                    }
                }
                break;
            case R.id.llc2:
                if (cardCollection != null && cardCollection.getResult().getCinemas().getCinema().size() > 2) {
                    Intent intent = new Intent(getActivity(), CinemaDetailAct.class);
                    intent.putExtra("host_id", cardCollection.getResult().getCinemas().getCinema().get(2).getId());
                    intent.putExtra("host_name", cardCollection.getResult().getCinemas().getCinema().get(2).getHost_name());
                    startActivity(intent);
                }
                break;
            case R.id.llcollect2:
                if (BaseApplication.getInstance().islogin) {
                    if (cardCollection != null && cardCollection.getResult() != null) {
                        tappedCardIndex = 2;
                        getCollectionObservable().addFavorite(BaseApplication.getInstance().getToken(), String.valueOf(cardCollection.getResult().getCinemas().getCinema().get(2).getId()), getActivity());
                    }
                } else {
                    if (cardCollection != null && cardCollection.getResult() != null) {
                        collectRecorder.addCollect(cardCollection.getResult().getCinemas().getCinema().get(2), null);
                        loadCollection();
                    }
                }
                break;
            case R.id.ivleft:
                // Both arrows keep currentIndex inside the list before scrolling the pager to it
                // with animation.
                if (currentIndex > 0) {
                    currentIndex--;
                    viewPager.setCurrentItem(currentIndex, true);
                }
                break;
            case R.id.ivright:
                if (currentIndex < cinemas.size() - 1) {
                    currentIndex++;
                    viewPager.setCurrentItem(currentIndex, true);
                }
                break;
            case R.id.tvdetail:
                // Same detail screen as the cards, plus a "type" extra of 2.
                Intent intent1 = new Intent(getActivity(), CinemaDetailAct.class);
                intent1.putExtra("host_id", cinemas.get(currentIndex).getId());
                intent1.putExtra("host_name", cinemas.get(currentIndex).getHost_name());
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.tvlogin:
                startActivity(new Intent(getActivity(), LoginAct.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * root survives view recreation, so setup, observer registration and server requests run only
     * on the first call. initViews must precede initRecorder because loading touches the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_collect, container, false);
            initViews();
            initPlaceholder();
            initRecorder();
            // MainAct's tab host creates this page, so it joins MainAct's favourites itself
            // (Main4Act adds the pages it creates).
            if (getActivity() instanceof MainAct) {
                getCollectionObservable().addObserver(this);
            }
            if (BaseApplication.getInstance().islogin) {
                // Logged in, the server favourites are requested and are handled in update; VIP
                // cards are requested from the cards API as well.
                getCollectionObservable().loadFavorites(BaseApplication.getInstance().getToken(), getActivity());
                getCardsObservable().loadVipCards(BaseApplication.getInstance().getToken(), getActivity().getApplicationContext());
            }
        }
        // A reused root can still be attached to its previous container; since a view can have
        // only one parent, it is detached before being returned.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        if (uiReceiver == null) {
            registerUiReceiver();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; the activity must still be attached here.
        getActivity().unregisterReceiver(uiReceiver);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reacts only to FavoriteManager. It fills userMobile if it is missing and ignores
     * notifications with null data. States 0, -2 and -1 show toasts for fetch failed, weak network
     * and network timeout; state 100 dispatches on observer.what.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof FavoriteManager) {
            FavoriteManager observer = (FavoriteManager) observable;
            if (userMobile == null || userMobile.isEmpty()) {
                if (BaseApplication.getInstance().getCurrentUser() != null) {
                    userMobile = BaseApplication.getInstance().getCurrentUser().getResult().getUserInfo().getMobile();
                }
            }
            if (data != null) {
                switch (observer.state) {
                    case 0:
                        Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
                        break;
                    case -2:
                        Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                        break;
                    case -1:
                        Toast.makeText(getContext(), "网络超时", Toast.LENGTH_SHORT).show();
                        break;
                    case 100:
                        // what: 1 收藏列表, 2 推荐影院, 3 添加收藏, 4 刷新本地收藏
                        if (observer.what == 1) {
                            // A server list with code 0 replaces cinemas and rebuilds the pager,
                            // and an empty list falls back to recommendations. Any other code
                            // shows the server's message and also fetches recommendations.
                            collection = (Collection) data;
                            if (collection != null && collection.getResult().getCode() == 0) {
                                cinemas = collection.getResult().getCinemas().getCinema();
                                viewPager.removeAllViews();
                                pagerAdapter = new CollectBannerPagerAdapter(CollectFragment.this);
                                viewPager.setAdapter(pagerAdapter);
                                if (!cinemas.isEmpty()) {
                                    showContent();
                                    // currentIndex is kept rather than reset, so a server refresh
                                    // stays on the current page, limited to the new last entry.
                                    if (currentIndex >= cinemas.size()) {
                                        // For example, index 4 with a new list of 3 entries
                                        // becomes 2.
                                        currentIndex = cinemas.size() - 1;
                                    }
                                    viewPager.setCurrentItem(currentIndex);
                                    refreshCurrentCinema();
                                    viewPager.setVisibility(View.VISIBLE);
                                } else {
                                    getCollectionObservable().fetchRecommend(getActivity(), "collectFragemnt");
                                }
                            } else {
                                AppUtils.toastShowMsg(getActivity(), collection.getResult().getMessage());
                                getCollectionObservable().fetchRecommend(getActivity(), "collectFragemnt");
                            }
                        } else if (observer.what == 2) {
                            // collection is cleared so that the recommendation list is the data on
                            // screen while the card list is shown.
                            cardCollection = (Collection) data;
                            collection = null;
                            showCardList();
                        } else if (observer.what == 3) {
                            // The server accepted the favourite; the recommendation that was
                            // tapped is now stored locally under the user's mobile, and
                            // loadCollection then shows it as a favourite.
                            collectRecorder.addCollect(cardCollection.getResult().getCinemas().getCinema().get(tappedCardIndex), userMobile);
                            loadCollection();
                        } else if (observer.what == 4) {
                            loadCollection();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Static nested class holding an explicit fragment reference. Logged in, it refetches the
     * server list, which arrives through update; logged out, it reloads from local storage.
     */
    static class UIReceiver extends BroadcastReceiver {
        final CollectFragment fragment;

        public UIReceiver(CollectFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (context.getString(R.string.ACTION_COLLECTION).equals(action)) {
                if (BaseApplication.getInstance().islogin) {
                    fragment.getCollectionObservable().loadFavorites(BaseApplication.getInstance().getToken(), fragment.getActivity());
                } else {
                    fragment.loadCollection();
                }

            }
        }
    }

    /**
     * The host must be MainAct or Main4Act; any other activity fails the cast. Both hosts return a
     * FavoriteManager, and update compares against that type.
     */
    FavoriteManager getCollectionObservable() {
        return getActivity() instanceof MainAct ? ((MainAct) getActivity()).getSyncManager() : ((Main4Act) getActivity()).getAccountBiz();
    }

    /**
     * Picks the VIP cards API from the same two hosts, with the same cast rule as
     * getCollectionObservable.
     */
    VipCardsApi getCardsObservable() {
        return getActivity() instanceof MainAct ? ((MainAct) getActivity()).getCardsApi() : ((Main4Act) getActivity()).getContentBiz();
    }
}
