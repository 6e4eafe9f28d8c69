/*
 * Shows the string passed in the intent extra named result and closes through a
 * ResultCloseListener attached to the back button.
 */
package com.m1905.micro.reserve.act;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;

public class ResultActivity extends BaseAct{
	
	private TextView resultText;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		resultText = (TextView) findViewById(R.id.result);
		// A missing extra yields null, which the TextView shows as empty text.
		String result = getIntent().getStringExtra("result");
		resultText.setText(result);
		
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ResultCloseListener(this));
	}
	
}
