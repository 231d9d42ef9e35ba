/*
 * OkHttp interceptor that rebuilds every outgoing request with its Content-type header set to
 * multipart/form-data, then passes the request on down the chain.
 */
package app.net.face;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.nio.charset.Charset;

public final class MultipartInterceptor implements Interceptor {
    public final Charset charset = Charset.forName("UTF-8");

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();
        // header replaces any Content-type already on the request instead of adding a second one.
        builder.header("Content-type", "multipart/form-data");
        return chain.proceed(builder.build());
    }
}
