/*
 * Runs the cinema search screen: the search button or CinemaSearchEditorListener sends the trimmed
 * keyword, the device location and the current city id to CinemaApi, and this fragment, registered
 * as an Observer, receives the reply in update. A successful non-empty reply fills cinemaList
 * behind a CinemaTagAdapter list. An empty or failed reply switches to an empty layout showing up
 * to three recommended cinemas that FavoriteManager delivered earlier. Cancelling hands control
 * back to the host under "TAG_RECO". The host must be both a BaseAct and a FragmentImpl, and
 * onAttach must run before onCreateView because view setup reads the activity.
 */
package com.m1905.micro.reserve.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.CinemaDetailAct;
import com.m1905.micro.reserve.adapter.CinemaTagAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.business.CinemaApi;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.dao.GCinema;
import com.m1905.micro.reserve.dao.GCinema$ResultEntity$CinemasEntity$DataEntity;
import com.m1905.micro.reserve.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 影院搜索
 */
public class CinemaSearchFragment extends BaseFragment implements View.OnClickListener,
        Observer {
    /**
     * Package-private, like several fields below, because CinemaSearchEditorListener uses them
     * directly; obtained in initViews.
     */
    InputMethodManager inputMethodManager;
    /**
     * Set in onAttach.
     */
    BaseAct activity;
    private ListView resultList;
    CinemaApi cinemaBiz;
    private FavoriteManager locationBiz;
    /**
     * Last search reply; only a non-null notification argument replaces it.
     */
    private GCinema cinemaData;
    /**
     * Latest recommendations; they are drawn only when bindCinemaItems runs.
     */
    private Collection recommendData;
    private Toolbar toolbar;
    private LinearLayout emptyLayout;
    /**
     * The same host as activity, used by exitSearch to switch fragments.
     */
    private FragmentImpl switcher;
    private RelativeLayout searchLayout;
    private RelativeLayout backLayout;
    private TextView titleText;
    private ImageView searchIcon, searchIconOff, searchIconOn;
    private TextView cancelText;
    EditText searchEdit;
    /**
     * resetSearchState sets it to 2. update copies results into cinemaList only while it is 2, and
     * onClick resets instead of searching when it is 1.
     */
    private int searchType = 2;
    /**
     * Trimmed field text of the last search attempt, written by both the search button and the
     * editor listener.
     */
    String keyword = "";
    /**
     * Stay 0.0 unless the application had a location when initLocationAndBiz ran.
     */
    double longitude, latitude;
    /**
     * Cleared and refilled in place, with the adapter notified afterwards, rather than replaced.
     */
    List<GCinema$ResultEntity$CinemasEntity$DataEntity> cinemaList = new ArrayList<>();
    private TextView firstCinemaName, secondCinemaName, thirdCinemaName;
    private TextView firstCinemaAddress, secondCinemaAddress, thirdCinemaAddress;

    /**
     * Created lazily on the first successful reply, so code that touches it checks for null.
     */
    private CinemaTagAdapter cinemaAdapter;
    private ImageView firstCinemaBanner, secondCinemaBanner, thirdCinemaBanner;
    private RelativeLayout firstCinemaLayout, secondCinemaLayout, thirdCinemaLayout;

    /**
     * Finds views under root with the $ helper, wires click and editor listeners, and ends in edit
     * mode. resetSearchState must stay last because it uses views found above; moved earlier it
     * would hit null fields.
     */
    private void initViews() {
        toolbar = $(root, R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayOptions(16);
        resultList = $(root, R.id.lv);
        emptyLayout = $(root, R.id.linNull);
        searchLayout = $(root, R.id.rlSearch);
        searchIcon = $(root, R.id.ivSearch);
        titleText = $(root, R.id.tvNaviTitle);
        cancelText = $(root, R.id.tvCancel);
        searchEdit = $(root, R.id.editText);
        backLayout = $(root, R.id.rltBack);
        titleText.setText("寻找影院");
        cancelText.setOnClickListener(this);

        firstCinemaName = $(root, R.id.tvName);
        firstCinemaAddress = $(root, R.id.tvPos);
        firstCinemaLayout = $(root, R.id.llc);
        firstCinemaBanner = $(root, R.id.ivbg);
        secondCinemaName = $(root, R.id.tvName1);
        secondCinemaAddress = $(root, R.id.tvPos1);
        secondCinemaLayout = $(root, R.id.llc1);
        secondCinemaBanner = $(root, R.id.ivbg1);
        thirdCinemaName = $(root, R.id.tvName2);
        thirdCinemaAddress = $(root, R.id.tvPos2);
        thirdCinemaLayout = $(root, R.id.llc2);
        thirdCinemaBanner = $(root, R.id.ivbg2);

        searchIconOn = $(root, R.id.imageView11);
        searchIconOff = $(root, R.id.imageView10);
        // The search field starts in its active look: the "on" icon shown and the "off" icon
        // hidden.
        searchIconOn.setVisibility(View.VISIBLE);
        searchIconOff.setVisibility(View.GONE);
        firstCinemaLayout.setOnClickListener(this);
        secondCinemaLayout.setOnClickListener(this);
        thirdCinemaLayout.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        backLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new CinemaSearchEditorListener(this));
        resetSearchState();

    }
    /**
     * Creates both data sources and registers this fragment with each before requesting
     * recommendations, so a reply to fetchRecommend is not missed.
     */
    private void initLocationAndBiz() {
        cinemaBiz = new CinemaApi(getContext());
        cinemaBiz.addObserver(this);
        locationBiz = new FavoriteManager(activity.getApplicationContext());
        locationBiz.addObserver(this);
       // With no location, latitude and longitude keep their 0.0 defaults.
       if ( BaseApplication.getInstance().getLatAndLong()!=null) {
            latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
            longitude = BaseApplication.getInstance().getLatAndLong().getLongitude();
        }
        locationBiz.fetchRecommend(activity.getApplicationContext(), getClass().getName());
    }

    /**
     * Puts the header into edit mode: title and search icon hidden, field and cancel shown, field
     * focused, text, keyword and results cleared, and list visible. cinemaList is cleared without
     * a notify; on the first call, from initViews, no adapter exists yet.
     */
    private void resetSearchState() {
        searchType = 2;
        titleText.setVisibility(View.GONE);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchIcon.setVisibility(View.GONE);
        cancelText.setVisibility(View.VISIBLE);
        cinemaList.clear();
        searchEdit.setText("");
        keyword = "";
        showResultView();

    }

    final void beforeSearch() {
    }

    /**
     * Switches to the empty layout and fills the three recommendation slots by index. With two
     * recommended cinemas, for example, slots one and two are filled and shown and slot three is
     * hidden. With no recommendation data yet, the empty layout shows and the slots keep whatever
     * state they already had.
     */
    private void bindCinemaItems() {
        resultList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        if (recommendData == null || recommendData == null) return;
        if (recommendData.getResult().getCinemas().getCinema().size() > 0) {

            firstCinemaName.setText(recommendData.getResult().getCinemas().getCinema().get(0).getCinema_name());
            firstCinemaAddress.setText(recommendData.getResult().getCinemas().getCinema().get(0).getAddress());
            // Glide is bound to the application context, so the load is not tied to this
            // fragment's lifecycle; the same drawable serves as placeholder and as the image when
            // loading fails.
            Glide.with(activity.getApplicationContext()).load(recommendData.getResult().getCinemas().getCinema().get(0).getCinema_app_banner())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.shoucang_defaults).error(R.drawable.shoucang_defaults)
                    .centerCrop().into(firstCinemaBanner);

            firstCinemaLayout.setVisibility(View.VISIBLE);
        } else firstCinemaLayout.setVisibility(View.GONE);
        if (recommendData.getResult().getCinemas().getCinema().size() > 1) {

            secondCinemaName.setText(recommendData.getResult().getCinemas().getCinema().get(1).getCinema_name());
            secondCinemaAddress.setText(recommendData.getResult().getCinemas().getCinema().get(1).getAddress());
            Glide.with(activity.getApplicationContext()).load(recommendData.getResult().getCinemas().getCinema().get(1).getCinema_app_banner())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.shoucang_defaults).error(R.drawable.shoucang_defaults)
                    .centerCrop().into(secondCinemaBanner);

            secondCinemaLayout.setVisibility(View.VISIBLE);
        } else secondCinemaLayout.setVisibility(View.GONE);
        if (recommendData.getResult().getCinemas().getCinema().size() > 2) {

            thirdCinemaName.setText(recommendData.getResult().getCinemas().getCinema().get(2).getCinema_name());
            thirdCinemaAddress.setText(recommendData.getResult().getCinemas().getCinema().get(2).getAddress());
            Glide.with(activity.getApplicationContext()).load(recommendData.getResult().getCinemas().getCinema().get(2).getCinema_app_banner())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.shoucang_defaults).error(R.drawable.shoucang_defaults)
                    .centerCrop().into(thirdCinemaBanner);

            thirdCinemaLayout.setVisibility(View.VISIBLE);
        } else thirdCinemaLayout.setVisibility(View.GONE);

    }

    /**
     * Shows the list and hides the empty layout; bindCinemaItems does the reverse.
     */
    private void showResultView() {
        resultList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Notifies only when rows were actually removed and an adapter exists.
     */
    public void clearCinemaList() {
        if (!cinemaList.isEmpty()) {
            cinemaList.clear();
            if (cinemaAdapter != null) {
                cinemaAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Leaves search: the host switches to "TAG_RECO", the text is cleared, the keyboard is hidden
     * if the input method is active, and the list is shown and emptied. searchType and keyword are
     * left unchanged.
     */
    public void exitSearch() {
        switcher.onSwitch("TAG_RECO");
        searchEdit.setText("");
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
        }
        showResultView();
        clearCinemaList();
    }

    /**
     * Both casts throw ClassCastException unless the host context is both a BaseAct and a
     * FragmentImpl.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseAct) context;
        switcher = (FragmentImpl) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each of the three slots opens CinemaDetailAct for the recommended cinema at index 0,
            // 1 or 2, passing its id and host name. The size guard makes a tap do nothing when the
            // data holds fewer cinemas than that slot needs.
            case R.id.llc:
                if (recommendData == null || recommendData.getResult().getCinemas().getCinema().size() <= 0) return;
                Intent i = new Intent(activity, CinemaDetailAct.class);
                i.putExtra("host_id", recommendData.getResult().getCinemas().getCinema().get(0).getId());
                i.putExtra("host_name", recommendData.getResult().getCinemas().getCinema().get(0).getHost_name());
                startActivity(i);
                break;
            case R.id.llc1:
                if (recommendData == null || recommendData.getResult().getCinemas().getCinema().size() <= 1) return;
                Intent j = new Intent(activity, CinemaDetailAct.class);
                j.putExtra("host_id", recommendData.getResult().getCinemas().getCinema().get(1).getId());
                j.putExtra("host_name", recommendData.getResult().getCinemas().getCinema().get(1).getHost_name());
                startActivity(j);
                break;
            case R.id.llc2:
                if (recommendData == null || recommendData.getResult().getCinemas().getCinema().size() <= 2) return;
                Intent k = new Intent(activity, CinemaDetailAct.class);
                k.putExtra("host_id", recommendData.getResult().getCinemas().getCinema().get(2).getId());
                k.putExtra("host_name", recommendData.getResult().getCinemas().getCinema().get(2).getHost_name());
                startActivity(k);
                break;
            // Repeats the editor listener's search; a blank or whitespace-only field shows a toast
            // asking for a keyword instead of calling CinemaApi.
            case R.id.rlSearch:
                if (searchType == 1) {
                    resetSearchState();
                } else {
                    keyword = searchEdit.getText().toString().trim();
                    if (!keyword.trim().equals("")) {
                        beforeSearch();
                        cinemaBiz.loadCinemaList(longitude + "," + latitude, BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), "", "",
                                keyword, "",
                                "1", "", "");
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        AppUtils.toastShowMsg(activity, "请输入关键字");
                    }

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
        // Unregistering stops both sources from calling update on a destroyed fragment; either may
        // be null if onCreateView never ran.
        if (cinemaBiz != null) cinemaBiz.deleteObserver(this);
        if (locationBiz != null) locationBiz.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root lives in BaseFragment and is inflated only once; later calls return the same view
        // without repeating setup. Because initViews runs before initLocationAndBiz, cinemaBiz is
        // still null while the views are wired.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_search, container, false);
            initViews();
            initLocationAndBiz();
        }
        return root;
    }


    @Override
    public void update(Observable o, Object arg) {
        // Dispatches on the sender and its what code. Only state 100 reads the data; states -2, -1
        // and 0 all fall back to the recommendation layout.
        if (o instanceof CinemaApi) {
            final CinemaApi biz = (CinemaApi) o;
            if (biz.what == 6) {
                // A null argument leaves cinemaData holding the previous reply.
                if (arg != null)
                    cinemaData = (GCinema) arg;
                switch (biz.state) {
                    case -2:
                        bindCinemaItems();
                        break;
                    case -1:
                        bindCinemaItems();
                        break;
                    case 0:
                        bindCinemaItems();
                        break;
                    case 100:
                        // A result code of 0 counts as success. Any other code, or no data at all,
                        // shows the server message or a generic failure toast and empties the
                        // list.
                        if (cinemaData != null && cinemaData.getResult().getCode() == 0) {
                            cinemaList.clear();
                            if (searchType == 2) {
                                cinemaList.addAll(cinemaData.getResult().getCinemas().getData());
                            }
                            // The adapter and the item click listener are attached once, on the
                            // first successful reply.
                            if (cinemaAdapter == null) {
                                cinemaAdapter = new CinemaTagAdapter(activity, cinemaList);
                                resultList.setAdapter(cinemaAdapter);
                                resultList.setOnItemClickListener(new CinemaItemClickListener(this));
                            }
                            if (cinemaList.isEmpty()) { //搜索不到影院
                                // The adapter is notified even for an empty reply, so old rows are
                                // gone before the recommendation layout replaces the list.
                                cinemaAdapter.notifyDataSetChanged();
                                bindCinemaItems();
                            } else {

                                cinemaAdapter.notifyDataSetChanged();
                                showResultView();
                            }
                        } else {
                            if (cinemaData != null) {
                                AppUtils.toastShowMsg(activity, cinemaData.getResult().getMessage());
                            } else AppUtils.toastShowMsg(activity, "获取失败");
                            if (cinemaList != null)
                                cinemaList.clear();
                            if (cinemaAdapter != null) {
                                cinemaAdapter.notifyDataSetChanged();
                            }
                            bindCinemaItems();

                        }

                        break;
                    default:
                        break;
                }

            }
        } else if (o instanceof FavoriteManager) {
            final FavoriteManager biz = (FavoriteManager) o;
            // Recommendation replies are only stored here; nothing is redrawn until
            // bindCinemaItems next runs.
            if (biz.what == 2) {
                switch (biz.state) {
                    case 100:
                        if (arg != null) {
                            recommendData = (Collection) arg;
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }
}
