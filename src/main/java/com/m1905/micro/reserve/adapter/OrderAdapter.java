/*
 * Shows a list of orders, one row per OrderInfo, with the status label, text colors and price
 * chosen by the order's pay status code. getView reuses rows through an OrderHolder in the tag,
 * sets every per-status field in one branch, then fills cinema, hall, time range and, for one play
 * module, the movie name.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.OrderInfo;
import com.m1905.micro.reserve.util.DateUtils;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held as passed; getCount and getItem read it directly, so changes show after the list is
     * told to refresh.
     */
    private ArrayList<OrderInfo> orders;

    public OrderAdapter(Context context, ArrayList<OrderInfo> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        OrderHolder holder;
        // A recycled row already carries its holder in the tag, so the six text views are looked
        // up only when a row is first inflated.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new OrderHolder(this);
            holder.statusView = (TextView) v.findViewById(R.id.tvOrderStatus);
            holder.cinemaView = (TextView) v.findViewById(R.id.tvOrderCinema);
            holder.priceView = (TextView) v.findViewById(R.id.tvOrderPrice);
            holder.roomView = (TextView) v.findViewById(R.id.tvOrderRoom);
            holder.timeView = (TextView) v.findViewById(R.id.tvOrderTime);
            holder.movieNameView = (TextView) v.findViewById(R.id.tvMovieName);

            v.setTag(holder);
        } else {
            holder = (OrderHolder) v.getTag();
        }

        OrderInfo order = orders.get(i);
        // Each branch sets the status text, the colors of all text views and the price, because a
        // recycled row still holds the previous order's values; a code outside 0, 1, 2, 3 and 9
        // matches no branch and leaves these views as the previous order left them.
        if (order.getPay_status() == 0) {
            // Status 0 reads "unpaid"; the status text uses the background color while the other
            // fields end up black.
            holder.statusView.setText("未支付");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.background));
            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.background));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.background));

            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.black));
            holder.roomView.setTextColor(context.getResources().getColor(R.color.black));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.black));
            holder.movieNameView.setTextColor(context.getResources().getColor(R.color.black));
            // Unpaid and cancelled orders show order_money; the other statuses show pay_money.
            holder.priceView.setText("¥" + order.getOrder_money());
        } else if (order.getPay_status() == 1) {
            // Status 1 reads "completed", with all text black.
            holder.statusView.setText("已成交");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.black));
            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.black));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.black));

            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.black));
            holder.roomView.setTextColor(context.getResources().getColor(R.color.black));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.black));
            holder.movieNameView.setTextColor(context.getResources().getColor(R.color.black));
            holder.priceView.setText("¥" + order.getPay_money());
        } else if (order.getPay_status() == 2) {
            // Status 2 reads "refunded", with all text grey.
            holder.statusView.setText("已退款");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.nor_grey));

            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.roomView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.movieNameView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.priceView.setText("¥" + order.getPay_money());
        } else if (order.getPay_status() == 9) {
            // Status 9 reads "refund in progress", with all text grey.
            holder.statusView.setText("退款中");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.nor_grey));

            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.roomView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.movieNameView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.priceView.setText("¥" + order.getPay_money());
        } else if (order.getPay_status() == 3) {
            // Status 3 reads "cancelled", with all text grey.
            holder.statusView.setText("已取消");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.nor_grey));

            holder.cinemaView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.roomView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.movieNameView.setTextColor(context.getResources().getColor(R.color.nor_grey));
            holder.priceView.setText("¥" + order.getOrder_money());
        }
        // Cinema, hall and time are set for every order whatever the status.
        holder.cinemaView.setText(order.getCinema_name());
        holder.roomView.setText(order.getHall_name());
        // Start and end times use two different DateUtils formatters and are joined with "-".
        holder.timeView.setText(DateUtils.getDate2DayString(order.getStart_time()) + "-" + DateUtils.getDateToDayString(order.getEnd_time()));
        // Only play module "1" shows the movie name; any other value hides the view with GONE so
        // it takes no space.
        if (order.getPlay_module().equals("1")) {
            holder.movieNameView.setVisibility(View.VISIBLE);
            holder.movieNameView.setText(order.getVideo_name());
        } else {
            holder.movieNameView.setVisibility(View.GONE);
        }
        return v;
    }
}
