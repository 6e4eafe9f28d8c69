/*
 * Collects free-text feedback and submits it through FeedbackService, together with the stored
 * token and the application's mobile value; the result comes back through update(). The right-hand
 * image in the navigation bar is the submit control, and a text watcher attached in initViews
 * governs canSubmit. A success clears the text and closes the screen.
 */
package com.m1905.micro.reserve.act;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.FeedbackService;
import com.m1905.micro.reserve.dao.User;

import java.util.Observable;
import java.util.Observer;

/**
 * 意见反馈界面
 * 
 */
public class FeedBackAct extends BaseAct implements OnClickListener ,Observer {
	private TextView titleView;
	private ImageView backView;
	ImageView rightView;
	EditText feedbackInput;
	private TextView numView;
	private FeedbackService feedbackBiz;
	/**
	 * Read once when the views are set up, so the token sent is the one held when this screen
	 * opened.
	 */
	private String token;
	private String message = "请写下您的反馈意见";
	boolean canSubmit=true;
	private void initViews() {
		titleView = (TextView) this.findViewById(R.id.tvNaviTitle);
		titleView.setText("意见反馈");
		backView = (ImageView) this.findViewById(R.id.ivBack);
		backView.setOnClickListener(this);
		rightView = (ImageView) findViewById(R.id.ivRight);
		rightView.setVisibility(View.VISIBLE);
		rightView.setBackgroundResource(R.drawable.navicon_checkdisable);
		rightView.setOnClickListener(this);
		feedbackInput = (EditText) this.findViewById(R.id.etFeedBack);
		numView=(TextView)findViewById(R.id.tvNum);
		this.numView.setVisibility(View.GONE);
		token=BaseApplication.getInstance().getToken();
		feedbackInput.addTextChangedListener(new FeedBackTextWatcher(this));
	}
	
	private void initBiz()
	{
		feedbackBiz = new FeedbackService();
		feedbackBiz.addObserver(this);
	}
	/**
	 * 按钮点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:// 头部返回按钮
			finish();
			break;
		// 完成按钮
		case R.id.ivRight:
			// When canSubmit is false (blank text typed), message is shown instead of sending. canSubmit starts true.
			if(canSubmit)
			{
				//提交信息
				String ver =BaseApplication.getInstance().getMobile();
				// The text is trimmed both for this check and for the submission, so
				// whitespace-only input counts as empty and is not sent.
				if(feedbackInput!=null&&!"".equalsIgnoreCase(feedbackInput.getText().toString().trim()))
				{
					feedbackBiz.submitFeedback(token, feedbackInput.getText().toString().trim(), ver, getApplicationContext());
				}
				else
				{
					Toast.makeText(this, "请写下您的反馈意见", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_update_sign);
		
		initViews();
		initBiz();
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// Other observables and null data are ignored, and a state outside -2, 0 and 100 falls
		// through the switch with no effect.
		if(!(observable instanceof FeedbackService)||data==null){
			return;
		}
		FeedbackService feedbackBiz = (FeedbackService)observable;
		User user = (User) data;
		switch(feedbackBiz.state){
		case -2:
			Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
			break;
		case 0:
			// State 0 shows the message from the returned User rather than a fixed text.
			Toast.makeText(this, user.getResult().getMessage(), Toast.LENGTH_SHORT).show();
			break;
		case 100://正常
			feedbackInput.setText("");
			Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
			// The screen closes only on state 100; after the other states the text stays in place
			// so it can be submitted again.
			finish();
			break;
		}
	}
	
}
