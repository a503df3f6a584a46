/*
 * Lazily creates one shared loader that is bound to the application context, and passes each image
 * load to Glide with that context.
 */
package com.base.utils.ui.image.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideManager {

    private static GlideManager instance;

    /**
     * The application context, so a screen opened after the first one was closed still loads.
     */
    private final Context context;

    private GlideManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GlideManager getInstance(Context context) {
        // There is no lock here: the first call's context is kept, and later calls get that same
        // instance whatever context they pass.
        if (instance == null) {
            instance = new GlideManager(context);
        }
        return instance;
    }

    /**
     * Loads a file path or an http url into the view.
     */
    public void loadImage(String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
