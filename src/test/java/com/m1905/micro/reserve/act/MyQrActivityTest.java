/*
 * Opens the user's own QR code from the capture screen, reads the bitmap shown in its ImageView,
 * and decodes it with ZXing. The decoded text must be 14 digits followed by a fixed text. A tap on
 * the back button must then close the screen.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.content.Context;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxxhdpi")
public class MyQrActivityTest {

    @Test
    public void myQrCodeDecodesBackToItsText() throws Exception {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.findViewById(R.id.myqrcode).performClick();
        MyQrActivity qr = TestServer.next(capture);

        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_image)).getDrawable()).getBitmap();
        // as the screen shows it: the code's clear pixels over the layout's white background
        Bitmap shown = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 0, 0, null);
        // getPixels fills the array row by row with one ARGB int per pixel, so its size must be
        // width times height. RGBLuminanceSource reads the same layout.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // HybridBinarizer turns luminance into black and white, and QRCodeReader.decode throws if
        // it finds no readable code, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        // Passing the decoded text as the assertion message shows what was actually read when it
        // does not match the pattern.
        assertTrue(text, text.matches("\\d{14}李明华"));

        qr.findViewById(R.id.btn_back).performClick();
        assertTrue(qr.isFinishing());
    }
}
