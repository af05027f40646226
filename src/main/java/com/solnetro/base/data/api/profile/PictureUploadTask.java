package com.solnetro.base.data.api.profile;

public final class PictureUploadTask implements Runnable {
    public final int type;
    public final int index;
    public final ProfilePictureUploadListener listener;
    public final String path;

    public PictureUploadTask(int index, ProfilePictureUploadListener listener, String path, int type) {
        super();

        this.type     = type;
        this.index    = index;
        this.listener = listener;
        this.path     = path;
    }

    @Override
    public final void run() {
        // type picks the handler: 0 goes to ProfilePictureUploadHandler, 1 to
        // NidFrontPictureUploadHandler, and anything else to NidBackAndSelfieUploadHandler. index,
        // listener and path pass through unchanged.
        switch (type) {
            case 0:
                ProfilePictureUploadHandler.notifyUploadResponse(index, listener, path);
                break;
            case 1:
                NidFrontPictureUploadHandler.notifyUploadResponse(index, listener, path);
                break;
            default:
                NidBackAndSelfieUploadHandler.notifyUploadResponse(index, listener, path);
                break;
        }
    }
}
