/*
 * Shows one order's details, fetched by the order number passed in the intent, and offers refund,
 * share, reorder, map and call actions. The activity observes two models. OrderInfoModel supplies
 * the order, and RefundModel reports refund requests; both report back through update, which picks
 * one of four panels (loading, error, empty, content) from the model's state code. A successful
 * load stores orderInfo and calls bindOrderDetail, which fills the views from the pay status. The
 * click handlers read orderInfo, so they rely on a load having succeeded. A successful refund
 * triggers a fresh load, so the screen is redrawn from the server's new status.
 */
package com.m1905.micro.reserve.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.business.OrderInfoModel;
import com.m1905.micro.reserve.business.RefundModel;
import com.m1905.micro.reserve.dao.EBaseResult;
import com.m1905.micro.reserve.dao.GOrder;
import com.m1905.micro.reserve.dao.OrderInfo;
import com.m1905.micro.reserve.ui.CropCircleTransformation;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.DateUtils;
import com.m1905.micro.reserve.util.StringUtils;
import com.m1905.micro.reserve.view.CircleImageView;

import java.util.Observable;
import java.util.Observer;

/**
 * 功能：订单详情Activity
 */
public class OrderDetailAct extends BaseAct implements View.OnClickListener, Observer {

    /**
     * The order number from the "order_sn" extra. It is kept so the error panel and a successful
     * refund can reload the same order.
     */
    String orderSn;
    private TextView divider1View;
    private TextView divider2View;
    private TextView cancelReasonView;
    private TextView funcView;
    private ImageView callView;
    private CircleImageView avatarView;
    TextView cinemaNameView;
    private TextView orderCinemaView;
    private TextView cinemaAddressView;
    private RelativeLayout successInfoLayout;
    private TextView roomView;
    TextView movieNameView;
    private TextView timeView;
    private TextView priceView;
    private LinearLayout timeoutLayout;
    private Button actionButton;
    private TextView nullView;
    private View loadingView;
    private View errorView;
    private View noDataView;
    private View infoView;
    private TextView refundTipsView;
    private LinearLayout addressLayout;
    private OrderInfoModel orderBiz;
    /**
     * The last order received with state 100. It stays null until then, and the dialogs and click
     * actions read it.
     */
    OrderInfo orderInfo;
    RefundModel refundBiz;
    /**
     * At most one refund dialog is kept here so it can be dismissed on a new request, when the
     * refund answers, or in onDestroy.
     */
    Dialog refundDialog = null;

    private void loadOrder() {
        orderSn = getIntent().getStringExtra("order_sn");
        orderBiz = new OrderInfoModel();
        // Each observer is added before its request starts, so a notification from the model can
        // reach update.
        orderBiz.addObserver(this);
        orderBiz.loadOrderInfo(this, orderSn);
        refundBiz = new RefundModel();
        refundBiz.addObserver(this);
        // The loading panel shows until update picks another panel from the model's state.
        showLoading();
    }

    // 显示空数据页
    private void showEmptyState(String value) {
        infoView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        nullView.setText(value);

    }

    private void initViews() {
        // The back row uses its own listener class. Every other clickable view set up here goes
        // through onClick.
        findViewById(R.id.rltBack).setOnClickListener(new OrderDetailBackListener(this));
        loadingView = findViewById(R.id.box_loading);
        errorView = findViewById(R.id.net_error);
        noDataView = findViewById(R.id.no_data);
        nullView = (TextView) findViewById(R.id.tvNull);
        infoView = findViewById(R.id.lltInfo);
        divider1View = (TextView) findViewById(R.id.tvDivider1);
        divider2View = (TextView) findViewById(R.id.tvDivider2);
        cancelReasonView = (TextView) findViewById(R.id.tvCancelReason);
        funcView = (TextView) findViewById(R.id.btnFunc);// 退款取消订单
        // The refund entry starts hidden. bindOrderDetail shows it only when the order reports
        // refundable == 1.
        funcView.setVisibility(View.GONE);
        funcView.setOnClickListener(this);

        avatarView = (CircleImageView) findViewById(R.id.ivAvator);
        cinemaNameView = (TextView) findViewById(R.id.tvCinemaName);
        orderCinemaView = (TextView) findViewById(R.id.tvOrderCinema);
        addressLayout = (LinearLayout) findViewById(R.id.lltAdress);
        addressLayout.setOnClickListener(this);
        cinemaAddressView = (TextView) findViewById(R.id.tvCinema);// 地址
        callView = (ImageView) findViewById(R.id.ivCall);
        callView.setOnClickListener(this);
        refundTipsView = (TextView) findViewById(R.id.tvTuikuanDes);
        callView.setOnClickListener(this);

        successInfoLayout = (RelativeLayout) findViewById(R.id.rltSuccessInfo);// 购票成功信息
        roomView = (TextView) findViewById(R.id.tvOrderRoom);// 影厅名称
        timeView = (TextView) findViewById(R.id.tvOrderTime);// 预订时段
        priceView = (TextView) findViewById(R.id.tvOrderPrice);// 支付金额
        movieNameView = (TextView) findViewById(R.id.tvMovieName);
        timeoutLayout = (LinearLayout) findViewById(R.id.lltOrderTimeout);// 购票失败信息
        actionButton = (Button) findViewById(R.id.btnShareOrCommit);
        actionButton.setOnClickListener(this);
        // The error panel itself is clickable, and onClick treats a tap on it as a retry of the
        // order load.
        errorView.setOnClickListener(this);
    }

