package com.quameto.ui.views.pullrefesh;

/**
 * The texts of a pull indicator (header or footer) of a PullRefreshBase.
 */
public interface PullLoadingLayout {

    /** Shown while the user pulls, before the release point. */
    void setPullLabel(CharSequence label);

    /** Shown while the refresh runs. */
    void setRefreshingLabel(CharSequence label);

    /** Shown once the user pulled past the release point. */
    void setReleaseLabel(CharSequence label);

    /** A second, smaller line, e.g. the time of the last update. */
    void setLastUpdatedLabel(CharSequence label);
}
