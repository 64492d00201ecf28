package com.quameto.ui.activitys.captcha;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a picture captcha: a random code of letters and digits on a light background with
 * noise lines. Each createBitmap makes a new code; getCode returns the code of the last picture.
 */
public class CaptchaGenerator {

    /** Letters and digits that are easy to tell apart (no 0/O, 1/I/l). */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();

    private static final int CODE_LENGTH = 4;

    private static final int LINE_COUNT = 4;

    /** Size used while the image view has not been measured yet (0). */
    private static final int DEFAULT_WIDTH = 200;

    private static final int DEFAULT_HEIGHT = 80;

    private static CaptchaGenerator sInstance;

    private final Random mRandom = new Random();

    private int mWidth = DEFAULT_WIDTH;

    private int mHeight = DEFAULT_HEIGHT;

    private String mCode = "";

    private CaptchaGenerator() {
    }

    public static synchronized CaptchaGenerator getInstance() {
        if (sInstance == null) {
            sInstance = new CaptchaGenerator();
        }
        return sInstance;
    }

    /** A width of 0 or less keeps the default width. */
    public void setWidth(int width) {
        mWidth = width > 0 ? width : DEFAULT_WIDTH;
    }

    /** A height of 0 or less keeps the default height. */
    public void setHeight(int height) {
        mHeight = height > 0 ? height : DEFAULT_HEIGHT;
    }

    /** The code shown in the last picture made by createBitmap. */
    public String getCode() {
        return mCode;
    }

    /** Makes a new code and returns its picture. */
    public Bitmap createBitmap() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        mCode = code.toString();

        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(mHeight * 0.6f);
        paint.setFakeBoldText(true);
        float step = mWidth / (float) (CODE_LENGTH + 1);
        float baseline = mHeight * 0.7f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setTextSkewX(mRandom.nextFloat() * 0.6f - 0.3f);
            float y = baseline + (mRandom.nextFloat() - 0.5f) * mHeight * 0.15f;
            canvas.drawText(String.valueOf(mCode.charAt(i)), step * (i + 0.6f), y, paint);
        }

        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(mWidth), mRandom.nextInt(mHeight),
                    mRandom.nextInt(mWidth), mRandom.nextInt(mHeight), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}
