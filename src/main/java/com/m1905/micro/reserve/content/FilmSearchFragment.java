/*
 * Runs the film search screen: a MultiAutoCompleteTextView with a suggestion drop-down, a grid of
 * recommended films and a grid of search results. It uses the host MenuAct's HallApi, registers as
 * its Observer, and on first view creation requests a film list and recommended films. update
 * routes replies by what code: 12 fills the result grid, 3 appends film names to the suggestions,
 * and 10 fills the recommended grid. Searches start from the search button or
 * FilmSearchEditorListener; back and cancel switch the host to "TAG_1".
 */
package com.m1905.micro.reserve.content;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.adapter.FilmAdapter;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.dao.GFilms;
import com.m1905.micro.reserve.ui.GridSpacingDecoration;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 影片搜索页
 */
public class FilmSearchFragment extends BaseFragment implements View.OnClickListener, Observer {
    /**
     * Package-private fields here are used directly by FilmSearchEditorListener and
     * SuggestionItemClickListener.
     */
    InputMethodManager inputMethodManager;
    MenuAct activity;
    private RecyclerView resultRecyclerView;
    private LinearLayout emptyLayout;
    private FragmentImpl switcher;
    private RelativeLayout searchLayout;
    private RelativeLayout backLayout;
    private TextView titleText;
    private RelativeLayout titleLayout;
    private ImageView searchIcon;
    private TextView cancelText;
    /**
     * SuggestionItemClickListener writes the chosen suggestion into this field.
     */
    MultiAutoCompleteTextView searchEdit;
    /**
     * Inflated once in onCreateView and reused on later calls.
     */
    private View rootView;
    /**
     * Only resetSearchState writes it, always setting 2; onClick resets instead of searching while
     * it is 1.
     */
    private int searchType = 2;
    String keyword = "";
    private com.m1905.micro.reserve.adapter.FilterArrayAdapter<String> suggestionAdapter;

    private RecyclerView filmRecyclerView;
    private com.m1905.micro.reserve.adapter.FilmAdapter filmAdapter;
    /**
     * Result grid, filled by what-12 replies and emptied by exitSearch.
     */
    private com.m1905.micro.reserve.adapter.FilmAdapter resultAdapter;
    private ArrayList<String> suggestionList;

    private ArrayList<String> historyList;
    /**
     * Taken from the host MenuAct rather than created here.
     */
    com.m1905.micro.reserve.business.HallApi searchBiz;
    private GFilms searchFilms;
    private GFilms suggestionFilms;
    private GFilms recommendFilms;
    private double longitude;
    private double latitude;

