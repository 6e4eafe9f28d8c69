/*
 * Runs a cinema shop screen: it loads a goods dictionary that becomes category tabs and a paged
 * goods list, keeps a cart, and places orders for the hall taken from the "play" extra. GoodsModel
 * and, when the "ModeX" extra is present, HallApi are observed; every server result comes back
 * through update, which switches on the model's what code and then on its state, where 100 is the
 * success branch. The cart's chosen map, owned by cartAdapter, is handed to productAdapter, so
 * both lists read and change the same selections. Sorting, tab and paging requests all share the
 * keyword, filterJson and pageNo fields, and loadingMore and lastPageReached gate the
 * scroll-driven paging.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.Gson;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.GoodsAdapter;
import com.m1905.micro.reserve.adapter.GoodsListAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.business.GoodsModel;
import com.m1905.micro.reserve.business.HallApi;
import com.m1905.micro.reserve.dao.GGoodsDeal;
import com.m1905.micro.reserve.dao.GGoodsDictionary;
import com.m1905.micro.reserve.dao.GGoodsList;
import com.m1905.micro.reserve.dao.GoodsPrams;
import com.m1905.micro.reserve.dao.Play;
import com.m1905.micro.reserve.dao.GGoodsDeal$DataEntity$GoodsEntity;
import com.m1905.micro.reserve.ui.BadgeView;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;
import com.m1905.micro.reserve.util.SettingUtils;
import com.m1905.micro.reserve.util.ShopAminHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Also acts as the click listener for every tappable view and as the end listener for the
 * add-to-cart animation helper.
 */
public class ShopActivity extends BaseAct implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, ShopAminHelper.OnAminEndListener, Observer {

    RelativeLayout cartLayout;
    private ImageView cartIcon;
    private View shadowView;
    private ListView cartListView;
    LinearLayout cartPanel;
    private RelativeLayout backLayout;
    private TextView titleView;
    private TabLayout tabLayout;
    private ListView productListView;
    FrameLayout contentContainer;
    private Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private BadgeView badgeView;
    ImageView placeholderImage;
    private TextView totalPriceView;
    private TextView okButton;
    private ProgressBar progressBar;
    private RelativeLayout callLayout;

    private RelativeLayout sortComplexLayout;
    private RelativeLayout sortSalesLayout;
    private RelativeLayout sortNewLayout;
    private RelativeLayout sortPriceLayout;

    private ImageView complexArrow;
    private ImageView salesArrow;
    private ImageView newArrow;
    private ImageView priceArrow;

    private TextView complexTab;
    private TextView salesTab;
    private TextView newTab;
    private TextView priceTab;

    /**
     * Source of dictionary (what 1), list (what 2) and order (what 4) results, all delivered to
     * update after this activity registers as observer.
     */
    GoodsModel goodsListBiz;
    /**
     * Created on the first successful list response, so it stays null until then; methods that
     * read it check for null first.
     */
    GoodsAdapter cartAdapter;
    /**
     * Product list adapter, also created on the first successful list response; it shares the
     * cart's chosen map.
     */
    GoodsListAdapter productAdapter;

    /**
     * Backing list of productAdapter: page 1 results replace its contents and later pages are
     * appended to it.
     */
    private List<GGoodsList.DataEntity.ListEntity> goodsList;
    /**
     * Filled from the what 1 result; initTabs reads the type list of its first data entry.
     */
    private GGoodsDictionary dictionary;

    /**
     * Screening or hall info from the "play" intent extra; its room id is the hall number sent
     * with orders and waiter calls.
     */
    Play play;

    /**
     * Category id of the selected tab, sent with every list request; empty until a tab is picked.
     */
    String keyword = "";
    /**
     * Sort filter sent with list requests, a JSON array holding one object keyed by the sort tab's
     * tag, such as [{"2":"0"}]; empty until a sort tab is tapped.
     */
    String filterJson = "";

    /**
     * Page number of the newest list request; resetting it to 1 makes the next successful response
     * replace the list instead of extending it.
     */
    int pageNo = 1;

    /**
     * Price sort direction as "0" or "1"; each tap on the price tab flips it before the filter is
     * built, and updateSortTabs picks the down arrow for "0" and the up arrow otherwise.
     */
    private String priceOrder = "0";

