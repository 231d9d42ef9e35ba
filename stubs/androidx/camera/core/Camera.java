// Stand-in for CameraX camera-core: the camera use cases were bound to.
package androidx.camera.core;

public interface Camera {
}
