/*
 * Runnable that holds a picker and a File and, when run, passes both to one of two static
 * ImagePickerWithCrop callbacks chosen by kind: 0 calls notifyImageRemovedWithFile, and any other
 * value calls notifyImageRemovedFileCallback.
 */
package com.solnetro.base.apputil.utils.image;

import java.io.File;

public final class ImagePickerFileActionTask implements Runnable {
    public final ImagePickerWithCrop picker;
    public final File file;
    public final int kind;
    public ImagePickerFileActionTask(ImagePickerWithCrop picker, File file, int kind) {
        this.kind = kind;
        this.picker = picker;
        this.file = file;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                ImagePickerWithCrop.notifyImageRemovedWithFile(picker, file);
                break;
            default:
                ImagePickerWithCrop.notifyImageRemovedFileCallback(picker, file);

        }

    }
}