    /**
     * Last scroll position applied from productAdapter, so the same position is not applied again
     * on later scroll events.
     */
    int lastScrollPos = 0;

    /**
     * Set when a next page is requested and cleared by any list response, so one scroll burst asks
     * for at most one page at a time.
     */
    boolean loadingMore = false;

    /**
     * Set when a later page comes back empty and cleared when page 1 is reloaded; while it is set,
     * scrolling requests no more pages.
     */
    boolean lastPageReached = false;

    /**
     * Created only in "ModeX"; the call button is shown only in that mode, which keeps
     * showCallDialog from running with this still null.
     */
    HallApi callWaiterBiz;

    /**
     * Runs the add-to-cart animation toward the cart icon and reports its end through
     * onAnimationEnd.
     */
    ShopAminHelper animHelper;

    /**
     * Attached to the product list only after productAdapter exists, so productAdapter is never
     * null inside these callbacks.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Bound to the thread that constructs the activity, so posted work runs there after the
        // current scroll callback returns.
        android.os.Handler mHandler = new android.os.Handler();

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(final AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // Fires when the last visible row is within one row of the end. For example, first 10,
            // visible 8 and total 19 gives 18 >= 18. Each qualifying call made while no page is
            // loading and the last page has not been reached advances pageNo by one and requests
            // that page with the current keyword and filter.
            if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                // Skips lists that fit on screen entirely, as well as the case where a page is
                // still loading or the server has already returned an empty page.
                if (visibleItemCount != totalItemCount && !loadingMore && !lastPageReached) {
                    // Applies the adapter's saved position only when it differs from the last one
                    // applied; the post delays setSelection until the current scroll event
                    // finishes.
                    if (productAdapter.getLastScrollPos() != lastScrollPos) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setSelection(productAdapter
                                        .getLastScrollPos());
                                lastScrollPos = productAdapter
                                        .getLastScrollPos();
                            }
                        });
                    }
                    // Set before the request goes out, so scroll events arriving before the
                    // response cannot increment pageNo a second time.
                    loadingMore = true;
                    pageNo++;
                    goodsListBiz.loadGoodsList(keyword, filterJson,
                            String.valueOf(pageNo));
                }
            }
        }
    };

    /**
     * Highlights the tapped sort tab and greys the other three, keyed by the layout id rather than
     * the tag; the price arrow has its own gray, up and down images.
     */
    private void updateSortTabs(int tabId) {

        switch (tabId) {
            case R.id.rl1:

                complexTab.setTextColor(getResources().getColor(
                        R.color.background));
                salesTab.setTextColor(getResources().getColor(R.color.gray));
                newTab.setTextColor(getResources().getColor(R.color.gray));
                priceTab.setTextColor(getResources().getColor(R.color.gray));

                complexArrow.setImageResource(R.drawable.faxian_arrowreddown);
                salesArrow.setImageResource(R.drawable.faxian_arrowdown);
                newArrow.setImageResource(R.drawable.faxian_arrowdown);
                priceArrow.setImageResource(R.drawable.arrow_price_gray);

                break;

            case R.id.rl2:

                complexTab.setTextColor(getResources().getColor(R.color.gray));
                salesTab.setTextColor(getResources().getColor(R.color.background));
                newTab.setTextColor(getResources().getColor(R.color.gray));
                priceTab.setTextColor(getResources().getColor(R.color.gray));

                complexArrow.setImageResource(R.drawable.faxian_arrowdown);
                salesArrow.setImageResource(R.drawable.faxian_arrowreddown);
                newArrow.setImageResource(R.drawable.faxian_arrowdown);
                priceArrow.setImageResource(R.drawable.arrow_price_gray);

                break;

            case R.id.rl3:

                complexTab.setTextColor(getResources().getColor(R.color.gray));
                salesTab.setTextColor(getResources().getColor(R.color.gray));
                newTab.setTextColor(getResources()
                        .getColor(R.color.background));
                priceTab.setTextColor(getResources().getColor(R.color.gray));

                complexArrow.setImageResource(R.drawable.faxian_arrowdown);
                salesArrow.setImageResource(R.drawable.faxian_arrowdown);
                newArrow.setImageResource(R.drawable.faxian_arrowreddown);
                priceArrow.setImageResource(R.drawable.arrow_price_gray);

                break;

            case R.id.rl4:

                complexTab.setTextColor(getResources().getColor(R.color.gray));
                salesTab.setTextColor(getResources().getColor(R.color.gray));
                newTab.setTextColor(getResources().getColor(R.color.gray));
                priceTab.setTextColor(getResources().getColor(
                        R.color.background));

                complexArrow.setImageResource(R.drawable.faxian_arrowdown);
                salesArrow.setImageResource(R.drawable.faxian_arrowdown);
                newArrow.setImageResource(R.drawable.faxian_arrowdown);

                // Reads priceOrder after onClick has already flipped it, so the arrow shows the
                // direction that was just requested.
                if (priceOrder.equals("0")) {
                    priceArrow.setImageResource(R.drawable.arrow_price_down);
                } else {
                    priceArrow.setImageResource(R.drawable.arrow_price_up);
                }

                break;

            default:
                break;
        }

    }

