package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the app's compound views: the constructor inflates getLayoutId() into this frame, reads
 * the styleable getStyleId() from the XML attributes (readAttributes), then calls initViews(), so
 * the child views exist as soon as the view is constructed.
 */
public abstract class BaseCustomView extends FrameLayout {

    public BaseCustomView(Context context) {
        super(context);
        setup(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        View.inflate(context, getLayoutId(), this);
        int[] styleable = getStyleId();
        if (attrs != null && styleable != null && styleable.length > 0) {
            TypedArray array = context.obtainStyledAttributes(attrs, styleable);
            try {
                readAttributes(array);
            } finally {
                array.recycle();
            }
        }
        initViews();
    }

    /**
     * The layout inflated into this view.
     */
    protected abstract int getLayoutId();

    /**
     * Binds the child views; runs at the end of the constructor.
     */
    protected abstract void initViews();

    /**
     * The styleable whose XML attributes readAttributes gets; none by default.
     */
    protected int[] getStyleId() {
        return new int[0];
    }

    /**
     * Reads the getStyleId() attributes; runs before initViews.
     */
    protected void readAttributes(TypedArray attrs) {
    }
}
