/*
 * Pairs a frame's RGB color table with its compressed image bytes.
 */
package com.quameto.gifrecord;

public class GifFrame {
    // 颜色表,每种颜色占R,G,B三个字节
    public byte[] colorTable;
    // 压缩后的图像数据
    public byte[] imageData;
}
