package com.rd.c.c;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state that carries three ints on top of the superclass state across a Parcel.
 */
public class c_2 extends View.BaseSavedState {
    public static final Creator<c_2> CREATOR = new Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in);
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };

    private int f;
    private int g;
    private int h;

    // getters

    public int c() {
        return h;
    }

    public int i() {
        return f;
    }

    public int n() {
        return g;
    }

    // setters

    public void o(int value) {
        this.h = value;
    }

    public void p(int value) {
        this.f = value;
    }

    public void q(int value) {
        this.g = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as f, g, h; the Parcel constructor reads them back in the same order, so both
        // lists must change together.
        dest.writeInt(f);
        dest.writeInt(g);
        dest.writeInt(h);
    }

    public c_2(Parcelable superState) {
        super(superState);
    }

    private c_2(Parcel in) {
        super(in);
        f = in.readInt();
        g = in.readInt();
        h = in.readInt();
    }

}
