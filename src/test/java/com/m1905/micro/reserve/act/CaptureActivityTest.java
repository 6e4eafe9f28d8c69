/*
 * Tests the QR scanner by feeding it a picture instead of the camera. qrPicture renders a code
 * into a PNG in the cache directory. scan makes the content resolver answer a picked URI with that
 * file's path, taps the photo button, answers the chooser with the URI and waits for the activity
 * to finish. One test checks that a hall code opens the hall menu and binds a device on the
 * server; the other checks that a URI with no cursor ends in an error toast. Native graphics mode
 * gives the bitmaps real pixels to write and decode.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.dao.Play;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Writes the hall's QR code (made with ZXing) as a picture, as the gallery would hold it. */
    static String qrPicture(String text) throws Exception {
        // The matrix is 180 by 180, and each set bit becomes one black pixel with the rest white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 180, 180);
        Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The file name is fixed, so each call overwrites the same picture.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getAbsolutePath();
    }

    /** Scans a picked picture of the QR code through CaptureActivity's own photo button; returns it once it closed. */
    static CaptureActivity scan(String text) throws Exception {
        String path = qrPicture(text);
        Uri picked = Uri.parse("content://gallery.example/images/1");
        // Whatever column the activity looks up, the cursor answers index 0 and then the file
        // path; moveToFirst always succeeds, and close does nothing so the path stays readable.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String name) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return path;
            }

            @Override
            public void close() {
            }
        });
        // a phone on silent: no beep (the host has no media player for it)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.findViewById(R.id.photo).performClick();
        // The photo button must start a chooser for a result; the picked URI is then handed back
        // as that result's data.
        Intent chooser = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(capture).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // Decoding finishes on its own time, and the activity finishing is the sign that the scan
        // completed.
        TestServer.waitFor(capture::isFinishing);
        return capture;
    }

    @Test
    public void pickedHallCodeBindsThePadAndOpensTheHallMenu() throws Exception {
        server = TestServer.start();
        CaptureActivity capture = scan("http://box.example/Home/Q/h?n=A001");

        Intent open = shadowOf(capture).peekNextStartedActivity();
        assertEquals(MenuAct.class.getName(), open.getComponent().getClassName());
        Play play = (Play) open.getSerializableExtra("Play");
        // The scheme and host of the scanned text become the box address, and the n query value
        // becomes the room id.
        assertEquals("http://box.example", play.getIp());
        assertEquals("A001", play.getRoomid());
        // One entry in the hall's devices on the server shows the scan bound this pad.
        assertEquals(1, server.state().getAsJsonObject("box_state").getAsJsonObject("A001").getAsJsonArray("devices").size());
        // next builds the activity the capture screen started, so the menu is checked as really
        // opened.
        MenuAct menu = TestServer.next(capture);
        assertEquals(play.getRoomid(), menu.getPlay().getRoomid());
    }

    @Test
    public void pickedPictureThatGivesNoPathEndsInAFailedScan() throws Exception {
        server = TestServer.start();
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.findViewById(R.id.photo).performClick();
        Intent chooser = shadowOf(capture).getNextStartedActivityForResult().intent;
        // a cloud provider that answers the query with no cursor
        shadowOf(capture).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud.example/doc/1")));
        // Without a cursor the picture gives no path, and the only visible result is this toast.
        TestServer.waitFor(() -> "解析错误！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
