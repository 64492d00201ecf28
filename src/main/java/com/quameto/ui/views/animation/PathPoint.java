package com.quameto.ui.views.animation;

/**
 * The three points of a FloatingIconView flight: where it starts, the Bezier control point and
 * where it ends.
 */
enum PathPoint {
    START,
    CONTROL,
    END
}
