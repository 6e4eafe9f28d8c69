/*
 * Serves two pages chosen by the "type" intent extra, compared without case: "tips" shows the
 * push-settings hint with highlighted text, and "about" shows the app version name and a feedback
 * entry. onCreate sets the matching layout before initViews, because initViews looks up views that
 * exist only in that layout. Clicks on the back icon finish the page, and the feedback row opens
 * FeedBackAct.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.common.AppVersion;

public class TipsAct extends BaseAct implements View.OnClickListener {

    /**
     * Read once in onCreate; it decides both the layout and which views initViews binds.
     */
    private String type;//加载页面类型
    private TextView tipsText;
    private TextView versionText;
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout opinionLayout;
    private LinearLayout feedbackLayout;
    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvNaviTitle);
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        if ("tips".equalsIgnoreCase(type)) {
            titleText.setText("设置");

            tipsText = (TextView) findViewById(R.id.tvTips);
            String str = "要开启消息推送,您可以在设置>通知>口袋电影中手动设置";
            setHighlightText(str, tipsText);
        } else if ("about".equalsIgnoreCase(type)) {
            titleText.setText("关于口袋电影");

            opinionLayout = (LinearLayout) findViewById(R.id.linOpi);
            opinionLayout.setOnClickListener(this);
            feedbackLayout = (LinearLayout) findViewById(R.id.linTsau);
            feedbackLayout.setOnClickListener(this);
            versionText = (TextView) findViewById(R.id.tvVisonV);
            // Shows the version name from AppVersion.AppInfo.
            versionText.setText(AppVersion.AppInfo.getVersionName());
        }
    }

    /**
     * Marks character ranges 0-13 and 20-end in cr_666666, and 12-20 in cr_000000. The ranges are
     * fixed, so str must have at least 20 characters, or setSpan fails on an end past the text.
     * With the hint above (27 characters), the black range covers "设置>通知>口袋". Text is set only
     * when vs is a TextView; any other type is ignored.
     */
    private <V> void setHighlightText(String str, V vs) {
        if (str != null) {
            SpannableString ss = new SpannableString(str);
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.cr_666666));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.cr_666666));
            ForegroundColorSpan fcs3 = new ForegroundColorSpan(getResources().getColor(R.color.cr_000000));

            ss.setSpan(fcs1, 0, 13, Spanned.SPAN_COMPOSING);
            ss.setSpan(fcs2, 20, str.length(), Spanned.SPAN_COMPOSING);
            if (str.length() > 3)
                ss.setSpan(fcs3, 12, 20, Spanned.SPAN_COMPOSING);

            if (vs instanceof TextView) {
                ((TextView) vs).setText(ss);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linTsau:
                startActivity(new Intent(TipsAct.this, FeedBackAct.class));
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a type other than "tips" or "about", no layout is set before initViews runs.
        type = getIntent().getStringExtra("type");
        if ("tips".equalsIgnoreCase(type)) {
            setContentView(R.layout.act_tips);
        } else if ("about".equalsIgnoreCase(type)) {
            setContentView(R.layout.act_about);
        }

        initViews();

    }
}
