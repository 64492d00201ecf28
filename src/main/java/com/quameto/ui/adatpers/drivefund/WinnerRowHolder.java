/*
 * Caches the rank, name and amount text views of one winner row for reuse.
 */
package com.quameto.ui.adatpers.drivefund;

import android.widget.TextView;

class WinnerRowHolder{
    TextView rankText;
    TextView nameText;
    TextView moneyText ;
    
    WinnerRowHolder(){
        
    }
}
