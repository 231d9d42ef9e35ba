/*
 * Wraps a FaceApi so that each of its three calls passes the multipart part map and the coroutine
 * continuation straight to the injected api. Each call returns the api's result unchanged. Under
 * the Kotlin coroutine convention, that returned Object is either the finished model or a
 * suspension marker.
 */
package app.face.repo;

import android.util.ArrayMap;

import com.appkit.app.feature.face.api.FaceApi;
import com.common.reshot.ui.main.model.BeautifulModel;
import com.common.reshot.ui.main.model.DetectModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

public final class FaceRepository {
    public final FaceApi api;

    public FaceRepository(FaceApi faceApi) {
        // A null api is rejected here at construction, so the three methods can dereference it
        // without further checks.
        Intrinsics.checkNotNullParameter(faceApi, "api");
        this.api = faceApi;
    }

    public final Object beautify(ArrayMap<String, RequestBody> arrayMap, Continuation<? super BeautifulModel> continuation) {
        return this.api.beautify(arrayMap, continuation);
    }

    public final Object detect(ArrayMap<String, RequestBody> arrayMap, Continuation<? super DetectModel> continuation) {
        return this.api.detect(arrayMap, continuation);
    }

    public final Object mergeFace(ArrayMap<String, RequestBody> arrayMap, Continuation<? super BeautifulModel> continuation) {
        return this.api.mergeFace(arrayMap, continuation);
    }
}
