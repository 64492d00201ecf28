/*
 * Pairs an Action typed by the coachid holder with a kaoshi String.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;

public class MyCoach$KsactionEntity implements Serializable {
    public Action<MyCoach$KsactionEntity$CoachExtparamEntity> action;
    public String kaoshi;
}
