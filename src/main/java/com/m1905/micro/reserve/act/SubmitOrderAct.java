/*
 * Shows an unpaid cinema booking, lets the user pick a coupon and a payment method, and pays by
 * member card with a password, by WeChat or by Alipay. onCreate builds the observable request
 * models and subscribes this activity, starts loading the order named by the cinema_order_sn
 * extra, then finds the views; every network result comes back through update(), which switches on
 * the observable's type and its state field. A loaded order feeds bindOrderData, which fills the
 * form, starts the 15-minute payment countdown and auto-clicks the first usable payment row.
 * Several UI strings double as state: the title text, the coupon label and the submit button label
 * are compared later to choose a branch. An already-paid order, a settled direct payment or a
 * cancelled order leads to OrderDetailAct and closes this screen.
 */
package com.m1905.micro.reserve.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.AliPayRequest;
import com.m1905.micro.reserve.business.CancelCouponApi;
import com.m1905.micro.reserve.business.CancelOrderApi;
import com.m1905.micro.reserve.business.NetPayModel;
import com.m1905.micro.reserve.business.OrderInfoModel;
import com.m1905.micro.reserve.business.UnifiedOrderModel;
import com.m1905.micro.reserve.common.AppVersion;
import com.m1905.micro.reserve.dao.ALiPay;
import com.m1905.micro.reserve.dao.EBaseResult;
import com.m1905.micro.reserve.dao.ECancelCoupon;
import com.m1905.micro.reserve.dao.GOrder;
import com.m1905.micro.reserve.dao.OrderInfo;
import com.m1905.micro.reserve.dao.PayInfo;
import com.m1905.micro.reserve.dao.WXPay;
import com.m1905.micro.reserve.dao.WXPayInfo;
import com.m1905.micro.reserve.ui.CropCircleTransformation;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.DateUtils;
import com.m1905.micro.reserve.util.SignUtils;
import com.m1905.micro.reserve.util.StringUtils;
import com.m1905.micro.reserve.util.WXPayUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as the click listener for every tappable row and as the Observer of six request models;
 * the fields below are shared between onClick, bindOrderData and update.
 */
public class SubmitOrderAct extends BaseAct implements View.OnClickListener,Observer{
	/**
	 * Bottom-sheet dialogs; each show method dismisses a still-showing instance before building a
	 * new one.
	 */
	Dialog leaveDialog=null;
	Dialog cancelOrderDialog=null;
	Dialog cancelCouponDialog=null;
	Dialog passwordDialog;
	Dialog pendingDialog;
	private TextView titleText;
	private IWXAPI wxApi;
	private PayReq payReq;
	OrderInfo orderInfo;
	PayInfo payInfo;
	NetPayModel orderPayBiz;
	private UnifiedOrderModel wxPayBiz;
	private AliPayRequest aliPayBiz;
	CancelCouponApi cancelCouponBiz;
	CancelOrderApi cancelOrderBiz;
	
	ScrollView resultView;
	View noDataView,netErrorView,loadingView;
	TextView nullText;
	private ImageView avatarImage;
	private TextView orderCinemaText,cinemaText,priceText;
	TextView countdownText,movieNameText,cinemaNameText;
	private TextView roomText,timeText;
	private LinearLayout addressLayout;
	private String orderSn,hostName;
	private TextView vipMoneyText;
	private RelativeLayout couponLayout;
	private TextView couponText;
	private ImageView vipSelectedIcon;
	private ImageView weixinSelectedIcon;
	private ImageView zhifubaoSelectedIcon;
	View vipLayout,weixinLayout,zhifubaoLayout;
	TextView vipMethodName;
	
	private LinearLayout couponRow;
	
	Button submitButton;
	/**
	 * Payment selection flags: onClick sets exactly one of them to 1 and the others to 0, and the
	 * submit branch accepts only those three exact combinations. All zero means nothing has been
	 * chosen yet.
	 */
	private int vipSelected,weixinSelected,zhifubaoSelected;
	LinearLayout payMethodLayout;
	/**
	 * Remaining time to pay, in milliseconds. Only setCountdown writes it; the tick and label
	 * updates read it.
	 */
	private long countdownMillis;
	
	View cinemaInfoLayout;
	/**
	 * Order key taken from the intent extra. It is sent with every load, pay and cancel request
	 * and passed on to OrderDetailAct.
	 */
	String cinemaOrderSn;

	OrderInfoModel orderInfoBiz;
	InputMethodManager inputMethodManager; 
	/**
	 * Coupon argument for the pay requests. It stays empty until an order load finds coupon codes,
	 * then holds the codes plus '|' and their count, and it is cleared after a coupon is unbound.
	 */
	String couponCodes = "";
	
