// Stand-in for CameraX camera-core: takes a picture with the bound camera. The camera is a device,
// so the picture is a plain placeholder: one solid shape on a background, saved as a JPEG.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_INVALID_CAMERA = 4;

    private int flashMode;

    private ImageCapture(int flashMode) {
        this.flashMode = flashMode;
    }

    public static final class Builder {
        private int flashMode = FLASH_MODE_OFF;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(flashMode);
        }
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class OutputFileResults {
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor,
            OnImageSavedCallback callback) {
        boolean bound = camera != null;
        executor.execute(() -> {
            if (!bound) {
                callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA,
                        "Not bound to a valid Camera", null));
                return;
            }
            // Unlike CameraX, which saves a frame from the camera, this stub writes the same
            // 480x640 JPEG at quality 90 every time: a disc of radius 150 centred at (240, 300).
            // The flash mode has no effect on it.
            Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            // Pixels set directly: Robolectric's default (legacy) graphics keep no Canvas drawing.
            int[] pixels = new int[480 * 640];
            for (int i = 0; i < pixels.length; i++) {
                int dx = i % 480 - 240, dy = i / 480 - 300;
                pixels[i] = dx * dx + dy * dy <= 150 * 150 ? 0xFFFFCC80 : 0xFF455A64;
            }
            bitmap.setPixels(pixels, 0, 480, 0, 0, 480, 640);
            try (OutputStream out = new FileOutputStream(outputFileOptions.file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(ERROR_FILE_IO, e.getMessage(), e));
                return;
            }
            callback.onImageSaved(new OutputFileResults());
        });
    }
}
