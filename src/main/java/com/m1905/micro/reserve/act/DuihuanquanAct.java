/*
 * Runs a two-step coupon redemption for one order. The code typed into a single box is first
 * checked with the server; on success the screen switches to as many boxes as the checked coupon
 * reports, with the first box pre-filled. Submitting joins all boxes into one comma-separated
 * string and binds them to the order. Both network helpers report back through update() as
 * Observables. A successful bind returns the codes and their count to the caller through
 * setResult, and a failed bind marks the rejected codes in their boxes.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.business.BindCouponApi;
import com.m1905.micro.reserve.business.CheckCouponApi;
import com.m1905.micro.reserve.dao.EBindCounpon;
import com.m1905.micro.reserve.dao.ECheckCoupon;
import com.m1905.micro.reserve.dao.ECheckCoupon$Result$CheckCoupon;
import com.m1905.micro.reserve.util.StringUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * Keeps the order identifiers from the launching Intent and the coupon returned by the check step,
 * because the bind step needs that coupon's order id.
 */
public class DuihuanquanAct extends BaseAct implements OnClickListener, Observer {
	LinearLayout firstLayout;
	private EditText firstInput;
	private LinearLayout couponLayout;
	private TextView couponName;
	private LinearLayout couponsContainer;

	int couponNum;// 优惠券数量
	EditText[] couponInputs;// 优惠券输入框
	StringBuffer couponCodes;// 要兑换的优惠券编码

	String firstCoupon;
	private String orderSn;
	private String orderCinema;

	CheckCouponApi checkCouponBiz;
	BindCouponApi bindBiz;
	ECheckCoupon$Result$CheckCoupon coupon;

	private TextView titleView;

	/**
	 * Must run before any click, since onClick and update() use the two helpers created here;
	 * registering this activity as their observer is how their results come back.
	 */
	private void loadIntentData() {
		orderSn = getIntent().getStringExtra("orderSn");
		orderCinema = getIntent().getStringExtra("orderCinema");
		checkCouponBiz = new CheckCouponApi();
		checkCouponBiz.addObserver(this);
		bindBiz = new BindCouponApi();
		bindBiz.addObserver(this);
	}

	/**
	 * Builds one input per coupon from the checked coupon's num. For num 3 it inflates three item
	 * rows, stores their EditTexts in couponInputs in order, and puts firstCoupon into index 0 so
	 * the code already checked need not be retyped. With num 0 no boxes are made, and a later
	 * submit binds an empty code string.
	 */
	private void showCouponInputs(ECheckCoupon$Result$CheckCoupon coupon) {
		firstLayout.setVisibility(View.GONE);
		couponLayout.setVisibility(View.VISIBLE);
		couponName.setText(coupon.getCoupon_setting_name());
		couponNum = coupon.getNum();
		couponInputs = new EditText[couponNum];
		for (int j = 0; j < couponNum; j++) {
			View view = View.inflate(DuihuanquanAct.this,R.layout.item_edt_coupon, null);
			EditText edtCoupon = (EditText) view.findViewById(R.id.edtCoupon);
			edtCoupon.setTextColor(getResources().getColor(R.color.black));
			edtCoupon.setTextSize(13);
			if(j==0)
				edtCoupon.setText(firstCoupon);
			couponInputs[j] = edtCoupon;
			couponsContainer.addView(view);
		}
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tvNaviTitle);
		titleView.setText("券兑换");
		findViewById(R.id.rltBack).setOnClickListener(new DuihuanquanBackListener(this));

		firstLayout = (LinearLayout) findViewById(R.id.lltFirstDui);
		firstInput = (EditText) findViewById(R.id.edtDuiFist);
		couponLayout = (LinearLayout) findViewById(R.id.lltDuihuanquan);
		couponName = (TextView) findViewById(R.id.tvDuiName);
		couponsContainer = (LinearLayout) findViewById(R.id.lltDuis);
		couponLayout.setVisibility(View.GONE);

