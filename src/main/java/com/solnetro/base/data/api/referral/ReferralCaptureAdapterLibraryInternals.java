// The first commit's surface-transform path of ReferralCaptureAdapter (its AsyncTransform
// interface and apply method), a copy of CameraX's private surface processing internals (the
// surface edge's output linking), moved here unchanged. It can't compile: LinkableSurface,
// SurfaceLink, SurfaceOutputHandle, SurfaceRunnable, AsyncTransform and CommonUtils' serial
// executor are the library's private classes, which the served CameraX doesn't open. The build
// leaves this file out.
package com.solnetro.base.data.api.referral;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.g_2;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.executor.c_2;

import com.google.common.util.concurrent.ListenableFuture;

import app.font.CommonUtils;

import processing.LinkableSurface;
import processing.SurfaceLink;
import processing.SurfaceOutputHandle;
import processing.SurfaceRunnable;

import futures.AsyncTransform;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.core.util.Preconditions;

public final class ReferralCaptureAdapterLibraryInternals implements AsyncTransform {

    public final Object idPack;
    public final Object urlList;
    public final int mode;
    public final Object jsonArray;
    public final Object listener;

    public ReferralCaptureAdapterLibraryInternals(
            int mode, Object idPack, Object urlList, Object jsonArray, Object listener) {
        this.idPack = idPack;
        this.urlList = urlList;
        this.mode = mode;
        this.jsonArray = jsonArray;
        this.listener = listener;
    }

    /**
     * Surface path. This builds one output for the given Surface and makes it the surface's single
     * consumer.
     */
    @Override
    public ListenableFuture apply(Object input) {

        LinkableSurface linkedSurface = ((LinkableSurface) urlList);
        Surface surface = (Surface) input;
        SurfaceLink edge = ((SurfaceLink) idPack);
        // getClass() on a null reference throws NullPointerException. A missing link or surface
        // therefore fails here, before the use count is touched.
        edge.getClass();
        surface.getClass();

        // If the surface is already closed, the exception is returned as a failed future instead
        // of being thrown. No output is built and the consumer stays unset.
        try {
            linkedSurface.incrementUseCount();
        } catch (DeferrableSurface.SurfaceClosedException e) {
            return Futures.immediateFailedFuture(e);
        }
        Size size = edge.spec.resolution;

        g_2 primaryInfo = ((g_2) jsonArray);
        g_2 secondaryInfo = ((g_2) listener);
        // In this path mode is the output's type.
        int type = mode;
        SurfaceOutputHandle output = new SurfaceOutputHandle(surface, type, size, primaryInfo, secondaryInfo);

        // The close listener is attached before the output is returned. This means closing the
        // output always reaches it, and it runs on the serial executor.
        SurfaceRunnable onClose = new SurfaceRunnable(linkedSurface, 1);
        c_2 executor = CommonUtils.getSerialExecutor();
        output.closeFuture.addListener(onClose, executor);

        // The consumer must still be null, so each surface can be linked only once.
        Preconditions.checkState(linkedSurface.consumer == null, "Consumer can only be linked once.");
        linkedSurface.consumer = output;
        return Futures.immediateFuture(output);
    }

}
