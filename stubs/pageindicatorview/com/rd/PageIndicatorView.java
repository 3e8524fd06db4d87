package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the PageIndicatorView library, which no registry serves: one dot per page of the
 * ViewPager beside it, the selected page marked, drawn through the library's own drawer parts.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final com.rd.c.c.Indicator indicator = new com.rd.c.c.Indicator();
    private final com.rd.c.d.Drawer drawer = new com.rd.c.d.Drawer(indicator);
    private ViewPager viewPager;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the radius and colours are fixed and attrs only goes to super; the library
        // reads them from its styled attributes.
        indicator.setRadius((int) (4 * getResources().getDisplayMetrics().density));
        indicator.setColors(0xFF0B5C8A, 0xFFB0BEC5);
    }

    public int getSelection() {
        return indicator.getSelectedPosition();
    }

    /** Selects a page; a position past the last page selects the last. */
    public void setSelection(int position) {
        indicator.setSelected(Math.max(0, Math.min(position, getCount() - 1)));
        invalidate();
    }

    private int getCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        for (int n = 0; n < parent.getChildCount(); n++) {
            if (parent.getChildAt(n) instanceof ViewPager) {
                viewPager = (ViewPager) parent.getChildAt(n);
                viewPager.addOnPageChangeListener(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int radius = indicator.getRadius();
        int step = radius * 4;
        int y = getHeight() / 2;
        int first = (getWidth() - step * (getCount() - 1)) / 2;
        for (int position = 0; position < getCount(); position++) {
            int x = first + position * step;
            drawer.setup(position, x, y);
            drawer.drawSwap(canvas, new com.rd.b.c.b.SwapValue(x, x));
        }
        if (getCount() > 0) {
            int x = first + getSelection() * step;
            drawer.setup(getSelection(), x, y);
            drawer.drawThinBar(canvas, new com.rd.b.c.b.BarValue(x + 2 * radius, x - 2 * radius, 2 * radius));
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        com.rd.c.c.PositionSavedState state = new com.rd.c.c.PositionSavedState(super.onSaveInstanceState());
        state.setSelectedPosition(getSelection());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // This stub casts any state without checking, unlike the library, which hands a state of
        // another type straight to super.
        com.rd.c.c.PositionSavedState saved = (com.rd.c.c.PositionSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        indicator.setSelected(saved.getSelectedPosition());
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    /**
     * The library's onPageScrolled drives its scroll animation; this stub ignores scrolling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
