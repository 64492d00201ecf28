/*
 * Carries only a coachid and serves as the parameter type of the action in MyCoach$KsactionEntity.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;

public class MyCoach$KsactionEntity$CoachExtparamEntity implements Serializable {
    public int coachid;
}
