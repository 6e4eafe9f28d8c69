/*
 * Runs the launch screen: it sets immersive full screen, then stores device info, creates app
 * directories, checks for updates, starts the share SDK and, when enabled, push. It registers
 * itself as an observer of the location service before starting location. When the service
 * reports, update posts message 0 to handler, whether or not a city was found. navigateNext then
 * either shows the guide pager, once per version code, or opens the city picker or the main screen
 * and finishes. The observer is removed in onDestroy so the service no longer holds this activity.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.android.pushservice.PushManager;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.GpsLocator;
import com.m1905.micro.reserve.common.AppVersion;
import com.m1905.micro.reserve.ui.PageTransformer;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.DeviceUtils;
import com.m1905.micro.reserve.util.SDUtils;
import com.m1905.micro.reserve.util.SettingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 开启页面
 */
public class StartAct extends BaseAct implements Observer {

    /**
     * allLayout holds the guide pager and nowLayout the plain launch view; the guide path in
     * navigateNext shows the first and hides the second.
     */
    private RelativeLayout allLayout, nowLayout;
    private ViewPager viewPager;
    private TextView startButton;
    /**
     * Page indicators for the guide, filled only on the guide path; the first starts highlighted.
     */
    TextView[] tipViews;

    /**
     * One guide page is built per drawable here, so this array sets the page count (two).
     */
    int[] launchImages = {R.mipmap.launch_2, R.mipmap.launch_3};

    /**
     * Filled by addGuideImages on the guide path; empty otherwise.
     */
    List<ImageView> guideImages = new ArrayList<>();

    /**
     * Receives the empty message 0 that update sends after a location result.
     */
    Handler handler = new StartHandler(this);


    /**
     * Must run before setContentView. setSystemUiVisibility replaces the flags rather than adding
     * to them, so the second call decides the final state: stable, immersive layout with the
     * status and navigation bars hidden.
     */
    private void setFullScreen() {
        // 隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 沉浸式全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void startPush() {
        // Push starts only when the saved tips state is exactly 1; any other value leaves push
        // off.
        if (SettingUtils.getTipsState(this) == 1)
            PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_start);
        // 设置手机分辨率
        BaseApplication.getInstance().setPhoneDevice(DeviceUtils.getDevice(this));
        // 创建SD卡文件目录
        SDUtils.initAppDirectory();

        // 检查版本更新
        AppUtils.checkVersion(getApplicationContext());

        // 加载分享
        ShareSDK.initSDK(this);

        startPush();
        allLayout = (RelativeLayout) findViewById(R.id.rlall);
        nowLayout = (RelativeLayout) findViewById(R.id.rlnow);

        // 注册观察者
        BaseApplication.getInstance().getLocationService().addObserver(this);
        // The observer is added before locating starts, so a result delivered right away still
        // reaches update.
        BaseApplication.getInstance().getLocationService().startLocating(getApplicationContext());


        AppUtils.getPwd("aZfS0Fm4yoloz4VWAGFAqF87LWzJ3p04zom5lyh9h5GrvAI+3MI5rw==");
        System.out.println();

    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so later location results are not delivered to a finished
        // activity.
        BaseApplication.getInstance().getLocationService().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Only GpsLocator notifications are handled. Success and failure both send message 0, so the
     * screen moves on either way; failure also shows a toast.
     */
    @Override
    public void update(final Observable observable, Object data) {
        // 观察者处理
        if (observable instanceof GpsLocator) {
            if (BaseApplication.getInstance().getGpsCity() != null)
                handler.sendEmptyMessage(0);
            else {
                AppUtils.toastShowMsg(this, "定位失败");
                handler.sendEmptyMessage(0);
            }

        }
    }

    final void navigateNext() {
        SharedPreferences sp = getSharedPreferences("SHARE_APP_TAG", MODE_PRIVATE);
        // A missing key reads as 0, so a first launch shows the guide unless the current version
        // code is itself 0.
        Integer code = sp.getInt("VersionCode", 0);
        if (code != AppVersion.AppInfo.getVersionCode()) {  //首次启动或版本更新后显示引导页

            allLayout.setVisibility(View.VISIBLE);
            nowLayout.setVisibility(View.GONE);

            // The version code is saved before the guide is shown, so the guide appears once per
            // version even if the user leaves early.
            sp.edit().putInt("VersionCode", AppVersion.AppInfo.getVersionCode()).apply();

            addGuideImages();

            viewPager = (ViewPager) findViewById(R.id.id_viewpager);
            viewPager.setPageTransformer(true, new PageTransformer());
            viewPager.setAdapter(new StartPagerAdapter(this));

            startButton = (TextView) findViewById(R.id.tv_start);
            startButton.setOnClickListener(new StartClickListener(this));
            startButton.setVisibility(View.VISIBLE);
            viewPager.addOnPageChangeListener(new StartPageChangeListener(this));

            TextView tip1 = (TextView) findViewById(R.id.tv1);
            TextView tip2 = (TextView) findViewById(R.id.tv2);
            tip1.setBackgroundResource(R.drawable.start_tiem_ib);
            // Two indicators, matching the two entries in launchImages.
            tipViews = new TextView[2];
            tipViews[0] = tip1;
            tipViews[1] = tip2;
        } else {
            // With no current city the user goes to the city picker with extra "holyshit" = 1;
            // otherwise to Main3Act. Both branches finish so Back does not return here.
            if (BaseApplication.getInstance().getCurrentCity(this) == null) {
                Intent intent = new Intent(StartAct.this, ExChangeCityActivity.class);
                intent.putExtra("holyshit", 1);
                startActivity(intent);
            } else {
                startActivity(new Intent(StartAct.this, Main3Act.class));
            }
            finish();
        }
    }

    /**
     * Appends one center-cropped ImageView per launch image; each call adds more, so it runs only
     * once, on the guide path.
     */
    private void addGuideImages() {
        for (int image : launchImages) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(image);
            guideImages.add(imageView);
        }
    }
}
