package com.quameto.ui.views;

/**
 * One slice of a PieGraph: a colour and a value; slices get angles in proportion to their values.
 */
public class PieSlice {

    private int color = 0xff33b5e5;
    private float value;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
