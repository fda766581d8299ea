/*
 * Registers a new account from the login screen's register link. fillBothSteps drives the two
 * forms that registration and password reset share. Step one sends name, ID card, phone and SMS
 * code. Once that check passes, the account fields appear, and step two sends account and
 * password. Finishing registration opens home, and passing its result back finishes the login
 * screen too.
 */
package com.torronex.pudong.compound.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torronex.UserSession;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;
import com.torronex.pudong.compound.ui.view.UnderLineEditText;

import org.junit.Test;

public class AtyRegisterTest extends AppTestCase {

    @Test
    public void registeringFromLoginEndsLoggedIn() throws Exception {
        AtyLogin login = start(AtyLogin.class, null);
        login.findViewById(R.id.tv_register).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        AtyRegister register = start(AtyRegister.class, opened);

        fillBothSteps(register, "赵敏", "310115199505056789", "13900000005", "zhaomin01", "Fresh2024");

        waitFor(register::isFinishing);
        assertEquals(AtyHomePagerNew.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("zhaomin01", UserSession.getInstance().getLogin().getAccount());
        // The login screen finishes itself once registration reports back, so the user does not
        // return to it.
        shadowOf(login).receiveResult(opened, shadowOf(register).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    /** The two steps AtyRegister and AtyFindPass share: who you are with an SMS code, then account and password. */
    static void fillBothSteps(Activity screen, String name, String card, String phone, String account, String password)
            throws Exception {
        // Sending the SMS code needs a session, so the helper waits for one before typing.
        waitFor(() -> UserSession.getInstance().getLogin().getSessionId() != null);
        type(screen, R.id.ut_name, name);
        type(screen, R.id.ut_card, card);
        type(screen, R.id.ut_phone, phone);
        // Cleared so that the wait below only ends on a code sent by the next tap.
        System.clearProperty("backend.sms." + phone);
        screen.findViewById(R.id.tv_code).performClick();
        waitFor(() -> System.getProperty("backend.sms." + phone) != null);
        type(screen, R.id.ut_code, System.getProperty("backend.sms." + phone));
        // The same button submits both steps, so step one is sent here and step two at the end.
        screen.findViewById(R.id.btn_options).performClick();

        waitFor(() -> screen.findViewById(R.id.ut_account) != null); // registercheck passed
        type(screen, R.id.ut_account, account);
        type(screen, R.id.ut_password, password);
        type(screen, R.id.ut_password_repeat, password);
        // Returns without waiting; each caller waits for the screen to finish.
        screen.findViewById(R.id.btn_options).performClick();
    }

    /**
     * Every field in both forms is an UnderLineEditText, so one cast covers them all.
     */
    private static void type(Activity screen, int id, String text) {
        ((UnderLineEditText) screen.findViewById(id)).setText(text);
    }
}
