package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's mime types (see PictureSelector). */
public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** The image type: the picker offers images only. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
