/*
 * Pairs a raw Action with a notice String for the reg field of CoachList.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;

public class CoachList$RegEntity implements Serializable {
    public Action action;
    public String notice;
}
