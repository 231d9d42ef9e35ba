/*
 * Singleton FaceApi that forwards merge, beautify and detect calls to a Retrofit-generated FaceApi
 * proxy built from the shared Retrofit instance. Each method passes the multipart part map and the
 * coroutine continuation through unchanged. Retrofit builds that proxy from the FaceApi interface
 * itself, so the Multipart and POST annotations on this class's methods do not shape the requests
 * it sends.
 */
package app.net.face;

import android.util.ArrayMap;

import com.appkit.app.feature.face.api.FaceApi;
import com.common.reshot.data.http.RetrofitKt;
import com.common.reshot.ui.main.model.BeautifulModel;
import com.common.reshot.ui.main.model.DetectModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public final class FaceApiClient implements FaceApi {
    /**
     * Created eagerly when the class loads, so the Retrofit proxy is built the first time this
     * class is touched.
     */
    public static final FaceApiClient INSTANCE = new FaceApiClient();
    public final FaceApi api;

    public FaceApiClient() {
        // create generates a FaceApi proxy from the interface's own annotated methods.
        FaceApi api = RetrofitKt.getRetrofit().create(FaceApi.class);
        // Turns a null from create into an immediate exception rather than a failure at the first
        // call.
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(FaceApi::class.java)");
        this.api = api;
    }

    @Override // com.appkit.app.feature.face.api.FaceApi
    @Multipart
    @POST("imagepp/v1/mergeface")
    public Object mergeFace(@PartMap ArrayMap<String, RequestBody> arrayMap, Continuation<? super BeautifulModel> continuation) {
        return this.api.mergeFace(arrayMap, continuation);
    }

    @Override // com.appkit.app.feature.face.api.FaceApi
    @Multipart
    @POST("facepp/v1/beautify")
    public Object beautify(@PartMap ArrayMap<String, RequestBody> arrayMap, Continuation<? super BeautifulModel> continuation) {
        return this.api.beautify(arrayMap, continuation);
    }

    @Override // com.appkit.app.feature.face.api.FaceApi
    @Multipart
    @POST("facepp/v3/detect")
    public Object detect(@PartMap ArrayMap<String, RequestBody> arrayMap, Continuation<? super DetectModel> continuation) {
        return this.api.detect(arrayMap, continuation);
    }
}
