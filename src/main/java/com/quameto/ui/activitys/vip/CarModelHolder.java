package com.quameto.ui.activitys.vip;

/**
 * Whether the VIP home page can predict the user's pass rate yet (enough practice or passed
 * exams).
 */
enum CarModelHolder {
    CAN_EVALUATE,
    CANNOT_EVALUATE
}
