/*
 * Follows a login with an account that is not yet activated onto the activation screen. The test
 * fills in name and phone and asks for an SMS code, then types that code and activates. Activation
 * finishes the screen, opens home and leaves newuser01 stored as the login.
 */
package com.torronex.pudong.compound.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torronex.UserSession;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;

import org.junit.Test;

public class AtyActivationTest extends AppTestCase {

    @Test
    public void smsCodeActivatesTheAccountWhichThenLogsIn() throws Exception {
        // newuser01 is not activated, so the login screen finishes and starts activation instead
        // of home.
        AtyLogin login = AtyLoginTest.submit("newuser01", "Active2024");
        waitFor(login::isFinishing);
        AtyActivation activation = start(AtyActivation.class, shadowOf(login).getNextStartedActivity());
        // The SMS request needs a session, so the test waits for one first.
        waitFor(() -> UserSession.getInstance().getLogin().getSessionId() != null);

        ((EditText) activation.findViewById(R.id.et_name)).setText("周杰");
        ((EditText) activation.findViewById(R.id.et_phone)).setText("13900000007");
        // The backend puts the code it sends under backend.sms plus the phone number; clearing it
        // first means the wait below only ends on a code sent by this tap.
        System.clearProperty("backend.sms.13900000007");
        activation.findViewById(R.id.tv_time).performClick();
        waitFor(() -> System.getProperty("backend.sms.13900000007") != null);
        ((EditText) activation.findViewById(R.id.et_verification)).setText(System.getProperty("backend.sms.13900000007"));
        activation.findViewById(R.id.btn_activation).performClick();

        waitFor(activation::isFinishing);
        // Activating also logs in, so home is the next screen.
        assertEquals(AtyHomePagerNew.class.getName(), shadowOf(activation).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newuser01", UserSession.getInstance().getLogin().getAccount());
    }
}
