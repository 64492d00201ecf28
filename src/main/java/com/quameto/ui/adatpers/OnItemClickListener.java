package com.quameto.ui.adatpers;

/**
 * item click listener
 * 
 */
public interface OnItemClickListener {

    /**
     * callback when a itme clicked
     * 
     * @param position
     */
    public void onItemClick(int position);

}
