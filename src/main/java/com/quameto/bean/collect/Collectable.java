package com.quameto.bean.collect;

/**
 * Something the user can put in the local favourites: getID() is the key it is stored under (with
 * its class name) by CollectDataWriter.
 */
public interface Collectable {
    String getID();
}
