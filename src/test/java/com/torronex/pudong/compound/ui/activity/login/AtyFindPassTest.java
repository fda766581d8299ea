/*
 * Goes from the login screen's find-password link through both password-reset steps. It ends on
 * home, logged in with the chosen account.
 */
package com.torronex.pudong.compound.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torronex.UserSession;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;

import org.junit.Test;

public class AtyFindPassTest extends AppTestCase {

    @Test
    public void findPassLinkOfLoginLeadsThroughTheFormToHome() throws Exception {
        AtyLogin login = start(AtyLogin.class, null);
        login.findViewById(R.id.tv_find_pass).performClick();
        AtyFindPass findPass = start(AtyFindPass.class, shadowOf(login).getNextStartedActivity());

        // Password reset shares its two steps and their view ids with registration, so it uses the
        // same helper.
        AtyRegisterTest.fillBothSteps(findPass, "孙丽", "310115199606067890", "13900000006", "sunli0001", "Again2024");

        waitFor(findPass::isFinishing);
        assertEquals(AtyHomePagerNew.class.getName(), shadowOf(findPass).getNextStartedActivity().getComponent().getClassName());
        // The account chosen in the second step is the one left logged in.
        assertEquals("sunli0001", UserSession.getInstance().getLogin().getAccount());
    }
}