    /**
     * Must run before anything calls getSupportActionBar, which is non-null only after
     * setSupportActionBar.
     */
    private void initToolbar() {
        // Set a Toolbar to replace the ActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setDisplayOptions replaces the whole option mask with 16 rather than adding that flag to
        // the current options.
        getSupportActionBar().setDisplayOptions(16);
    }

    /**
     * Registers as observer before either load call so neither result is missed; the dictionary
     * and page 1 are requested one after the other with empty keyword and filter.
     */
    private void initData() {
        play = (Play) getIntent().getSerializableExtra("play");

        goodsListBiz = new GoodsModel(this, play);
        goodsListBiz.addObserver(this);
        goodsListBiz.loadGoodsDictionary();
        goodsListBiz.loadGoodsList(keyword, filterJson, String.valueOf(pageNo));

        // A non-null "ModeX" extra switches on hall features: the waiter-call model, the call
        // button, the exit dialog on back, and saving this hall as the last room.
        if (getIntent().getStringExtra("ModeX") != null) {
            callWaiterBiz = new HallApi(this, play);
            callWaiterBiz.addObserver(this);
            try {
                // Stores the play as JSON; if serializing or saving throws, the user only gets a
                // toast and the screen carries on.
                SettingUtils.setLastRoom(this, new Gson().toJson(play));
            } catch (Exception e) {
                AppUtils.toastShowMsg(this, "出错");
            }
        }
    }

