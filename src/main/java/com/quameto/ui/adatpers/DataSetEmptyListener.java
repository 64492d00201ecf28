package com.quameto.ui.adatpers;

/**
 * Told by MineCollectAdapter when the user deleted its last entry.
 */
public interface DataSetEmptyListener {

    void nofityActityDataSetEmpty();
}
