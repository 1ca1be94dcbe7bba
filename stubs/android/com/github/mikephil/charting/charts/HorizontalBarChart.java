// Stand-in for MPAndroidChart (not served by the Maven registry): a view that draws the data it is
// given as grouped horizontal bars, one group per x label, with the labels and a legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws only the x labels, bars scaled to the largest value and a legend along the top, unlike the
 * library's chart, which adds axes and touch handling. With no data or no labels it draws nothing,
 * where the library shows a no-data text.
 */
public class HorizontalBarChart extends View {
    private BarData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float text = 12 * density;
        paint.setTextSize(text);
        int sets = data.getDataSets().size();
        float legend = text * 2;
        float group = (getHeight() - legend) / data.getXVals().size();
        float bar = group / (sets + 1);
        float labelWidth = 0;
        for (String x : data.getXVals()) {
            labelWidth = Math.max(labelWidth, paint.measureText(x));
        }
        float left = labelWidth + 8 * density;
        float max = Math.max(data.getYMax(), 1);
        for (int i = 0; i < data.getXVals().size(); i++) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(data.getXVals().get(i), 0, legend + group * i + group / 2, paint);
        }
        for (int s = 0; s < sets; s++) {
            IBarDataSet set = data.getDataSets().get(s);
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float top = legend + group * e.getXIndex() + bar * s;
                canvas.drawRect(left, top, left + (getWidth() - left) * e.getVal() / max, top + bar * 0.9f, paint);
            }
            float x = s * getWidth() / (float) sets;
            canvas.drawRect(x, 0, x + text, text, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), x + text * 1.5f, text, paint);
        }
    }
}
