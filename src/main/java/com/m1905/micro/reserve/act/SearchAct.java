/*
 * Film search screen where the user types a keyword into keywordEdit and a FilmListRequest,
 * observed by this activity, performs the search and related loads. Replies arrive in update and
 * are dispatched on the request's what field. One value fills the film grid with search results,
 * another fills the keyword suggestion list, and a third fills the RecyclerView of films. A search
 * or suggestion load that reports no content falls back to loadDefaultFilms. The mode field
 * decides whether the search button opens keyword input or submits the keyword, and cinemaHost
 * from the launching intent is handed to both film adapters.
 */
package com.m1905.micro.reserve.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.FilmRecyclerAdapter;
import com.m1905.micro.reserve.adapter.RecoFilmAdapter;
import com.m1905.micro.reserve.adapter.SearchResultAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.business.FilmListRequest;
import com.m1905.micro.reserve.dao.GSearchFilms;
import com.m1905.micro.reserve.ui.GridSpacingDecoration;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 搜索影片页
 *
 */
public class SearchAct extends BaseAct implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, Observer {

    // 当前页面的模式，一种是搜索模式（mode=1），一种就是输入关键字搜索（mode=2）;
    private int mode = 1;
    /**
     * Only read here, when a new keyword list is handed to the suggestion adapter.
     */
    String lastKeyword = "";
    private GridView filmGrid;
    private TextView titleText;
    // 取消按钮
    private TextView cancelText;
    private LinearLayout nullLayout;
    private ImageView searchImage;
    private RelativeLayout searchLayout;

    private Toolbar toolbar;
    private RelativeLayout backLayout, reserLayout;
    private RecyclerView filmRecycler;
    private FilmRecyclerAdapter filmRecyclerAdapter;

    // 搜索关键字
    EditText keywordEdit;
    // 搜索结果
    private GSearchFilms searchResult;
    // 关键字提示目录
    ListView keywordList;
    // 搜索关键字
    ArrayList<String> keywords;
    private SearchResultAdapter keywordAdapter;
    // 影片
    RecoFilmAdapter filmAdapter;
    // 搜索关键字
    String keyword = "";

    // 搜索业务Biz
    FilmListRequest searchBiz;

    /**
     * Cleared when search results arrive; this file never sets it to true.
     */
    boolean loading;
    /**
     * Kept between replies: a reply with null data leaves the previous films in place, and the
     * next success shows them again.
     */
    private GSearchFilms filmResult;

    /**
     * Replaced in onCreate by the intent extra, which is null when the launching intent lacks it.
     */
    private String cinemaHost = "";

    private void initViews() {
        reserLayout = (RelativeLayout) $(this, R.id.rlreser);
        nullLayout = (LinearLayout) $(this, R.id.linNull);
        searchLayout = (RelativeLayout) $(this, R.id.rlSearch);
        searchImage = (ImageView) $(this, R.id.ivSearch);
        // The search icon is hidden, although showSearchMode still swaps its image.
        searchImage.setVisibility(View.GONE);
        titleText = (TextView) $(this, R.id.tvNaviTitle);
        keywordEdit = (EditText) $(this, R.id.etRecomFilm);
        backLayout = (RelativeLayout) $(this, R.id.rltBack);
        titleText.setText("搜索影片名称");
        cancelText = (TextView) $(this, R.id.tvCancel);
        cancelText.setOnClickListener(this);
        cancelText.setVisibility(View.VISIBLE);

        nullLayout.setVisibility(View.GONE);

        filmGrid = (GridView) $(this, R.id.gvSearchFilms);
        keywordList = (ListView) $(this, R.id.lvKeyWord);
        backLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        // Created once and then reused; the suggestion reply clears and refills it in place.
        if (null == keywords) {
            keywords = new ArrayList<>();
        }
        keywordAdapter = new SearchResultAdapter(this);
        keywordList.setAdapter(keywordAdapter);

        // Kept in a field so the keyboard can be hidden after a search is sent and when a search
        // reports no content.
        inputMethodManager = (InputMethodManager) keywordEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        backLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // The watcher, editor-action and item-click listeners each receive this activity, and they
        // handle text changes, the keyboard action and suggestion taps.
        keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
        keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        keywordList.setOnItemClickListener(new SearchItemClickListener(this));
        // Enters keyword-input mode right away, so after setup mode is 2 rather than its initial
        // 1.
        showSearchMode();

        // init films recycler
        initFilmRecycler();
    }


