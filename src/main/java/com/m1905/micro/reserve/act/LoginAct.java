/*
 * Runs the login screen: it checks the typed mobile number and password, asks a UserService to log
 * in, and reacts to the outcome through the Observer callback. onCreate builds the views first and
 * then the services, registering this activity as the service's observer so that update receives
 * each result. When the login succeeds, update stores the user, token and mobile on the
 * BaseApplication singleton and marks it logged in. It then syncs favorites with the new token,
 * broadcasts the collection action and closes the screen.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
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
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.business.UserService;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.util.StringUtils;

import java.util.Observable;
import java.util.Observer;

public class LoginAct extends BaseAct implements View.OnClickListener, Observer {

	private TextView titleText;
	private ImageView backImage;
	private EditText mobileEdit;
	private EditText pwdEdit;
	private Button forgotPwdButton;
	private Button loginButton;
	private Button registerButton;
	/**
	 * Observed by this activity; update reads its state field to tell which kind of result
	 * arrived.
	 */
	private UserService loginBiz;
	private FavoriteManager accountBiz;
	private LinearLayout storeLayout;
	/**
	 * Holds the last login response, cast from the data passed to update.
	 */
	private User user;

	/**
	 * The shared title-bar function button is reused here as a visible, transparent "forgot
	 * password" button with white text.
	 */
	private void initViews() {

		titleText = (TextView) findViewById(R.id.tvNaviTitle);
		titleText.setText("登录");
		mobileEdit = (EditText) findViewById(R.id.etMobile);
		pwdEdit = (EditText) findViewById(R.id.etPwd);
		loginButton = (Button) findViewById(R.id.btnLogin);
		loginButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.btnRegister);
		registerButton.setOnClickListener(this);
		forgotPwdButton = (Button) findViewById(R.id.btnFunc);
		forgotPwdButton.setVisibility(View.VISIBLE);
		forgotPwdButton.setBackgroundResource(R.color.transparent);
		forgotPwdButton.setTextColor(getResources().getColor(R.color.white));
		forgotPwdButton.setText("忘记密码");
		forgotPwdButton.setOnClickListener(this);

		storeLayout = (LinearLayout) findViewById(R.id.linStore);
		storeLayout.setOnClickListener(this);

		backImage = (ImageView) findViewById(R.id.ivBack);
		backImage.setOnClickListener(this);
	}

	private void initBiz() {
		loginBiz = new UserService();
		// Without this registration update is never called and a login attempt would show nothing.
		loginBiz.addObserver(this);
		accountBiz = new FavoriteManager(getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		// The register, forgot-password and store targets each finish this screen after starting
		// the next one, so Back does not return here.
		case R.id.btnRegister:

			intent = new Intent(LoginAct.this, RegisterAct.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btnLogin:
			String mobile = mobileEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			// Checks run in order and stop at the first failure: mobile format, then length, then
			// the password rule. Only lengths 6 to 23 pass, so "abc12" (5) and a 24-character
			// password both get login_pwd_error.
			if (!StringUtils.isMobilePhone(mobile))
				Toast.makeText(LoginAct.this, R.string.login_mobile_error,
						Toast.LENGTH_SHORT).show();
			else if (pwd.length() <= 5 || pwd.length() >= 24)
				Toast.makeText(LoginAct.this, R.string.login_pwd_error,
						Toast.LENGTH_SHORT).show();
			else if (!StringUtils.chkPassword2(pwd))
				Toast.makeText(LoginAct.this, R.string.login_pwd_error, Toast.LENGTH_SHORT).show();
			else
			{
				// The result is delivered asynchronously to update rather than returned here.
				loginBiz.login(mobile, pwd, getApplicationContext());
			}
			break;
		case R.id.btnFunc:
			intent = new Intent(LoginAct.this, FindPwdAct.class);
			startActivity(intent);
			finish();
			break;
		case R.id.linStore:
			intent = new Intent(LoginAct.this, AgentLoginAct.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		initViews();
		initBiz();

	}

	@Override
	public void update(Observable observable, final Object data) {

		// Updates from other observables or with null data are ignored. State 0 shows the server's
		// message, -2 the network toast, and 100 is a completed response.
		if (observable instanceof UserService && data != null) {
			switch (((UserService) observable).state) {
			case 0:
				user = (User) data;
				Toast.makeText(LoginAct.this, user.getResult().getMessage(),
						Toast.LENGTH_SHORT).show();
				break;
			case -2:
				// network unavailable
				Toast.makeText(LoginAct.this, "网络不给力", Toast.LENGTH_SHORT).show();
				break;
			case 100:
				user = (User) data;
				// Both the outer res and the inner result code must be 0; anything else only shows
				// the server's message and keeps the screen open.
				if (user.getRes() == 0 && user.getResult().getCode() == 0) {
					BaseApplication.getInstance().setCurrentUser(user);
					BaseApplication.getInstance().setToken(
							user.getResult().getUserInfo().getToken());
					BaseApplication.getInstance().setMobile(
							user.getResult().getUserInfo().getMobile());
					BaseApplication.getInstance().islogin = true;

					Toast.makeText(LoginAct.this, "登录成功",
							Toast.LENGTH_SHORT).show();
					// The favorite sync uses the token just stored, and the broadcast lets
					// listeners for the collection action refresh before this screen finishes.
					accountBiz.syncFavorites(user.getResult().getUserInfo()
							.getToken(), getApplicationContext());
					sendBroadcast(new Intent(getString(R.string.ACTION_COLLECTION)));
					finish();
				} else
					Toast.makeText(LoginAct.this,
							user.getResult().getMessage(),
							Toast.LENGTH_SHORT).show();
			default:
				break;
			}
		}
	}
}
