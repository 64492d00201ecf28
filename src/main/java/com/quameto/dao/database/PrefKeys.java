package com.quameto.dao.database;

/**
 * Keys of the "user_info" preferences that more than one UserPrefs method uses.
 */
final class PrefKeys {

    /** Set when a pushed message is waiting; UserPrefs.takePendingFlag reads and clears it. */
    static final String PENDING_FLAG = "pending_message_flag";

    private PrefKeys() {
    }
}