    /**
     * 初始化搜索业务类
     */
    private void initBiz() {
        searchBiz = new FilmListRequest(this);
        searchBiz.addObserver(this);
    }

    /**
     * Three-column grid whose decoration's first argument, 3, matches the layout manager span.
     * setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter contents change.
     */
    private void initFilmRecycler() {
        filmRecycler = (RecyclerView) $(this, R.id.filmrecyclerview);
        filmRecycler.setHasFixedSize(true);
        filmRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        filmRecycler.addItemDecoration(new GridSpacingDecoration(3, 20, false));

        filmRecycler.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());

        filmRecyclerAdapter = new FilmRecyclerAdapter(this);
        filmRecycler.setAdapter(filmRecyclerAdapter);
    }

    // 切换到输入关键字模式并让输入框获得焦点
    private void showSearchMode() {
        // In mode 2 the search button submits the keyword, and back returns to input instead of
        // leaving.
        mode = 2;

        titleText.setVisibility(View.GONE);
        keywordEdit.setVisibility(View.VISIBLE);
        searchImage.setImageResource(R.drawable.navbar_checkmark);

        // Resets only the keyword field; the text already typed into keywordEdit stays.
        keyword = "";
        keywordEdit.setFocusable(true);
        keywordEdit.setFocusableInTouchMode(true);
        keywordEdit.requestFocus();
        hideEmptyView();
    }

    private void showEmptyView() {
        nullLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        nullLayout.setVisibility(View.GONE);
    }

    // 刷新回调：无网络或未输入关键字时给出提示
    @Override
    public void onRefresh() {
        // Starts no load and only shows a message. With no network it reports the network problem.
        // In mode 2 with a keyword that is empty after trimming, such as three spaces, it asks for
        // a keyword.
        if (NetUtils.isConnect()) {
            if (mode != 1 && keyword.trim().equals("")) {
                AppUtils.toastShowMsg(this, "请输入关键字");
            }
        } else {
            AppUtils.toastShowMsg(this, "网络不给力");
        }

    }

    @Override
    public void onBackPressed() {
        // While mode is not 1, back re-enters keyword input rather than closing. The back key
        // itself is consumed earlier in onKeyDown.
        if (mode == 1) {
            super.onBackPressed();
        } else {
            // 显示搜索页面
            showSearchMode();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Forces the soft keyboard open; toggleSoftInput hides it again if it is already
            // showing.
            case R.id.rltitle:
            case R.id.tvNaviTitle:
                InputMethodManager inputManager = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.ivlocation: // 定位
                // Only warns when offline and does nothing else.
                if (!NetUtils.isConnect()) {
                    // 网络错误
                    AppUtils.toastShowMsg(this, "网络不给力");
                }

                break;
            case R.id.rlSearch: // 确定搜索
                if (mode == 1) {
                    showSearchMode();
                } else {
                    // The trimmed text is stored in keyword before the empty check, so an empty
                    // submit also leaves keyword empty for onRefresh.
                    keyword = keywordEdit.getText().toString().trim();

                    // Only a non-empty keyword is sent, and the keyboard is hidden after the
                    // request has been started.
                    if (!keyword.trim().equals("")) {
                        // 请求搜索关键字
                        searchBiz.searchFilms(keyword);
                        inputMethodManager.hideSoftInputFromWindow(keywordEdit.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        AppUtils.toastShowMsg(this, "请输入关键字");
                    }
                }
                break;
            case R.id.tvCancel:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(16);

        cinemaHost = getIntent().getStringExtra("cinema_host");

        // 初始化搜索biz
        initBiz();
        // 初始化界面
        initViews();

    }

    InputMethodManager inputMethodManager;

    /**
     * The back key is consumed here and finishes the activity directly, so it does not pass
     * through onBackPressed and its return-to-input step. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                isConsumed = true;
                break;

            default:
                isConsumed = super.onKeyDown(keyCode, event);
                break;
        }
        return isConsumed;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof FilmListRequest) {
            FilmListRequest req = (FilmListRequest) observable;
            // Reply to a submitted keyword search.
            if (req.what == 1) {
                switch (req.state) {
                    case 100:// 加载成功
                        // Success hides the suggestion list and the empty view. The grid adapter
                        // is built on the first result with cinemaHost and then reused, only
                        // receiving the new list. A result whose data list is null leaves the grid
                        // unchanged.
                        keywordList.setVisibility(View.GONE);
                        hideEmptyView();
                        searchResult = (GSearchFilms) data;
                        loading = false;
                        if (searchResult != null && searchResult.getResult().getData_list() != null) {
                            if (filmAdapter == null) {
                                filmAdapter = new RecoFilmAdapter(this);
                                filmAdapter.setKeyword(cinemaHost);
                                filmAdapter.setFilms(searchResult.getResult().getData_list());
                                filmGrid.setAdapter(filmAdapter);
                            } else {
                                filmAdapter.setFilms(searchResult.getResult().getData_list());
                            }
                        }
                        break;
                    case 0:// 加载完，没有更多内容
                        // No content falls back to the default film list and hides the keyboard.
                        searchBiz.loadDefaultFilms(getApplicationContext());
                        inputMethodManager.hideSoftInputFromWindow(keywordEdit.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                    case -1:// 执行错误
                        showEmptyView();
                        break;
                    case -2:// 网络错误
                        showEmptyView();
                        break;

                    default:
                        break;
                }
            } else if (req.what == 12) { // 加载热搜关键字
                switch (req.state) {
                    case 100:// 加载成功
                        hideEmptyView();
                        searchResult = (GSearchFilms) data;
                        // Only a non-empty list replaces the suggestions. The list is cleared and
                        // refilled in place with each item's file name, then shown. An empty list
                        // leaves the previous suggestions and their visibility as they were.
                        if (searchResult.getResult().getData_list() != null
                                && !searchResult.getResult().getData_list().isEmpty()) {// 有内容

                            searchResult = (GSearchFilms) data;
                            if (!keywords.isEmpty()) {
                                keywords.clear();
                            }
                            for (int i = 0; i < searchResult.getResult().getData_list().size(); i++) {
                                keywords.add(
                                        searchResult.getResult().getData_list().get(i).getFile_name());
                            }
                            keywordAdapter.setItems(keywords, lastKeyword);
                            keywordList.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 0:// 加载完，没有更多内容
                        // No content falls back to the default films here too, but without hiding
                        // the keyboard.
                        searchBiz.loadDefaultFilms(getApplicationContext());
                        break;
                    case -1:// 执行错误
                        showEmptyView();
                        break;
                    case -2:// 网络错误
                        showEmptyView();
                        break;

                    default:
                        break;
                }
            } else if (req.what == 10) {
                // The suggestion list is hidden for every state of this reply.
                keywordList.setVisibility(View.GONE);
                // Null data keeps the previous filmResult.
                if (data != null) {
                    filmResult = (GSearchFilms) data;
                }
                switch (req.state) {
                    case 100:// 加载成功
                        // On success the empty layout is made visible as well, and the recycler
                        // adapter receives cinemaHost and the film list.
                        if (filmResult != null) {
                            showEmptyView();
                            filmRecyclerAdapter.setKeyword(cinemaHost);
                            filmRecyclerAdapter.setFilms(filmResult.getResult().getData_list());
                        }
                        break;
                    case 0:// 加载完，没有更多内容
                        showEmptyView();
                        break;
                    case -1:// 执行错误
                        showEmptyView();
                        break;
                    case -2:// 网络错误
                        showEmptyView();
                        break;

                    default:
                        break;
                }

            }
        }
    }

}
