package com.quameto.ui.views.pullrefesh;

/**
 * Which ends of a PullRefreshBase may be pulled to refresh.
 */
public enum PullMode {
    DISABLED,
    PULL_FROM_START,
    PULL_FROM_END,
    BOTH;

    boolean canPullFromStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean canPullFromEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
