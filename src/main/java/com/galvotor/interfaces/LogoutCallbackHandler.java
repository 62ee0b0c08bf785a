/*
 * Receives a logout's success or failure and supplies a SessionManager.
 */
package com.galvotor.interfaces;

import com.galvotor.db1.SessionManager;

public interface LogoutCallbackHandler {
    void onLogoutSuccess();

    void onLogoutFailure();

    SessionManager sessionManager();
}
