/*
 * One feel entry as Gson fills it from the raw feels JSON; the grid loads ficon as an image URI.
 */
package com.quameto.ui.views.dialog;

import java.io.Serializable;

public final class FeelItem implements Serializable {
    public String fcontent;
    public String ftitle;
    public String ficon;

}
