package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

/**
 * Wraps one raw Action, which stays null until assigned.
 */
public class BindCoachList$InvitationEntity {
    public Action action;
}
