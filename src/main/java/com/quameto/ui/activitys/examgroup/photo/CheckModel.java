package com.quameto.ui.activitys.examgroup.photo;

/**
 * How PhotoAdapter's grid picks photos.
 */
public enum CheckModel {
    /** Several photos, each with a check box. */
    MODEL_NEED,
    /** One photo, picked by tapping it; no check boxes. */
    MODEL_UNDEED
}
