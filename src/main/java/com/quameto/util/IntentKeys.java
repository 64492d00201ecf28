package com.quameto.util;

/**
 * Names of intent extras shared by several screens.
 */
public class IntentKeys {

    /** The message tab a push opens in the message screen ("2" the system messages). */
    public static final String KEY_MESSAGE_TYPE = "push_message_type";

    private IntentKeys() {
    }
}