		findViewById(R.id.btnDuiSubmit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDuiSubmit:
			// The visible layout decides the step: the first layout stays visible until a check
			// succeeds, and after that only the coupon layout is shown.
			if (firstLayout.getVisibility() == View.VISIBLE) {
				if (!TextUtils.isEmpty(firstInput.getText()))
					checkCouponBiz.checkCoupon(this, orderCinema, orderSn,firstInput.getText().toString());
				else
					StringUtils.showShortToast(this, "请输入券号");
			} else if (couponLayout.getVisibility() == View.VISIBLE) {
				couponCodes = new StringBuffer("");
				int i;
				// Stops at the first empty box, which leaves i below couponNum and so blocks the
				// bind below. Otherwise the codes are joined with commas and no trailing comma, so
				// boxes A, B and C give "A,B,C".
				for (i = 0; i < couponNum; i++) {
					if (TextUtils.isEmpty(couponInputs[i].getText())) {
						StringUtils.showShortToast(this, "请输入剩余的券号");
						break;
					}
					if(i<couponNum-1)
						couponCodes.append(couponInputs[i].getText()+",");
					if(i==couponNum-1)
						couponCodes.append(couponInputs[i].getText());
				}
				// 所有输入框都已填写才提交
				if (i >= couponNum)
					bindBiz.bindCoupon(this, orderCinema,coupon.getCoupon_order_id(),orderSn, couponCodes.toString());
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_duihuanquan);
		loadIntentData();
		initViews();
	}

	@Override
	public void update(Observable arg0, Object arg1) {
		if (arg0 instanceof CheckCouponApi) {
			ECheckCoupon eCheckCoupon = (ECheckCoupon) arg1;
			// Only state 100 reads the response; the other listed states show a fixed toast, and
			// any other state does nothing.
			switch (checkCouponBiz.state) {
			case -2:
				StringUtils.showShortToast(this, "网络不给力");
				break;
			case -1:
				StringUtils.showShortToast(this, "连接超时");
				break;
			case 0:
				StringUtils.showShortToast(this, "连接失败");
				break;
			case 100:
				// 验证不成功
				if (eCheckCoupon.getResult().getCoupon() == null) {
					StringUtils.showShortToast(this, eCheckCoupon.getResult().getMessage());
				}// 验证成功的情况
				else {
					// firstCoupon is read from the box at the moment the reply arrives, so the
					// pre-filled code is whatever the box held then.
					firstCoupon = firstInput.getText().toString();
					coupon = eCheckCoupon.getResult().getCoupon();
					// 显示优惠券输入框
					showCouponInputs(coupon);
				}
				break;
			}
		}
		// 兑换优惠券
		else if (arg0 instanceof BindCouponApi) {
			EBindCounpon eBindCounpon = (EBindCounpon) arg1;
			switch (bindBiz.state) {
			case -2:
				StringUtils.showShortToast(this, "网络不给力");
				break;
			case -1:
				StringUtils.showShortToast(this, "连接超时");
				break;
			case 0:
				StringUtils.showShortToast(this, "连接失败");
				break;
			case 100:
				// 成功的情况
				if (eBindCounpon.getResult().getPay_data() != null) {
					Intent data = new Intent();
					// The caller receives the joined codes and the count separated by a bar, for
					// example "A,B,C|3".
					data.putExtra("strDuis", couponCodes.toString() + "|" + couponNum);
					setResult(RESULT_OK, data);
					finish();
				} else {
					// 有验证不成功的券
					if (eBindCounpon.getResult().getError_barcode() != null) {
						// Each input is compared with every rejected barcode by exact string
						// match. A matching box is recoloured and given a ColorResetTextWatcher
						// built with its index i.
						for (int i = 0; i < couponNum; i++) {
							for (int j = 0; j < eBindCounpon.getResult().getError_barcode().size(); j++) {
								if (couponInputs[i].getText().toString().equals(eBindCounpon.getResult().getError_barcode().get(j))) {
									couponInputs[i].setTextColor(getResources().getColor(R.color.background));
									// 监听该券输入框的文字变化
									couponInputs[i].addTextChangedListener(new ColorResetTextWatcher(this, i));
								}
							}
						}
					}
					// The server message is shown whether or not any barcode matched an input.
					StringUtils.showShortToast(this, eBindCounpon.getResult().getMessage());
				}
				break;
			}
		}
	}

}
