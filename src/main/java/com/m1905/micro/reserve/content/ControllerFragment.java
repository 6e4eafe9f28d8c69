/*
 * Remote-control screen for a room's film playback, with a blurred cover and poster, a seek bar, a
 * local play clock, and volume, call, renew and billing buttons. Taps become HallApi commands for
 * the room from menu.getPlay(). Replies come back through update(), which HallApi calls as an
 * Observable, keyed by its what and state fields. Play state lives in the shared box info's
 * Is_play string, where "0" means the clock is running. PlayHandler advances elapsed once a second
 * through MSG_TICK.
 */
package com.m1905.micro.reserve.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.business.HallApi;
import com.m1905.micro.reserve.common.AppVersion;
import com.m1905.micro.reserve.dao.GConsume;
import com.m1905.micro.reserve.dao.GControl;
import com.m1905.micro.reserve.dao.ReCover;
import com.m1905.micro.reserve.ui.ConsumeDialog;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.DateUtils;
import com.m1905.micro.reserve.util.NetUtils;
import com.m1905.micro.reserve.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

public class ControllerFragment extends BaseFragment implements View.OnClickListener, Observer {

    /**
     * Package-private so PlayHandler can put the blurred cover on it.
     */
    ImageView blurBackground;
    private ImageView posterImage;
    private RelativeLayout backLayout;
    private LinearLayout renewLayout;
    private LinearLayout payLayout;
    private LinearLayout callLayout;
    private SeekBar progressBar;
    private ImageView volDownView;
    private ImageView volUpView;
    /**
     * Shows the play icon while paused or stopped and the pause icon while the clock runs;
     * PlayHandler and SeekListener switch it too.
     */
    ImageView playView;
    private RatingBar volumeBar;
    TextView totalTimeView;
    TextView currentTimeView;

    /**
     * Written by BlurTask on its own thread and read by PlayHandler after MSG_COVER.
     */
    Bitmap blurredCover;
    /**
     * Set in bindBiz during onCreate; every command sent from this screen and its listeners goes
     * through it.
     */
    HallApi biz;
    MenuAct menu;
    FragmentImpl host;

    /**
     * Film length in seconds, set by refreshState; while it is 0, advanceTime leaves the seek bar
     * alone.
     */
    long totalDuration;
    /**
     * Seconds played on the local clock. It is set to -1 just before advanceTime, whose increment
     * brings the display back to 0.
     */
    long elapsed;

    /**
     * Message codes for PlayHandler; a pending MSG_TICK also serves as the running flag, checked
     * with hasMessages.
     */
    static final int MSG_COVER = 9;
    static final int MSG_TICK = 10;
    static final int MSG_CONSUME = 11;

    /**
     * Picker supplied by the menu; TimeOptionListener turns its picked index into seconds, so the
     * label order below matters.
     */
    private OptionsPickerView<String> timePicker;
    private ArrayList<String> timeOptions;
    /**
     * Labels run from 15 to 120 minutes; index 0 maps to 900 seconds and index 5 to 7200 in
     * TimeOptionListener.
     */
    private String[] durationLabels = {
            "15分钟", "30分钟", "45分钟", "60分钟", "90分钟", "120分钟"
    };

    /**
     * Replaced on each onCreateView so onDestroyView unregisters the latest instance.
     */
    private ResumeReceiver receiver;
    private View rootView;

    private String statusText = "";
    /**
     * Last billing reply taken from update().
     */
    private GConsume consume;

    public ControllerFragment() {
    }

