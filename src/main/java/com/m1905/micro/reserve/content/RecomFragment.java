/*
 * Shows the recommended-films tab: a toolbar with search entry points, an auto-scrolling banner
 * pager and a three-column film grid inside a pull-to-refresh layout. The first onCreateView
 * creates a RecomFilmObservable and registers this fragment on it, then initViews binds views and
 * requests both banner and film data. Results return in update, where what 1 carries banners and
 * what 2 carries films. RecomBannerHandler reads bannerData, viewPager and bannerRunning directly
 * from this fragment to drive the banner loop. Refresh is enabled only while the app bar is fully
 * expanded, through an offset listener added in onResume and removed in onPause.
 */
package com.m1905.micro.reserve.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.RecomBannerPagerAdapter;
import com.m1905.micro.reserve.adapter.RecommendFilmAdapter;
import com.m1905.micro.reserve.act.FilmDictionaryAct;
import com.m1905.micro.reserve.act.SearchAct;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.business.RecomFilmObservable;
import com.m1905.micro.reserve.decoration.GridHeaderDecoration;
import com.m1905.micro.reserve.dao.GRecomBanner;
import com.m1905.micro.reserve.dao.GRecomFilm;
import com.m1905.micro.reserve.ui.FilmSwipeRefreshLayout;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;

import java.util.Observable;
import java.util.Observer;

import me.relex.circleindicator.CircleIndicator;

public class RecomFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, Observer {
    /**
     * Package-private so that RecomBannerHandler can read the banner count; replaced on each
     * successful banner response.
     */
    GRecomBanner bannerData;
    private Toolbar toolbar;
    private RelativeLayout reserveLayout, searchLayout, backLayout;
    private EditText searchEdit;
    private TextView tvresult;
    private BaseAct host;
    private ImageView searchIcon, imgpager;
    private RelativeLayout rltitle;
    private RecyclerView recyclerView;
    private TextView titleView;
    ViewPager viewPager;
    private LinearLayout llfilter;
    private InputMethodManager imm;

    private String placeholder = "", cityId = "", cityName = "", iPageIndex = "1";
    private int iPageNumber = 1;
    private RecomFilmObservable recomFilmObservable;
    private GRecomFilm gRecomFilm;
    private RecommendFilmAdapter recommendFilmAdapter;
    private FilmSwipeRefreshLayout srlParent;
    /**
     * Stays false until the first non-empty banner response arrives; the handler changes pages
     * only while it is true.
     */
    boolean bannerRunning = false;
    private CircleIndicator indicator;
    private FragmentImpl fragmentCallback;
    private AppBarLayout appbar;
    /**
     * Bound to this fragment from construction; its pending messages are removed in onDestroy.
     */
    Handler bannderHandler = new RecomBannerHandler(this);

    public static RecomFragment newInstance() {
        RecomFragment fragment = new RecomFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after initObservable, because it sends requests through recomFilmObservable, and
     * after onAttach, because it uses host.
     */
    private void initViews() {
        toolbar = (Toolbar) $(root, R.id.toolbar);
        host.setSupportActionBar(toolbar);
        reserveLayout = (RelativeLayout) $(root, R.id.rlreser);
        viewPager = (ViewPager) $(root, R.id.backdrop);
        llfilter = (LinearLayout) $(root, R.id.llfilter);
        searchLayout = (RelativeLayout) $(root, R.id.rlSearch);
        searchIcon = (ImageView) $(root, R.id.ivSearch);
        imgpager = (ImageView) $(root, R.id.imgpager);
        titleView = (TextView) $(root, R.id.tvNaviTitle);
        rltitle = (RelativeLayout) $(root, R.id.rltitle);
        tvresult = (TextView) $(root, R.id.tvresult);
        searchEdit = (EditText) $(root, R.id.etRecomFilm);
        backLayout = (RelativeLayout) $(root, R.id.rltBack);

        srlParent = (FilmSwipeRefreshLayout) $(root, R.id.srlParent);
        indicator = (CircleIndicator) $(root, R.id.ciPoint);
        recyclerView = (RecyclerView) $(root, R.id.rv);
        // Three columns, the same span count passed to GridHeaderDecoration in update.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(glm);

        titleView.setText("搜索影片名称");
        titleView.setOnClickListener(this);
        rltitle.setOnClickListener(this);

        appbar = (AppBarLayout) $(root, R.id.appbar);
        // The search field only opens the search screen, so no keyboard input
        searchEdit.setInputType(InputType.TYPE_NULL);
        imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);

        srlParent.setOnRefreshListener(this);
        srlParent.setColorSchemeResources(R.color.background);
        srlParent.setRefreshing(false);
        // The spinner scales in and travels from a 100px offset to a 200px offset.
        srlParent.setProgressViewOffset(true, 100, 200);
        backLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        srlParent.setViewPager(viewPager);

        recomFilmObservable.requestRecomBannerdata(getContext());
        recomFilmObservable.requestRecomFilmdata(getContext());
    }

