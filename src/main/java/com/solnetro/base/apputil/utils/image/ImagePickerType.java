package com.solnetro.base.apputil.utils.image;

/**
 * Where a picture is picked from: the camera, the gallery, or a choice the user makes (optionally
 * with icons, or with an option to remove the picture).
 */
public enum ImagePickerType {
    FROM_CAMERA,
    FROM_GALLERY,
    ASK_USER,
    ASK_USER_WITH_ICON,
    OPTION_REMOVE
}
