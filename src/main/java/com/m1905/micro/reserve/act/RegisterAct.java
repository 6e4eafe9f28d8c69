/*
 * Registration screen that takes a mobile number, a password and a verification code, checks them
 * locally, and passes requests to a UserService that it observes. The code button asks the service
 * to send a code, and the register button sends all three fields. Replies come back through update
 * and are chosen by the service's what and state fields. A successful code reply starts a
 * countdown held in timer. A successful registration stores the user and token on BaseApplication,
 * marks the app as logged in and closes the screen. onDestroy cancels any running countdown.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class RegisterAct extends BaseAct implements View.OnClickListener, Observer {

    private TextView titleText;
    private ImageView backImage;
    /**
     * Unlike the other views, this button has package access rather than private.
     */
    Button acodeButton;
    private UserService registerBiz;
    private Button registerButton;
    private EditText pwdEdit;
    private EditText mobileEdit;
    private EditText acodeEdit;
    private LinearLayout storeLayout;
    /**
     * Holds the last User parsed from a reply. Every register or code reply that carries data
     * overwrites it.
     */
    private User user;
    /**
     * Stays null until the first successful code request. Each later success cancels the old timer
     * before replacing it.
     */
    private RegisterCountDownTimer timer;
    private TextView lawText;

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvNaviTitle);
        titleText.setText("注册");
        mobileEdit = (EditText) findViewById(R.id.etMobile);
        pwdEdit = (EditText) findViewById(R.id.etPwd);
        acodeEdit = (EditText) findViewById(R.id.etAcode);
        acodeButton = (Button) findViewById(R.id.btnAcode);
        acodeButton.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(this);
        storeLayout = (LinearLayout) findViewById(R.id.linStore);
        backImage = (ImageView) findViewById(R.id.ivBack);
        backImage.setOnClickListener(this);
        lawText = (TextView) findViewById(R.id.tvLawTitle);
        // The agreement text is coloured in two parts before it is displayed. Tapping it opens the
        // agreement page through onClick.
        setSpannableText(getResources().getString(R.string.register_law), lawText);
        lawText.setOnClickListener(this);

    }

    /**
     * Colours characters 0 to 8 with cr_666666. For strings longer than 3 characters, it also
     * colours from index 10 to the end with cr_999999, which leaves index 9 in the view's default
     * colour. A null text leaves the view untouched, and the result is applied only when view is a
     * TextView.
     */
    private <V> void setSpannableText(String text, V view) {
        if (null == text) {
            return;
        }
        SpannableString stringSpan = new SpannableString(text);
        stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cr_666666)), 0, 9,
                256);
        if (text.length() > 3) {
            stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cr_999999)), 10, text.length(),
                    256);
        }

        if (view instanceof TextView) {
            ((TextView) view).setText(stringSpan);
        }

    }

    private void initBiz() {
        // Registering this activity as an observer is what routes the replies of sendRegisterCode
        // and register into update. This runs inside onCreate, before any click can reach the
        // service.
        registerBiz = new UserService();
        registerBiz.addObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.btnAcode:
                // The input is trimmed, so a number typed with surrounding spaces still passes the
                // phone check, and input made only of spaces counts as empty below.
                String mobile = mobileEdit.getText().toString().trim();
                if (StringUtils.isMobilePhone(mobile)) {
                    registerBiz.sendRegisterCode(mobile, getApplicationContext());
                } else {
                    // Empty input gets a prompt to enter a number. Any other input that failed
                    // isMobilePhone gets the format error.
                    if ("".equalsIgnoreCase(mobile)) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.login_mobile_error, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btnRegister:
                String mdn = mobileEdit.getText().toString().trim();
                // The password and code are not trimmed, so spaces count toward the length limits.
                String pwd = pwdEdit.getText().toString();
                String acode = acodeEdit.getText().toString();
                if (StringUtils.isMobilePhone(mdn)) {
                    // The password must be 6 to 23 characters long and pass chkPassword2. For
                    // example, a 24-character password fails the second check and shows the same
                    // error as a 5-character one. The code is passed on without a local check.
                    if (pwd.length() >= 6) {
                        if (pwd.length() < 24) {
                            if (StringUtils.chkPassword2(pwd)) {
                                registerBiz.register(mdn, acode, pwd, getApplicationContext());
                            } else {
                                Toast.makeText(this, R.string.login_pwd_error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.login_pwd_error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, R.string.login_pwd_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.login_mobile_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvLawTitle:
                // Opens the page in whichever app handles ACTION_VIEW for this URI.
                Uri uri = Uri.parse("http://agreement.example/Home/Cinema/agreementwap");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        initViews();
        initBiz();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the countdown from running after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof UserService) {
            UserService obj = ((UserService) observable);
            // obj.what tells which request replied. In both branches, state -2 shows the network
            // message.
            switch (obj.what) {
               case 2:
                   switch (obj.state) {
                       case -2:
                           Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
                           break;
                       // State 0 only shows the server's message. data is expected to be a
                       // non-null User with a result here.
                       case 0:
                           user = (User) data;
                           Toast.makeText(this, user.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                           break;
                       case 100:
                           user = (User) data;
                           // res 0 means success. The user, its token and islogin are set on the
                           // application singleton before finish, so other screens see a logged-in
                           // state. Any other res shows the server message and keeps the screen
                           // open.
                           if(user.getRes()==0){
                               BaseApplication.getInstance().setCurrentUser(user);
                               BaseApplication.getInstance().setToken(user.getResult().getUserInfo().getToken());
                               BaseApplication.getInstance().islogin = true;
                               Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
                               finish();
                           }else{
                               Toast.makeText(this, user.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                           }
                           break;
                   }
                   break;
                case 3:
                    switch (obj.state) {
                        case -2:
                            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
                            break;
                        case 100:
                            user = (User) data;
                            // Result code 0 means the code was sent. Any running countdown is
                            // cancelled and a new one is started with 60000 and 1000, so repeated
                            // requests restart the count instead of stacking timers.
                            if (user.getResult().getCode() == 0) {
                                if (timer != null) {
                                    timer.cancel();
                                }
                                timer = new RegisterCountDownTimer(this, 60000L, 1000L);
                                timer.start();
                                Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(this, user.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
