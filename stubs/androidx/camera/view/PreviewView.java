// Stand-in for CameraX camera-view: shows the camera stream; a device's frames can't reach it here,
// so a live stream shows as a plain dark surface.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return camera -> setBackgroundColor(camera != null ? 0xFF263238 : Color.TRANSPARENT);
    }
}
