/*
 * Edits either the nickname (type 1001) or the signature (type 1002), chosen by the "type" intent
 * extra, which picks both the layout and the views bound in initViews. Each mode attaches its own
 * text watcher. The check icon runs the validation in onClick and, when it passes, returns the
 * trimmed text to the caller as extra "data", with the intent action set to the page type as a
 * string so the caller can tell the fields apart. When canSubmit is false, tipMessage is shown
 * instead and nothing is returned.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.util.StringUtils;

public class UpdateAct extends BaseAct implements View.OnClickListener {

    private TextView titleText;
    private ImageView backButton;
    /**
     * clearButton and nickEdit are bound only on the nickname page; signEdit and countText only on
     * the signature page; the others stay null.
     */
    ImageView clearButton, rightButton;
    EditText nickEdit, signEdit;
    TextView countText;

    /**
     * Read from the intent in onCreate, with 0 when missing.
     */
    private int pageType; //1001位修改昵称界面，1002为修改个性签名界面
    /**
     * Starts true. These fields have package access, so other classes in the package can set them;
     * when false, the check icon shows tipMessage instead of submitting.
     */
    boolean canSubmit = true; //检测是否可以提交
    String tipMessage;


    private void addNickWatcher() {
        nickEdit.addTextChangedListener(new NicknameTextWatcher(this));
    }

    private void addSignWatcher() {
        signEdit.addTextChangedListener(new SignatureTextWatcher(this));
    }

    private void initViews(int type) {
        titleText = (TextView) findViewById(R.id.tvNaviTitle);
        rightButton = (ImageView) findViewById(R.id.ivRight);
        rightButton.setVisibility(View.VISIBLE);
        // The check icon starts with the disabled drawable but is clickable from the start;
        // onClick decides whether to submit.
        rightButton.setBackgroundResource(R.drawable.navicon_checkdisable);
        rightButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        // Any type other than 1001 or 1002 binds only the title bar.
        switch (type) {
            case 1001://昵称修改
                titleText.setText("昵称");
                nickEdit = (EditText) findViewById(R.id.etNick);
                clearButton = (ImageView) findViewById(R.id.ivClear);
                clearButton.setOnClickListener(this);
                addNickWatcher();
                break;
            case 1002://个性签名修改
                titleText.setText("个性签名");
                signEdit = (EditText) findViewById(R.id.etFeedBack);
                countText = (TextView) findViewById(R.id.tvNum);
                addSignWatcher();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                nickEdit.setText("");
                break;
            case R.id.ivRight:
                if (canSubmit) {
                    // Text is trimmed first, so whitespace-only input counts as empty; each empty
                    // check applies only to its own page.
                    if (pageType == 1002 && signEdit.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(this, "签名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (pageType == 1001 && nickEdit.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // signEdit is non-null only on the signature page, so the StringUtils.isCh
                    // check applies to signatures and not nicknames.
                    if (signEdit != null && !StringUtils.isCh(signEdit.getText().toString().trim())) {
                        Toast.makeText(this, "不能含有特殊字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The intent names UserInfoAct but goes back through setResult, so the calling
                    // activity gets it in onActivityResult with RESULT_OK.
                    Intent intent = new Intent(this, UserInfoAct.class);
                    if (pageType == 1001) {
                        intent.putExtra("data", nickEdit.getText().toString().trim());
                    } else if (pageType == 1002) {
                        intent.putExtra("data", signEdit.getText().toString().trim());
                    }
                    // The action is "1001" or "1002", matching pageType.
                    intent.setAction(String.valueOf(pageType));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, tipMessage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra("type", 0);
        if (pageType == 1001) {
            setContentView(R.layout.act_update_nick);
        } else if (pageType == 1002) {
            setContentView(R.layout.act_update_sign);
        }
        initViews(pageType);
    }
}
