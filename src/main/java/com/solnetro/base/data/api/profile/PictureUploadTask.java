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
        // type picks the handler: 0 goes to ProfileApi$5, 1 to ProfileApi$6, and anything else to
        // ProfileApi$8. index, listener and path pass through unchanged.
        switch (type) {
            case 0:
                ProfileApi$5.notifyUploadResponse(index, listener, path);
                break;
            case 1:
                ProfileApi$6.notifyUploadResponse(index, listener, path);
                break;
            default:
                ProfileApi$8.notifyUploadResponse(index, listener, path);
                break;
        }
    }
}
