/*
 * Parcelable view state that stores three indicator positions after the superclass state. A view
 * builds it from its super state and sets the positions. The system later writes it with
 * writeToParcel and rebuilds it through CREATOR and the private Parcel constructor, which reads
 * the ints back in the order they were written.
 */
package com.rd.c.c;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state that carries the indicator's three positions on top of the superclass state
 * across a Parcel.
 */
public class PositionSavedState extends View.BaseSavedState {
    /**
     * Parcelable types must expose a static field named CREATOR that the system calls to rebuild
     * the state, so it must stay public, static and final under this name.
     */
    public static final Creator<PositionSavedState> CREATOR = new Creator<PositionSavedState>() {
        @Override
        public PositionSavedState createFromParcel(Parcel in) {
            return new PositionSavedState(in);
        }

        @Override
        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };

    /**
     * All three fields start at 0, and that 0 is what gets written for any position whose setter
     * was never called.
     */
    private int selectedPosition;
    private int selectingPosition;
    private int lastSelectedPosition;

    // getters

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    // setters

    public void setLastSelectedPosition(int value) {
        this.lastSelectedPosition = value;
    }

    public void setSelectedPosition(int value) {
        this.selectedPosition = value;
    }

    public void setSelectingPosition(int value) {
        this.selectingPosition = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as selected, selecting, last selected; the Parcel constructor reads them back in
        // the same order, so both lists must change together.
        dest.writeInt(selectedPosition);
        dest.writeInt(selectingPosition);
        dest.writeInt(lastSelectedPosition);
    }

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * super(in) must run first because the superclass state occupies the front of the Parcel,
     * ahead of the three ints.
     */
    private PositionSavedState(Parcel in) {
        super(in);
        selectedPosition = in.readInt();
        selectingPosition = in.readInt();
        lastSelectedPosition = in.readInt();
    }

}
