/*
 * Image view that measures itself exactly as tall as it is wide.
 */
package com.jalbeto.android.slmemes.controls.squareImageView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    //region # constructors

    public SquareImageView (Context context) {
        super(context);
    }

    public SquareImageView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //endregion
    //region # overrides

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec puts both dimensions under the same
        // constraint, so a 120-pixel-wide column yields a 120-pixel-tall view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    //endregion
}
