/*
 * A video renderer that owns its own EGL context, texture helper thread and YUV converter, so it
 * can show a still bitmap as video frames. setProfilePic creates a GL texture on the helper's
 * thread and wraps it in an RGB texture buffer. That buffer's release callback deletes the texture
 * on the same thread. setProfilePic then posts a kind-1 DeferredTask to that thread. Every GL call
 * goes through the helper's handler, so the order of posts on that thread decides the order of
 * texture work.
 */
package com.elvalio.itelmobiledialer.apprtc.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.elvalio.itelmobiledialer.apprtc.DeferredTask;

import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.TextureBufferImpl;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoFrame;
import org.webrtc.YuvConverter;

public class AVSurfaceViewRenderer extends SurfaceViewRenderer {
    public static final int defaultFlags = 0;
    /**
     * Prefixed to every log line. It is empty when the view has no id with a resource entry.
     */
    public final String resourceName;
    public Bitmap profileBitmap;
    /**
     * Wraps the texture made in setProfilePic. It is released and replaced on each new non-null
     * bitmap.
     */
    public TextureBufferImpl profileTextureBuffer;
    public VideoFrame.I420Buffer profileI420Buffer;
    public final EglBase eglBase;
    public final SurfaceTextureHelper surfaceTextureHelper;
    public final YuvConverter yuvConverter;

    public AVSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so any id from the layout attributes is already set. A view with no id
        // lands in the catch and gets an empty name.
        resourceName = getResourceName();
        profileBitmap = null;
        profileTextureBuffer = null;
        profileI420Buffer = null;

        // Each renderer creates its own EGL context and helper thread, and release disposes both.
        eglBase = EglBase.create();
        surfaceTextureHelper = SurfaceTextureHelper.create("AVSurfaceViewRenderer", eglBase.getEglBaseContext());
        yuvConverter = new YuvConverter();
        System.nanoTime();
    }

    private String getResourceName() {
        try {
            // Only NotFoundException is caught; it yields an empty name.
            return this.getResources().getResourceEntryName(this.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public final void logD(String string) {
        Logging.d("AVSurfaceViewRenderer", this.resourceName + ": " + string);
    }

    /**
     * The buffers are released first, then the helper and EGL context, and the superclass last.
     */
    @Override
    public final void release() {
        if (profileI420Buffer != null) {
            profileI420Buffer.release();
        }
        if (profileTextureBuffer != null) {
            profileTextureBuffer.release();
            // Nulled so a later setProfilePic or release does not release the same buffer twice.
            profileTextureBuffer = null;
        }
        surfaceTextureHelper.dispose();
        eglBase.release();
        yuvConverter.release();
        super.release();
    }

    /**
     * Stores the bitmap. A null bitmap only clears the field and leaves any earlier texture buffer
     * in place.
     */
    public void setProfilePic(Bitmap bitmap) {
        this.profileBitmap = bitmap;
        if (this.profileBitmap != null) {
            // A one-element array lets the inner Runnable write the generated texture name back.
            final int[] textures = new int[1];
            // Blocks until glGenTextures has run at the front of the helper thread's queue, where
            // the helper's GL context is current, so textures[0] is filled by the next line.
            ThreadUtils.invokeAtFrontUninterruptibly(surfaceTextureHelper.getHandler(), new Runnable() {
                @Override
                public void run() {
                    GLES20.glGenTextures(1, textures, 0);
                }
            });
            // Copied into a final local so the deletion callback can capture it.
            final int textureId = textures[0];

            // The old buffer is released first, which queues deletion of its own texture.
            if (this.profileTextureBuffer != null) {
                this.profileTextureBuffer.release();
            }
            // Takes its size from the bitmap and uses an identity transform. It converts to I420
            // through the shared yuvConverter on the helper's handler.
            this.profileTextureBuffer = new TextureBufferImpl(
                    profileBitmap.getWidth(),
                    profileBitmap.getHeight(),
                    VideoFrame.TextureBuffer.Type.RGB,
                    textures[0],
                    new Matrix(),
                    surfaceTextureHelper.getHandler(),
                    yuvConverter,
                    new Runnable() {
                        @Override
                        public void run() {
                            // Posted rather than run inline, so the delete happens on the GL
                            // thread no matter which thread releases the buffer.
                            surfaceTextureHelper.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
                                }
                            });
                        }
                    }
            );

            logD("Converting bitmap to YUV Frame");
            // Posted after the texture generation above, so it runs on the helper thread once the
            // new buffer exists.
            surfaceTextureHelper.getHandler().post(new DeferredTask(this, 1));
            logD("setProfilePic called");
        }
    }
}
