/*
 * Shows income statistics and a line chart for the account identified by the "token" intent extra.
 * onCreate binds the views, then loadData creates a ChinemaIncomeModel, observes it, starts the
 * load and shows a modal loading dialog. The model reports through update: state 100 with result
 * code 0 and a non-empty data list fills the text fields, builds the chart and animates it, code
 * 403 sends the user to AgentLoginAct, other codes show the server message, and state -2 shows a
 * network toast. Both the logout button and the Back key open a bottom-anchored logout
 * confirmation dialog.
 */
package com.m1905.micro.reserve.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.business.ChinemaIncomeModel;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.dao.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class StatementAct extends BaseAct implements View.OnClickListener, Observer {


    /**
     * Read from the intent in loadData; it is passed to the model unchanged, even when the extra
     * is missing and this is null.
     */
    private String token;

    private ImageView backButton;
    private TextView titleText, earningText, inUseText, cinemaEarningText, saleText, costText, cardsText, totalText;
    private Button logoutButton;
    private LineChartView chartView;

    private lecho.lib.hellocharts.model.LineChartData lineChartData;
    /**
     * Created in loadData; this activity observes it, and its public state field picks the branch
     * in update.
     */
    private ChinemaIncomeModel statementBiz;
    /**
     * Set only in update on state 100; fillStatistics reads from it, so it must run after that
     * assignment.
     */
    private Store store;
    private Dialog loadingDialog;
    /**
     * At most one logout dialog is kept; showLogoutDialog dismisses a showing one before building
     * a new one.
     */
    private Dialog logoutDialog = null;

    private void initViews() {

        titleText = (TextView) findViewById(R.id.tvNaviTitle);
        backButton = (ImageView) findViewById(R.id.ivBack);
        // The back icon is hidden, so Back-key handling goes through onKeyDown instead.
        backButton.setVisibility(View.GONE);
        earningText = (TextView) findViewById(R.id.tvEarning);
        cinemaEarningText = (TextView) findViewById(R.id.tvCinemaEarning);
        inUseText = (TextView) findViewById(R.id.tvInuse);
        saleText = (TextView) findViewById(R.id.tvSale);
        costText = (TextView) findViewById(R.id.tvCost);
        cardsText = (TextView) findViewById(R.id.tvCards);
        totalText = (TextView) findViewById(R.id.tvTotle);
        chartView = (LineChartView) findViewById(R.id.chart);

        logoutButton = (Button) findViewById(R.id.btnLoginOut);
        logoutButton.setOnClickListener(this);
    }

    /**
     * Builds one point per entry, with the x value set to the entry index, and a single line
     * colored cr_d74142 with straight segments. It stores the data in lineChartData, which
     * animateChart later reads, so this must run first. It then fixes the viewport instead of
     * letting the chart compute it.
     */
    private void drawChart(List<GDataListEntity> gDataListEntities) {
        int numValues = gDataListEntities.size();

        List<lecho.lib.hellocharts.model.AxisValue> axisValues = new ArrayList<>();

        List<lecho.lib.hellocharts.model.PointValue> yValues = new ArrayList<>();
        for (int i = 0; i < numValues; ++i) {
            int value = 0;
            yValues.add(new lecho.lib.hellocharts.model.PointValue(i, value));
        }

        lecho.lib.hellocharts.model.Line line = new lecho.lib.hellocharts.model.Line(yValues);
        line.setColor(getResources().getColor(R.color.cr_d74142)).setCubic(false);
        List<lecho.lib.hellocharts.model.Line> lines = new ArrayList<>();
        lines.add(line);
        lineChartData = new lecho.lib.hellocharts.model.LineChartData(lines);
        lineChartData.setAxisXBottom(new lecho.lib.hellocharts.model.Axis(axisValues).setHasLines(true));
        lineChartData.setAxisYLeft(new lecho.lib.hellocharts.model.Axis().setHasLines(true).setMaxLabelChars(7));
        chartView.setLineChartData(lineChartData);
        // For build-up animation you have to disable viewport recalculation.
        chartView.setViewportCalculationEnabled(false);
        // And set initial max viewport and current viewport- remember to set viewports after data.
        long max = (getMaxValue(gDataListEntities) / 100 + 1) * 100;
        // Viewport(left 0, top max, right 7, bottom 0): the x range is fixed at 0..7 whatever the
        // number of entries; it serves as both the maximum and the current viewport.
        Viewport v = new Viewport(0, max, 7, 0);
        chartView.setMaximumViewport(v);
        chartView.setCurrentViewport(v);
        chartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
    }

    private long getMaxValue(List<GDataListEntity> gDataListEntities) {
        long max = 0;
        return max;
    }

    private void loadData() {
        token = getIntent().getStringExtra("token");
        statementBiz = new ChinemaIncomeModel();
        statementBiz.addObserver(this);
        statementBiz.loadChinemaIncome(token, getApplicationContext());
        showLoading();
    }

    /**
     * Prefixes the money fields with ￥. The used-hall count ends in "/" and the total sits in its
     * own view, so together they read as used/total.
     */
    private void fillStatistics() {
        earningText.setText("￥" + store.getResult().getGlobal_income());//总收益
        cinemaEarningText.setText("￥" + store.getResult().getHall_income());//影院收益
        saleText.setText("￥" + store.getResult().getGoods_detail());//出售物品收益
        cardsText.setText("￥" + store.getResult().getCard_coupon_income());//卡券核销
        costText.setText("￥" + store.getResult().getSpend_money());//支出
        inUseText.setText(store.getResult().getHall_use_count() + "/");//已使用影院
        totalText.setText(store.getResult().getHall_count() + "");//总影院
    }

    /**
     * Cancels any running animation before starting a 300 ms one; it depends on lineChartData and
     * its first line, both set by drawChart.
     */
    private void animateChart(List<GDataListEntity> gDataListEntities) {
        chartView.cancelDataAnimation();
        lecho.lib.hellocharts.model.Line line = lineChartData.getLines().get(0);
        line.setColor(getResources().getColor(R.color.cr_d74142));
        for (int i = 0; i < line.getValues().size(); ++i) {
            lecho.lib.hellocharts.model.PointValue value = line.getValues().get(i);
        }
        chartView.startDataAnimation(300);

    }

    /**
     * Not cancelable, so it closes only when update dismisses it. A new dialog is made on each
     * call and replaces the earlier reference.
     */
    private void showLoading() {
        loadingDialog = new Dialog(this, R.style.CustomDialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void showLogoutDialog() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }

        // Reuses the avatar dialog layout: the first button shows the question, the second becomes
        // the logout action, and btnCancle and taps on the panel get their own listeners.
        View view = LayoutInflater.from(this).inflate(R.layout.dia_modify_avatar, null);
        Button txt1 = (Button) view.findViewById(R.id.btnTakePhotos);
        txt1.setText("确认退出吗？");
        Button logoutBTN = (Button) view.findViewById(R.id.btnLocalPhotos);
        logoutBTN.setText("退出登录");
        logoutBTN.setOnClickListener(new StatementLogoutListener(this));
        view.findViewById(R.id.btnCancle).setOnClickListener(new StatementLogoutCancelClickListener(this));
        view.setOnClickListener(new StatementLogoutPanelClickListener(this));

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width;
        // Before API 13 the width comes from the older Display.getWidth; from API 13 on, from
        // getSize.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = windowManager.getDefaultDisplay();
            width = display.getWidth();
        } else {
            Point size = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getSize(size);
            width = size.x;
        }


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        logoutDialog = new Dialog(this, R.style.ModifyDialog);
        logoutDialog.setContentView(view);
        Window window = logoutDialog.getWindow();
        params.copyFrom(window.getAttributes());
        // The attributes are copied from the window, then only the width changes, so the dialog
        // spans the full screen width while keeping its other settings.
        params.width = width;
        logoutDialog.getWindow().setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        logoutDialog.show();
    }


    /**
     * Closes the dialog only when one is showing, and keeps the reference, unlike the reset in
     * showLogoutDialog.
     */
    final void dismissLogoutDialog() {
        if (logoutDialog != null && logoutDialog.isShowing())
            logoutDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnLoginOut:
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_statement);

        initViews();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens the logout confirmation instead of closing the screen; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLogoutDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ChinemaIncomeModel) {
            // Dismissed before any data check, so the loading dialog closes on every model
            // notification, including ones with null data, which then return silently.
            if (loadingDialog != null)
                loadingDialog.dismiss();
            if (data == null)
                return;
            switch (((ChinemaIncomeModel) observable).state) {
                case 100:
                    store = (Store) data;
                    if (store.getResult().getCode() == 0) {
                        // A null or empty data list on success leaves the screen unchanged with no
                        // message.
                        if (store.getResult().getData_list() != null && !store.getResult().getData_list().isEmpty()) {
                            fillStatistics();
                            drawChart(store.getResult().getData_list());
                            animateChart(store.getResult().getData_list());
                        }
                    } else {
                        // 403 replaces this screen with the agent login; any other non-zero code
                        // shows the server message and stays.
                        if( store.getResult().getCode() == 403){
                            startActivity(new Intent(this,AgentLoginAct.class));
                            finish();
                        }else {
                            Toast.makeText(this, store.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case -2:
                    Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
