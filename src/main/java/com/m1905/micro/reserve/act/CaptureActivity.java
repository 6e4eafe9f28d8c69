/*
 * Scans a QR code, either from the live camera preview or from a picked gallery image, and turns
 * the scanned text into a bind request to a cinema hall server. The camera opens only once a
 * preview surface exists: onResume opens it at once or waits for surfaceCreated, and onPause stops
 * the decode handler and closes the driver. Decoded text reaches handleResult, which splits it
 * into a server address and hall number and sends a bindPad URL through CinemaApi. The reply
 * returns through update, which shows a dialog for a closed or unavailable hall or opens the menu
 * or shop screen. The last bound hall, stored as JSON in settings, can be rejoined by tapping its
 * row.
 */
package com.m1905.micro.reserve.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.view.ViewfinderView;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.CinemaApi;
import com.m1905.micro.reserve.dao.GBind;
import com.m1905.micro.reserve.dao.Play;
import com.m1905.micro.reserve.ui.CropCircleTransformation;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.RGBLuminanceSource;
import com.m1905.micro.reserve.util.SettingUtils;
import com.m1905.micro.reserve.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Initial the camera
 */
public class CaptureActivity extends BaseAct implements SurfaceHolder.Callback, View.OnClickListener, Observer {

    // 提示音播放完成的监听
    private final MediaPlayer.OnCompletionListener completionListener = new CapturePlaybackCompletion(
            this);
    /**
     * Separate from captureHandler, which is what getHandler returns.
     */
    final Handler handler = new CaptureResultHandler(this);
    private CinemaApi bindBiz;
    private Play play;
    private RelativeLayout rlBack;
    private RelativeLayout lastRoomLayout;
    private ViewfinderView viewfinderView; // 自定义的扫描框
    /**
     * True while the preview surface exists. It is set in surfaceCreated and cleared in
     * surfaceDestroyed, and onResume uses it to decide whether the camera can open now.
     */
    private boolean hasSurface;
    /**
     * Both this and characterSet are set to null in onResume and passed unchanged to the decode
     * handler.
     */
    private Vector<BarcodeFormat> decodeFormats; // 扫描格式
    private String characterSet; // 编码
    private com.google.zxing.decoding.InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer; // 播放音频
    private boolean playBeep; // 扫描结束后是否播放音频
    private boolean vibrate; // 扫描结束后是否震动

    private ImageView btnBack;
    private TextView promptTop;// 提示1
    private TextView promptBottom;// 提示2
    private ImageView logoView; // 影院logo
    private TextView statusText; // 状态
    private TextView hallNameText; // 影厅名称
    private Button photoButton; // 从相册选择
    private Button flashButton; // 闪光灯
    private Button myQrButton; // 我的二维码
    /**
     * Mirrors the torch state. onPause resets it together with the button image, so after a resume
     * the button shows off.
     */
    private boolean flashOn; // 闪光灯是否开启
    /**
     * Read from the camera when the torch is turned on, then reused unchanged to turn it off.
     */
    private Camera.Parameters cameraParams;
    String photoPath; // 照片路径
    ProgressDialog progressDialog; // 扫描二维码进度
    private Bitmap bitmap; // 图片

