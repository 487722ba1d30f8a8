/*
 * Carries an immutable login flag; getInstance is the only way to build one and returns a new
 * object on each call.
 */
package com.lk.superclub.model;

public class LoginEvent {

    public final boolean login;

    public static LoginEvent getInstance(boolean login) {
        return new LoginEvent(login);
    }

    private LoginEvent(boolean login) {
        this.login = login;
    }
}
