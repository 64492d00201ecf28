package com.quameto.ui.activitys.exercise;

class SelectModelRunnable implements Runnable {
    final ModelView modelView;

    SelectModelRunnable(ModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public void run() {
        // The index is read when run, not when this object is created.
        this.modelView.gridView.setSelection(this.modelView.modelListener.getModelIndex());
    }
}
