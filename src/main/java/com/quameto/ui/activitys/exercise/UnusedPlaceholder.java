/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quameto.ui.activitys.exercise;

class UnusedPlaceholder {
}
