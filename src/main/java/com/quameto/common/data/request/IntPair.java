/*
 * Mutable pair of public ints, both set by the constructor.
 */
package com.quameto.common.data.request;

public class IntPair {

    public int x;

    public int y;

    public IntPair(int xParam, int yParam) {
        this.x = xParam;
        this.y = yParam;
    }

}
