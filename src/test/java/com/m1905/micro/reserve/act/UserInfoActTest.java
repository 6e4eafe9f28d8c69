/*
 * Edits the user profile screen against the stub server and checks each change both on screen and
 * in the server's first user record. The nickname goes through UpdateAct, whose result is fed back
 * by hand. Sex and birthday go through dialogs. The avatar passes through a gallery pick and a
 * crop activity, and their results are also delivered manually. pick() and button() reach into the
 * picker and crop views by structure and by label.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.google.gson.JsonObject;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Instant;

import eu.janmuller.android.simplecropimage.CropImage;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nicknameSexBirthdayAndCroppedAvatarAreStoredOnTheServer() throws Exception {
        server = TestServer.start();
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli()); // the year list ends at this year
        TestServer.logIn("13800000000", "123456");
        UserInfoAct info = Robolectric.buildActivity(UserInfoAct.class).setup().get();
        // The masked phone number appearing marks the profile as loaded from the server.
        TestServer.waitFor(() -> text(info, R.id.tvPhone).equals("138****0000"));
        assertEquals("影迷小王", text(info, R.id.tvNick));

        info.findViewById(R.id.relNick).performClick();
        ShadowActivity.IntentForResult toNick = shadowOf(info).getNextStartedActivityForResult();
        UpdateAct nick = Robolectric.buildActivity(UpdateAct.class, toNick.intent).setup().get();
        ((EditText) nick.findViewById(R.id.etNick)).setText("新昵称");
        nick.findViewById(R.id.ivRight).performClick();
        // Robolectric only records started activities and does not pass results back by itself, so
        // UpdateAct's result code and intent are handed to the profile screen here.
        shadowOf(info).receiveResult(toNick.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        TestServer.waitFor(() -> text(info, R.id.tvNick).equals("新昵称"));
        assertEquals("新昵称", user().get("nick_name").getAsString());

        info.findViewById(R.id.relSex).performClick();
        // In the sex dialog, the button with id btnLocalPhotos is the one that picks 女, which the
        // server stores as "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotos).performClick();
        TestServer.waitFor(() -> text(info, R.id.tvSex).equals("女"));
        assertEquals("2", user().get("sex").getAsString());

        info.findViewById(R.id.relBirthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, R.id.picker_ui_view, 55);  // 1995
        pick(picker, R.id.picker_ui_view2, 5);  // 06
        pick(picker, R.id.picker_ui_view3, 14); // 15
        picker.findViewById(R.id.tvDialogCenter).performClick();
        TestServer.waitFor(() -> text(info, R.id.tvAge).equals("1995-06-15"));
        // The stored birthday is in epoch seconds for local midnight on 1995-06-15, parsed here in
        // the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").parse("1995年06月15日").getTime() / 1000,
                user().get("birthday").getAsLong());

        // Writes an 80 by 60 PNG into the cache dir, so the crop screen has a real image file to
        // load.
        File photo = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.relIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotos).performClick();
        ShadowActivity.IntentForResult toGallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
        // The gallery reply is given as RESULT_OK with a file URI, and the profile screen answers
        // by starting the crop activity.
        shadowOf(info).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult toCrop = shadowOf(info).getNextStartedActivityForResult();
        CropImage crop = Robolectric.buildActivity(CropImage.class, toCrop.intent).setup().get();
        // The crop screen's save button is found by its label, by walking the decor view.
        button(crop.getWindow().getDecorView(), "保存").performClick();
        shadowOf(info).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        TestServer.waitFor(() -> info.findViewById(R.id.ivIcon).getVisibility() == View.VISIBLE);
        // A non-empty face field shows that the cropped avatar reached the server.
        assertTrue(!user().get("face").getAsString().isEmpty());
    }

    /**
     * Assumes the logged-in user is the first entry of the server's users array.
     */
    private JsonObject user() {
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * PickerUI's first child is its ListView; clicking an item by position with a null view
     * selects that entry as a tap would.
     */
    private static void pick(Dialog dialog, int pickerId, int position) {
        ((ListView) ((PickerUI) dialog.findViewById(pickerId)).getChildAt(0)).performItemClick(null, position, position);
    }

    /**
     * Depth-first search that returns the first Button whose text equals label, or null when none
     * does.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
