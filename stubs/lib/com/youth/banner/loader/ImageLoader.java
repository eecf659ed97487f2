package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for Banner's image loader (not served here): shows one banner image in its view. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
