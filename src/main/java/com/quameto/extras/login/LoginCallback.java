package com.quameto.extras.login;

/**
 * Result of a sign-in, SMS or profile call made through AccountManager.
 */
public interface LoginCallback {

    /** The call worked (signed in, code sent, code valid, profile saved). */
    int STATUS_OK = 1;

    /** The account has no password yet; LoginActivity then opens the create-password flow. */
    int STATUS_NEED_PASSWORD = 2;

    /** The call failed or the session has expired; msg says why. */
    int STATUS_FAILED = 3;

    /**
     * @param status STATUS_OK, STATUS_NEED_PASSWORD or STATUS_FAILED
     * @param msg the server's message, or an error text; may be null on success
     */
    public void loginCompleted(int status, String msg);

}
