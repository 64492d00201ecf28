/*
 * Holds a single raw Action for the invitation field of BindCoachList.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;

public class BindCoachList$InvitationEntity implements Serializable {
    public Action action;
}
