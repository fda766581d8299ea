/*
 * Checks that the login UserSession keeps survives a restart, stood in for by nulling the
 * singleton's static userSession field, and that clearSession removes it, including after another
 * restart.
 */
package com.torronex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torronex.pudong.compound.AppTestCase;

import org.junit.Test;

public class UserSessionTest extends AppTestCase {

    @Test
    public void aNewLoginReplacesTheStoredOneWhichOutlivesARestartUntilCleared() throws Exception {
        loginSeeded("student01", "Study2024");
        // A second login with the same account; the session read next is the one from this second
        // login.
        loginSeeded("student01", "Study2024");
        String session = UserSession.getInstance().getLogin().getSessionId();

        restart();
        assertEquals("u1001", UserSession.getInstance().getUser().getId());
        // Both the user and the login carry the last login's session id.
        assertEquals(session, UserSession.getInstance().getUser().getSessionId());
        assertEquals(session, UserSession.getInstance().getLogin().getSessionId());

        UserSession.getInstance().clearSession();
        assertNull(UserSession.getInstance().getUser().getId());
        restart();
        // The user id stays null after another restart, and so does the login account.
        assertNull(UserSession.getInstance().getUser().getId());
        assertNull(UserSession.getInstance().getLogin().getAccount());
    }

    private static void restart() throws Exception {
        setStatic(UserSession.class, "userSession", null);
    }
}