    /**
     * Returns three fifths of a screen dimension, bounded to the given range. For example, width
     * 1080 gives 648 (kept), 1440 gives 864 (capped to 675), and 320 gives 192 (raised to 240).
     */
    private static int clampFrameSize(int screenSize, int minSize, int maxSize) {
        int v = (screenSize * 3) / 5;
        if (v < minSize) {
            return minSize;
        }
        if (v > maxSize) {
            return maxSize;
        }
        return v;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * Created only when null in initCamera. It is quit and set to null in onPause, so each resume
     * builds a fresh one.
     */
    com.google.zxing.decoding.CaptureActivityHandler captureHandler;

    public void refreshViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * If opening the driver throws, a toast is shown and no decode handler is created, so no
     * decoding starts.
     */
    void initCamera(SurfaceHolder surfaceHolder) {
        try {
            com.google.zxing.camera.CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            AppUtils.toastShowMsg(this, "相机打开失败");
            return;
        } catch (RuntimeException e) {
            AppUtils.toastShowMsg(this, "相机打开失败");
            return;
        }
        if (captureHandler == null) {
            captureHandler = new com.google.zxing.decoding.CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    /**
     * 闪光灯
     */
    private void toggleFlash() {
        // Does nothing while the camera manager holds no camera.
        if (com.google.zxing.camera.CameraManager.get().camera == null) {
            return;
        }
        if (flashOn == false) {
            // Parameters are fetched fresh only on the turn-on path; the turn-off branch writes
            // back this same object with the mode changed.
            cameraParams = com.google.zxing.camera.CameraManager.get().camera.getParameters();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            com.google.zxing.camera.CameraManager.get().camera
                    .setParameters(cameraParams);
            flashOn = true;
            Drawable top = getResources().getDrawable(R.drawable.qrcode_scan_btn_flash_down);
            flashButton.setBackgroundDrawable(top);
        } else {
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            com.google.zxing.camera.CameraManager.get().camera.setParameters(cameraParams);
            flashOn = false;
            Drawable top = getResources().getDrawable(R.drawable.qrcode_scan_btn_flash_nor);
            flashButton.setBackgroundDrawable(top);
        }
    }

    /**
     * 适配不同的机型
     */
    private void adjustPromptPadding() {
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        int minSize = 240;
        int maxSize = 675;
        // The frame size comes from screen width only, while the paddings below also use height.
        int size = clampFrameSize(width, minSize, maxSize);

        //定义上Padding;
        int top = size + (height - size) / 2;
        // The integer division runs before the multiply. For width 1080 and height 1920: size is
        // 648, top is 648 + 1272/2 = 1284, and bottom is 648 + (1272/100)*47 = 648 + 12*47 = 1212.
        // Both are applied as bottom padding.
        int bottom = size + (height - size) / 100 * 47;

        promptTop.setPadding(0, 0, 0, top);
        promptBottom.setPadding(0, 0, 0, bottom);
    }

    private void showLastRoom() {
        // The row is filled only when both the stored room and the stored bind JSON are non-empty;
        // otherwise it is hidden, so it cannot be clicked.
        if (!StringUtils.isEmpty(SettingUtils.getLastRoom(this)) && !StringUtils.isEmpty(SettingUtils.getLastBind(this))) {
            Gson gson = new GsonBuilder().create();
            Play p = gson.fromJson(SettingUtils.getLastRoom(this), Play.class);
            GBind b = gson.fromJson(SettingUtils.getLastBind(this), GBind.class);
            // The logo URL is the stored server address joined with the logo path from the bind
            // result, drawn cropped to a circle.
            Glide.with(getApplicationContext()).load(p.getIp() + b.getData().getResult().getCinemaInfo().getLogo()).diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new CropCircleTransformation(this)).into(logoView);
            statusText.setText("点击再次连入");
            hallNameText.setText(b.getData().getResult().getHallUseInfo().getHall_name());
        } else {
            lastRoomLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new CaptureFinishClick(this));
    }

    /**
     * 初始化扫描音频
     */
    private void initBeep() {
        // The player is built only when beeping is allowed and none exists yet, so repeated
        // onResume calls reuse one prepared player.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Dropping the player on failure makes playBeepAndVibrate skip the sound;
                // vibration still works.
                mediaPlayer = null;
            }
        }
    }

    /**
     * 扫描完的声音与震动
     */
    private void playBeepAndVibrate() {
        // Sound needs both the flag and a prepared player. Vibration lasts 200 ms and does not
        // depend on the sound.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // 震动设置
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture);

        flashOn = false;
        lastRoomLayout = (RelativeLayout) findViewById(R.id.rllast);
        promptTop = (TextView) findViewById(R.id.prompt1); // 扫描提示
        promptBottom = (TextView) findViewById(R.id.prompt2); // 扫描提示
        photoButton = (Button) findViewById(R.id.photo);
        flashButton = (Button) findViewById(R.id.flash);
        myQrButton = (Button) findViewById(R.id.myqrcode);
        logoView = (ImageView) findViewById(R.id.iv1);
        statusText = (TextView) findViewById(R.id.tv1);
        hallNameText = (TextView) findViewById(R.id.tv2);
        photoButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        myQrButton.setOnClickListener(this);
        lastRoomLayout.setOnClickListener(this);

        // 按屏幕尺寸调整提示文字位置
        adjustPromptPadding();
        // Must run before any CameraManager.get() call, which happens later in onResume and
        // initCamera.
        com.google.zxing.camera.CameraManager.init(getApplication());
        initViews();
        showLastRoom();
        hasSurface = false;
        inactivityTimer = new com.google.zxing.decoding.InactivityTimer(this);

