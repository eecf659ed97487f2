package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's mime types (not served here). */
public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** The image type: the picker offers images only. */
    public static int n() {
        return TYPE_IMAGE;
    }
}
