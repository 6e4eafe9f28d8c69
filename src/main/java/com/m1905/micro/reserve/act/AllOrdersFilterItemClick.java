/*
 * Handles a tap on a row of the order-filter popup. Each of rows 0 to 4 clears the activity's
 * order list, resets its paging fields, sets the screen title and asks ordersBiz for the first
 * page of one order status. Status codes do not follow row order: row 0 gives -1 (all), row 1
 * gives 0, row 2 gives 1, row 3 gives 3 and row 4 gives 2. Any other position only closes the
 * popup.
 */
package com.m1905.micro.reserve.act;

import android.view.View;
import android.widget.AdapterView;

import com.m1905.micro.reserve.base.BaseApplication;

class AllOrdersFilterItemClick implements AdapterView.OnItemClickListener {
    private final AllOrdersAct activity;

    AllOrdersFilterItemClick(AllOrdersAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes before any branch runs, so a position outside 0 to 4 still closes it.
        activity.filterPopup.dismiss();
        if (position == 1) {
            // The steps in every branch are the same: empty the list, set status, reset page to 1
            // and loadMode to 0, show loading, then request. Example: row 4 sets status 2, title
            // 退款相关, then requests status 2.
            activity.orders.clear();
            activity.status = 0;
            activity.page = 1;
            activity.loadMode = 0;
            activity.titleView.setText("未支付");
            activity.showLoading();
            // The request passes the literal values 1L and 10L, not activity.page, along with the
            // token held by the application singleton.
            activity.ordersBiz.loadOrderList(activity,
                    BaseApplication.getInstance().getToken(),
                    activity.status,
                    1L,
                    10L);
        } else if (position == 2) {
            activity.orders.clear();
            activity.status = 1;
            activity.page = 1;
            activity.loadMode = 0;
            activity.titleView.setText("已成交");
            activity.showLoading();
            activity.ordersBiz.loadOrderList(activity,
                    BaseApplication.getInstance().getToken(),
                    activity.status,
                    1L,
                    10L);
        } else if (position == 3) {
            activity.orders.clear();
            activity.page = 1;
            activity.status = 3;
            activity.loadMode = 0;
            activity.titleView.setText("已取消");
            activity.showLoading();
            activity.ordersBiz.loadOrderList(activity,
                    BaseApplication.getInstance().getToken(),
                    activity.status,
                    1L,
                    10L);
        } else if (position == 4) {
            activity.orders.clear();
            activity.status = 2;
            activity.page = 1;
            activity.loadMode = 0;
            activity.titleView.setText("退款相关");
            activity.showLoading();
            activity.ordersBiz.loadOrderList(activity,
                    BaseApplication.getInstance().getToken(),
                    activity.status,
                    1L,
                    10L);
        } else if (position == 0) {
            activity.orders.clear();
            activity.status = -1;
            activity.page = 1;
            activity.loadMode = 0;
            activity.titleView.setText("全部订单");
            activity.showLoading();
            activity.ordersBiz.loadOrderList(activity,
                    BaseApplication.getInstance().getToken(),
                    activity.status,
                    1L,
                    10L);
        }
    }
}
