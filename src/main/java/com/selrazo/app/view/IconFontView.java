package com.selrazo.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn with the icon font in assets/iconfont.ttf; its text is the icon's character.
 */
public class IconFontView extends AppCompatTextView {
    /**
     * Loaded once and shared by every icon.
     */
    public static Typeface sIconFont;

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sIconFont == null) {
            sIconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        }
        setTypeface(sIconFont);
    }
}