    // 退款确认Dialog
    private void showRefundDialog() {
        // A dialog that is still showing is dismissed first, so a repeated tap never stacks two
        // refund dialogs.
        if (refundDialog != null && refundDialog.isShowing()) {
            refundDialog.dismiss();
            refundDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.refound_dialog, null);

        TextView payMethodView = (TextView) view.findViewById(R.id.tvPayMethod);
        // Pay method 4 gets the member-card wording. Every other method is told the money goes
        // back by the original route within 3 to 10 days.
        if (orderInfo.getPay_method() == 4) {
            payMethodView.setText("申请成功后，退款将退至会员卡中");
        } else {
            payMethodView.setText("申请成功后，退款将在3-10日内原路返回");
        }
        view.findViewById(R.id.btnApply).setOnClickListener(new OrderDetailRefundApplyListener(this));
        view.findViewById(R.id.btnCancel).setOnClickListener(new OrderDetailDismissListener(this));

        refundDialog = new Dialog(this, R.style.ModifyDialog);
        refundDialog.setContentView(view);
        Window mWindow = refundDialog.getWindow();
        // Clearing the decor padding and setting MATCH_PARENT width lets the sheet span the whole
        // screen. It then slides in from the bottom with the AnimBottom animation.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        mWindow.setWindowAnimations(R.style.AnimBottom);
        mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        refundDialog.show();
    }