	/**
	 * Uses orderInfoBiz, so it must run after initBizObjects; the loaded order arrives later
	 * through update(). If the extra is absent, cinemaOrderSn stays null and is still sent. The
	 * receiver listens for the com.wx.pay.success broadcast and is unregistered in onDestroy.
	 */
	private void initOrderAndReceiver(){
		if(getIntent().getExtras().containsKey("cinema_order_sn"))
			cinemaOrderSn=getIntent().getStringExtra("cinema_order_sn");
		orderInfoBiz.loadOrderInfo(this, cinemaOrderSn);
		payResultReceiver=new OrderPaidReceiver(this);
		IntentFilter filter=new IntentFilter("com.wx.pay.success");
		registerReceiver(payResultReceiver, filter);
	}
	/**
	 * The four show* methods keep exactly one of the result, empty, network-error and loading
	 * views visible; this one also sets the empty-state text.
	 */
	private void showEmptyMessage(String info){
		resultView.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		netErrorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		nullText.setText(info);
	}
	/**
	 * Creates each request model and subscribes this activity so their results reach update(). The
	 * WeChat API object is registered with the app id here and again just before a payment request
	 * is sent.
	 */
	private void initBizObjects(){
		payReq=new PayReq();
		wxApi=WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp(AppVersion.WX_APP_ID);
		wxPayBiz=new UnifiedOrderModel();
		wxPayBiz.addObserver(this);
		aliPayBiz=new AliPayRequest();
		aliPayBiz.addObserver(this);
		cancelCouponBiz=new CancelCouponApi();
		cancelCouponBiz.addObserver(this);
		
		orderPayBiz=new NetPayModel();
		orderPayBiz.addObserver(this);
		
		orderInfoBiz=new OrderInfoModel();
		orderInfoBiz.addObserver(this);
		
		cancelOrderBiz=new CancelOrderApi();
		cancelOrderBiz.addObserver(this);
		
		inputMethodManager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	/**
	 * Clamps a negative remaining time to 0 before handing it to setCountdown; e.g. -5000 becomes
	 * 0, which makes updateCountdownText show the timeout state.
	 */
	private void startCountdown(long millis){
		if(millis>0){
			setCountdown(millis);
		}else{
			setCountdown(0);
		}
	}
	
	/**
	 * Binds the views and listeners. When the 'from' extra is present, the screen runs in
	 * order-detail mode with the title 订单详情 and a cancel-order button; otherwise it runs in plain
	 * payment mode. bindOrderData later compares the title text to decide whether to show the
	 * cinema info block. The method ends on the loading state until the order load returns.
	 */
	private void initViews(){
		titleText = (TextView) findViewById(R.id.tvNaviTitle);
		TextView funcBtn = (TextView) findViewById(R.id.btnFunc);
		cinemaInfoLayout=findViewById(R.id.lltCinemaInfo);
		if(getIntent().getExtras().containsKey("from")){
			titleText.setText("订单详情");
			funcBtn.setVisibility(View.VISIBLE);
			funcBtn.setText("取消订单");
			funcBtn.setOnClickListener(this);
		}else{
			funcBtn.setVisibility(View.GONE);
			titleText.setText("支付");
		}
		findViewById(R.id.rltBack).setOnClickListener(new SubmitBackClickListener(this));
		loadingView=findViewById(R.id.loading_View);
		resultView=(ScrollView) findViewById(R.id.resultView);
		netErrorView=findViewById(R.id.net_error);
		noDataView=findViewById(R.id.no_data);
		nullText=(TextView) findViewById(R.id.tvNull);
		ImageView callImage=(ImageView) findViewById(R.id.ivCall);
		callImage.setOnClickListener(this);
		avatarImage=(ImageView) findViewById(R.id.ivAvator);
		orderCinemaText=(TextView) findViewById(R.id.tvOrderCinema);
		cinemaText=(TextView) findViewById(R.id.tvCinema);
		addressLayout=(LinearLayout) findViewById(R.id.lltAdress);
		addressLayout.setOnClickListener(this);
		cinemaNameText=(TextView) findViewById(R.id.tvCinemaName);
		roomText=(TextView) findViewById(R.id.tvOrderRoom);
		timeText=(TextView) findViewById(R.id.tvOrderTime);
		priceText=(TextView) findViewById(R.id.tvOrderPrice);
		countdownText=(TextView) findViewById(R.id.tvTimeCount);
		movieNameText=(TextView) findViewById(R.id.tvMovieName);
		couponRow = (LinearLayout) findViewById(R.id.lltYouhuiquan);
		couponRow.setOnClickListener(this);
		
		couponText=(TextView) findViewById(R.id.tvYouhuiquan);
		couponLayout=(RelativeLayout) findViewById(R.id.rltYouhuiquan);
		vipMethodName=(TextView) findViewById(R.id.tvVipMethodName);
		vipMoneyText=(TextView) findViewById(R.id.tvVipMoney);
		vipSelectedIcon=(ImageView) findViewById(R.id.ivSelectedVip);
		weixinSelectedIcon=(ImageView) findViewById(R.id.ivSelectedWeixin);
		zhifubaoSelectedIcon=(ImageView) findViewById(R.id.ivSelectedZhifubao);
		vipLayout=findViewById(R.id.lltVip);
		weixinLayout=findViewById(R.id.lltWeixin);
		zhifubaoLayout=findViewById(R.id.lltZhifubao);
		weixinLayout.setOnClickListener(this);
		vipLayout.setOnClickListener(this);
		zhifubaoLayout.setOnClickListener(this);
		submitButton=(Button) findViewById(R.id.btnSubmitPay);
		submitButton.setOnClickListener(this);
		payMethodLayout=(LinearLayout) findViewById(R.id.lltPayMethod);
		showLoadingView();
	}
	
	/**
	 * Shown on back while an order is loaded; both buttons are wired to listener classes that
	 * receive this activity.
	 */
	final void showLeaveDialog(){
		if(leaveDialog!=null && leaveDialog.isShowing()){
			leaveDialog.dismiss();
			leaveDialog=null;
		}
		LayoutInflater inflater=LayoutInflater.from(SubmitOrderAct.this);
		View dialogView=inflater.inflate(R.layout.leave_dialog, null);
		dialogView.findViewById(R.id.btnNoPay).setOnClickListener(new CloseDialogBackListener(this));
		dialogView.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissClickListener(this));
		leaveDialog=new Dialog(SubmitOrderAct.this,R.style.ModifyDialog);
		leaveDialog.setContentView(dialogView);
		Window window=leaveDialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp=window.getAttributes();
		lp.width=WindowManager.LayoutParams.MATCH_PARENT;
		lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.AnimBottom);
	   	window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		leaveDialog.show();
	}
	/**
	 * The confirm button goes through SubmitCancelOrderClickListener. The result arrives in the
	 * CancelOrderApi branch of update(), which dismisses this dialog.
	 */
	private void showCancelOrderDialog(){
		if(cancelOrderDialog!=null && cancelOrderDialog.isShowing()){
			cancelOrderDialog.dismiss();
			cancelOrderDialog=null;
		}
		LayoutInflater inflater=LayoutInflater.from(SubmitOrderAct.this);
		View dialogView=inflater.inflate(R.layout.cancel_order_dialog, null);
		dialogView.findViewById(R.id.btnCancelOrder).setOnClickListener(new SubmitCancelOrderClickListener(this));
		dialogView.findViewById(R.id.btnCancel).setOnClickListener(new DialogCloseClickListener(this));
		cancelOrderDialog=new Dialog(SubmitOrderAct.this,R.style.ModifyDialog);
		cancelOrderDialog.setContentView(dialogView);
		Window window=cancelOrderDialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp=window.getAttributes();
		lp.width=WindowManager.LayoutParams.MATCH_PARENT;
		lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.AnimBottom);
	   	window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	   	cancelOrderDialog.show();
	}
	/**
	 * Opened from the coupon row when a discount is already applied. The CancelCouponApi result
	 * dismisses it and, on success, reloads the order.
	 */
	private void showCancelCouponDialog(){
		if(cancelCouponDialog!=null && cancelCouponDialog.isShowing()){
			cancelCouponDialog.dismiss();
			cancelCouponDialog=null;
		}
		LayoutInflater inflater=LayoutInflater.from(SubmitOrderAct.this);
		View dialogView=inflater.inflate(R.layout.cancel_coupon_dialog, null);
		dialogView.findViewById(R.id.btnNoUse).setOnClickListener(new SubmitCancelCouponClickListener(this));
		dialogView.findViewById(R.id.btnCancel).setOnClickListener(new SubmitDialogCloseClickListener(this));
		cancelCouponDialog=new Dialog(SubmitOrderAct.this,R.style.ModifyDialog);
		cancelCouponDialog.setContentView(dialogView);
		Window window=cancelCouponDialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp=window.getAttributes();
		lp.width=WindowManager.LayoutParams.MATCH_PARENT;
		lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.AnimBottom);
	   	window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	   	cancelCouponDialog.show();
	}
	/**
	 * Builds a fresh dialog on each call, and both buttons get the password field so their
	 * listeners can read or clear it. Focus is requested after show(), and the keyboard task is
	 * posted 100 ms later so it runs once the dialog is on screen.
	 */
	final void showPasswordDialog(){
		passwordDialog=null;
		if(passwordDialog==null){
			passwordDialog=new Dialog(SubmitOrderAct.this,R.style.ModifyDialog);
			LayoutInflater inflater=LayoutInflater.from(SubmitOrderAct.this);
			View dialogView=inflater.inflate(R.layout.my_dialog, null);
			final EditText passwordInput=(EditText) dialogView.findViewById(R.id.edtPass);
			dialogView.findViewById(R.id.tvQuxiao).setOnClickListener(new SubmitPasswordCancelClickListener(this, passwordInput));
			dialogView.findViewById(R.id.tvQueren).setOnClickListener(new SubmitOrderVerifyListener(this, passwordInput));
			passwordDialog.setContentView(dialogView);
			
			Window window=passwordDialog.getWindow();
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp=window.getAttributes();
			lp.width=WindowManager.LayoutParams.MATCH_PARENT;
			lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setWindowAnimations(R.style.AnimBottom);
		   	window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		   	passwordDialog.show();
		   	
			passwordInput.setFocusable(true);
			passwordInput.setFocusableInTouchMode(true);
			passwordInput.requestFocus();
			passwordInput.postDelayed(new ShowKeyboardTask(this, passwordInput), 100);
		}
	}
	/**
	 * Subtracts one second per call and reschedules message 0 one second later while more than
	 * 2000 ms remain; e.g. 3500 becomes 2500 and keeps ticking, while 2000 or less goes straight
	 * to 0 and stops. A pending message 0 is removed first so only one tick stays queued, since
	 * setCountdown also posts one.
	 */
	final void tickCountdown(){
		if(countdownMillis - 1000>1000){
			setCountdown(countdownMillis-1000);
			if(countdownHandler.hasMessages(0))
	    		countdownHandler.removeMessages(0);
	    	countdownHandler.sendEmptyMessageDelayed(0, 1000);
		}else{
			setCountdown(0);
			if(countdownHandler.hasMessages(0))
	    		countdownHandler.removeMessages(0);
		}
	}
	/**
	 * While more than 1000 ms remain, it refreshes the label every 500 ms through message 1. Once
	 * time is up, it shows the timeout text and relabels the submit button 请重新下单, the exact text
	 * onClick checks to send the user back to the cinema instead of paying.
	 */
	final void updateCountdownText(){
		if(countdownMillis>1000){
			if(countdownHandler.hasMessages(1))
	    		countdownHandler.removeMessages(1);
	    	countdownHandler.sendEmptyMessageDelayed(1, 500);
			countdownText.setText("剩余时间  "+StringUtils.formatTime(countdownMillis));
		}else{
			countdownText.setText("超时未支付");
			submitButton.setText("请重新下单");
			if(countdownHandler.hasMessages(1))
	    		countdownHandler.removeMessages(1);
		}
	}
	/**
	 * Fills the form from orderInfo and payInfo, then picks the payment row to preselect. It runs
	 * after every successful order load, including reloads after a coupon change.
	 */
	private void bindOrderData(){
		if(orderInfo!=null){
			orderCinemaText.setText(orderInfo.getCinema_name());
			cinemaNameText.setText(orderInfo.getCinema_name());
			roomText.setText(orderInfo.getHall_name());
			cinemaText.setText(orderInfo.getCinema_addr());
			timeText.setText("预订时段："+DateUtils.getDateToDayString(orderInfo.getStart_time())+"-"+DateUtils.getDateToDayString(orderInfo.getEnd_time()));
			priceText.setText("¥"+orderInfo.getOrder_money());
			Glide.with(this)
		        .load(orderInfo.getCinema_image())
		        .diskCacheStrategy(DiskCacheStrategy.RESULT)
		        .bitmapTransform(new CropCircleTransformation(this))
				.placeholder(R.drawable.emptyicon)
		        .into(avatarImage);
			// The movie title is shown only when play_module is "1".
			if(orderInfo.getPlay_module().equals("1")){
				movieNameText.setVisibility(View.VISIBLE);
				movieNameText.setText(orderInfo.getVideo_name());
			}else{
				movieNameText.setVisibility(View.GONE);
			}
			// An order has to be paid within 15 minutes of its creation
			if(orderInfo.getServer_time() - orderInfo.getCreate_time() > 15 *60 ){
				countdownText.setText("超时未付款");
			}else{
				// Remaining seconds are create_time plus 900 minus server_time, converted to
				// milliseconds; e.g. created at 1000 with the server at 1300 gives 600 s, so
				// 600000 ms.
				startCountdown((orderInfo.getCreate_time()+15*60-orderInfo.getServer_time())*1000L);
			}
		}
		// The payment methods are hidden when nothing is due in cash or from the card. onClick
		// then settles through netPay without asking for a method or password.
		if(payInfo!=null && (payInfo.getNeed_pay_money()==0)&&(payInfo.getVipcard_pay_money()==0)){
			payMethodLayout.setVisibility(View.GONE);
		}else{
			payMethodLayout.setVisibility(View.VISIBLE);
		}
		// The label 选择 means no coupon is applied, because the amount due equals the order total;
		// otherwise the discount is shown. onClick reads this exact text to open the coupon
		// picker, and for any other text it offers to unbind the coupon.
		if(payInfo==null || payInfo.getNeed_pay_money() == orderInfo.getOrder_money()){
			couponText.setText("选择");
			couponText.setTextColor(getResources().getColor(R.color.black));
		}else{
			couponText.setText("-" + payInfo.getCoupon_discount() + "元");
			couponText.setTextColor(getResources().getColor(R.color.background));
		}
		
		// The card row is enabled only when the balance is at least the card price; e.g. a balance
		// of 30 against a price of 30 enables it, while 29 greys it out.
		if(payInfo!=null && payInfo.getVipcard_avaliable()==1){
			vipLayout.setVisibility(View.VISIBLE);
			vipMoneyText.setText("余额：¥" + payInfo.getVipcard_amount() );
			if(payInfo.getVipcard_amount()>payInfo.getVipcard_pay_money() || payInfo.getVipcard_amount()==payInfo.getVipcard_pay_money()){
				vipMoneyText.setTextColor(getResources().getColor(R.color.black));
				vipMethodName.setTextColor(getResources().getColor(R.color.black));
				vipLayout.setEnabled(true);
			}else{
				vipMoneyText.setTextColor(getResources().getColor(R.color.gray_level_5a));
				vipMethodName.setTextColor(getResources().getColor(R.color.gray_level_5a));
				vipLayout.setEnabled(false);
			}
		}else{
			vipLayout.setVisibility(View.GONE);
		}
		
		if(payInfo!=null && payInfo.getWx_avaliable()==1){
			weixinLayout.setVisibility(View.VISIBLE);
		}else{
			weixinLayout.setVisibility(View.GONE);
		}
		
		if(payInfo!=null && payInfo.getAlipay_avaliable()==1){
			zhifubaoLayout.setVisibility(View.VISIBLE);
		}else{
			zhifubaoLayout.setVisibility(View.GONE);
		}
		if(titleText.getText().equals("订单详情")){
			cinemaInfoLayout.setVisibility(View.VISIBLE);
		}else{
			cinemaInfoLayout.setVisibility(View.GONE);
		}
		// Preselects a row through performClick so that onClick sets the flags and the button
		// label. The card row wins when it is visible and enabled, then WeChat, then Alipay; if no
		// row is visible, nothing is chosen.
		if(vipLayout.getVisibility()==View.VISIBLE){
			if(vipLayout.isEnabled()){
				vipLayout.performClick();
			}else{
				if(weixinLayout.getVisibility()==View.VISIBLE){
					weixinLayout.performClick();
				}else{
					if(zhifubaoLayout.getVisibility()==View.VISIBLE){
						zhifubaoLayout.performClick();
					}
				}
			}
		}else{
			if(weixinLayout.getVisibility()==View.VISIBLE){
				weixinLayout.performClick();
			}else{
				if(zhifubaoLayout.getVisibility()==View.VISIBLE){
					zhifubaoLayout.performClick();
				}
			}
		}
	}
	/**
	 * Replaces the password dialog with a prompt whose positive button leads to password recovery
	 * and whose negative button retries.
	 */
	private void showPasswordErrorDialog(){
		if(passwordDialog!=null && passwordDialog.isShowing()){
			passwordDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("支付密码错误，请重试");
		builder.setPositiveButton("忘记密码", new FindPwdDialogListener(this));
		builder.setNegativeButton("重试", new RetryPayDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		// Recolor the dialog buttons through the private fields of its alert controller
		try {
			// Read after show(), since the controller's buttons are created when the dialog is
			// first shown.
			Field field = AlertDialog.class.getDeclaredField("mAlert");
			field.setAccessible(true);
			Object alertController = field.get(dialog);
	
			Field f = alertController.getClass().getDeclaredField("mButtonPositive");
			f.setAccessible(true);
			((TextView) f.get(alertController)).setTextColor(getResources().getColor(R.color.background));
	
			Field fn = alertController.getClass().getDeclaredField("mButtonNegative");
			fn.setAccessible(true);
			((TextView) fn.get(alertController)).setTextColor(getResources().getColor(R.color.background));
			
			Field fm = alertController.getClass().getDeclaredField("mButtonNeutral");
			fm.setAccessible(true);
			((TextView) fm.get(alertController)).setTextColor(getResources().getColor(R.color.background));
		} catch (NoSuchFieldException | IllegalArgumentException
				| IllegalAccessException e) {
			// If a field is missing or inaccessible, the trace is printed and any buttons not yet
			// recolored keep their default look.
			e.printStackTrace();
        }
	}
	private void showResultView(){
		resultView.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}
	private void showLoadingView(){
		resultView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}
	private void showNetError(){
		resultView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}
	
	OrderPaidReceiver payResultReceiver;
	/**
	 * Stores the remaining time and posts messages 0 and 1 to countdownHandler at once;
	 * tickCountdown and updateCountdownText reschedule those same message codes.
	 */
	public void setCountdown(long countdown){
		countdownMillis=countdown;
		countdownHandler.sendEmptyMessage(0);
		countdownHandler.sendEmptyMessage(1);
	}
	private Handler countdownHandler = new SubmitOrderCountdownHandler(this);
	Handler orderHandler=new PayResultHandler(this);
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 11 belongs to the coupon picker launched from the coupon row. On RESULT_OK
		// the order is reloaded so the new discount and amounts appear.
		if(requestCode==11 && resultCode==Activity.RESULT_OK){
			orderInfoBiz.loadOrderInfo(this, cinemaOrderSn);
			showLoadingView();
		}
	}
	/**
	 * Single handler for every registered view, switched on the view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFunc:
			showCancelOrderDialog();
			break;
		case R.id.lltYouhuiquan:
			if((couponText.getText()).equals("选择")){
				Intent toDuiHuan=new Intent(SubmitOrderAct.this,DuihuanquanAct.class);
				toDuiHuan.putExtra("orderSn", orderSn);
				toDuiHuan.putExtra("orderCinema", hostName);
				startActivityForResult(toDuiHuan,11);
			}else{
				showCancelCouponDialog();
			}
			break;
		// Each payment row shows its own check icon, sets its flag to 1 and the others to 0, and
		// puts the amount into the button label and tag. That amount is the card price for the
		// card row and the cash amount due for WeChat and Alipay.
		case R.id.lltVip:
			vipSelectedIcon.setVisibility(View.VISIBLE);
			weixinSelectedIcon.setVisibility(View.GONE);
			zhifubaoSelectedIcon.setVisibility(View.GONE);
			vipSelected=1;
			weixinSelected=0;
			zhifubaoSelected=0;
			submitButton.setText("确认支付¥"+payInfo.getVipcard_pay_money());
			submitButton.setTag(payInfo.getVipcard_pay_money());
			break;
		case R.id.lltWeixin:
			vipSelectedIcon.setVisibility(View.GONE);
			weixinSelectedIcon.setVisibility(View.VISIBLE);
			zhifubaoSelectedIcon.setVisibility(View.GONE);
			vipSelected=0;
			weixinSelected=1;
			zhifubaoSelected=0;
			submitButton.setText("确认支付¥"+payInfo.getNeed_pay_money());
			submitButton.setTag(payInfo.getNeed_pay_money());
			break;
		case R.id.lltZhifubao:
			vipSelectedIcon.setVisibility(View.GONE);
			weixinSelectedIcon.setVisibility(View.GONE);
			zhifubaoSelectedIcon.setVisibility(View.VISIBLE);
			vipSelected=0;
			weixinSelected=0;
			zhifubaoSelected=1;
			submitButton.setText("确认支付¥"+payInfo.getNeed_pay_money());
			submitButton.setTag(payInfo.getNeed_pay_money());
			break;
		// The timeout label means the order expired: the cinema page opens with the host name and
		// type 2, and this screen closes. Otherwise the card path asks for the password first, and
		// WeChat or Alipay requests a server-prepared order. With no payment section visible,
		// netPay runs with two empty string arguments.
		case R.id.btnSubmitPay:
			if(submitButton.getText().equals("请重新下单")){
				Intent toCinemaDetail=new Intent(SubmitOrderAct.this,CinemaDetailAct.class);
				toCinemaDetail.putExtra("host_name", orderInfo.getHost_name());
				toCinemaDetail.putExtra("type", 2);
				startActivity(toCinemaDetail);
				finish();
			}else{
				if(payMethodLayout.getVisibility()==View.VISIBLE){
					// With no row chosen, it only shows a toast and leaves the switch through
					// break.
					if(vipSelected==0 && weixinSelected==0 && zhifubaoSelected==0){
						StringUtils.showShortToast(SubmitOrderAct.this, "请选择一种支付方式");
						break;
					}else if(vipSelected==1 && weixinSelected==0 && zhifubaoSelected==0){
						showPasswordDialog();
					}else if(vipSelected==0 && weixinSelected==1 && zhifubaoSelected==0){
						wxPayBiz.unifiedOrder(this, BaseApplication.getInstance().getToken(), cinemaOrderSn, couponCodes);
					}else if(vipSelected==0 && weixinSelected==0 && zhifubaoSelected==1){
						aliPayBiz.requestAliPay(this, BaseApplication.getInstance().getToken(), cinemaOrderSn, couponCodes);
					}
				}else{
					orderPayBiz.netPay(this, cinemaOrderSn, "", couponCodes, "");
				}
			}
			break;
		// Opens the map screen with the cinema's coordinates, address and name, so orderInfo must
		// already be loaded.
		case R.id.lltAdress:
			Intent toMapAct = new Intent(this,MakerAct.class);
			toMapAct.putExtra("lon", orderInfo.getCeiname_lon());
			toMapAct.putExtra("lat", orderInfo.getCeiname_lat());
			toMapAct.putExtra("address", orderInfo.getCinema_addr());
			toMapAct.putExtra("name", orderInfo.getCinema_name());
			startActivity(toMapAct);
			break;
		case R.id.ivCall:
			AppUtils.call(SubmitOrderAct.this, orderInfo.getCinema_tel());
			break;
		default:
			break;
		}
	}
	/**
	 * Order matters: the request models must exist before initOrderAndReceiver starts the load,
	 * and the views are found last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_submit_order);
		initBizObjects();
		initOrderAndReceiver();
		initViews();
	}
	/**
	 * Unregisters the receiver registered in initOrderAndReceiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(payResultReceiver);
	}
	/**
	 * Back is consumed in both cases: with a loaded order it asks through the leave dialog,
	 * otherwise it leaves through onBackPressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(orderInfo!=null){
				showLeaveDialog();
				return true;
			}else{
				onBackPressed();
				return true;
			}
		}
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Receives the results of all six request models, and each branch reads that model's state
	 * field. State 100 carries a parsed entity in data; 0 and -1 only show a failure or timeout
	 * message; -2 shows a poor-network message, plus the error view for order loads.
	 */
	@SuppressWarnings("static-access")
	@Override
	public void update(Observable observable, Object data) {
		if(observable instanceof OrderInfoModel){
			if (observable instanceof OrderInfoModel) {
				switch (orderInfoBiz.state) {
				case 0:
					showEmptyMessage("无数据");
					break;
				case -1:
					showEmptyMessage("网络连接超时");
					break;
				case 100:
					// A loaded order that has result info replaces orderInfo and payInfo, and its
					// coupon codes rebuild couponCodes; e.g. "A,B" becomes "A,B|2". An empty
					// coupon string leaves couponCodes unchanged.
					GOrder orderEntity = (GOrder) data;
					if (orderEntity != null) {
						if (orderEntity.getResult().getOrderInfo() != null) {
							orderInfo = orderEntity.getResult().getOrderInfo();
							payInfo = orderEntity.getResult().getPayInfo();
							orderSn = orderInfo.getCinema_order_sn();
							hostName = orderInfo.getHost_name();
							if (payInfo != null) {
								if (!payInfo.getCoupon_code().equals("")) {
									String[] couponBirthdays = payInfo
											.getCoupon_code().split(",");
									couponCodes = payInfo.getCoupon_code()
											+ "|" + couponBirthdays.length;
								}
							}
							// Only pay_status 0 stays on this screen; any other status opens
							// OrderDetailAct by the net order number and closes this one.
							if (orderInfo.getPay_status() == 0) {
								showResultView();
								bindOrderData();
							} else {
								Intent toDetail = new Intent(this,
										OrderDetailAct.class);
								toDetail.putExtra(
										"order_sn",
										orderInfo.getNet_order_sn());
								startActivity(toDetail);
								finish();
							}

						} else {
							showEmptyMessage(orderEntity.getResult()
									.getMessage());
						}
					} else {
						showEmptyMessage("连接失败");
						StringUtils.showShortToast(this, "连接失败");
					}
					break;
				case -2:
					showNetError();
					StringUtils.showShortToast(this, "网络不给力");
					break;
				}
			}
		}else if(observable instanceof UnifiedOrderModel){
			WXPay wxPayEntity = (WXPay) data;
			switch (wxPayBiz.state) {
			case 0:
				StringUtils.showShortToast(this, "获取失败");
				break;
			case -1:
				StringUtils.showShortToast(this, "连接超时");
				break;
			case 100:
				// When a sign object is present, the server's prepay fields fill payReq. If
				// reading them throws, wxP stays null and only a toast appears.
				if (wxPayEntity.getResult()!=null && wxPayEntity.getResult().getSign()!=null){
					WXPayInfo wxP = null;
					try {
						wxP = wxPayEntity.getResult().getSign().getUrl();
					} catch (Exception e) {
						StringUtils.showShortToast(this, "微信支付失败");
					}
					if (wxP != null) {
						try {
							payReq.appId = AppVersion.WX_APP_ID;
							payReq.partnerId = "YOUR_WX_PARTNER_ID";
							payReq.prepayId = wxP.getPrepayid();
							payReq.packageValue = wxP.getPackages();
							payReq.nonceStr = wxP.getNoncestr();
							payReq.timeStamp = wxP.getTimestamp();
							// Fields are added in ascending key order and signed locally by
							// WXPayUtils. Any exception while building or sending is reported as
							// WeChat not being installed.
							List<NameValuePair> signParams = new LinkedList<NameValuePair>();
							signParams.add(new BasicNameValuePair("appid",
									payReq.appId));
							signParams.add(new BasicNameValuePair("noncestr",
									payReq.nonceStr));
							signParams.add(new BasicNameValuePair("package",
									payReq.packageValue));
							signParams.add(new BasicNameValuePair("partnerid",
									payReq.partnerId));
							signParams.add(new BasicNameValuePair("prepayid",
									payReq.prepayId));
							signParams.add(new BasicNameValuePair("timestamp",
									payReq.timeStamp));
							payReq.sign = WXPayUtils.sign(signParams);
							wxApi.registerApp(AppVersion.WX_APP_ID);
							wxApi.sendReq(payReq);
						} catch (Exception e) {
							StringUtils.showShortToast(this, "您当前未安装微信");
						}
					}
				}else if(wxPayEntity.getResult()==null){
					StringUtils.showShortToast(this, "获取失败");
				}else{
					// For a result without a sign, code 2 opens the order detail and closes this
					// screen; the server message is shown as a toast either way.
					if(wxPayEntity.getResult().getCode()==2){
						Intent toDetail=new Intent(SubmitOrderAct.this,OrderDetailAct.class);
						toDetail.putExtra("order_sn", cinemaOrderSn);
						toDetail.putExtra("fromType", "submitOrder");
						startActivity(toDetail);
						finish();
					}
					AppUtils.toastShowMsg(this,wxPayEntity.getResult().getMessage());
				}
				break;
			case -2:
				StringUtils.showShortToast(this, "网络不给力");
				break;
			}
		}else if(observable instanceof AliPayRequest){
			ALiPay aliPayEntity=(ALiPay) data;
			switch (aliPayBiz.state) {
			case 0:
				StringUtils.showShortToast(this, "获取失败");
				break;
			case -1:
				StringUtils.showShortToast(this, "连接超时");
				break;
			case 100:
				if (aliPayEntity.getResult()!=null && aliPayEntity.getResult().getSign()!=null){
					// The server returns the unsigned order string. It is signed here with the RSA
					// private key from AppVersion, URL-encoded as UTF-8, and followed by quoted
					// sign and sign_type values; if encoding fails, the raw signature is appended.
					String params=aliPayEntity.getResult().getSign().getUrl();
					String sign = SignUtils.sign(params, AppVersion.ALIPAY_RSA_PRIVATE);
					try {
						sign = URLEncoder.encode(sign, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					params = params + "&sign=" + "\"" + sign + "\"" + "&sign_type=\"RSA\"";
					// Payment runs on a new background thread rather than the UI thread;
					// AlipayPayRunnable gets this activity and the full parameter string.
					Runnable payRunnable=new AlipayPayRunnable(this, params);
					Thread thread = new Thread(payRunnable);
			        thread.start();
				}else if(aliPayEntity.getResult()==null){
					StringUtils.showShortToast(this, "获取失败");
				}else{
					if(aliPayEntity.getResult().getCode()==2){
						Intent toDetail=new Intent(SubmitOrderAct.this,OrderDetailAct.class);
						toDetail.putExtra("order_sn", cinemaOrderSn);
						toDetail.putExtra("fromType", "submitOrder");
						startActivity(toDetail);
						finish();
					}
					AppUtils.toastShowMsg(this,aliPayEntity.getResult().getMessage());
				}
				break;
			case -2:
				StringUtils.showShortToast(this, "网络不给力");
				break;
			}
		}else if(observable instanceof CancelCouponApi){
			// The unbind dialog is dismissed for every outcome before the state is read.
			if(cancelCouponDialog!=null && cancelCouponDialog.isShowing()){
				cancelCouponDialog.dismiss();
			}
			ECancelCoupon cancelCouponEntity=(ECancelCoupon) data;
			switch (cancelCouponBiz.state) {
			case 0:
				StringUtils.showShortToast(this, "获取失败");
				break;
			case -1:
				StringUtils.showShortToast(this, "连接超时");
				break;
			case 100:
				if(cancelCouponEntity!=null){
					if(cancelCouponEntity.getResult()!=null){
						if(cancelCouponEntity.getResult().getCode()==0){
							StringUtils.showShortToast(this, "解绑成功");
							// couponCodes must be cleared here, because an order reload with an
							// empty coupon code does not reset it.
							couponCodes="";
							showLoadingView();
							orderInfoBiz.loadOrderInfo(this, cinemaOrderSn);
						}else{
							StringUtils.showShortToast(this, cancelCouponEntity.getResult().getMessage());
						}
					}else{
						StringUtils.showShortToast(this, "获取失败");
					}
				}else{
					StringUtils.showShortToast(this, "获取失败");
				}
				break;
			case -2:
				StringUtils.showShortToast(this, "网络不给力");
				break;
			}
		}else if(observable instanceof NetPayModel){
			// The submit button is made clickable again and any pending dialog is dismissed before
			// the state is checked.
			submitButton.setClickable(true);
			if(pendingDialog!=null){
				pendingDialog.dismiss();
			}
			EBaseResult baseEntity=(EBaseResult) data;
			switch (orderPayBiz.state) {
			case 0:
				StringUtils.showShortToast(this, "获取失败");
				break;
			case -1:
				StringUtils.showShortToast(this, "连接超时");
				break;
			case 100:
				if(baseEntity.getResult()!=null){
					// Codes 0 and -3 both open the order detail and finish, and -2 shows the
					// wrong-password prompt; in each of these cases the server message is shown as
					// a toast afterwards.
					if(baseEntity.getResult().getCode()==0){
						Intent toDetail=new Intent(SubmitOrderAct.this,OrderDetailAct.class);
						toDetail.putExtra("order_sn", cinemaOrderSn);
						toDetail.putExtra("fromType", "submitOrder");
						startActivity(toDetail);
						finish();
					}else if(baseEntity.getResult().getCode()==-2){
						showPasswordErrorDialog();
					}else if(baseEntity.getResult().getCode()==-3){
						Intent toDetail=new Intent(SubmitOrderAct.this,OrderDetailAct.class);
						toDetail.putExtra("order_sn", cinemaOrderSn);
						toDetail.putExtra("fromType", "submitOrder");
						startActivity(toDetail);
						finish();
					}
					StringUtils.showShortToast(this, baseEntity.getResult().getMessage());
				}else{
					StringUtils.showShortToast(this, baseEntity.getMessage());
				}
				break;
			case -2:
				StringUtils.showShortToast(this, "网络不给力");
				break;
			}
		}else if(observable instanceof CancelOrderApi){
			// The cancel-order dialog is dismissed for every outcome. On code 0 the order detail
			// for this order opens and the screen finishes.
			if(cancelOrderDialog!=null && cancelOrderDialog.isShowing()){
				cancelOrderDialog.dismiss();
			}
			EBaseResult baseEntity=(EBaseResult) data;
			switch (cancelOrderBiz.state) {
			case 0:
				StringUtils.showShortToast(this, "获取失败");
				break;
			case -1:
				StringUtils.showShortToast(this, "连接超时");
				break;
			case 100:
				if(baseEntity!=null){
					if(baseEntity.getResult()!=null){
						if(baseEntity.getResult().getCode()==0){
							StringUtils.showShortToast(this, "取消成功");
							Intent toDetail=new Intent(SubmitOrderAct.this,OrderDetailAct.class);
							toDetail.putExtra("fromType", "submitOrder");
							toDetail.putExtra("order_sn", cinemaOrderSn);
							startActivity(toDetail);
							finish();
						}else{
							StringUtils.showShortToast(this, baseEntity.getResult().getMessage());
						}
					}else{
						StringUtils.showShortToast(this, "获取失败");
					}
				}else{
					StringUtils.showShortToast(this, "获取失败");
				}
				break;
			case -2:
				StringUtils.showShortToast(this, "网络不给力");
				break;
			}
		}
	}
}
