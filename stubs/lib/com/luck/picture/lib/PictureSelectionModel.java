package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for PictureSelector's options (the served 2.7 brings its own picker screens and a newer
 * AppCompat than the app's): the system picker honours only the single/multiple choice and the
 * request code, the others are kept as the app set them.
 */
public final class PictureSelectionModel {
    /** PictureSelector's code for choosing several images. */
    public static final int MULTIPLE = 2;

    private final Activity activity;
    private int maxSelectNum = 9;
    private int minSelectNum = 1;
    private int selectionMode = MULTIPLE;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /** Most images to pick. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Fewest images to pick. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /** Images per row in the picker's grid. */
    public PictureSelectionModel imageSpanCount(int spanCount) {
        return this;
    }

    /** Whether a picked image can be previewed. */
    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    /** Whether the picker offers the camera. */
    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    /** Single (1) or multiple (2) choice. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Whether gifs are shown. */
    public PictureSelectionModel isGif(boolean showGif) {
        return this;
    }

    /** Size in KB under which an image is not compressed. */
    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        return this;
    }

    /** Crop aspect ratio. */
    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    /** Whether a picked image is cropped. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /** Starts the system image picker; its result comes back under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == MULTIPLE && maxSelectNum > minSelectNum);
        activity.startActivityForResult(intent, requestCode);
    }
}
