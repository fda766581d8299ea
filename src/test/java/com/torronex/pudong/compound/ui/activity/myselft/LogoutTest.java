/*
 * Walks the logout path a user takes, from the home screen's fourth tab through the fragment
 * tagged MY and its first menu entry to the personal info screen, then taps the right-hand title
 * button and confirms the dialog. It then checks that login is the next screen, that home finishes
 * too, and that no account remains stored. nextScreen takes started intents off the shadow's queue
 * in order.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.torronex.UserSession;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;
import com.torronex.pudong.compound.ui.activity.login.AtyLogin;
import com.torronex.pudong.compound.utils.LoginUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the personal centre: the home's 我的 tab, 个人信息, 退出. */
public class LogoutTest extends AppTestCase {

    @Test
    public void logoutClearsTheStoredSessionAndShowsLogin() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePagerNew home = start(AtyHomePagerNew.class, null);
        home.findViewById(R.id.rl_home_position_4).performClick();
        // The fragment is added after the tab click, so its view is read only once the tag lookup
        // finds it.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("MY") != null);
        home.getSupportFragmentManager().findFragmentByTag("MY").getView().findViewById(R.id.ll_menu0).performClick();
        // The info screen is started from the intent home queued, with nextScreen skipping intents
        // that name no component.
        AtyPersonalInfo info = start(AtyPersonalInfo.class, nextScreen(home));

        info.findViewById(R.id.tv_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);

        assertEquals(AtyLogin.class.getName(), nextScreen(info).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(LoginUtil.isLogin());
        // Clearing the cached singleton makes getInstance build it again, as a fresh start would,
        // so the null account comes from what logout left stored rather than from memory.
        setStatic(UserSession.class, "userSession", null); // as read by the next start
        assertNull(UserSession.getInstance().getLogin().getAccount());
    }

    /** The next screen started (the home's permission request starts no screen). */
    private static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Each call removes one intent from the queue. An intent with no component is dropped and
        // the next one is tried, so the first intent that names a screen is returned.
        return next.getComponent() != null ? next : nextScreen(from);
    }
}
