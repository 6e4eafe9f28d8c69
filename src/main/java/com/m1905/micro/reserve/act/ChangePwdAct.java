/*
 * Lets a signed-in user change their password: onCreate builds the views and a UserService
 * observer, onClick checks both typed passwords and asks UserService to reset them for the current
 * user's mobile number, and update receives the service's reply. A successful reply replaces the
 * user, token and mobile held by BaseApplication and opens UserInfoAct, and other replies show a
 * toast.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ChangePwdAct extends BaseAct implements OnClickListener, Observer {

	private EditText oldPassword;
	private EditText newPassword;
	/**
	 * Service that performs the reset; initBiz registers this activity as its observer, so the
	 * service's replies arrive through update.
	 */
	private UserService pwdBiz;
	private User user;
	private Button updateButton;
	private ImageView backButton;
	private TextView titleView;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tvNaviTitle);
		titleView.setText("修改密码");
		oldPassword = (EditText) findViewById(R.id.etOld);
		newPassword = (EditText) findViewById(R.id.etNew);
		updateButton = (Button) findViewById(R.id.update);
		updateButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.ivBack);
		backButton.setOnClickListener(this);
	}

	/**
	 * Must run before any click on the update button, because onClick calls pwdBiz directly.
	 */
	private void initBiz() {
		pwdBiz = new UserService();
		pwdBiz.addObserver(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ivBack:
			finish();
			break;

		case R.id.update:
			// The mobile number is read from the stored current user, so this branch relies on
			// BaseApplication already holding a user with user info.
			String mobile = BaseApplication.getInstance().getCurrentUser()
					.getResult().getUserInfo().getMobile();
			String oldPwd = oldPassword.getText().toString().trim();
			String newPwd = newPassword.getText().toString().trim();

			// Both trimmed passwords must be 6 to 23 characters long. A 5-character "abc12" fails
			// this check and a 24-character one fails the next, and each shows the same
			// login_pwd_error toast.
			if (oldPwd.length() > 5 && newPwd.length() > 5) {
				if (oldPwd.length() < 24 && newPwd.length() < 24) {
					if (StringUtils.chkPassword2(oldPwd)
							&& StringUtils.chkPassword2(newPwd)) {
						// The comparison ignores case, so "Abc123" and "abc123" count as the same
						// password and are rejected.
						if (!oldPwd.equalsIgnoreCase(newPwd)) {
							pwdBiz.resetPassword(mobile, oldPwd, newPwd,
									getApplicationContext());
						} else {
							Toast.makeText(this, "新旧密码不能相同",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this, R.string.login_pwd_error,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, R.string.login_pwd_error,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, R.string.login_pwd_error,
						Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void update(Observable observable, Object data) {

		if (observable instanceof UserService) {
			// The service's state field selects the branch. In the 100 branch the reply's own
			// result code must still be 0 before the new session is stored.
			switch (((UserService) observable).state) {
			case 100:
				user = ((User) data);
				if (user.getResult().getCode() == 0) {
					BaseApplication.getInstance().setCurrentUser(user);
					BaseApplication.getInstance().setToken(
							user.getResult().getUserInfo().getToken());
					BaseApplication.getInstance().setMobile(
							user.getResult().getUserInfo().getMobile());
					BaseApplication.getInstance().islogin = true;
					Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(this, UserInfoAct.class));
				} else {
					Toast.makeText(this, user.getResult().getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 0:
				user = ((User) data);
				Toast.makeText(this, user.getResult().getMessage(),
						Toast.LENGTH_SHORT).show();
				break;
			case -2:
				Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_update_pwd);
		initViews();
		initBiz();
	}
}
