/*
 * Stand-in for the CircleProgress view of the circleprogress library (not served here): a
 * ring filled to its progress, with the percent as text, in the colours it is given.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int finishedColor = Color.WHITE;
    private int unfinishedColor = Color.GRAY;
    private int textColor = Color.BLACK;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // The maximum here is fixed at 100, while the library's view has a settable maximum.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setFinishedColor(int finishedColor) {
        this.finishedColor = finishedColor;
        invalidate();
    }

    public void setUnfinishedColor(int unfinishedColor) {
        this.unfinishedColor = unfinishedColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        RectF ring = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(unfinishedColor);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(finishedColor);
        canvas.drawArc(ring, -90, progress * 360 / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ring.height() / 3);
        canvas.drawText(progress + "%", ring.centerX(), ring.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
