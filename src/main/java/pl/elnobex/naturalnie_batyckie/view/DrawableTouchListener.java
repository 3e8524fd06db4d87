/*
 * Detects a press on one of a TextView's compound drawables. The constructor picks the drawable at
 * the given side index, and onTouch takes the ACTION_DOWN coordinates, asks the subclass's
 * isTouchOnDrawable whether they hit, and then returns whatever onDrawableTouched returns.
 * RightDrawableListener supplies the hit test for the right-side drawable, leaving only the action
 * to its subclasses.
 */
package pl.elnobex.naturalnie_batyckie.view;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DrawableTouchListener implements View.OnTouchListener {
    /**
     * Stays null when the view has no drawable on that side, and then onTouch never reacts.
     */
    private Drawable drawable;
    private final int tolerance;


    public abstract boolean isTouchOnDrawable(int left, int top, View view, Rect drawableBounds, int tolerance);

    public abstract boolean onDrawableTouched();

    public DrawableTouchListener(TextView view, int side, int tolerance) {
        this.tolerance = tolerance;
        Drawable[] drawableArr = view.getCompoundDrawables();
        if (drawableArr != null && drawableArr.length == 4) {
            // The side index follows getCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom.
            this.drawable = drawableArr[side];
        }
    }

    // Uses a tolerance of 10 when the mask marks it as omitted.
    public DrawableTouchListener(TextView view, int side, int tolerance, int mask, DefaultConstructorMarker marker) {
        // Only the bit with value 4 is tested; mask 4 with tolerance 0 yields 10.
        this(view, side, (mask & 4) != 0 ? 10 : tolerance);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the initial press is handled; every other event returns false so the view goes on
        // with its own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.drawable != null) {
            Boolean bool = null;
            int x = (int)event.getX();
            int y = (int)event.getY();
            Drawable drawable = this.drawable;
            Rect bounds = drawable != null ? drawable.getBounds() : null;
            if (bounds != null) {
                bool = Boolean.valueOf(isTouchOnDrawable(x, y, view, bounds, this.tolerance));
            }
            if (bool) {
                return onDrawableTouched();
            }
        }
        return false;
    }



    public static abstract class RightDrawableListener extends DrawableTouchListener {


        @Override
        public boolean isTouchOnDrawable(int x, int y, View view, Rect drawableBounds, int tolerance) {
            // For example, with width 300, paddingRight 20, drawable width 40 and tolerance 10, x
            // must lie between 230 and 290, and y between paddingTop - 10 and height -
            // paddingBottom + 10.
            return x >= view.getWidth() - view.getPaddingRight() - drawableBounds.width() - tolerance && x <= view.getWidth() - view.getPaddingRight() + tolerance && y >= view.getPaddingTop() - tolerance && y <= view.getHeight() - view.getPaddingBottom() + tolerance;
        }

        public RightDrawableListener(TextView view) {
            // Side 2 selects the right drawable, and mask 4 sets the tolerance to 10, so the 0
            // passed here has no effect.
            super(view, 2, 0, 4, null);
        }
    }
}
