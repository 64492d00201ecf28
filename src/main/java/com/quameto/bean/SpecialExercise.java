package com.quameto.bean;

/**
 * One topic of the special (专项) practice: its title and the number of questions it holds.
 */
public class SpecialExercise {
    public String title;
    public int count;
}
