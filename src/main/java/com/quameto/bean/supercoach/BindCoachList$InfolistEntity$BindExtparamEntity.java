/*
 * Carries only a coachid and serves as the parameter type of bindaction in
 * BindCoachList$InfolistEntity.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;

public class BindCoachList$InfolistEntity$BindExtparamEntity implements Serializable {
    public int coachid;
}
