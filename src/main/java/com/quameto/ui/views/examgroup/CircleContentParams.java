/*
 * Carries a post's web link and essential flag into setContent.
 */
package com.quameto.ui.views.examgroup;

public class CircleContentParams {
    public String weblinkUrl;
    public boolean isEssential;
}
