// Stand-in for CameraX camera-core: a use case (preview, capture) bound to a camera or not.
package androidx.camera.core;

public abstract class UseCase {
    /** Events of a use case (the config option holds one). */
    public interface EventCallback {
    }

    /** The camera this use case is bound to, or null. */
    protected CameraSelector camera;

    public void bindToCamera(CameraSelector camera) {
        this.camera = camera;
    }

    public void unbindFromCamera() {
        camera = null;
    }
}
