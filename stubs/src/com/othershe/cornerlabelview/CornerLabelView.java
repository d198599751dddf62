// Stand-in for CornerLabelView (com.github.Othershe:CornerLabelView), not served by the registry: a coloured corner with a word.
package com.othershe.cornerlabelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills the triangle over its top-left half with the background colour and writes the text along
 * the diagonal.
 */
public class CornerLabelView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text = "";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Colours and text size are fixed here, and attrs goes only to View, whereas the library
        // reads its own XML attributes for them.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, bgPaint);
        canvas.save();
        canvas.translate(w / 3f, h / 3f);
        canvas.rotate(-45);
        canvas.drawText(text, 0, -(textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
