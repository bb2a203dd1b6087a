// Stand-in for AppLovin's image view helper.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void b(ImageView view, Bitmap bitmap) { view.setImageBitmap(bitmap); }
}
