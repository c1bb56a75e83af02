// Stand-in for MPAndroidChart (not served): see the class comment below and README.md.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (MPAndroidChart is not served), with only the members the
 * app calls. It draws the data set's entries as slices of a ring, each the entry's share of the sum
 * of all entries, in the data set's colours, starting at the top and going clockwise; then the hole
 * with the centre text and the legend row. A tap on a slice selects it and hands its Highlight
 * (x = slice index) to the OnChartValueSelectedListener; a tap elsewhere selects nothing.
 */
public class PieChart extends View {
    private PieData data;
    private float holeRadiusPercent = 50f;
    private boolean usePercentValues = false;
    private boolean drawSliceText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private int selectedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setData(PieData data) {
        this.data = data;
        selectedIndex = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Drawn values become each slice's percentage of the whole instead of the raw value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Whether each slice shows its label. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** In sp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Sum of the entries; NaN or not above 0 means there is nothing to draw. */
    private float total(List<PieEntry> entries) {
        float sum = 0f;
        for (PieEntry entry : entries) {
            sum += entry.getY();
        }
        return sum;
    }

    /** Centre and radius of the pie; the legend row takes the bottom of the view. */
    private void measurePie() {
        float legendHeight = sp(legend.getTextSize()) + dp(16);
        float shift = data == null ? 0f : dp(data.getDataSet().getSelectionShift());
        centerX = getWidth() / 2f;
        centerY = (getHeight() - legendHeight) / 2f;
        radius = Math.max(0f, Math.min(getWidth(), getHeight() - legendHeight) / 2f - shift - dp(4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measurePie();
        float holeRadius = radius * holeRadiusPercent / 100f;
        if (data != null) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float sum = total(entries);
            float angle = 270f;
            for (int i = 0; sum > 0f && i < entries.size(); i++) {
                float sweep = entries.get(i).getY() / sum * 360f;
                float r = radius + (i == selectedIndex ? dp(set.getSelectionShift()) : 0f);
                float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / Math.max(r, 1f));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                oval.set(centerX - r, centerY - r, centerX + r, centerY + r);
                if (sweep > gap) {
                    canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, paint);
                }
                double middle = Math.toRadians(angle + sweep / 2f);
                float textRadius = (r + holeRadius) / 2f;
                float x = centerX + (float) (Math.cos(middle) * textRadius);
                float y = centerY + (float) (Math.sin(middle) * textRadius);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(sp(set.getValueTextSize()));
                if (set.isDrawValuesEnabled()) {
                    float value = usePercentValues ? entries.get(i).getY() / sum * 100f : entries.get(i).getY();
                    String text = data.getValueFormatter() != null
                            ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                    canvas.drawText(text, x, y, paint);
                    y += paint.getTextSize();
                }
                if (drawSliceText && entries.get(i).getLabel() != null) {
                    canvas.drawText(entries.get(i).getLabel(), x, y, paint);
                }
                angle += sweep;
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, holeRadius, paint);
        drawCenterText(canvas);
        drawLegend(canvas);
    }

    private void drawCenterText(Canvas canvas) {
        paint.setColor(centerTextColor);
        paint.setTextSize(sp(centerTextSize));
        paint.setTextAlign(Paint.Align.CENTER);
        String[] lines = centerText.toString().split("\n");
        float lineHeight = paint.getFontSpacing();
        float y = centerY - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, centerX, y, paint);
            y += lineHeight;
        }
    }

    /** One row, centred at the bottom: a square of each slice's colour, its label, then the entry space. */
    private void drawLegend(Canvas canvas) {
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        paint.setTextSize(sp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8), gap = dp(4), space = dp(legend.getXEntrySpace());
        float width = 0f;
        for (PieEntry entry : entries) {
            width += form + gap + paint.measureText(String.valueOf(entry.getLabel())) + space;
        }
        float x = (getWidth() - width + space) / 2f;
        float baseline = getHeight() - dp(8);
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            x += form + gap;
            paint.setColor(Color.DKGRAY);
            String label = String.valueOf(entries.get(i).getLabel());
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + space;
        }
    }

    /** The slice under (x, y): on the ring between the hole and the outer edge, found by its angle. */
    private Highlight sliceAt(float x, float y) {
        if (data == null) {
            return null;
        }
        measurePie();
        List<PieEntry> entries = data.getDataSet().getEntries();
        float sum = total(entries);
        double distance = Math.hypot(x - centerX, y - centerY);
        if (!(sum > 0f) || distance > radius || distance < radius * holeRadiusPercent / 100f) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - 270 + 720) % 360;
        float start = 0f;
        for (int i = 0; i < entries.size(); i++) {
            start += entries.get(i).getY() / sum * 360f;
            if (angle < start) {
                return new Highlight(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        Highlight highlight = sliceAt(event.getX(), event.getY());
        selectedIndex = highlight == null ? -1 : (int) highlight.getX();
        invalidate();
        if (listener != null) {
            if (highlight == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(data.getDataSet().getEntries().get(selectedIndex), highlight);
            }
        }
        performClick();
        return true;
    }
}
