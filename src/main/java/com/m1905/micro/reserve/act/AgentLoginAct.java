/*
 * Drives the cinema-account login screen. onCreate inflates the shared login layout, relabels its
 * fields and buttons, and registers the activity as observer of a UserService. A login tap checks
 * the input and calls agentLogin, and the answer comes back through update. On success, update
 * opens BossAct with the returned token and closes this screen. The other taps place a phone call,
 * switch to the personal LoginAct, or finish.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.business.UserService;
import com.m1905.micro.reserve.dao.Agent;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.StringUtils;

import java.util.Observable;
import java.util.Observer;

public class AgentLoginAct extends BaseAct implements OnClickListener,Observer{

	private Button loginButton;
	private Button registerButton;
	
	private UserService loginBiz;
	
	private EditText accountInput;
	private EditText passwordInput;
	
	private ImageView backImage;
	
	private TextView titleView;
	
	private LinearLayout storeLayout;
	private TextView storeTitle;
	
	
	/**
	 * The screen reuses act_login, so the mobile field is switched to plain text input and given
	 * an account hint.
	 */
	private void initViews(){
		titleView = (TextView) findViewById(R.id.tvNaviTitle);
		titleView.setText("影院登录");
		
		accountInput = (EditText) findViewById(R.id.etMobile);
		accountInput.setHint("影院账号");
		accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
		passwordInput = (EditText) findViewById(R.id.etPwd);
		
		loginButton = (Button) findViewById(R.id.btnLogin);
		loginButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.btnRegister);
		registerButton.setText("联系开通");
		registerButton.setOnClickListener(this);
		
		storeLayout = (LinearLayout) findViewById(R.id.linStore);
		storeLayout.setOnClickListener(this);
		storeTitle = (TextView) findViewById(R.id.tvStore);
		storeTitle.setText("个人登录入口");
		
		backImage = (ImageView) findViewById(R.id.ivBack);
		backImage.setOnClickListener(this);
		
		
	}
	
	/**
	 * The observer is registered once here, and every agentLogin answer reaches update through it.
	 */
	private void initBiz(){
		loginBiz = new UserService();
		loginBiz.addObserver(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			 
			 String acccount=accountInput.getText().toString();
	         String pwd=passwordInput.getText().toString();
	
		        // A request is sent only when the account passes chkNickName and the password is 6
		        // to 23 characters long (length > 5 and < 24) and passes chkPassword2; for
		        // example, a 5-character password only shows login_pwd_error.
		        if(StringUtils.chkNickName(acccount)){
		        if(pwd.length()>5){
		        	if(pwd.length()<24){
					   if(StringUtils.chkPassword2(pwd)){
						   loginBiz.agentLogin(acccount, pwd, getApplicationContext());
					   }else{
							Toast.makeText(getApplicationContext(),R.string.login_pwd_error, Toast.LENGTH_SHORT).show();
					   }
	        	}else{
						Toast.makeText(getApplicationContext(),R.string.login_pwd_error, Toast.LENGTH_SHORT).show();
        		}
        	}else{
					Toast.makeText(getApplicationContext(),R.string.login_pwd_error, Toast.LENGTH_SHORT).show();
        	}
	          }
			
			break;
		case R.id.btnRegister:
			AppUtils.call(AgentLoginAct.this, "010-12345678");
			break;
		case R.id.linStore:
			// Calling finish() after startActivity means pressing back in LoginAct does not return
			// to this screen.
			Intent intent=new Intent(AgentLoginAct.this,LoginAct.class);
			startActivity(intent);
			finish();
			break;
		case R.id.ivBack:
			AgentLoginAct.this.finish();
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
	public void update(Observable observable, Object data) {
		// Null data is dropped before the switch, so the -2 toast appears only when the service
		// passes a non-null object.
		if (!(observable instanceof UserService) || data == null) {
			return;
		}
		// Only states 100 and -2 are handled; any other state gives no feedback.
		switch (((UserService) observable).state) {
		
		case 100: // 请求成功
			Agent agent=(Agent)data;
			// Result code 0 means success. Any other code shows the server message and keeps this
			// screen open.
			if(0 == ((Agent)data).getResult().getCode()){
				Toast.makeText(getApplicationContext(),"登录成功", Toast.LENGTH_SHORT).show();

				Intent intent=new Intent(AgentLoginAct.this,BossAct.class);
				intent.putExtra("token",agent.getResult().getToken());
				startActivity(intent);
				finish();
			}else{
				Toast.makeText(getApplicationContext(),agent.getResult().getMessage(), Toast.LENGTH_SHORT).show();
			}
			
			break;
		case -2: // 网络错误
			Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
			break;
		}

	}
}
