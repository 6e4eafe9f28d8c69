/*
 * Shows the signed-in user's orders in a pull-to-refresh list fed by OrderListModel. onCreate
 * starts the first page request with the application token and then builds the views. Each answer
 * arrives in update, which replaces or extends the shared orders list behind OrderAdapter. It also
 * switches between four mutually exclusive panels: loading, list, empty message and network error.
 * page, status and loadMode are shared with the refresh handler and the listener classes, and a
 * header tap opens a filter popup built from filterTitles.
 */
package com.m1905.micro.reserve.act;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.FilterAdapter;
import com.m1905.micro.reserve.adapter.OrderAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.OrderListModel;
import com.m1905.micro.reserve.dao.GOrders;
import com.m1905.micro.reserve.dao.OrderInfo;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.StringUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class AllOrdersAct extends BaseAct implements OnRefreshListener,OnClickListener,Observer{
	
	TextView titleView;
	
	LinearLayout filterLayout;
	
	private ListView ordersList;
	
	private OrderAdapter ordersAdapter;
	
	private SwipeRefreshLayout refreshLayout;
	
	PopupWindow filterPopup;
	View naviView;
	
	/**
	 * Backing list owned by ordersAdapter. It is changed in place so that notifyDataSetChanged
	 * picks up the new rows.
	 */
	ArrayList<OrderInfo> orders;
	
	private ArrayList<OrderInfo> cachedOrders;
	
	OrderListModel ordersBiz;
	
	
	private View loadingView;
	private View noDataView;
	private View netErrorView;

	private TextView emptyText;
	/**
	 * 订单过滤条件名称
	 */
	private String[] filterTitles = {"全部订单","未支付","已成交","已取消","退款相关"};
	
	/**
	 * One of four view-state helpers; each leaves exactly one of refreshLayout, noDataView,
	 * netErrorView and loadingView visible.
	 */
	private void showEmptyMessage(String message){
		refreshLayout.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		netErrorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		emptyText.setText(message);
	}
	
	/**
	 * 1-based page index; it stays -1 until the first request.
	 */
	int page=-1;
	
	/**
	 * Status filter sent with every request; it starts at -1 and is passed unchanged.
	 */
	int status=-1;
	
	/**
	 * 0 means refresh and replaces the list; 1 suppresses error panels in update; -1 is the
	 * initial load. Both -1 and 1 append results.
	 */
	int loadMode=-1;
	

	
	/**
	 * Creates a new OrderListModel on each call, with this activity as observer. onRefresh reuses
	 * that model, so this must run before any refresh. Pages hold 10 orders.
	 */
	private void loadFirstPage(){
		page=1;
		ordersBiz = new OrderListModel();
		ordersBiz.addObserver(this);
		ordersBiz.loadOrderList(this, BaseApplication.getInstance().getToken(), status, page, 10);
	}
	
	
	private void initViews(){
		findViewById(R.id.rltBack).setOnClickListener(new AllOrdersBackListener(this));

		netErrorView = findViewById(R.id.net_error);
		noDataView = findViewById(R.id.no_data);
		loadingView = findViewById(R.id.loading_View);
		emptyText = (TextView) findViewById(R.id.tvNull);
		
		naviView = findViewById(R.id.lltNavi);
		filterLayout = (LinearLayout) findViewById(R.id.lltNaviChoose);
		titleView = (TextView) findViewById(R.id.tvNaviTitle);
		titleView.setText("全部订单");
		filterLayout.setOnClickListener(this);
		
		ordersList = (ListView) findViewById(R.id.lstOrders);
		orders = new ArrayList<OrderInfo>();
		cachedOrders = new ArrayList<OrderInfo>();
		ordersAdapter = new OrderAdapter(this, orders);
		ordersList.setAdapter(ordersAdapter);
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlToRefresh);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.background);
		
		ordersList.setOnScrollListener(new AllOrdersScrollListener(this));
		
		ordersList.setOnItemClickListener(new AllOrdersItemClickListener(this));
		// The screen starts in the loading state, and update replaces it when the first answer
		// arrives.
		showLoading();
	}
	
	
	private void showFilterPopup(){
		View filterView = LayoutInflater.from(this).inflate(R.layout.pop_orders_filter, null);
		// The popup and its listeners are built on the first tap only. Later taps reuse the popup,
		// so the freshly inflated view matters only the first time.
		if(null==filterPopup){
			filterPopup = new PopupWindow(filterView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,true);
			filterPopup.setOutsideTouchable(true);
			filterPopup.setBackgroundDrawable(new BitmapDrawable());
			filterPopup.setFocusable(true);
			filterPopup.setTouchInterceptor(new AllOrdersTouchListener(this));
	        filterPopup.setOnDismissListener(new AllOrdersPopupDismissListener(this));
	        filterPopup.update();
	        
	        filterView.findViewById(R.id.bgFilter).setOnClickListener(new AllOrdersPopupCloseClick(this));
	        
	        ListView listView = (ListView) filterView.findViewById(R.id.lvFilter);
	        listView.setAdapter(new FilterAdapter(AllOrdersAct.this, filterTitles));
	        listView.setOnItemClickListener(new AllOrdersFilterItemClick(this));
		}
		// Drops the popup below the navigation bar, 3 pixels down.
		filterPopup.showAsDropDown(naviView, 0, 3);
	}
	
	private void showList(){
		refreshLayout.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}
	final void showLoading(){
		refreshLayout.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}
	private void showNetError(){
		refreshLayout.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}




	@Override
	public void onRefresh() {
		// Resets to page 1 and replace mode, so the next success clears orders before adding the
		// new page.
		loadMode=0;
		page=1;
		ordersBiz.loadOrderList(this, BaseApplication.getInstance().getToken(), status, 1, 10);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lltNaviChoose:
			showFilterPopup();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_all_orders);
		// update reads views assigned by initViews, so it relies on the first answer arriving
		// after onCreate returns.
		loadFirstPage();
		initViews();
	}


	@Override
	public void update(Observable observable, Object data) {
		if (!(observable instanceof OrderListModel) ) {
			return;
		}
		// Every notification from the model stops the pull-to-refresh spinner, whatever its state.
		refreshLayout.setRefreshing(false);
		// The state is read from the stored ordersBiz, not from the observable argument.
		switch (ordersBiz.state) {
		case -1: // 超时
			showEmptyMessage("网络连接超时");
			break;
		case -2: // 网络错误
			showNetError();
			break;
		case 0: // 失败
			showEmptyMessage("获取失败");
			break;
		case 100: // 成功
			GOrders gOrders = (GOrders) data;
			if (gOrders != null) {
				// A null order block means no list came back. Code 403 hands off to
				// AppUtils.tokenErro; other codes show the message unless loadMode is 1.
				if(null!=gOrders.getResult().getOrders()){
					// Example: after a pull-to-refresh (loadMode 0) a 10-order page replaces the
					// list; in any other mode those 10 rows are appended to what is shown.
					if(loadMode==0){
						orders.clear();
						orders.addAll(gOrders.getResult().getOrders().getOrderList());
					}else if (loadMode==1) {
						orders.addAll(gOrders.getResult().getOrders().getOrderList());
					}else{
						orders.addAll(gOrders.getResult().getOrders().getOrderList());
					}
					ordersAdapter.notifyDataSetChanged();
					showList();
				}else{
					if(gOrders.getResult().getCode()==403){
						AppUtils.tokenErro(AllOrdersAct.this);	
					}else{
						if (loadMode!=1) {
							showEmptyMessage(gOrders.getResult().getMessage());
							StringUtils.showShortToast(AllOrdersAct.this,gOrders.getResult().getMessage());
						}
					}
				}
			} else {
				if (loadMode!=1) {
				showEmptyMessage("获取失败");
				}
			}
			break;
		}
		
	}
	
	

}
