/*
 * Receives the FeelItem the user tapped in FeelGridDialog, before the dialog is dismissed.
 */
package com.quameto.ui.views.dialog;

public interface FeelSelectCallback {
     void onFeelClick(FeelItem item);
}
