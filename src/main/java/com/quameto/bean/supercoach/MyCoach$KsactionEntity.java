package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

/**
 * action carries the coach extra as its type; kaoshi is plain text.
 */
public class MyCoach$KsactionEntity {
    public Action<MyCoach$KsactionEntity$CoachExtparamEntity> action;
    public String kaoshi;
}
