/*
 * Draws the image clipped to a rectangle with 6dp rounded corners.
 */
package com.example.tata_shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片
 */
public class CustomShapeImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final float radius;

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so it follows size changes.
        // Clipping before super.onDraw keeps the image inside the corners.
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
