/*
 * Handles results for the cinema detail screen, keyed by what: 2 for cinema detail, 3 for halls, 4
 * for order creation. Each case reads the response the activity stored (cinemaDetail, gHall,
 * orderCreate) and treats a non-null response with code 0 as success. A successful detail result
 * sets up the collect icon, pickers and info, then requests halls for the first time slot. A
 * successful order opens SubmitOrderAct and finishes this screen.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.util.AppUtils;

class CinemaDetailHandler extends Handler {
    private final CinemaDetailAct activity;
    /**
     * True unless assertions are enabled for CinemaDetailAct; when they are, the checks below
     * throw AssertionError for a null response.
     */
    static final boolean assertionsDisabled = !CinemaDetailAct.class.desiredAssertionStatus();

    CinemaDetailHandler(CinemaDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2:
                // Failure means either no response or a non-zero code; the server's message is
                // then shown as a toast.
                if (activity.cinemaDetail == null || activity.cinemaDetail.getResult().getCode() != 0) {
                    if (!assertionsDisabled && activity.cinemaDetail == null) {
                        throw new AssertionError();
                    }
                    AppUtils.toastShowMsg(activity, activity.cinemaDetail.getResult().getMessage());
                } else {
                    activity.reserveStatus = activity.cinemaDetail.getResult().getCinema().getReserve_status();
                    activity.hostId = String.valueOf(activity.cinemaDetail.getResult().getCinema().getId());
                    // The collect state is looked up by hostId and the user's mobile, with an
                    // empty first argument. A match shows the added icon, and no match shows the
                    // normal icon.
                    if (activity.collectRecorder.hasCollect("", activity.hostId, activity.userMobile)) {
                        activity.collectIcon.setImageResource(R.drawable.navbar_fav_add);
                    } else {
                        activity.collectIcon.setImageResource(R.drawable.navbar_fav_nor);
                    }
                    // These calls run before the hall request below, which reads timeList.get(0),
                    // so timeList must hold at least one entry by then.
                    activity.loadTimeSlots();
                    activity.initTimePicker();
                    activity.initMovieTimePicker();
                    activity.bindCinemaInfo();
                    // timeList entries are added to this value, so they are second offsets from
                    // it.
                    long timestamp = activity.getDayBeginSeconds();
                    // The first hall request covers a fixed two-hour window from the first slot.
                    // Example: timestamp 1,000,000 and offset 36,000 give start 1,036,000 and end
                    // 1,043,200, which is 7,200 seconds later.
                    activity.cinemaBiz.loadCinemaHalls("",
                            activity.hostId,
                            activity.hostName,
                            String.valueOf(activity.sortType),
                            String.valueOf(activity.sortOrder),
                            String.valueOf(activity.timeList.get(0) + timestamp),
                            String.valueOf(timestamp + activity.timeList.get(0) + 2 * 60 * 60
                            ));
                }
                break;
            case 3:
                // A failed hall load shows nothing and leaves the current list as it is.
                if (activity.gHall == null || activity.gHall.getResult().getCode() != 0) {
                    if (!assertionsDisabled && activity.gHall == null) {
                        throw new AssertionError();
                    }
                } else {
                    activity.refreshHallList();
                    activity.startInstrumentation();
                }
                break;
            case 4:
                if (activity.orderCreate == null || activity.orderCreate.getResult().getCode() != 0) {
                    if (activity.orderCreate != null) {
                        // A code of 403 also opens LoginAct, and the server message is still shown
                        // as a toast afterwards.
                        if (activity.orderCreate.getResult().getCode() == 403) {
                            Intent intent = new Intent(activity, LoginAct.class);
                            activity.startActivity(intent);
                        }
                        AppUtils.toastShowMsg(activity, activity.orderCreate.getResult().getMessage());
                    } else {
                        AppUtils.toastShowMsg(activity, "订单创建失败");
                    }
                    // The loading dialog created in CinemaDetailOrderCallback is dismissed only on
                    // this failure path; on success the activity finishes instead.
                    activity.dialog.dismiss();
                } else {
                    AppUtils.toastShowMsg(activity, "订单生成成功");
                    Intent intent = new Intent(activity, SubmitOrderAct.class);
                    // On success, the result's message field carries the value passed as
                    // cinema_order_sn.
                    intent.putExtra("cinema_order_sn", activity.orderCreate.getResult().getMessage());
                    activity.startActivity(intent);
                    // Finishing removes this screen, so going back from SubmitOrderAct does not
                    // return here.
                    activity.finish();
                }
                break;
        }
    }
}
