package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

/**
 * Pairs a raw Action with notice text; both stay null until set.
 */
public class CoachList$RegEntity {
    public Action action;
    public String notice;
}
