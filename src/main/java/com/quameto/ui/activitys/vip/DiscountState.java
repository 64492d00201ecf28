package com.quameto.ui.activitys.vip;

/**
 * Price display of the VIP purchase page: the plain price, or a price lowered by a voucher.
 */
enum DiscountState {
    NO_DISCOUNT,
    DISCOUNTED
}