    private void initObservable() {
        recomFilmObservable = new RecomFilmObservable();
        recomFilmObservable.addObserver(this);
    }

    private void stopRefreshing() {
        srlParent.setRefreshing(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // When offline, no response will arrive to stop the spinner, so it is stopped here after
        // the toast.
        if (NetUtils.isConnect()) {
            recomFilmObservable.requestRecomBannerdata(getContext());
            recomFilmObservable.requestRecomFilmdata(getContext());
        } else {
            AppUtils.toastShowMsg(host, "网络不给力");
            srlParent.setRefreshing(false);
        }
    }

    /**
     * AppBar滚动监听
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the app bar is fully expanded; at any other offset a pull scrolls
        // the content instead of starting a refresh.
        srlParent.setEnabled(i == 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseAct that also implements FragmentImpl; otherwise these casts
        // throw ClassCastException.
        host = (BaseAct) context;
        fragmentCallback = ((FragmentImpl) context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvNaviTitle:
        // Both the title text and its container hide the keyboard and open the search screen.
        case R.id.rltitle:
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            startActivity(new Intent(host, SearchAct.class));
            break;
        case R.id.rlSearch:
            startActivity(new Intent(host, FilmDictionaryAct.class));
            break;
        case R.id.btnSeeMore:
            startActivity(new Intent(host, FilmDictionaryAct.class));
            break;
        case R.id.etRecomFilm:
            //隐藏软键盘
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            startActivity(new Intent(host, SearchAct.class));
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same caching as the other tabs: the observable, the views and the initial requests are
        // set up only on the first call.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_film2, container, false);
            initObservable();
            initViews();
        }
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        // Removes the pending banner message, which stops the self-reposting loop in
        // RecomBannerHandler.
        bannderHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the add in onResume so the listener is registered at most once at a time.
        appbar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        appbar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof RecomFilmObservable) {
            RecomFilmObservable temp = (RecomFilmObservable) observable;
            if (temp.what == 1) {
                switch (temp.state) {
                case 100:
                    bannerData = (GRecomBanner) data;
                    // An empty banner list leaves the pager's visibility and the loop unchanged.
                    // The result and banners objects are assumed to be non-null.
                    if (bannerData != null && !bannerData.getResult().getBanners()
                            .getBanner().isEmpty()) {
                        viewPager.setVisibility(View.VISIBLE);
                        imgpager.setVisibility(View.GONE);
                        viewPager.setAdapter(new RecomBannerPagerAdapter(host, bannerData));
                        indicator.setViewPager(viewPager);
                        bannerRunning = true;
                        // Keep a single auto-scroll loop when the banner is reloaded
                        bannderHandler.removeMessages(0);
                        bannderHandler.sendEmptyMessageDelayed(0, 5000);
                    }
                    break;
                default:
                    break;
                }
            } else if (temp.what == 2) {
                // The spinner is stopped for every film-response state, so the stopRefreshing
                // calls below only repeat it.
                srlParent.setRefreshing(false);
                switch (temp.state) {
                case -2:
                    stopRefreshing();
                    break;
                case -1:
                    stopRefreshing();
                    break;
                case 0:
                    stopRefreshing();
                    break;
                case 100:
                    gRecomFilm = (GRecomFilm) data;
                    // Only code 0 with a non-null list replaces the grid; any other response
                    // leaves the current adapter in place.
                    if (gRecomFilm != null && gRecomFilm.getResult().getCode() == 0 &&
                            gRecomFilm.getResult().getData_list() != null) {
                        // Each successful response, a refresh too, builds a new adapter. The
                        // previous adapter's decoration is removed first, so it is never added
                        // twice.
                        if (recommendFilmAdapter != null) {
                            recyclerView.removeItemDecorationAt(0);
                        }
                        recommendFilmAdapter = new RecommendFilmAdapter(
                                gRecomFilm.getResult()
                                        .getData_list(), getContext());
                        GridHeaderDecoration ghdz = new GridHeaderDecoration<>(recommendFilmAdapter, recommendFilmAdapter, 3);
                        recyclerView.addItemDecoration(ghdz);
                        recyclerView.setAdapter(recommendFilmAdapter);
                        recommendFilmAdapter.setFooterCount(R.layout.item_film_footer);
                    }
                    break;
                }
            }
        }
    }
}
