// Stand-in for ZXing Android client's com.google.zxing.decoding.CaptureActivityHandler (bundled by
// the app, served by no registry). Starts the preview and decodes preview frames with zxing core on a
// worker thread until one holds a code, then hands it to CaptureActivity.handleResult on the main
// thread. restartPreview() scans again; quitSynchronously() stops it.
package com.google.zxing.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.m1905.micro.reserve.act.CaptureActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private volatile boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // No auto-focus is requested here, unlike the ZXing client's handler, which asks the
        // camera to focus while previewing.
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (!running) return;
        CameraManager.get().requestPreviewFrame(this::onFrame);
        activity.refreshViewfinder();
    }

    private void onFrame(final byte[] data, final Camera camera) {
        if (!running || data == null) return;
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(() -> {
            Result result = null;
            try {
                // The whole preview frame is decoded, whereas the ZXing client crops it to the
                // viewfinder rectangle first.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                // no code in this frame
            } finally {
                reader.reset();
            }
            final Result found = result;
            post(() -> {
                if (!running) return;
                if (found != null) {
                    // The bitmap argument is always null here; the ZXing client's handler passes a
                    // bitmap of the decoded frame.
                    activity.handleResult(found, null);
                } else {
                    requestFrame();
                }
            });
        });
    }

    /** Scans again after a result (or after the camera was reopened). */
    public void restartPreview() {
        if (!running) return;
        CameraManager.get().startPreview();
        requestFrame();
    }

    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }
}
