/*
 * Changes student01's password and checks its effects. The stored login holds the MD5 of the new
 * password, and the old password is refused afterwards while the new one logs in. A second test
 * shows that a trailing symbol is accepted. submit fills old, new and repeat fields, with the same
 * text in new and repeat, and taps the button.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.torronex.UserSession;
import com.torronex.http.utils.ParamUtils;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.login.AtyLogin;
import com.torronex.pudong.compound.ui.activity.login.AtyLoginTest;
import com.torronex.pudong.compound.ui.view.UnderLineEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AtyChangePassTest extends AppTestCase {

    @Test
    public void newPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyPersonalInfo info = start(AtyPersonalInfo.class, null);
        info.findViewById(R.id.ll_user_password).performClick();
        // Opened from the password row of personal info, as a user would reach it.
        AtyChangePass change = start(AtyChangePass.class, shadowOf(info).getNextStartedActivity());
        submit(change, "Study2024", "Better2025");

        waitFor(change::isFinishing);
        // The stored password is the MD5 hash of the new one.
        assertEquals(ParamUtils.MD5Encode("Better2025"), UserSession.getInstance().getLogin().getPass());
        // Logging in again through the login screen shows the backend has dropped the old
        // password.
        AtyLogin old = AtyLoginTest.submit("student01", "Study2024");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        AtyLogin renewed = AtyLoginTest.submit("student01", "Better2025");
        waitFor(renewed::isFinishing);
    }

    @Test
    public void passwordEndingInASymbolIsTaken() throws Exception {
        loginSeeded("student01", "Study2024");
        // Can also be started with no extras.
        AtyChangePass change = start(AtyChangePass.class, null);
        submit(change, "Study2024", "Better2025!");
        waitFor(change::isFinishing);
        assertEquals(ParamUtils.MD5Encode("Better2025!"), UserSession.getInstance().getLogin().getPass());
    }

    /**
     * New and repeat get the same text, so only the old password and the new password's own rules
     * decide whether it is accepted.
     */
    private static void submit(AtyChangePass change, String old, String renewed) {
        ((UnderLineEditText) change.findViewById(R.id.ut_password_old)).setText(old);
        ((UnderLineEditText) change.findViewById(R.id.ut_password_new)).setText(renewed);
        ((UnderLineEditText) change.findViewById(R.id.ut_password_repeat)).setText(renewed);
        change.findViewById(R.id.btn_options).performClick();
    }
}
