/*
 * When run, sets the given layout params on the processor's drawee view, so a size computed
 * elsewhere can be applied from a posted task.
 */
package com.quameto.ui.fragment.exerices;

import android.view.ViewGroup;

/**
 * Gives the question picture the size worked out for it.
 */
class ApplyLayoutParamsTask implements Runnable {
    final ImagePostprocessor processor;
    final ViewGroup.LayoutParams layoutParams;

    ApplyLayoutParamsTask(ImagePostprocessor processor, ViewGroup.LayoutParams layoutParams) {
        this.processor = processor;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        processor.draweeView.setLayoutParams(layoutParams);
    }
}
