/*
 * Value type for one menu entry: a label, an optional drawable resource id and a click listener,
 * with no setters. Equality and hashing cover all three fields and accept nulls. Two items are
 * equal only when their listeners are equal by the listener's own equals.
 */
package lib.youtube.player.core.ui.menu;

import android.view.View;

import androidx.annotation.DrawableRes;

import java.util.Objects;

public final class MenuItem {
    private String text;
    /**
     * May be null; the menu adapter then clears the row's drawable.
     */
    @DrawableRes
    private Integer icon;
    private View.OnClickListener onClickListener;

    public MenuItem(String text, @DrawableRes Integer icon, View.OnClickListener onClickListener) {
        this.text = text;
        this.icon = icon;
        this.onClickListener = onClickListener;
    }

    public final Integer getIcon() {
        return icon;
    }

    public final View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public final String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MenuItem) {
                MenuItem other = (MenuItem) o;
                if (Objects.equals(text, other.text) && Objects.equals(icon, other.icon)
                        && Objects.equals(onClickListener, other.onClickListener)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash combines the fields as (h(text)*31 + h(icon))*31 + h(listener). For example,
        // null text, icon 1 and null listener give (0*31+1)*31+0 = 31.
        int result = (text != null ? text.hashCode() : 0) * 31;
        result = (result + (icon != null ? icon.hashCode() : 0)) * 31;
        return result + (onClickListener != null ? onClickListener.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MenuItem(text=" + text + ", icon=" + icon + ", onClickListener=" + onClickListener + ")";
    }
}
