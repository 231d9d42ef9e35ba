// Stand-in for CameraX camera-lifecycle: binds use cases to a camera for a lifecycle owner's life.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        // The future here is already resolved when it is returned, whereas CameraX may complete it
        // later, once initialization finishes.
        future.set(INSTANCE);
        return future;
    }

    /** The use cases stay bound until unbindAll or the owner's destruction. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
            UseCase... useCases) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("Cannot bind to a destroyed lifecycle");
        }
        // Use cases bind at once whatever the owner's state, unlike CameraX, which runs them only
        // while the owner is started.
        for (UseCase useCase : useCases) {
            useCase.bindToCamera(cameraSelector);
            bound.add(useCase);
        }
        List<UseCase> mine = Arrays.asList(useCases);
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                for (UseCase useCase : mine) {
                    if (bound.remove(useCase)) {
                        useCase.unbindFromCamera();
                    }
                }
            }
        });
        return new Camera() {
        };
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.unbindFromCamera();
        }
        bound.clear();
    }
}