    /**
     * Looks up all views, wires click listeners and builds the cart badge; it must run before
     * initData because update writes to these views.
     */
    private void initViews() {
        cartLayout = (RelativeLayout) $(this, R.id.rlCart);
        cartIcon = (ImageView) $(this, R.id.ivCart);
        shadowView = $(this, R.id.shadowview);
        cartListView = (ListView) $(this, R.id.lvChoose);
        cartPanel = (LinearLayout) $(this, R.id.llre);
        backLayout = (RelativeLayout) $(this, R.id.rltBack);
        titleView = (TextView) $(this, R.id.tvNaviTitle);
        tabLayout = (TabLayout) $(this, R.id.tb1);
        productListView = (ListView) $(this, R.id.lvProduct);
        contentContainer = (FrameLayout) $(this, R.id.contentContainer);
        refreshLayout = (SwipeRefreshLayout) $(this, R.id.sp);
        totalPriceView = (TextView) $(this, R.id.tvTotalPrice);
        okButton = (TextView) $(this, R.id.tvOk);
        progressBar = (ProgressBar) $(this, R.id.pb1);
        callLayout = (RelativeLayout) $(this, R.id.rlCall);

        sortComplexLayout = (RelativeLayout) $(this, R.id.rl1);
        sortSalesLayout = (RelativeLayout) $(this, R.id.rl2);
        sortNewLayout = (RelativeLayout) $(this, R.id.rl3);
        sortPriceLayout = (RelativeLayout) $(this, R.id.rl4);

        complexArrow = (ImageView) $(this, R.id.iv1);
        salesArrow = (ImageView) $(this, R.id.iv2);
        newArrow = (ImageView) $(this, R.id.iv3);
        priceArrow = (ImageView) $(this, R.id.iv4);

        complexTab = (TextView) $(this, R.id.tvComplex);
        salesTab = (TextView) $(this, R.id.tvSales);
        newTab = (TextView) $(this, R.id.tvNew);
        priceTab = (TextView) $(this, R.id.tvPrice);

        animHelper = new ShopAminHelper(this);
        tabLayout.setTabMode(0);

        cartLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        totalPriceView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
        // The tags "1" to "4" become the key inside filterJson when onClick builds a sort request.
        sortComplexLayout.setTag("1");
        sortSalesLayout.setTag("2");
        sortNewLayout.setTag("3");
        sortPriceLayout.setTag("4");
        callLayout.setOnClickListener(this);
        sortComplexLayout.setOnClickListener(this);
        sortSalesLayout.setOnClickListener(this);
        sortNewLayout.setOnClickListener(this);
        sortPriceLayout.setOnClickListener(this);
        contentContainer.setOnClickListener(this);
        // The swipe gesture is turned off; the layout is only shown or hidden as the list
        // container by showLoading and hideLoading.
        refreshLayout.setEnabled(false);
        titleView.setText(R.string.cinema_shop);

        animHelper.setShopCart(cartIcon);
        animHelper.setOnAminEndListener(this);

        // The badge is anchored to the cart icon and stays hidden until updateCartSummary finds a
        // positive item count.
        badgeView = new BadgeView(this, cartIcon);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBackgroundResource(R.drawable.round_backgrund);
        badgeView.setTextSize(8);

        if (getIntent().getStringExtra("ModeX") != null) {
            callLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one tab for each type in the dictionary's first entry, with the type name as its label
     * and the type id as its tag.
     */
    private void initTabs() {
        for (int i = 0; i < dictionary.getData().get(0).getType().size(); i++) {
            final String tabTitle = dictionary.getData().get(0).getType()
                    .get(i).getName();
            final String tabId = dictionary.getData().get(0).getType().get(i)
                    .getId();
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(tabId);
            tabLayout.addTab(tab.setText(tabTitle));
        }

        // Attached after the tabs are added, so adding them triggers no list request; page 1 was
        // already requested in initData.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab keeps the current sort filter and restarts paging at page 1 for
                // that category.
                keyword = String.valueOf(tab.getTag());
                pageNo = 1;
                showLoading();
                goodsListBiz.loadGoodsList(keyword, filterJson,
                        String.valueOf(pageNo));
            }
        });
    }

    /**
     * Hides the list container behind the progress bar until the next list response calls
     * hideLoading.
     */
    final void showLoading() {
        refreshLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        refreshLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Serializes the order: hall number plus one entry per cart item with a nonzero count. For
     * example, a chosen entry with id "12" and count 2 becomes goods_id 12 and num 2; ids are
     * parsed as integers.
     */
    final String buildOrderParams() {
        Gson gson = new Gson();
        GoodsPrams goodsPrams = new GoodsPrams();
        goodsPrams.setHallNo(play.getRoomid());

        if (cartAdapter != null) {
            for (GGoodsList.DataEntity.ListEntity v : cartAdapter.getChosen()
                    .values()) {
                if(v.getChosnum()==0){
                    continue;
                }
                GoodsPrams.OrderInfoEntity orderInfo = new GoodsPrams.OrderInfoEntity();
                orderInfo.setGoods_id(Integer.parseInt(v.getId()));
                orderInfo.setNum(v.getChosnum());
                goodsPrams.getOrder_info().add(orderInfo);
            }
        }

        return gson.toJson(goodsPrams);
    }

    /**
     * Empties the shared chosen map and resets the counts shown in the product list, then
     * refreshes the badge, total and button color.
     */
    private void clearCart() {
        cartAdapter.getChosen().clear();
        cartAdapter.notifyDataSetChanged();
        productAdapter.resetChosenNumbers();
        productAdapter.notifyDataSetChanged();
        updateCartSummary();
    }

    /**
     * Slides the cart panel, icon, shadow and badge together; clicks on the cart bar are switched
     * off first so a second tap cannot start an overlapping animation.
     */
    final void toggleCart() {
        cartLayout.setClickable(false);

        // A GONE panel gets the show animation over 350 ms; a VISIBLE panel gets the hide
        // animation over 200 ms; the passed listeners are driven from 0 to 1.
        if (cartPanel.getVisibility() == View.GONE) {
            ViewAnimator.animate(cartPanel, cartIcon, shadowView, badgeView).dp()
                    .translationY(250.0F, 0.0F).custom(new ShopShowAnimListener(this),
                    0.0F, 1.0F).duration(350L).start();
        } else if (cartPanel.getVisibility() == View.VISIBLE) {
            ViewAnimator.animate(cartPanel, cartIcon, shadowView, badgeView).dp()
                    .translationY(-250.0F, 0.0F).custom(new ShopHideAnimListener(this), 0.0F, 1.0F)
                    .duration(200L).start();

            // The product list is redrawn on close so counts changed inside the cart panel also
            // appear there.
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
        }

        updateCartSummary();
    }

    private void checkNetwork() {
        if (!NetUtils.isConnect()) {
        }
    }

    /**
     * Recomputes item count and total price from the chosen map, skipping zero-count entries. For
     * example, 2 items priced "12.5" and 1 priced "3" give count 3, badge "3" and a total of 28.0.
     */
    public void updateCartSummary() {
        if (null != cartAdapter) {
            float cartTotal = 0;
            int count = 0;
            for (Map.Entry<String, GGoodsList.DataEntity.ListEntity> entry : cartAdapter
                    .getChosen().entrySet()) {
                GGoodsList.DataEntity.ListEntity v = entry.getValue();
                if (v.getChosnum() == 0) {
                    continue;
                }
                count += v.getChosnum();
                float f = v.getChosnum();
                // Prices are stored as strings and parsed on each pass; the sum is a float, so
                // totals can carry float rounding.
                cartTotal += Float.valueOf((v.getPrice())) * f;
            }

            if (count > 0) {
                // Counts above 99 are capped in the badge text as "99+", while the total still
                // covers every item.
                if (count <= 99) {
                    badgeView.setText(String.valueOf(count));
                } else {
                    badgeView.setText("99+");
                }
                badgeView.setBadgePosition(2);
                okButton.setBackgroundResource(R.color.background);
                badgeView.show();
            } else {
                // With no items the order button turns grey and the badge is hidden, though the
                // button still stays clickable.
                okButton.setBackgroundResource(R.color.cr_b9b9b9);
                badgeView.hide();
            }

            // The total is always written, showing the float's default text, for example "¥ 0.0"
            // for an empty cart.
            totalPriceView.setText("¥ " + String.valueOf(cartTotal));

        }
    }

    /**
     * Asks for confirmation before sending the cart; the order result comes back later through
     * update with what 4. Back and outside taps cannot dismiss the dialog.
     */
    public void showOrderConfirmDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setMessage("下单成功后会尽快送货到厅");
        dialog.setTitle("确认下单？");

        dialog.setPositiveButton("确认下单", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Builds the order JSON from the cart at the moment of confirmation, not when the
                // dialog opened.
                goodsListBiz.createGoodsOrder(buildOrderParams());
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("算了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);

        AlertDialog ad = dialog.create();
        ad.show();

        // Recolors the dialog's buttons by reading AlertDialog's private fields; it runs after
        // show because the button views are bound only then.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(ad);
            Field mTitle = mAlertController.getClass().getDeclaredField(
                    "mButtonPositive");
            mTitle.setAccessible(true);

            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(getResources().getColor(
                    R.color.background));

            Field mMessage = mAlertController.getClass().getDeclaredField(
                    "mButtonNegative");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(getResources().getColor(
                    R.color.background));

            Field mMessage2 = mAlertController.getClass().getDeclaredField(
                    "mButtonNeutral");
            mMessage2.setAccessible(true);
            TextView mMessageView2 = (TextView) mMessage2.get(mAlertController);
            mMessageView2.setTextColor(getResources().getColor(
                    R.color.background));

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before calling a waiter for this hall; the result comes back through update from
     * HallApi with what 8. Unlike the order dialog, this one can be cancelled.
     */
    protected void showCallDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setMessage("是否呼叫服务员？");
        dialog.setTitle("提示");

        dialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the room id of the current play as the hall to serve.
                callWaiterBiz.callService(play.getRoomid());
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("算了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog ad = dialog.create();
        ad.show();

        // Same reflection recoloring as the order dialog, with the same three caught exceptions.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(ad);
            Field mTitle = mAlertController.getClass().getDeclaredField(
                    "mButtonPositive");
            mTitle.setAccessible(true);

            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(getResources().getColor(
                    R.color.background));

            Field mMessage = mAlertController.getClass().getDeclaredField(
                    "mButtonNegative");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(getResources().getColor(
                    R.color.background));

            Field mMessage2 = mAlertController.getClass().getDeclaredField(
                    "mButtonNeutral");
            mMessage2.setAccessible(true);
            TextView mMessageView2 = (TextView) mMessage2.get(mAlertController);
            mMessageView2.setTextColor(getResources().getColor(
                    R.color.background));

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the badge and total once the add-to-cart animation ends, so the counter changes as
     * the animation finishes.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        updateCartSummary();

    }

    /**
     * In "ModeX", back shows the exit dialog instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getStringExtra("ModeX") != null) {
            NetUtils.showExitDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * Sort taps rebuild filterJson and reload from page 1 under the current keyword; taps on the
     * shade, total or cart icon toggle the cart panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltBack:
                finish();
                break;

            case R.id.rl1:
            case R.id.rl2:
            case R.id.rl3:
                // Tag "2" gives [{"2":"0"}]; these three tabs always send "0" as the value.
                filterJson = "[{\"" + v.getTag() + "\":\"0\"}]";
                pageNo = 1;
                showLoading();
                goodsListBiz.loadGoodsList(keyword, filterJson,
                        String.valueOf(pageNo));
                updateSortTabs(v.getId());
                break;

            case R.id.rl4:
                // The direction flips before the filter is built, so the first price tap sends
                // [{"4":"1"}], the next [{"4":"0"}], and so on.
                if (priceOrder.equals("0")) {
                    priceOrder = "1";
                } else {
                    priceOrder = "0";
                }

                filterJson = "[{\"" + v.getTag() + "\":\"" + priceOrder
                        + "\"}]";
                pageNo = 1;
                showLoading();
                goodsListBiz.loadGoodsList(keyword, filterJson,
                        String.valueOf(pageNo));
                updateSortTabs(v.getId());
                break;

            case R.id.contentContainer:
            case R.id.tvTotalPrice:
            case R.id.ivCart:
                toggleCart();
                break;

            case R.id.tvOk:
                // Only an empty map is refused; a map holding only zero-count entries passes, and
                // buildOrderParams then leaves those entries out.
                if (cartAdapter == null || cartAdapter.getChosen().isEmpty()) {
                    Toast.makeText(this, "请先选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    showOrderConfirmDialog();
                }
                break;

            case R.id.rlCall:
                showCallDialog();
                break;

            default:
                break;
        }

    }

    /**
     * initViews runs before initData because initData starts the requests whose results update the
     * views and badge.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        initToolbar();
        initViews();

        initData();
    }

    /**
     * Dispatches results by source and what code; states -2, -1 and 0 only reach checkNetwork
     * (plus hideLoading for list results), while 100 is the success path.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof GoodsModel) {
            GoodsModel dao = (GoodsModel) observable;
            if (dao.what == 1) {
                // Any non-null payload is kept as the dictionary even when the state is not 100;
                // tabs are built only on success.
                if (data != null) {
                    dictionary = (GGoodsDictionary) data;
                }
                switch (dao.state) {
                    case -2:
                        checkNetwork();
                        break;

                    case -1:
                        checkNetwork();
                        break;

                    case 0:
                        checkNetwork();
                        break;

                    case 100:
                        if (dictionary != null) {
                            initTabs();
                        } else {
                            checkNetwork();
                        }
                        break;

                    default:
                        break;
                }

            } else if (dao.what == 2) {
                // Cleared for every list response, including failures, so scrolling can ask for a
                // page again.
                loadingMore = false;
                GGoodsList dataFromServer = null;
                if (data != null) {
                    dataFromServer = (GGoodsList) data;
                }
                switch (dao.state) {
                    case -2:
                        checkNetwork();
                        hideLoading();
                        break;
                    case -1:
                        checkNetwork();
                        hideLoading();
                        break;
                    case 0:
                        checkNetwork();
                        hideLoading();
                        break;
                    case 100:
                        // The first success creates both adapters and attaches the scroll
                        // listener; it fills the list from that response whatever pageNo is.
                        if (dataFromServer != null) {
                            // 初始化购物车列表
                            if (cartAdapter == null) {
                                cartAdapter = new GoodsAdapter(this);
                                cartListView.setAdapter(cartAdapter);
                            }
                            // 初始化适配器
                            if (productAdapter == null) {
                                goodsList = new ArrayList<>();
                                goodsList
                                        .addAll(dataFromServer.getData().getList());
                                // The product adapter gets the cart's chosen map itself, so add
                                // and minus actions in the list change the same entries the cart
                                // shows.
                                productAdapter = new GoodsListAdapter(this, play,
                                        goodsList, cartAdapter.getChosen());
                                productAdapter.setAddListener(new GoodsAddListener(
                                        this));
                                productAdapter
                                        .setMinusListener(new ShopGoodsChangeListener(
                                                this));
                                // 设置适配器
                                productListView.setAdapter(productAdapter);
                                productListView
                                        .setOnScrollListener(scrollListener);
                            } else {
                                // 翻页
                                if (pageNo != 1) {
                                    lastPageReached = dataFromServer.getData()
                                            .getList().isEmpty();
                                    goodsList.addAll(dataFromServer.getData()
                                            .getList());
                                    productAdapter.notifyDataSetChanged();
                                } else {
                                    // 刷新
                                    lastPageReached = false;
                                    goodsList.clear();
                                    goodsList.addAll(dataFromServer.getData()
                                            .getList());
                                    productAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            checkNetwork();
                        }
                        // Runs for every success response, including one with no payload, so the
                        // progress bar never stays up after state 100.
                        hideLoading();
                        break;
                    default:
                        break;
                }
            } else if (dao.what == 4) {
                GGoodsDeal resp = null;
                if (data != null) {
                    resp = (GGoodsDeal) data;
                }

                switch (dao.state) {
                    case -2:
                        checkNetwork();
                        break;
                    case -1:
                        checkNetwork();
                        break;
                    case 0:
                        checkNetwork();
                        break;

                    case 100:
                        if (resp != null) {
                            // Message code 0 means the order was placed and the cart is emptied;
                            // code 1 means some stock is short; any other code shows the server's
                            // message.
                            if (resp.getData().getMsgCode() == 0) {
                                clearCart();
                                Toast.makeText(this, "下单成功，等待配送",
                                        Toast.LENGTH_SHORT).show();
                            } else if (resp.getData().getMsgCode() == 1) {
                                Toast.makeText(this, "有商品库存不足",
                                        Toast.LENGTH_SHORT).show();
                                // For each short item, the cart entry keyed by the goods id as a
                                // decimal string has its stock and chosen count set to the
                                // remaining stock, and then both lists and the summary are
                                // refreshed.
                                for (GGoodsDeal$DataEntity$GoodsEntity v : resp
                                        .getData().getGoods()) {
                                    cartAdapter
                                            .getChosen()
                                            .get(String.valueOf(v.getGoods_id()))
                                            .setNum(String.valueOf(v.getInfo()
                                                    .getRemain_stock()));
                                    cartAdapter
                                            .getChosen()
                                            .get(String.valueOf(v.getGoods_id()))
                                            .setChosnum(
                                                    (v.getInfo()
                                                            .getRemain_stock()));
                                    updateCartSummary();
                                    cartAdapter.notifyDataSetChanged();
                                    productAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Toast.makeText(this, resp.getData().getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            checkNetwork();
                        }
                        break;
                    default:
                        break;
                }

            }
        } else if (observable instanceof HallApi) {
            // Reads the result from the callWaiterBiz field rather than the observable passed in.
            if (callWaiterBiz.what == 8) {
                // A null payload is treated as "-1", which falls through to the failure toast on
                // success state.
                String result = "-1";
                if (data != null) {
                    result = (String) data;
                }
                switch (callWaiterBiz.state) {
                    case -2:
                        checkNetwork();
                        break;
                    case -1:
                        checkNetwork();
                        break;
                    case 0:
                        checkNetwork();
                        break;
                    case 100:
                        // Result "0" is a successful call, "5" opens the deadline dialog, and any
                        // other value shows a failure toast.
                        if (result.equals("0")) {
                            AppUtils.toastShowMsg(this, "呼叫成功");
                        } else if (result.equals("5")) {
                            NetUtils.showDeadLineDialog(this);
                        } else {
                            AppUtils.toastShowMsg(this, "失败");
                        }

                        break;

                    default:
                        break;
                }
            }
        }
    }

}
