/*
 * Loads any model Glide accepts into an ImageView with a 300 ms cross-fade and memory caching left
 * on. The request is bound to the given context's lifecycle.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {
    public static final void loadImage(Context context, Object any, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(any, "any");
        Intrinsics.checkNotNullParameter(imageView, "iv");
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // false is Glide's default, so this keeps the memory cache in use.
        options.skipMemoryCache(false);
        // 300 is the fade duration in milliseconds; cross-fade enabled makes the previous drawable
        // fade out while the new one fades in, instead of drawing over it.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // an Activity context is destroyed.
        Glide.with(context).load(any).apply(options).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView);
    }
}