    // 超时提示Dialog
    private void showTimeoutDialog() {
        // The timeout dialog is local, not a field. Its own close listener gets the instance it
        // must dismiss.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.box_timeout_dialog, null);
        view.findViewById(R.id.btnKnow).setOnClickListener(new OrderDetailDialogCloseListener(this, dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    // 绑定数据
    private void bindOrderDetail() {
        // span greys the plain parts of the refund tip, and span2 marks the key phrase in black.
        final ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.gray_level_5a));
        final ForegroundColorSpan span2 = new ForegroundColorSpan(Color.BLACK);
        // Pay status 3 means cancelled. The cancel reason separates a timeout ("超时") from a user
        // cancel (empty reason). Both cases show the failure panel and a reorder button.
        if (orderInfo.getPay_status() == 3
                && orderInfo.getCancel_reason().equals("超时")) {// 购票失败
            divider1View.setText("订单取消");
            successInfoLayout.setVisibility(View.GONE);
            timeoutLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);// 分享或重新下单
            cancelReasonView.setText("未在15分钟内支付\n请重新下单");
            actionButton.setText("重新下单");

        } else if (orderInfo.getPay_status() == 3
                && orderInfo.getCancel_reason().equals("")) {// 取消了订单
            divider1View.setText("订单取消");
            successInfoLayout.setVisibility(View.GONE);
            timeoutLayout.setVisibility(View.VISIBLE);
            cancelReasonView.setText("订单已被取消");
            actionButton.setText("重新下单");
            actionButton.setVisibility(View.VISIBLE);// 分享或重新下单

        } else if (orderInfo.getPay_status() == 1) {// 购票成功
            successInfoLayout.setVisibility(View.VISIBLE);
            timeoutLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);// 分享或重新下单
            actionButton.setText("分享");

        } else if (orderInfo.getPay_status() == 2) {// 已退款
            successInfoLayout.setVisibility(View.VISIBLE);
            timeoutLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);// 分享或重新下单
            divider2View.setText("已退款");
            divider2View.setVisibility(View.VISIBLE);
            refundTipsView.setVisibility(View.VISIBLE);
            try {
                if (orderInfo.getPay_method() == 4) {
                    SpannableStringBuilder builder = new SpannableStringBuilder("退款已退至 您的会员卡 中");
                    // The offsets follow the string "退款已退至 您的会员卡 中": chars 0–6 are "退款已退至" plus a
                    // space (grey), 6–11 are "您的会员卡" (black), and 11–13 are the space and "中"
                    // (grey).
                    builder.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(span2, 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(span, 11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    refundTipsView.setText(builder);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder("支付平台处理成功，退款已原路返回");
                    // The whole 16-character sentence (8 characters, a comma, then 7 more) is
                    // greyed, with no black phrase.
                    builder.setSpan(span, 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    refundTipsView.setText(builder);
                }
            } catch (Exception e) {
                // If setting the spans throws, for example an offset past the text's end, the
                // server's own refund tip is shown as plain text.
                refundTipsView.setText(orderInfo.getRefund_tips());
            }

        } else if (orderInfo.getPay_status() == 9) {// 退款中
            successInfoLayout.setVisibility(View.VISIBLE);
            timeoutLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);// 分享或重新下单
            divider2View.setText("退款中");
            divider2View.setVisibility(View.VISIBLE);
            refundTipsView.setVisibility(View.VISIBLE);
            try {
                if (orderInfo.getPay_method() == 4) {
                    SpannableStringBuilder builder = new SpannableStringBuilder("退款将退至 您的会员卡 中");
                    builder.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(span2, 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(span, 11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    refundTipsView.setText(builder);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder("已提交支付平台处理，预计 " + "3-10个工作日 内到账");
                    // The offsets follow the joined text: 0–13 is "已提交支付平台处理，预计 " (9 characters, a
                    // comma, two more and a space), 13–21 is the 8-character "3-10个工作日", and 21–25
                    // is " 内到账".
                    builder.setSpan(span, 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(span2, 13, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(span, 21, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    refundTipsView.setText(builder);
                }

            } catch (Exception e) {
                refundTipsView.setText(orderInfo.getRefund_tips());
            }

        }
        // The refund entry depends only on the server's refundable flag, not on the pay status
        // branch above.
        if (orderInfo.getRefundable() == 1) {// 退款按钮
            funcView.setVisibility(View.VISIBLE);
        } else {
            funcView.setVisibility(View.GONE);
        }
        // The cinema picture is cropped to a circle and cached after the transform. The
        // placeholder shows until it arrives.
        Glide.with(this).load(orderInfo.getCinema_image()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(this)}).placeholder(R.drawable.emptyicon).into(avatarView);//影院头像

        orderCinemaView.setText(orderInfo.getCinema_name());// 影院名称
        cinemaNameView.setText(orderInfo.getCinema_name());// 影院名称
        cinemaAddressView.setText(orderInfo.getCinema_addr());// 影院地址
        roomView.setText(orderInfo.getHall_name());// 影厅名称
        timeView.setText("预订时段：" + DateUtils.getDateToDayString(orderInfo.getStart_time()) + "-" + DateUtils.getDateToDayString(orderInfo.getEnd_time()));// 预订时段
        priceView.setText("¥" + orderInfo.getPay_money());// 支付金额
        // The movie name row appears only when play_module is the string "1". The comparison calls
        // equals on the value, so a null play_module would throw here.
        if (orderInfo.getPlay_module().equals("1")) {// 影片名称
            movieNameView.setVisibility(View.VISIBLE);
            movieNameView.setText(orderInfo.getVideo_name());
        } else {
            movieNameView.setVisibility(View.GONE);
        }
    }

    // 显示分享Dialog
    private void showShareDialog() {
        try {
            // The share text is built from the cinema address, phone, booked time span and hall
            // name. The title and link both use the order's share URL.
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setTitle(orderInfo.getCinema_name());
            oks.setTitleUrl(orderInfo.getShare_url());
            oks.setText(orderInfo.getCinema_addr() + "\n" + orderInfo.getCinema_tel() + "\n时段：" + DateUtils.getDateToDayString(orderInfo.getStart_time()) + "-"
                    + DateUtils.getDateToDayString(orderInfo.getEnd_time()) + "\n影厅：" + orderInfo.getHall_name());
            oks.setImageUrl(orderInfo.getCinema_image());
            oks.setUrl(orderInfo.getShare_url());
            oks.show(OrderDetailAct.this);

        } catch (Exception e) {
            // 出错时改用默认图片重新分享
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setTitle(orderInfo.getCinema_name());
            oks.setTitleUrl(orderInfo.getShare_url());
            oks.setText(orderInfo.getCinema_addr() + "\n" + orderInfo.getCinema_tel() + "\n时段：" + DateUtils.getDateToDayString(orderInfo.getStart_time()) + "-"
                    + DateUtils.getDateToDayString(orderInfo.getEnd_time()) + "\n影厅：" + orderInfo.getHall_name());
            oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
            oks.setUrl(orderInfo.getShare_url());
            oks.show(OrderDetailAct.this);
        }
    }

    /**
     * showContent, showLoading, showError and showEmptyState each show one of the four panels and
     * hide the other three.
     */
    private void showContent() {
        infoView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        infoView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        infoView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the intent carries "fromType", backing out also opens Main3Act with tag "mine". In
        // either case this activity finishes.
        if (getIntent().getExtras().containsKey("fromType")) {
            Intent intent = new Intent(OrderDetailAct.this, Main3Act.class);
            intent.putExtra("tag", "mine");
            startActivity(intent);
        }
        OrderDetailAct.this.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.net_error) {
            // A tap on the error panel retries the same order number. The panel stays as it is
            // until update reports the new state.
            orderBiz.loadOrderInfo(this, orderSn);

        } else if (v.getId() == R.id.btnFunc) {
            showRefundDialog();

        } else if (v.getId() == R.id.btnShareOrCommit) {
            // The button's label is the only state used to tell the share case from the reorder
            // case. bindOrderDetail sets it from the pay status.
            if (actionButton.getText().equals("分享")) {
                showShareDialog();
            } else {
                Intent intent = new Intent(OrderDetailAct.this, CinemaDetailAct.class);
                intent.putExtra("host_name", orderInfo.getHost_name());
                // The reorder goes to the cinema screen by host name, with type 2.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.lltAdress) {
            Intent intent = new Intent(this, MakerAct.class);
            intent.putExtra("lon", orderInfo.getCeiname_lon());
            intent.putExtra("lat", orderInfo.getCeiname_lat());
            intent.putExtra("address", orderInfo.getCinema_addr());
            intent.putExtra("name", orderInfo.getCinema_name());
            startActivity(intent);
        } else if (v.getId() == R.id.ivCall) {
            // The call action dials the cinema's phone number taken from the loaded order.
            AppUtils.call(this, orderInfo.getCinema_tel());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_detail);
        // The views must be bound before loadOrder, because loadOrder calls showLoading and update
        // touches the panels.
        initViews();
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        // Both observers are removed and the refund dialog is dismissed, so a model that answers
        // later does not call back into a destroyed screen.
        orderBiz.deleteObserver(this);
        refundBiz.deleteObserver(this);
        if (refundDialog != null && refundDialog.isShowing()) {
            refundDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof OrderInfoModel) {
            // The state codes are read as follows. -2 means the network is unavailable, -1 means
            // the request timed out, 0 means the fetch failed, and 100 means data arrived in data.
            switch (orderBiz.state) {
                case -2:
                    showError();
                    StringUtils.showShortToast(this, "网络不给力");
                    break;
                case -1:
                    showError();
                    StringUtils.showShortToast(this, "连接超时");
                    break;
                case 0:
                    showEmptyState("无数据");
                    StringUtils.showShortToast(this, "获取失败");
                    break;
                case 100:
                    GOrder orderDetailResult = (GOrder) data;
                    if (orderDetailResult != null) {
                        if (orderDetailResult.getResult().getOrderInfo() != null) {
                            orderInfo = orderDetailResult.getResult().getOrderInfo();
                            showContent();
                            bindOrderDetail();
                        } else {
                            // A reply without order info shows the server's message on the empty
                            // panel instead of the content.
                            showEmptyState(orderDetailResult.getResult().getMessage());
                        }
                    } else {
                        showEmptyState("连接失败");
                        StringUtils.showShortToast(this, "连接失败");
                    }
                    break;
            }

        } else if (observable instanceof RefundModel) {
            // The refund dialog is closed on every refund result, before the result itself is
            // handled.
            if (refundDialog != null && refundDialog.isShowing()) refundDialog.dismiss();
            switch (refundBiz.state) {
                case -2:
                    StringUtils.showShortToast(this, "网络不给力");
                    break;
                case -1:
                    StringUtils.showShortToast(this, "连接超时");
                    break;
                case 0:
                    StringUtils.showShortToast(this, "获取失败");
                    break;
                case 100:
                    EBaseResult content = (EBaseResult) data;
                    if (content.getResult() != null) {
                        // Code 0 means the refund was accepted. The order is then reloaded, so the
                        // status, divider and refundable flag come fresh from the server.
                        if (content.getResult().getCode() == 0) {
                            orderBiz.loadOrderInfo(this, orderSn);
                            showLoading();
                        } else if (content.getResult().getCode() == -1) {
                            showTimeoutDialog();
                        }
                        // The server's message is toasted for every result code, including codes
                        // other than 0 and -1, which get no other handling.
                        StringUtils.showShortToast(this, content.getResult().getMessage());
                    } else {
                        StringUtils.showShortToast(this, "获取失败");
                    }
                    break;
            }
        }
    }
}
