// Stand-in for CameraX camera-core: streams the bound camera to a surface provider (PreviewView).
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Asked for a surface for the camera's frames; null: the stream has stopped. */
    public interface SurfaceProvider {
        void onSurfaceRequested(CameraSelector camera);
    }

    private SurfaceProvider surfaceProvider;

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        if (this.surfaceProvider != null && camera != null) {
            this.surfaceProvider.onSurfaceRequested(null);
        }
        this.surfaceProvider = surfaceProvider;
        if (surfaceProvider != null && camera != null) {
            surfaceProvider.onSurfaceRequested(camera);
        }
    }

    @Override
    public void bindToCamera(CameraSelector camera) {
        super.bindToCamera(camera);
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(camera);
        }
    }

    @Override
    public void unbindFromCamera() {
        super.unbindFromCamera();
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(null);
        }
    }
}
