/*
 * Loads an animated GIF with Glide into the ImageView held by the params, with every cache level
 * on disk enabled, and reports the outcome to the params' listener. When media sizes are present,
 * the decode is fixed to those pixel dimensions. When thumbnail mode is on, a scaled-down version
 * is requested alongside the full image.
 */
package com.solnetro.base.im.tenor.tools.loaders;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solnetro.base.im.tenor.tools.model.Image;
import com.solnetro.base.im.tenor.tools.params.GlideTaskParams;
import com.elvalio.logger.Timber;

public abstract class GifLoader {

    public static void loadGif(Context context, GlideTaskParams<ImageView> p) {
        RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(context)
                .asGif()
                .load(p.getPath())
                .listener(new RequestListener<GifDrawable>() {
                    // Returning false lets Glide continue its normal failure handling on the
                    // target after the listener is told.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        p.getListener().failure(p.getTarget());
                        return false;
                    }

                    // Returning false lets Glide still place the drawable into the target itself;
                    // the listener only learns of success.
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                        p.getListener().success(p.getTarget());
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL));
        Image media = p.getMedia();
        if (media != null) {
            Timber.i(media.getWidth() + "   " + media.getHeight());
            // Glide decodes at exactly the media's width and height instead of the view's measured
            // size.
            requestBuilder.override(media.getWidth(), media.getHeight());
        }
        if (p.isThumbnail()) {
            // thumbnail(float) loads the same source scaled by this multiplier, shown until the
            // full GIF is ready.
            requestBuilder.thumbnail(p.getThumbnailMultiplier());
        }
        // into starts the request, so all options must be set on the builder before this call.
        requestBuilder.into(p.getTarget());
    }
}
