// Stands in for the device's rear camera (there is no camera under the host): the QR scanner opens it and is handed
// frames as bitmaps. A host (the start command or a test) gives it the frames with showFrame; a frame given while the
// camera is closed waits for the next open.
package camera;

import android.graphics.Bitmap;

public class Camera {
    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    private static FrameCallback sCallback;
    private static Bitmap sPendingFrame;

    public static synchronized void open(FrameCallback callback) {
        sCallback = callback;
        if (sPendingFrame != null) {
            Bitmap frame = sPendingFrame;
            sPendingFrame = null;
            callback.onFrame(frame);
        }
    }

    public static synchronized void close(FrameCallback callback) {
        if (sCallback == callback) {
            sCallback = null;
        }
    }

    public static synchronized void showFrame(Bitmap frame) {
        if (sCallback != null) {
            sCallback.onFrame(frame);
        } else {
            sPendingFrame = frame;
        }
    }
}
