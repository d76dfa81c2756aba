/*
 * Stand-in for the SVGA animation loader: checks the asset is there and shows a plain round
 * placeholder in its place, without parsing or animating it.
 */
package com.qsmy.svgaplayer.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import java.io.InputStream;

public class SvgaLoader {
    public static boolean loadAsset(ImageView view, String assetName) {
        try (InputStream ignored = view.getContext().getAssets().open(assetName)) {
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setShape(GradientDrawable.OVAL);
            placeholder.setColor(Color.rgb(255, 193, 7));
            placeholder.setSize(96, 96);
            view.setImageDrawable(placeholder);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
