/*
 * Builds a QR code image as the screen opens and shows it with the launcher icon drawn over its
 * centre. onCreate binds the image view, then showQrCode makes the text from the current time and
 * a fixed suffix. It passes that text and the icon to encodeQrBitmap, which encodes the text with
 * ZXing at a size taken from the screen and copies the result into a bitmap. The back button gets
 * its listener last.
 */
package com.m1905.micro.reserve.act;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.m1905.micro.reserve.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * 二维码Activity
 */
public class MyQrActivity extends Activity {

    private ImageView qrImage;
    private Bitmap qrBitmap;
    private Button backButton;

    /**
     * 生成二维码图形
     *
     * @param QR_URL         二维码内容
     * @param logoIamge      二维码logo图
     * @param barcodeformate 格式
     * @return 二维码图片
     */
    public Bitmap encodeQrBitmap(String QR_URL, Bitmap logoIamge, BarcodeFormat barcodeformate) throws WriterException {

        /**
         * 将logo图片按martix设置的信息缩放
         */
        Matrix m = new Matrix();
        // The scale factors bring the logo to about 80×80 pixels whatever its source size,
        // matching the 80-pixel square cut from the code's centre below; a 160-pixel icon gets 0.5
        // on each axis.
        float sx = (float) 80 / logoIamge.getWidth();
        float sy = (float) 80 / logoIamge.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        //将logo图片按martix设置的信息缩放
        logoIamge = Bitmap.createBitmap(logoIamge, 0, 0,
                logoIamge.getWidth(), logoIamge.getHeight(), m, false);

        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        // The UTF-8 hint lets text outside ASCII, like the suffix added in showQrCode, be encoded.
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");// 字符集
        BitMatrix matrix = null;
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        // Integer division runs before the multiply, so a 1080×1920 screen asks for 216*3 = 648 by
        // 384*2 = 768 pixels.
        matrix = writer.encode(QR_URL, barcodeformate, width / 5 * 3, height / 5 * 2, hst);
        // The size is read back from the matrix so the pixel array and the bitmap match what the
        // writer returned.
        int width1 = matrix.getWidth();// 矩阵宽度
        int height1 = matrix.getHeight();// 矩阵高度
        int halfW = width1 / 2;
        int halfH = height1 / 2;

        int[] pixels = new int[width1 * height1];
        for (int y = 0; y < height1; y++) {
            for (int x = 0; x < width1; x++) {
                // The strict bounds give a 79-pixel square. With halfW 324, x runs from 285 to
                // 363, read as logo x 1 to 79, so reads stay inside the 80-pixel logo.
                if (x > halfW - 40 && x < halfW + 40 && y > halfH - 40
                        && y < halfH + 40) {// 该位置用于存放图片信息
                    // 记录图片每个像素信息
                    pixels[y * width1 + x] = logoIamge.getPixel(x - halfW + 40, y
                            - halfH + 40);
                } else {
                    // Cells without data stay 0 in the array, which ARGB_8888 shows as fully
                    // transparent, not white.
                    if (matrix.get(x, y)) {// 有信息处
                        pixels[y * width1 + x] = 0xff000000;// 记录黑块信息
                    }
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width1, height1,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height1);
        return bitmap;
    }

    /**
     * 显示二维码图片
     */
    public void showQrCode() {
        //根据当前系统时间的String字符串
        String imagePath = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        // The encoded text is a 14-digit timestamp to the second plus a fixed suffix, so each
        // opening in a new second gives a different code.
        imagePath = imagePath + "李明华";
        qrBitmap = BitmapFactory.decodeResource(
                MyQrActivity.super.getResources(), R.mipmap.ic_launcher);
        try {
            if (!(imagePath.equals(""))) {
                Bitmap bitmap = encodeQrBitmap(imagePath,
                        qrBitmap, BarcodeFormat.QR_CODE);
                qrImage.setImageBitmap(bitmap);

            } else {
                Toast.makeText(MyQrActivity.this, "Text can not be empty", Toast.LENGTH_SHORT).show();
            }
        } catch (WriterException e) {
            // If encoding fails, the trace is printed and the image view keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr);
        // The image view must be found before showQrCode runs, because that method sets the bitmap
        // on it.
        qrImage = (ImageView) findViewById(R.id.iv_qr_image);
        showQrCode();
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new MyQrCloseListener(this));
    }
}
