/*
 * Runnable that runs one of two static ImagePickerWithCrop actions on the stored picker: kind 0
 * calls saveDefaultPictureFile, and any other kind calls notifyImageRemovedWithoutFile.
 */
package com.solnetro.base.apputil.utils.image;

public final class ImagePickerActionTask implements Runnable {
    public final ImagePickerWithCrop picker;
    public final int kind;
    public ImagePickerActionTask(ImagePickerWithCrop picker, int kind) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                ImagePickerWithCrop.saveDefaultPictureFile( picker);
                break;
            // Every kind other than 0 lands here, including negative values.
            default:
                ImagePickerWithCrop.notifyImageRemovedWithoutFile(picker);

        }

    }
}
