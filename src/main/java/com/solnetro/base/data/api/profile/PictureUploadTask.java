/*
 * Carries an upload response, made of a status code and a hash, and forwards it when run to the
 * notifyUploadResponse of the handler that type selects.
 */
package com.solnetro.base.data.api.profile;

public final class PictureUploadTask implements Runnable {
    public final int type;
    public final int statusCode;
    public final ProfilePictureUploadListener listener;
    public final String hash;

    /**
     * The argument order differs from the two error tasks: statusCode comes first and type last.
     * Swapping the two ints still compiles but routes the response to another handler.
     */
    public PictureUploadTask(int statusCode, ProfilePictureUploadListener listener, String hash, int type) {
        super();

        this.type     = type;
        this.statusCode = statusCode;
        this.listener = listener;
        this.hash     = hash;
    }

    @Override
    public final void run() {
        // type picks the handler: 0 goes to ProfilePictureUploadHandler, 1 to
        // NidFrontPictureUploadHandler, and anything else to NidBackAndSelfieUploadHandler.
        // statusCode, listener and hash pass through unchanged.
        switch (type) {
            case ProfileApi.TYPE_PROFILE:
                ProfilePictureUploadHandler.notifyUploadResponse(statusCode, listener, hash);
                break;
            case ProfileApi.TYPE_NID_FRONT:
                NidFrontPictureUploadHandler.notifyUploadResponse(statusCode, listener, hash);
                break;
            default:
                NidBackAndSelfieUploadHandler.notifyUploadResponse(statusCode, listener, hash);
                break;
        }
    }
}