    /**
     * Needs searchBiz from initLocationAndObserver, because it ends by requesting the film list
     * and recommendations.
     */
    private void initViews() {
        resultRecyclerView = $(rootView, R.id.recycler_view);
        emptyLayout = $(rootView, R.id.linNull);
        searchLayout = $(rootView, R.id.rlSearch);
        searchIcon = $(rootView, R.id.ivSearch);
        titleText = $(rootView, R.id.tvNaviTitle);

        titleLayout = $(rootView, R.id.rltitle);
        searchEdit = $(rootView, R.id.editText);
        backLayout = $(rootView, R.id.rltBack);
        cancelText = $(rootView, R.id.tvCancel);
        initFilmRecycler();
        titleText.setText("寻找影院");
        cancelText.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        // CommaTokenizer lets each comma-separated part be completed on its own, and a threshold
        // of 1 shows suggestions after one typed character.
        searchEdit.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.setThreshold(1);
        // Lists and adapter are created only when missing, so suggestions already collected are
        // not thrown away.
        if (suggestionList == null) {
            suggestionList = new ArrayList<>();
        }

        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (suggestionAdapter == null) {
            suggestionAdapter = new com.m1905.micro.reserve.adapter.FilterArrayAdapter<>(
                    getContext(),
                    android.R.layout.simple_dropdown_item_1line,
                    android.R.id.text1,
                    suggestionList,
                    historyList);
            searchEdit.setAdapter(suggestionAdapter);
            searchEdit.setOnItemClickListener(new SuggestionItemClickListener(FilmSearchFragment.this));
        }
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        resultRecyclerView.addItemDecoration(new GridSpacingDecoration(3, 20, false));
        resultRecyclerView.setItemAnimator(new DefaultItemAnimator());
        resultAdapter = new FilmAdapter(getActivity());
        resultRecyclerView.setAdapter(resultAdapter);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        backLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new FilmSearchEditorListener(FilmSearchFragment.this));
        resetSearchState();
        // Both replies arrive later through update.
        searchBiz.listFilms("", "999", "1");
        searchBiz.loadRecommendFilms(activity);
    }


    /**
     * Gives the recommended-films grid the same three-column layout and spacing as the result
     * grid.
     */
    private void initFilmRecycler() {
        filmRecyclerView = $(rootView, R.id.filmrecyclerview);
        filmRecyclerView.setHasFixedSize(true);
        filmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        filmRecyclerView.addItemDecoration(new GridSpacingDecoration(3, 20, false));
        filmRecyclerView.setItemAnimator(new DefaultItemAnimator());
        filmAdapter = new FilmAdapter(getActivity());
        filmRecyclerView.setAdapter(filmAdapter);
    }

    private void initLocationAndObserver() {
        latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
        longitude = BaseApplication.getInstance().getLatAndLong().getLongitude();
        searchBiz = activity.getHallApi();
        searchBiz.addObserver(FilmSearchFragment.this);
    }


    /**
     * Resets only searchType and keyword and shows the result grid; the field text and grid
     * contents are kept.
     */
    private void resetSearchState() {
        searchType = 2;
        keyword = "";
        showResultView();
    }

    final void beforeSearch() {
    }

    /**
     * Every failure state leads here, so when offline each failed reply also opens the
     * lost-connection dialog.
     */
    private void showEmptyView() {
        if (!NetUtils.isConnect()) {
            activity.showLostConnectionDialog();
        }
        resultRecyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showResultView() {
        resultRecyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves search: switches the host, clears the text, hides the keyboard, empties the result
     * grid and cancels a request by tag.
     */
    public void exitSearch() {
        switcher.onSwitch("TAG_1");
        searchEdit.setText("");
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
        }

        // Empties the grid so the reused view does not show old results.
        resultAdapter.setItems(new ArrayList<>());
        showResultView();
        // The tag is the class name with 3 appended:
        // "com.m1905.micro.reserve.content.FilmSearchFragment3".
        searchBiz.cancel(getClass().getName() + 3);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is both a MenuAct and a
        // FragmentImpl.
        activity = (MenuAct) context;
        switcher = (FragmentImpl) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel leave search the same way.
            case R.id.rltBack:
                exitSearch();
                break;
            // Same search as FilmSearchEditorListener; a blank field only shows the keyword toast.
            case R.id.rlSearch:
                if (searchType == 1) {
                    resetSearchState();
                } else {
                    keyword = searchEdit.getText().toString().trim();
                    if (!keyword.trim().equals("")) {
                        beforeSearch();
                        searchBiz.searchFilms(keyword);
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        AppUtils.toastShowMsg(activity, "请输入关键字");
                    }
                    searchEdit.dismissDropDown();
                }
                break;
            case R.id.tvCancel:
                exitSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The HallApi comes from the host, so the observer is removed to stop update calls
        // reaching a destroyed fragment.
        if (searchBiz != null) {
            searchBiz.deleteObserver(FilmSearchFragment.this);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initLocationAndObserver must come first, because initViews calls searchBiz.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_film_search, container, false);
            initLocationAndObserver();
            initViews();
        }
        return rootView;
    }


    @Override
    public void update(Observable o, Object arg) {
        // Only state 100 reads data; states -2, -1 and 0 switch the result grid to the empty view
        // whichever request they belong to.
        if (o instanceof com.m1905.micro.reserve.business.HallApi) {
            final com.m1905.micro.reserve.business.HallApi biz = (com.m1905.micro.reserve.business.HallApi) o;
            if (biz.what == 12) {
                // A null argument keeps the previous result in searchFilms.
                if (arg != null)
                    searchFilms = (GFilms) arg;
                switch (biz.state) {
                    case -2:
                        showEmptyView();
                        break;
                    case -1:
                        showEmptyView();
                        break;
                    case 0:
                        showEmptyView();
                        break;
                    case 100:
                        // Without a result object the empty view is shown.
                        if (searchFilms == null) {
                            showEmptyView();
                            break;
                        }

                            // Items are replaced before the view is chosen, so an empty reply also
                            // clears old rows.
                            resultAdapter.setItems(searchFilms.getData().getData_list());

                        assert searchFilms != null;
                        if (searchFilms.getData().getData_list().isEmpty()) {
                            showEmptyView();
                        } else {
                            showResultView();

                        }
                        break;
                    default:
                        break;
                }
            } else if (biz.what == 3) {
                if (arg != null) {
                    suggestionFilms = (GFilms) arg;
                }
                switch (biz.state) {
                    case -2:
                        showEmptyView();
                        break;
                    case -1:
                        showEmptyView();
                        break;
                    case 0:
                        showEmptyView();
                        break;
                    case 100:
                        // Names are appended, not swapped in, so each reply adds to the existing
                        // suggestions; blank names are skipped.
                        if (suggestionFilms != null && suggestionFilms.getData() != null) {
                            try {
                                for (int i = 0; i < suggestionFilms.getData().getData_list().size(); i++) {

                                    if (!suggestionFilms.getData().getData_list().get(i).getFile_name().isEmpty()) {
                                        suggestionAdapter.add(suggestionFilms.getData().getData_list().get(i).getFile_name());
                                    }
                                }
                            } catch (Exception e2) {
                                // An exception while reading an item stops adding the rest but is
                                // only logged, and names already added stay.
                                e2.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (biz.what == 10) {
                if (arg != null) {
                    recommendFilms = (GFilms) arg;
                }
                switch (biz.state) {
                    // A failure here also hides the search results, since it calls showEmptyView.
                    case -2:
                        showEmptyView();
                        break;
                    case -1:
                        showEmptyView();
                        break;
                    case 0:
                        showEmptyView();
                        break;
                    case 100:
                        if (recommendFilms != null) {
                            filmAdapter.setItems(recommendFilms.getData().getData_list());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
