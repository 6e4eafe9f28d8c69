/*
 * Adapts an Android Bitmap for zxing decoding. The public constructor copies the bitmap's ARGB
 * pixels into zxing's own RGBLuminanceSource and wraps it. Width, height, rows and matrix all come
 * from that wrapped source.
 */
package com.m1905.micro.reserve.util;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * zxing's luminance source over the pixels of a Bitmap (for decoding a picked image).
 */
public class RGBLuminanceSource extends LuminanceSource {
    /**
     * Holds zxing's luminance data; the bitmap is not referenced after construction.
     */
    private final LuminanceSource source;

    public RGBLuminanceSource(Bitmap bitmap) {
        this(new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixelsOf(bitmap)));
    }

    /**
     * Takes the dimensions from the built source, since the superclass constructor needs width and
     * height before any field is set.
     */
    private RGBLuminanceSource(LuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    /**
     * Pixels are row-major with a stride equal to the width, the layout zxing's constructor
     * expects.
     */
    private static int[] pixelsOf(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // getRow and getMatrix are answered by the wrapped source unchanged.
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