    /**
     * Looks up the child views, routes their clicks to onClick and fills the renewal picker. It
     * reads menu, so it can only run after onAttach.
     */
    private void initViews() {
        blurBackground = $(rootView, R.id.iv1);
        posterImage = $(rootView, R.id.iv2);
        volDownView = $(rootView, R.id.ivvoldown);
        volUpView = $(rootView, R.id.ivvolup);
        playView = $(rootView, R.id.ivplay);
        volumeBar = $(rootView, R.id.ratingBar2);
        totalTimeView = $(rootView, R.id.tvtime);
        currentTimeView = $(rootView, R.id.ctime);
        progressBar = $(rootView, R.id.mediacontroller_seekbar);
        callLayout = $(rootView, R.id.linHujiao);
        renewLayout = $(rootView, R.id.linXudin);
        payLayout = $(rootView, R.id.linJifei);
        backLayout = $(rootView, R.id.rlback);

        progressBar.setPadding(0, 0, 0, 0);
        backLayout.setOnClickListener(this);
        volUpView.setOnClickListener(this);
        volDownView.setOnClickListener(this);
        playView.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        renewLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        // The seek bar starts disabled; setControlsEnabled(true) from refreshState or a control
        // reply turns it on.
        progressBar.setEnabled(false);
        // SeekListener stops the tick while dragging and sends the new position on release.
        progressBar.setOnSeekBarChangeListener(new SeekListener(this));
        timePicker = menu.getPickerView();
        timeOptions = new ArrayList<>();
        Collections.addAll(timeOptions, durationLabels);
        timePicker.setPicker(timeOptions);
        timePicker.setTitle("续订时长");
        timePicker.setCyclic(false);
        // Preselects the 15-minute entry.
        timePicker.setSelectOptions(0);
        timePicker.setCancelable(true);
        timePicker.setOnoptionsSelectListener(new TimeOptionListener(this));
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment.
     */
    Handler handler=new PlayHandler(this);

    /**
     * Both casts throw ClassCastException unless the host is both a FragmentImpl and a MenuAct.
     * This runs before onCreate, which needs menu for bindBiz.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host= (FragmentImpl) context;
        menu= (MenuAct) context;
    }

    /**
     * Does nothing unless the menu has a video. Called on the first onCreateView and again by
     * ResumeReceiver.
     */
    final void loadCover() {
        if (menu.getVideoEntity() != null) {
            // The blur runs on a new thread; BlurTask does nothing if the menu has no cover
            // bitmap.
            new Thread(new BlurTask(this)).start();

            // The poster URL is the play's ip joined directly to the video's pic, with no
            // separator added. Glide falls back to film_default on error, and using the
            // application context ties the load to the app rather than to this fragment.
            Glide.with(getContext()
                            .getApplicationContext())
                 .load(menu.getPlay()
                        .getIp() + menu.getVideoEntity()
                                        .getPic())
                 .diskCacheStrategy(DiskCacheStrategy.RESULT)
                 .error(R.drawable.film_default)
                 .centerCrop()
                 .into(posterImage);
        }
    }

    /**
     * Adds one second to elapsed, redraws the seek bar and both time labels, and returns the new
     * elapsed.
     */
    @SuppressLint("SetTextI18n")
    final long advanceTime() {
        elapsed++;
        if (totalDuration > 0) {
            // Multiplying before dividing keeps precision on the 0-1000 scale: elapsed 1800 of
            // 7200 gives 1800000 / 7200 = 250, while dividing first would give 0.
            long pos = 1000 * elapsed / totalDuration;
            progressBar.setProgress((int) pos);
        }
        currentTimeView.setText(DateUtils.getTimeToString(elapsed));
        totalTimeView.setText("/" + DateUtils.getTimeToString(totalDuration));
        return elapsed;
    }

    /**
     * Runs for failed replies (states 0, -1, -2) and shows the lost-connection dialog only when
     * there is no connection.
     */
    private void checkNetwork() {
        if (!NetUtils.isConnect()) {
            menu.showLostConnectionDialog();
        }
    }

    /**
     * Raises the stored sound by 10 while it is below 100, shows it on the rating bar and sends it
     * to the room. A sound that does not parse counts as 0, so the first step stores 10.
     */
    public void volumeUp() {
        int volume = 0;
        try {
            volume = Integer.parseInt(menu.getBoxInfo()
                                          .getData()
                                          .getResult()
                                          .getHallUseInfo()
                                          .getSound());
        } catch (Exception ignored) {
        }
        if (volume < 100) {
            menu.getBoxInfo()
                .getData()
                .getResult()
                .getHallUseInfo()
                .setSound(String.valueOf(volume + 10));
            // The rating bar shows tenths of the stored value, for example 50 shows as 5.
            volumeBar.setProgress(Integer.parseInt(menu.getBoxInfo()
                                                       .getData()
                                                       .getResult()
                                                       .getHallUseInfo()
                                                       .getSound()) / 10);
            // Sends the same value just stored in the box info.
            biz.sendSoundCommand(menu.getPlay()
                      .getRoomid(), String.valueOf(volume + 10));
        }
    }

    /**
     * Switches the seek bar, the play and volume buttons and the volume bar together; the call,
     * renew and billing buttons are not touched.
     */
    public void setControlsEnabled(boolean enable) {
        progressBar.setEnabled(enable);
        playView.setEnabled(enable);
        volDownView.setEnabled(enable);
        volUpView.setEnabled(enable);
        volumeBar.setEnabled(enable);
    }

    /**
     * Lowers the volume in steps of 10, not below 0. If the stored sound does not parse, it
     * counts as 0 and nothing changes.
     */
    public void volumeDown() {
        int volume = 0;
        try {
            volume = Integer.parseInt(menu.getBoxInfo()
                                          .getData()
                                          .getResult()
                                          .getHallUseInfo()
                                          .getSound());
        } catch (Exception ignored) {
        }
        // The guard keeps the value from going below 0: 10 steps down to 0, but 5 is left as it
        // is.
        if (volume >= 10) {
            menu.getBoxInfo()
                .getData()
                .getResult()
                .getHallUseInfo()
                .setSound(String.valueOf(volume - 10));
            volumeBar.setProgress(Integer.parseInt(menu.getBoxInfo()
                                                       .getData()
                                                       .getResult()
                                                       .getHallUseInfo()
                                                       .getSound()) / 10);
            biz.sendSoundCommand(menu.getPlay()
                      .getRoomid(), String.valueOf(volume - 10));
        }
    }

    /**
     * Toggles between playing and paused based on the stored Is_play.
     */
    public void togglePlay() {
        // On a fresh start (elapsed 0 and no tick pending) with Is_play "1", it first asks the
        // room to play this video, then goes on to the toggle below.
        if (elapsed == 0 && !handler.hasMessages(MSG_TICK)) {
            if (menu.getBoxInfo()
                    .getData()
                    .getResult()
                    .getHallUseInfo()
                    .getIs_play()
                    .equals("1")) {
                biz.playMovie(menu.getPlay()
                          .getRoomid(),
                        menu.getVideoEntity()
                            .getId());
            }
        }
        // Pauses only when getRes() is 0 and Is_play is "0"; any other combination, including a
        // nonzero res, takes the play branch.
        if (menu.getBoxInfo()
                .getRes() == 0 && menu.getBoxInfo()
                                      .getData()
                                      .getResult()
                                      .getHallUseInfo()
                                      .getIs_play()
                                      .equals("0")) {
            // Is_play and the icon change locally at once; no reply is awaited before the command
            // goes out.
            menu.getBoxInfo()
                .getData()
                .getResult()
                .getHallUseInfo()
                .setIs_play("1");
            playView.setImageResource(R.drawable.rmtcontrol_play);
            biz.sendPauseCommand(menu.getPlay()
                      .getRoomid(), "");
            // Removing MSG_TICK is what stops the local clock.
            if (handler.hasMessages(MSG_TICK)) {
                handler.removeMessages(MSG_TICK);
            }
        } else {
            menu.getBoxInfo()
                .getData()
                .getResult()
                .getHallUseInfo()
                .setIs_play("0");
            playView.setImageResource(R.drawable.rmtcontrol_pause);
            biz.sendPlayCommand(menu.getPlay()
                      .getRoomid(), "");
            // The check keeps a second tick chain from starting, which would advance elapsed twice
            // a second.
            if (!handler.hasMessages(MSG_TICK)) {
                handler.sendEmptyMessage(MSG_TICK);
            }
        }
    }

    /**
     * Called from onCreate and undone by deleteObserver in onDestroy, so update() gets HallApi
     * results for the fragment's whole life.
     */
    public void bindBiz() {
        biz = menu.getHallApi();
        biz.addObserver(this);
    }

    public void registerResumeReceiver() {
        // Its broadcast reloads the cover through loadCover.
        receiver = new ResumeReceiver(this);
        IntentFilter filter = new IntentFilter(AppVersion.ACTION_RESUME);
        menu.registerReceiver(receiver, filter);
    }

    /**
     * Rebuilds the controls from the box info. It does nothing when there is no box info or
     * Is_play is "-1".
     */
    public void refreshState() {
        if (menu.getBoxInfo() != null && !menu.getBoxInfo()
                                      .getData()
                                      .getResult()
                                      .getHallUseInfo()
                                      .getIs_play()
                                      .equals("-1")) {
            try {
                totalDuration = Integer.parseInt(menu.getVideoEntity()
                                                     .getTime());
            } catch (Exception e) {
                // Runs when the video's time is missing or fails to parse; the box info's video
                // time is used instead.
                totalDuration = Integer.parseInt(menu.getBoxInfo()
                                                     .getData()
                                                     .getResult()
                                                     .getVideoInfo()
                                                     .getTime());
            }
            // Matches the 0-1000 scale used by advanceTime and SeekListener.
            progressBar.setMax(1000);
            setControlsEnabled(true);
            // An empty sound leaves the volume bar as it is.
            if (!StringUtils.isEmpty(menu.getBoxInfo()
                                         .getData()
                                         .getResult()
                                         .getHallUseInfo()
                                         .getSound())) {
                volumeBar.setProgress(Integer.parseInt(menu.getBoxInfo()
                                                           .getData()
                                                           .getResult()
                                                           .getHallUseInfo()
                                                           .getSound()) / 10);
            }
            if (menu.getBoxInfo()
                    .getData()
                    .getResult()
                    .getHallUseInfo()
                    .getIs_play()
                    .equals("0")) {
                // Hall time is divided by 1000, so 90000 becomes 90 seconds.
                elapsed = Long.parseLong(menu.getBoxInfo()
                                             .getData()
                                             .getResult()
                                             .getHallUseInfo()
                                             .getTime()) / 1000;
                playView.setImageResource(R.drawable.rmtcontrol_pause);
                if (!handler.hasMessages(MSG_TICK)) {
                    handler.sendEmptyMessage(MSG_TICK);
                }
            } else if (menu.getBoxInfo()
                           .getData()
                           .getResult()
                           .getHallUseInfo()
                           .getIs_play()
                           .equals("1")) {
                elapsed = Long.parseLong(menu.getBoxInfo()
                                             .getData()
                                             .getResult()
                                             .getHallUseInfo()
                                             .getTime()) / 1000;

                playView.setImageResource(R.drawable.rmtcontrol_play);
                if (handler.hasMessages(MSG_TICK)) {
                    handler.removeMessages(MSG_TICK);
                }
                // advanceTime also adds one, so a stored 90000 shows as 91 seconds while paused.
                advanceTime();
            } else {
                playView.setImageResource(R.drawable.rmtcontrol_play);
                // Any other Is_play value resets the clock to 0 and stops it.
                elapsed = 0;
                if (handler.hasMessages(MSG_TICK)) {
                    handler.removeMessages(MSG_TICK);
                }
            }
        }
    }

    /**
     * Asks whether to call staff. The positive button goes to CallConfirmListener and the negative
     * one only dismisses.
     */
    protected void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(menu);
        builder.setMessage("是否呼叫服务员？");
        builder.setTitle("提示");
        builder.setPositiveButton("呼叫", new CallConfirmListener(this));
        builder.setNegativeButton("算了", new DismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        //文字颜色
        try {
            // get the alert controller of the dialog
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            // Recolours all three buttons by reading the dialog's private AlertController fields
            // through reflection, after show() has built them. If a field is missing or not
            // accessible, the stack trace is printed and the buttons not yet reached keep their
            // default colour.
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            // get the buttons
            Field mButton = mAlertController.getClass()
                                            .getDeclaredField("mButtonPositive");
            mButton.setAccessible(true);
            TextView positiveButton = (TextView) mButton.get(mAlertController);
            positiveButton.setTextColor(getResources().getColor(R.color.background));

            mButton = mAlertController.getClass()
                                      .getDeclaredField("mButtonNegative");
            mButton.setAccessible(true);
            TextView negativeButton = (TextView) mButton.get(mAlertController);
            negativeButton.setTextColor(getResources().getColor(R.color.background));

            mButton = mAlertController.getClass()
                                      .getDeclaredField("mButtonNeutral");
            mButton.setAccessible(true);
            TextView neutralButton = (TextView) mButton.get(mAlertController);
            neutralButton.setTextColor(getResources().getColor(R.color.background));

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linHujiao:
                showCallDialog();
                break;
            case R.id.linXudin:
                // Renewal is offered only when useModel is "2"; otherwise a toast is shown and the
                // picker stays closed.
                if (menu.getBoxInfo()
                        .getData()
                        .getResult()
                        .getUseModel()
                        .equals("2")) {
                    timePicker.show();
                } else {
                    AppUtils.toastShowMsg(menu, "请在包时模式下使用");
                }
                break;
            case R.id.linJifei:
                // Only sends the request; the bill is shown from update() when a GConsume reply
                // comes in.
                biz.loadConsumeInfo(menu.getPlay()
                          .getRoomid());
                break;
            case R.id.ivplay:
                togglePlay();
                break;
            case R.id.ivvolup:
                volumeUp();
                break;
            case R.id.ivvoldown:
                volumeDown();
                break;
            case R.id.rlback:
                menu.onBackPressed();
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // menu is already set here because onAttach runs first.
        bindBiz();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once, then reused. Later calls detach it from its
        // previous parent, since a view can have a single parent. The receiver is registered on
        // every call, matching the unregister in onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_controller, container, false);
            initViews();
            loadCover();
        }
        registerResumeReceiver();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        menu.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops update() calls once the fragment is gone.
        biz.deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Runs on whatever thread makes HallApi notify its observers. what selects the payload type: 6
     * is GControl, 8 is String, 9 is ReCover and 11 is GConsume. State 100 carries the reply,
     * while states 0, -1 and -2 only run checkNetwork. Other values are ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof HallApi) {
            HallApi biz = (HallApi) observable;
            if (biz.what == 6) {
                GControl control = null;
                if (data != null) {
                    control = (GControl) data;
                }
                switch (biz.state) {
                    case 100:
                        if (control != null) {
                            // Code 18 shows the invalid-remote dialog and 5 the deadline dialog;
                            // any other code enables the controls. A null payload does nothing.
                            if (control.getData()
                                       .getMsgCode() == 18) {
                                menu.showInvalidRemoteDialog();
                            } else if (control.getData()
                                              .getMsgCode() == 5) {
                                NetUtils.showDeadLineDialog(menu);
                            } else {
                                setControlsEnabled(true);
                            }
                        }
                        break;
                    case 0:
                    case -1:
                    case -2:
                        checkNetwork();
                        break;
                }
            } else if (biz.what == 8) {
                // A missing result counts as "-1" and ends in the failure toast.
                String result = "-1";
                if (data != null) {
                    result = (String) data;
                }
                switch (biz.state) {
                    case 100:
                        if (result.equals("0")) {
                            AppUtils.toastShowMsg(menu, "呼叫成功");

                        } else if (result.equals("5")) {
                            NetUtils.showDeadLineDialog(menu);
                        } else {
                            AppUtils.toastShowMsg(menu, "失败");

                        }
                        break;
                    case 0:
                    case -1:
                    case -2:
                        checkNetwork();
                        break;
                }
            } else if (biz.what == 9) {
                ReCover control = null;
                if (data != null) {
                    control = (ReCover) data;
                }
                switch (biz.state) {
                    case 100:
                        if (control != null) {
                            // Code 0 shows a fixed confirmation, and any other code shows the
                            // server's own message; a null payload asks the user to retry.
                            if (control.getData()
                                       .getMsgCode() == 0) {
                                AppUtils.toastShowMsg(menu, "已通知店员续订");
                            } else if (control.getData()
                                              .getMsgCode() == 16) {
                                AppUtils.toastShowMsg(menu, control.getData()
                                                          .getMessage());
                            } else {
                                AppUtils.toastShowMsg(menu, control.getData()
                                                          .getMessage());
                            }
                        } else {
                            AppUtils.toastShowMsg(menu, "续订失败，请重试");
                        }
                        break;
                    case 0:
                    case -1:
                    case -2:
                        checkNetwork();
                        break;
                }
            } else if (biz.what == 11) {
                // Cleared first so an empty reply doesn't leave the previous bill in the field.
                consume = null;
                if (data != null) {
                    consume = (GConsume) data;
                }
                switch (biz.state) {
                    case 100:
                        // Any exception while reading the reply, for example from a null
                        // getData(), becomes an error toast.
                        try {
                            if (consume != null) {
                                if (consume.getData()
                                           .getMsgCode() == 18) {
                                    menu.showInvalidRemoteDialog();
                                } else if (consume.getData()
                                                  .getMsgCode() == 5) {
                                    NetUtils.showDeadLineDialog(menu);
                                } else if (consume.getData()
                                                  .getMsgCode() == 0) {
                                    // Code 0 opens the billing dialog with the whole reply; a null
                                    // payload shows a toast instead.
                                    new ConsumeDialog(menu, R.style.CustomDialog, consume).show();
                                } else if (consume.getData()
                                                  .getMsgCode() == 18) {
                                    menu.showInvalidRemoteDialog();
                                }
                            } else {
                                AppUtils.toastShowMsg(menu, "抱歉，后续时段已被预订");
                            }
                        } catch (Exception e) {
                            AppUtils.toastShowMsg(menu, "无法获取订单信息");
                        }
                        break;
                    case 0:
                    case -1:
                    case -2:
                        checkNetwork();
                        break;
                }
            }
        }
    }
}
