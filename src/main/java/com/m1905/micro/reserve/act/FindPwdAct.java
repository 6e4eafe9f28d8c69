/*
 * Resets an account password through a phone verification code. The code button checks the phone
 * number and asks UserService to send a code; the reset button checks phone and new password, then
 * sends phone, code and password. Both answers return through update(), told apart by what (5 for
 * the code, 8 for the reset) and by state, with 100 meaning the call completed. A successful reset
 * also logs the user in and closes the screen; a sent code starts a 60-second countdown that
 * onDestroy cancels.
 */
package com.m1905.micro.reserve.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.UserService;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.util.StringUtils;

import java.util.Observable;
import java.util.Observer;

public class FindPwdAct extends BaseAct implements View.OnClickListener,Observer {
	private UserService passwordBiz;
	private User user;
	private EditText mobileEdit;
	private EditText passwordEdit;
	private Button registerButton;
	private EditText codeEdit;
	Button codeButton;
	private LinearLayout storeLayout;

	private ImageView backIcon;
	private TextView titleText;
	private void initViews() {
		// The title and the password hint mark this layout as the reset form; the submit button
		// keeps the id btnRegister.
		titleText = (TextView) findViewById(R.id.tvNaviTitle);
		titleText.setText("找回密码");
		mobileEdit = (EditText) findViewById(R.id.etMobile);
		passwordEdit = (EditText) findViewById(R.id.etPwd);
		passwordEdit.setHint("新密码");
		codeEdit = (EditText) findViewById(R.id.etAcode);
		codeButton = (Button) findViewById(R.id.btnAcode);
		codeButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.btnRegister);
		registerButton.setOnClickListener(this);
		storeLayout = (LinearLayout)findViewById(R.id.linStore);
		backIcon = (ImageView)findViewById(R.id.ivBack);
		backIcon.setOnClickListener(this);
	}
	private void initBiz() {
		passwordBiz = new UserService();
		passwordBiz.addObserver(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:
			// Only the phone is trimmed; password and code are sent as typed.
			final String phone = mobileEdit.getText().toString().trim();
			final String pwd = passwordEdit.getText().toString();
			final String yzm = codeEdit.getText().toString();
			if (StringUtils.isMobilePhone(phone)) {
				// Accepts 6 to 23 characters: length 5 fails, 6 passes, 24 fails; chkPassword2
				// then checks the content.
				if (pwd.length() > 5 && pwd.length() < 24) {
					
						if (StringUtils.chkPassword2(pwd)) {
							passwordBiz.findPassword(phone, yzm, pwd, this.getApplicationContext());
						} else {
							Toast.makeText(this, R.string.login_pwd_error,
									Toast.LENGTH_SHORT).show();
						}
					
				} else {
					Toast.makeText(this, R.string.login_pwd_error,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, R.string.login_mobile_error,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btnAcode:
			String phone1 = mobileEdit.getText().toString().trim();
			if (StringUtils.isMobilePhone(phone1)) {
				passwordBiz.sendFindPasswordCode(phone1, this.getApplicationContext());
			} else {
				// An empty field gets its own prompt instead of the invalid-number message.
				if ("".equalsIgnoreCase(phone1)) {
					Toast.makeText(this, "请输入手机号",Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, R.string.login_mobile_error,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.ivBack:
			finish();
			break;

		default:
			break;
		}

	}
	/**
	 * The running countdown, kept so a new code request and onDestroy can cancel it.
	 */
	private FindPwdCountDownTimer  countDownTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_find);
		initViews();
		initBiz();
	}
	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof UserService) {
			UserService userService = (UserService) observable;
			if (userService.what == 8) {
				switch (userService.state) {
				case 100:
					user = (User) data;
					// Both the outer res and the result code must be 0; otherwise the server's
					// message is shown.
					if (user.getRes() == 0 && user.getResult().getCode() == 0) {
						//修改成功后自动登录
						BaseApplication.getInstance().setCurrentUser(user);
						// Stores user, token and the login flag on the application before closing.
						BaseApplication.getInstance().setToken(user.getResult().getUserInfo().getToken());
						BaseApplication.getInstance().islogin = true;
						Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(this, user.getResult().getMessage(),
								Toast.LENGTH_SHORT).show();
					}
					break;
				case -2:
					Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
					break;
				case 0:
					// State 0 still carries a User whose message is shown.
					user = (User) data;
					Toast.makeText(this, user.getResult().getMessage(), Toast.LENGTH_SHORT).show();
					break;
				default:
					break;

				}
				
			} else if (userService.what == 5) {
				switch (userService.state) {
				case 100:
					user = (User) data;
					if (user.getResult().getCode() == 0) {
						
						// A running countdown is cancelled first so two timers never run together;
						// the new one lasts 60 * 1000 ms with a 1000 ms tick.
						if (countDownTimer != null) {
							countDownTimer.cancel();
						}
						countDownTimer = new FindPwdCountDownTimer(FindPwdAct.this, 60 * 1000, 1000);
						countDownTimer.start();
						Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, user.getResult().getMessage(),
								Toast.LENGTH_SHORT).show();
					}
					break;
				case -2:
					Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;

				}

			}
		}
	}

}
