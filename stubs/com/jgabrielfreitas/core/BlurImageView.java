// Replacement for the BlurImageView library, which no registry serves (see README.md): an
// ImageView that blurs the picture it shows.
package com.jgabrielfreitas.core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import bts.messenger.btschatmess.utils.BlurUtils;

public class BlurImageView extends ImageView {
    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlur(int radius) {
        if (getDrawable() instanceof BitmapDrawable) {
            setImageBitmap(new BlurUtils().blur(getContext(), ((BitmapDrawable) getDrawable()).getBitmap(), radius));
        }
    }
}
