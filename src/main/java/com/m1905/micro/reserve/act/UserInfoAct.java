/*
 * Profile screen that loads the signed-in user's details, shows them, and lets the user change
 * avatar, nickname, sex, birthday and signature, or log out. onCreate binds the views, then starts
 * a user info request through UserService, whose results come back to update() because the
 * activity registers as its Observer. One popupDialog field is reused for the avatar, sex,
 * birthday, logout and preview dialogs; each builder dismisses the previous one, and onClick calls
 * show() after the builders that do not show themselves. A new avatar goes gallery or camera, then
 * crop, then upload, linked by request codes in onActivityResult and the shared tempPhotoFile.
 */
package com.m1905.micro.reserve.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dpizarro.uipicker.library.picker.PickerUI;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.UserService;
import com.m1905.micro.reserve.common.InternalStorageContentProvider;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.dao.User.ResultEntity.UserInfoEntity;
import com.m1905.micro.reserve.db.CollectRecorder;
import com.m1905.micro.reserve.ui.CropCircleTransformation;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.DateUtils;
import com.m1905.micro.reserve.util.SDUtils;
import com.m1905.micro.reserve.util.StringUtils;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class UserInfoAct extends BaseAct implements View.OnClickListener,Observer {

    private TextView titleView;

    private TextView nickView;
    private TextView sexView;
    private TextView birthdayView;
    private TextView signView;
    private TextView phoneView;

    private RelativeLayout backLayout;//返回
    private RelativeLayout iconLayout;
    private RelativeLayout nickLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout birthdayLayout;
    private RelativeLayout signLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout pwdLayout;
    private Button logoutButton;//退出登录
    private ImageView avatarView;
    private TextView iconView;

    /**
     * Fixed-name scratch file chosen in initTempFile; gallery copies, camera output (when external
     * storage is mounted) and the cropper all use this path, so it must be set before any avatar
     * flow starts.
     */
    private File tempPhotoFile;
    /**
     * The one dialog in use at a time; each show...Dialog method dismisses the old one and
     * replaces it.
     */
    private Dialog popupDialog = null;
    /**
     * Created on the first upload and reused afterwards; update() dismisses it on every
     * UserService callback.
     */
    private Dialog uploadDialog;

    /**
     * Birthday parts as zero-padded strings; they default to 1990-01-01, are replaced from the
     * server birthday in showUserInfo, and then preselect the birthday pickers.
     */
    private String birthYear = "1990";
    private String birthMonth = "01";
    private String birthDay = "01";

    /**
     * Set in initData; token and mobile come from the application singleton and go with every
     * update request.
     */
    UserService userBiz;
    String token;
    CollectRecorder collectRecorder;
    /**
     * Last User result received in update(); the avatar tap reads its face URL for the preview.
     */
    private User user;

    /**
     * Gets the length of a 1-based month by moving to the 1st and rolling the day back by one,
     * which wraps to the month's last day without changing the month. For month 4 the calendar
     * goes from the 1st to the 30th and returns 30; for February it returns 28 or 29 depending on
     * the year.
     */
    public static int daysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1); // M is zero-based
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1); // Roll day back by 1
        return cal.get(Calendar.DATE);
    };

    /**
     * Builds the strings "01" up to the given number, padding 1 to 9 with a leading zero; 12 gives
     * "01".."12", and 0 or less gives an empty list.
     */
    List<String> paddedNumbers(int number) {
        List<String> numbers = new ArrayList<String>();
        for (int i = 1; i < number + 1; i++) {
            if (i < 10) {
                numbers.add("0" + i);
            } else
                numbers.add("" + i);
        }
        return numbers;
    }

    /**
     * Binds the layout's views and routes every row, the avatar image, back and logout to this
     * activity's onClick; it must run after setContentView.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvNaviTitle);
        nickView = (TextView) findViewById(R.id.tvNick);
        sexView = (TextView) findViewById(R.id.tvSex);
        birthdayView = (TextView) findViewById(R.id.tvAge);
        signView = (TextView) findViewById(R.id.tvSign);
        phoneView = (TextView) findViewById(R.id.tvPhone);
        iconView = (TextView) findViewById(R.id.tvIcon);

        titleView.setText("个人信息");

        backLayout = (RelativeLayout) findViewById(R.id.rltBack);
        backLayout.setOnClickListener(this);

        avatarView = (ImageView) findViewById(R.id.ivIcon);
        avatarView.setOnClickListener(this);

        logoutButton = (Button) findViewById(R.id.btnLogout);
        logoutButton.setOnClickListener(this);

        iconLayout = (RelativeLayout) findViewById(R.id.relIcon);
        iconLayout.setOnClickListener(this);

        nickLayout = (RelativeLayout) findViewById(R.id.relNick);
        nickLayout.setOnClickListener(this);

        sexLayout = (RelativeLayout) findViewById(R.id.relSex);
        sexLayout.setOnClickListener(this);

        birthdayLayout = (RelativeLayout) findViewById(R.id.relBirthday);
        birthdayLayout.setOnClickListener(this);

        signLayout = (RelativeLayout) findViewById(R.id.relSign);
        signLayout.setOnClickListener(this);

        phoneLayout = (RelativeLayout) findViewById(R.id.relPhone);
        phoneLayout.setOnClickListener(this);

        pwdLayout = (RelativeLayout) findViewById(R.id.relPwd);
        pwdLayout.setOnClickListener(this);
    }

    /**
     * Puts the list into a PickerUI with a white background, non-clickable items, auto-dismiss and
     * no blur.
     */
    void setupPicker(PickerUI picker, List<String> numbers) {
        picker.setSettings(new com.dpizarro.uipicker.library.picker.PickerUISettings.Builder()
                .withItems(numbers)
                .withBackgroundColor(Color.WHITE)
                .withItemsClickables(false)
                .withAutoDismiss(true)
                .withUseBlur(false).build());
    }

    private void showUserInfo(UserInfoEntity entity) {
        nickView.setText(entity.getNick_name());
        signView.setText(entity.getSign());
        // With a face URL the image is loaded circle-cropped into avatarView and the text icon is
        // hidden; without one, only the text icon shows.
        if (!StringUtils.isEmpty(entity.getFace())) {
            Glide.with(getApplicationContext())
                    .load(entity.getFace())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .placeholder(R.drawable.wode_default_avatar)
                    .into(avatarView);
            avatarView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
        }

        // Sex code: empty or "0" shows the prompt, "1" male and "2" female; any other value leaves
        // the previous text.
        if (TextUtils.isEmpty(entity.getSex()) || "0".equalsIgnoreCase(entity.getSex())){
            sexView.setText("选择");
        } else {
            if (entity.getSex().equalsIgnoreCase("1")){
                sexView.setText("男");
            } else if (entity.getSex().equalsIgnoreCase("2")){
                sexView.setText("女");
            }
        }

        // The birthday is held in seconds and multiplied by 1000 into milliseconds for formatting;
        // 0 means unset and shows the prompt.
        if (entity.getBirthday() == 0){
            birthdayView.setText("选择");
        } else {
            String date = DateUtils.getDataToStringOne(entity.getBirthday() * 1000);
            birthdayView.setText(date);
            // The formatted date is split on '-' into year, month and day, which seed the picker
            // preselection in showBirthdayDialog.
            String[] split = date.split("-");
            if (split.length > 1) {
                birthYear = split[0];
                birthMonth = split[1];
                birthDay = split[2];
            }
        }

        // The number is masked to its first three and last four characters, so 12345678901 shows
        // as 123****8901; an empty string leaves the old text.
        if (!"".equalsIgnoreCase(entity.getMobile())) {
            phoneView.setText(entity.getMobile().substring(0, 3) + "****"
                    + entity.getMobile().substring(entity.getMobile().length() - 4, entity.getMobile().length()));
        }
    }

    /**
     * Shows a progress dialog and hands the file to UserService; the outcome arrives in update(),
     * which dismisses this dialog.
     */
    private void uploadAvatar(File photo) {
        if (uploadDialog == null) {
            uploadDialog = new Dialog(this);
        }
        uploadDialog.setTitle("上传头像中...");
        uploadDialog.show();
        userBiz.uploadFace(photo, token);
    }

    /**
     * Shows the face image in a centered dialog; unlike the other builders it calls show() itself.
     */
    private void showAvatarPreview(String face) {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dia_icon, null);
        ImageView imageView =(ImageView)view.findViewById(R.id.ivIconDia);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Width and height both take the AppUtils display width less 60, so the image is square:
        // 1080 gives 1020 by 1020.
        params.width = AppUtils.getDisplayWidthC(getApplicationContext()) - 60;
        params.height = AppUtils.getDisplayWidthC(getApplicationContext()) - 60;
        imageView.setLayoutParams(params);
        // With an empty face the layout's own image stays in place.
        if (!StringUtils.isEmpty(face))
        Glide.with(getApplicationContext())
                .load(face)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.wode_default_avatar)
                .into(imageView);

        popupDialog = new Dialog(this, R.style.ModifyDialog);
        popupDialog.setContentView(view);
        Window window = popupDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.CENTER);

        popupDialog.show();
    }

    String mobile;

    /**
     * Registers this activity as an observer before requesting user info, so the reply reaches
     * update().
     */
    private void initData() {
        userBiz = new UserService();
        userBiz.addObserver(this);

        mobile = BaseApplication.getInstance().getMobile();
        token = BaseApplication.getInstance().getToken();
        userBiz.getUserInfo(token,getApplicationContext());
        collectRecorder= new CollectRecorder(this.getApplicationContext());
    }

    /**
     * Builds a bottom sheet with take-photo, gallery and cancel buttons, stretched to the screen
     * width; it does not show it, so the caller must call popupDialog.show().
     */
    private void showAvatarDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dia_modify_avatar, null);
        view.findViewById(R.id.btnTakePhotos).setOnClickListener(new UserInfoTakePhotoClickListener(this));
        view.findViewById(R.id.btnLocalPhotos).setOnClickListener(new UserInfoGalleryClickListener(this));
        view.findViewById(R.id.btnCancle).setOnClickListener(new UserInfoAvatarCancelClickListener(this));
        view.setOnClickListener(new UserInfoAvatarPanelClickListener(this));

        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width = 0;

        // Below HONEYCOMB_MR2 the width comes from getWidth; from that level on, from getSize.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = windowManager.getDefaultDisplay().getWidth();
        } else {
            Point x = new Point();
            windowManager.getDefaultDisplay().getSize(x);
            width = x.x;
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        popupDialog = new Dialog(this, R.style.ModifyDialog);
        popupDialog.setContentView(view);
        Window window = popupDialog.getWindow();
        // The window's current attributes are copied first, so only the width changes when they
        // are set back.
        params.copyFrom(window.getAttributes());
        params.width = width;
        popupDialog.getWindow().setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Builds the birthday sheet with year, month and day pickers; the caller shows it.
     */
    private void showBirthdayDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dia_time_picker, null);

        TextView submit = (TextView) view.findViewById(R.id.tvDialogCenter);
        submit.setOnClickListener(new UserInfoBirthdayClick(this));

        view.findViewById(R.id.tvDialogCancel).setOnClickListener(new UserInfoBirthdayCancelClickListener(this));

        yearPicker = (PickerUI) view.findViewById(R.id.picker_ui_view);
        monthPicker = (PickerUI) view.findViewById(R.id.picker_ui_view2);
        dayPicker = (PickerUI) view.findViewById(R.id.picker_ui_view3);

        yearList = buildYearList();
        monthList = buildMonthList();
        // The day list is always 1 to 31, whatever the month.
        dayList = paddedNumbers(31);

        yearPicker.setOnClickItemPickerUIListener(new UserInfoYearPickListener(this));
        monthPicker.setOnClickItemPickerUIListener(new UserInfoMonthPickListener(this));
        dayPicker.setOnClickItemPickerUIListener(new UserInfoDayPickListener(this));

        setupPicker(yearPicker, yearList);
        setupPicker(monthPicker, monthList);
        setupPicker(dayPicker, dayList);

        // Preselection happens only when birthYear is in the year list: the selected fields take
        // the stored birthday, and the pickers slide to its indexes. Month and day are 1-based, so
        // "03" slides to index 2. If the year is missing, nothing is preselected and the selected
        // fields keep their earlier values.
        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i).equalsIgnoreCase(birthYear)) {
                selectedYear = birthYear;
                selectedMonth = birthMonth;
                selectedDay = birthDay;

                yearPicker.slide(i);
                monthPicker.slide(Integer.parseInt(birthMonth) - 1);
                dayPicker.slide(Integer.parseInt(birthDay) - 1);
            }
        }

        popupDialog = new Dialog(this, R.style.ModifyDialog);
        popupDialog.setContentView(view);
        Window window = popupDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Picker lists and current selections, package-visible; the selected fields hold zero-padded
     * strings once set from the stored birthday.
     */
    List<String> yearList;
    List<String> monthList;
    List<String> dayList;
    String selectedYear;
    String selectedMonth;
    String selectedDay;
    private PickerUI yearPicker;
    private PickerUI monthPicker;
    PickerUI dayPicker;

    /**
     * Reuses the avatar sheet layout, relabelling its two buttons as male and female; the caller
     * shows it.
     */
    private void showSexDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dia_modify_avatar, null);
        Button maleButton = (Button) view.findViewById(R.id.btnTakePhotos);
        maleButton.setText("男");
        maleButton.setOnClickListener(new UserInfoMaleClickListener(this));

        Button femaleButton = (Button) view.findViewById(R.id.btnLocalPhotos);
        femaleButton.setText("女");
        femaleButton.setOnClickListener(new UserInfoFemaleClickListener(this));

        view.findViewById(R.id.btnCancle).setOnClickListener(new UserInfoCloseClickListener(this));
        view.setOnClickListener(new UserInfoSexPanelClickListener(this));

        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width = 0;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = windowManager.getDefaultDisplay().getWidth();
        } else {
            Point x = new Point();
            windowManager.getDefaultDisplay().getSize(x);
            width = x.x;
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        popupDialog = new Dialog(this, R.style.ModifyDialog);
        popupDialog.setContentView(view);
        Window window = popupDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = width;
        popupDialog.getWindow().setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Same sheet layout again: the first button carries the confirmation question with no
     * listener, and the second confirms logout.
     */
    private void showLogoutDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dia_modify_avatar, null);
        Button textView = (Button) view.findViewById(R.id.btnTakePhotos);
        textView.setText("确认退出吗？");

        Button logoutButton = (Button) view.findViewById(R.id.btnLocalPhotos);
        logoutButton.setText("退出登录");
        logoutButton.setOnClickListener(new UserLogoutClickListener(this));

        view.findViewById(R.id.btnCancle).setOnClickListener(new UserInfoDismissClickListener(this));
        view.setOnClickListener(new UserInfoHideClickListener(this));

        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width = 0;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = windowManager.getDefaultDisplay().getWidth();
        } else {
            Point x = new Point();
            windowManager.getDefaultDisplay().getSize(x);
            width = x.x;
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        popupDialog = new Dialog(this, R.style.ModifyDialog);
        popupDialog.setContentView(view);
        Window window = popupDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = width;
        popupDialog.getWindow().setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Hides the current dialog but keeps the reference, unlike the builders, which also clear it
     * to null.
     */
    final void dismissDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
    }

    /**
     * Asks any app for an openable image; the result comes back under REQUEST_GALLERY.
     */
    final void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Codes 1 to 3 belong to the avatar flow; nickname and signature use 1001 and 1002, which
     * onActivityResult checks first.
     */
    private static final int REQUEST_GALLERY = 0x1;
    private static final int REQUEST_CAMERA = 0x2;

    /**
     * Uses the external storage root when it is mounted, otherwise the app's private files
     * directory; the name is fixed, so each pick overwrites the last.
     */
    private void initTempFile() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
    }

    /**
     * When storage is mounted the camera writes into tempPhotoFile; otherwise the output URI is
     * the internal content provider's. A missing camera app shows a toast.
     */
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                uri = Uri.fromFile(tempPhotoFile);
            } else {
                // 防止无SD卡产生异常
                uri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    private static final int REQUEST_CROP = 0x3;

    /**
     * Passes tempPhotoFile's path to CropImage with a 3:3 aspect, so the crop is square.
     */
    private void cropImage() {
        Intent cropIntent = new Intent(this, CropImage.class);
        cropIntent.putExtra("image-path", tempPhotoFile.getPath());
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("aspectX", 3);
        cropIntent.putExtra("aspectY", 3);
        startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * Lists the years from 1940 through the current year in a GMT+8 clock, inclusive; if the
     * current year is N there are N - 1939 entries.
     */
    private List<String> buildYearList() {
        Time time = new Time("GMT+8");
        time.setToNow();
        int year = time.year;
        List<String> years = new ArrayList<String>();

        for (int i = 1940; i < year + 1; i++) {
            years.add("" + i);
        }
        return years;
    }

    /**
     * Gives "01" to "12", the same as paddedNumbers(12).
     */
    private List<String> buildMonthList() {
        List<String> months = new ArrayList<String>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else
                months.add("" + i);
        }
        return months;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001) { // update nick name
            if (intent != null && intent.getStringExtra("data") != null)
                userBiz.updateUserInfo(mobile, token, "nick_name",
                        intent.getStringExtra("data"), getApplicationContext());
        } else if (requestCode == 1002) { // update sign
            if (intent != null && intent.getStringExtra("data") != null)
                userBiz.updateUserInfo(mobile, token, "sign",
                        intent.getStringExtra("data"), getApplicationContext());
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY:
                    try {
                        // The content URI is copied into tempPhotoFile so the cropper can read it
                        // by path. Any failure shows a toast and cropping is not started.
                        InputStream inputStream = getContentResolver()
                                .openInputStream(intent.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                        SDUtils.copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();

                        cropImage();
                    } catch (Exception e) {
                        Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The camera has already written into tempPhotoFile, so cropping starts directly.
                case REQUEST_CAMERA:
                    cropImage();
                    break;
                // An "image-path" extra is taken as a finished crop; tempPhotoFile, the path
                // handed to the cropper, is decoded, saved under a new name from
                // DateUtils.getName() and uploaded.
                case REQUEST_CROP:
                    String path = intent.getStringExtra("image-path");
                    if (path != null) {
                        Bitmap photo = BitmapFactory.decodeFile(tempPhotoFile.getPath());
                        File avatar = SDUtils.saveTmpAvatar(photo, DateUtils.getName() + ".jpg");
                        uploadAvatar(avatar);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Routes taps by view id; the icon, sex, birthday and logout builders only build their dialog,
     * so show() follows each one. Nickname and signature open UpdateAct with a type equal to their
     * request code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.relIcon:
                showAvatarDialog();
                popupDialog.show();
                break;
            case R.id.ivIcon:
                // The preview opens only once user info has loaded and it has a face URL.
                if (user != null && user.getResult().getUserInfo() != null && user.getResult().getUserInfo().getFace() != null)
                    showAvatarPreview(user.getResult().getUserInfo().getFace());
                break;
            case R.id.relNick:
                Intent nickIntent = new Intent(this, UpdateAct.class);
                nickIntent.putExtra("type", 1001);
                startActivityForResult(nickIntent, 1001);
                break;
            case R.id.relSex:
                showSexDialog();
                popupDialog.show();
                break;
            case R.id.relBirthday:
                showBirthdayDialog();
                popupDialog.show();
                break;
            case R.id.relSign:
                Intent signIntent = new Intent(this, UpdateAct.class);
                signIntent.putExtra("type", 1002);
                startActivityForResult(signIntent, 1002);
                break;
            case R.id.relPwd:
                Intent pwdIntent = new Intent(this, ChangePwdAct.class);
                startActivity(pwdIntent);
                break;
            case R.id.btnLogout:
                showLogoutDialog();
                popupDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the request starts, so update() has views to fill when the reply
        // comes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        initViews();
        initData();
        initTempFile();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof UserService) {
            UserService biz = (UserService) observable;
            if (uploadDialog != null)
                uploadDialog.dismiss();
            switch (biz.state) {
                case 0:
                    user = (User) data;
                    if (user.getResult().getCode() == 403){
                        AppUtils.tokenErro(this);
                    }
                    if (biz.what == 5) {
                        Toast.makeText(this, "修改失败,请重试", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 100:
                    user = (User) data;
                    if (user.getResult().getCode() == 0) {
                        if (biz.what == 4) {
                            showUserInfo(user.getResult().getUserInfo());
                        } else if (biz.what == 5) {
                            showUserInfo(user.getResult().getUserInfo());
                        }
                    } else if(user.getResult().getCode() == 403){
                        AppUtils.tokenErro(this);
                    } else {
                        Toast.makeText(this, user.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case -2:
                    Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