        // Replies to bind requests come back through update.
        bindBiz = new CinemaApi(this);
        bindBiz.addObserver(this);

    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The decode handler is stopped before the driver is closed, so decoding ends before
            // the camera is released.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        com.google.zxing.camera.CameraManager.get().closeDriver();
        flashOn = false;
        flashButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.qrcode_scan_btn_flash_nor));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        // The surface can outlive a pause, in which case the camera reopens directly. Otherwise
        // surfaceCreated opens it through the callback.
        if (hasSurface) {
            // surface已存在，直接初始化camera
            initCamera(surfaceHolder);
        } else {
            // 等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            // Needed for camera preview surfaces on older Android versions; the setting is
            // deprecated and ignored later.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep plays only in normal ringer mode; silent and vibrate modes suppress it.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
        vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps the camera from being opened twice when the callback fires again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera itself is closed in onPause.
        hasSurface = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 选择图片后，获得图片路径
                case 1:
                    ContentResolver resolver = getContentResolver();

                    Cursor cursor1 = resolver.query(result.getData(), null, null,
                            null, null);
                    photoPath = null;
                    if (cursor1 != null) {
                        try {
                            // The file path comes from the "_data" column. If that column is
                            // missing or the cursor is empty, photoPath stays null, and
                            // decodeQrImage then returns null.
                            int dataIndex = cursor1.getColumnIndex("_data");
                            if (dataIndex >= 0 && cursor1.moveToFirst()) {
                                photoPath = cursor1.getString(dataIndex);
                                Log.i("路径", String.valueOf(photoPath));
                            }
                        } finally {
                            cursor1.close();
                        }
                    }

                    // The dialog cannot be cancelled, and the decode runs on a separate thread,
                    // which keeps image decoding off the UI thread.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在扫描...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    new Thread(new CaptureScanRunnable(this)).start();

                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Returns null when the path is empty or no QR code is found. The image is downsampled first
     * so the decoder works on a small bitmap.
     */
    public Result decodeQrImage(String imgPath) {
        Result result = null;
        if (TextUtils.isEmpty(imgPath)) {
            return result;
        }

        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");// 二维码里的中文也可以被识别
        BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * 设置成了true,不占用内存，只获取bitmap宽高
         */

        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight.
        bitmap = BitmapFactory.decodeFile(imgPath, options);

        float targetSize = 100;// 按照高度进行缩放

        // The sampling factor aims for a height of about 100 px. A 4000 px tall image gives 40,
        // and a 1000 px one gives 10. Images under 100 px give 0, which the next line turns into
        // 1.
        int be = (int) (options.outHeight / targetSize);

        options.inSampleSize = be > 0 ? be : 1;

        options.inJustDecodeBounds = false;// 重新读入图片，注意这里已经false了

        bitmap = BitmapFactory.decodeFile(imgPath, options);

        RGBLuminanceSource source = new RGBLuminanceSource(bitmap);

        // 将图片转换成二进制图片
        BinaryBitmap binaryBitmap = new BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();// 初始化解析对象

        try {
            // 开始解析
            result = reader.decode(binaryBitmap, hints);

        } catch (NotFoundException | ChecksumException | FormatException e) {
            // Decode failures are logged and fall through, returning null.
            e.printStackTrace();
        }
        return result;
    }

    // 选择图片对话框
    public void chooseImage() {
        Intent innerIntent = new Intent("android.intent.action.GET_CONTENT");
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
        // Request code 1 routes the picked image to onActivityResult.
        this.startActivityForResult(wrapperIntent, 1);

    }

    /**
     * Handler scan result
     */
    @SuppressLint("NewApi")
    public void handleResult(Result result, Bitmap barcode) {
        // Feedback runs before the text is checked, so the user hears or feels every decode,
        // including empty ones.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();

        // 解析二维码返回异常
        if (resultString == null || "".equals(resultString) || resultString.isEmpty()) {
            return;
        }

        try {
            String[] info = resultString.split("/Home/Q/h[?]n=");
            // The play field keeps the address and room so update can pass them to the next
            // screen.
            play = new Play();
            play.setIp(info[0]);
            play.setRoomid(info[1]);

            JSONObject j = new JSONObject();
            j.put("hallNo", info[1]);
            // sid and uuid are both set to the same device id.
            j.put("sid", BaseApplication.getInstance().getUuid(this));
            j.put("uuid", BaseApplication.getInstance().getUuid(this));
            j.put("device", BaseApplication.getInstance().getPhoneDevice(this)
                    .getDevice());

            StringBuffer url = new StringBuffer(play.getIp() + "/index.php/Home/Interface/index?");
            url.append("class=HallUse");
            url.append("&method=bindPad");
            url.append("&params=" + j.toString());

            // The response arrives later in update, with play still holding this scan.
            bindBiz.fetchUrl(url.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure above opens the scanned text as a browsable URI. The component and
            // selector are cleared so only ordinary browsable handlers can take it. The activity
            // finishes whether or not a handler is found.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(resultString));
            view.addCategory(Intent.CATEGORY_BROWSABLE);
            view.setComponent(null);
            view.setSelector(null);
            try {
                startActivity(view);
            } catch (ActivityNotFoundException e) {
                AppUtils.toastShowMsg(this, "解析失败");
            }
            finish();
        }

    }

    public void showDialog(String txt) {
        android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        mBuilder.setMessage(txt);
        mBuilder.setPositiveButton("知道了",
                new CaptureDialogOkClick(this));
        mBuilder.setCancelable(false);
        android.support.v7.app.AlertDialog pop = mBuilder.create();

        // Failures to show the dialog are only logged.
        try {
            pop.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 通过反射修改对话框按钮颜色
        try {
            // Reflection reaches the support AlertDialog's private controller and recolours its
            // positive, negative and neutral buttons. It runs after show because the button views
            // are set up when the dialog is first shown. A missing field name is caught and
            // logged, leaving the default colours.
            Field mAlert = android.support.v7.app.AlertDialog.class
                    .getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(pop);
            Field mTitle;

            mTitle = mAlertController.getClass().getDeclaredField(
                    "mButtonPositive");
            mTitle.setAccessible(true);
            ((TextView) mTitle.get(mAlertController))
                    .setTextColor(getResources().getColor(R.color.background));

            mTitle = mAlertController.getClass().getDeclaredField(
                    "mButtonNegative");
            mTitle.setAccessible(true);
            ((TextView) mTitle.get(mAlertController))
                    .setTextColor(getResources().getColor(R.color.background));

            mTitle = mAlertController.getClass().getDeclaredField(
                    "mButtonNeutral");
            mTitle.setAccessible(true);
            ((TextView) mTitle.get(mAlertController))
                    .setTextColor(getResources().getColor(R.color.background));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo:
                chooseImage();
                break;
            case R.id.flash:
                toggleFlash();
                break;
            case R.id.myqrcode:
                Intent i = new Intent(this, MyQrActivity.class);
                startActivity(i);
                break;
            case R.id.rllast:
                // Rebuilds the room from stored JSON and sends the same bindPad request as
                // handleResult. Any failure shows a toast and closes the screen.
                play = new GsonBuilder().create().fromJson(SettingUtils.getLastRoom(this), Play.class);

                try {
                    JSONObject j = new JSONObject();
                    j.put("hallNo", play.getRoomid());
                    j.put("sid",
                            BaseApplication.getInstance().getUuid(this));
                    j.put("uuid",
                            BaseApplication.getInstance().getUuid(this));
                    j.put("device",
                            BaseApplication.getInstance()
                                    .getPhoneDevice(this).getDevice());

                    StringBuffer url = new StringBuffer(play.getIp() + "/index.php/Home/Interface/index?");
                    url.append("class=HallUse");
                    url.append("&method=bindPad");
                    url.append("&params=" + j.toString());

                    bindBiz.fetchUrl(url.toString());

                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.toastShowMsg(this, "解析失败");
                    finish();
                }
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Null data means no bind response arrived, so the user is told to join the cinema WiFi.
        if (data != null) {
            GBind b = (GBind) data;

            // 影院营业中才可以播放
            if (b.getData().getResult().getIsWork().equals("0")) {
                showDialog("观影已结束，欢迎下次光临");
                return;
            }

            // 房间使用中，才可以播放
            if (b.getData().getResult().getHallUseInfo().getStatus()
                    .equals("")) {
                showDialog("观影已结束，欢迎下次光临");
                return;
            }

            // 房间使用中，才可以播放
            if (b.getData().getResult().getHallUseInfo().getStatus()
                    .equals("2")) {
                showDialog("房间已被锁定");
                return;
            }

            if (b.getData().getResult().getHallUseInfo().getStatus()
                    .equals("3")) {
                showDialog("房间打扫中");
                return;
            }

            // 正常绑定
            if (b.getData().getMsgCode() == 0
                    && !b.getData().getResult().getUseModel().equals("1")) {
                // Only this path saves the bind JSON for showLastRoom; shop mode does not.
                Gson gson = new Gson();
                SettingUtils.setLastBind(this, gson.toJson(b));

                Intent i = new Intent(this, MenuAct.class);
                i.putExtra("Play", play);
                i.putExtra("Bind", b);
                startActivity(i);
                finish();
                return;
            }

            // 休闲模式
            if (b.getData().getMsgCode() == 0
                    && b.getData().getResult().getUseModel().equals("1")) {
                Intent goShop = new Intent(this, ShopActivity.class);
                goShop.putExtra("play", play);
                goShop.putExtra("ModeX", "1");
                startActivity(goShop);
                finish();
                return;
            }

            // Reached when msgCode is not 0.
            showDialog("观影已结束，欢迎下次光临!");

        } else {
            showDialog("请先连入影院WIFI");
        }
    }

}
