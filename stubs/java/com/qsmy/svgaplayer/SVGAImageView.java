/*
 * Stand-in for the SVGA animation renderer's view: a plain ImageView that shows the placeholder
 * SvgaLoader gives it, without animating.
 */
package com.qsmy.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
