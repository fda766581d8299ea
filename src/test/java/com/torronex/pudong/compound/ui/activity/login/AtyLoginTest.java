/*
 * Checks the login screen for a good password, an empty account, a wrong password and an account
 * that is not yet activated. A good login finishes the screen, opens home and stores login and
 * user. Refusals leave it open. submit fills both fields and taps login without waiting, so other
 * tests reuse it and wait for their own outcome.
 */
package com.torronex.pudong.compound.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torronex.UserSession;
import com.torronex.http.utils.ParamUtils;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;
import com.torronex.pudong.compound.ui.view.UnderLineEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AtyLoginTest extends AppTestCase {

    @Test
    public void rightPasswordOpensHomeAndStoresTheLogin() throws Exception {
        // A null intent starts the screen with no extras.
        AtyLogin activity = start(AtyLogin.class, null);
        ((UnderLineEditText) activity.findViewById(R.id.ut_account)).setText("student01");
        ((UnderLineEditText) activity.findViewById(R.id.ut_password)).setText("Study2024");
        activity.findViewById(R.id.btn_login).performClick();

        waitFor(() -> activity.isFinishing());
        assertEquals(AtyHomePagerNew.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("student01", UserSession.getInstance().getLogin().getAccount());
        // The stored user is the one the backend returns for student01.
        assertEquals("u1001", UserSession.getInstance().getUser().getId());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyRequest() {
        AtyLogin activity = start(AtyLogin.class, null);
        activity.findViewById(R.id.btn_login).performClick();

        // The error is set on the inner EditText of the account field, not on the field itself.
        EditText account = activity.findViewById(R.id.ut_account).findViewById(R.id.et_content);
        assertEquals("请输入账号/账户号", String.valueOf(account.getError()));
        // The empty field is caught on the screen, so no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessageAndStays() throws Exception {
        AtyLogin activity = submit("student01", "Wrong2024");

        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused login stores no account.
        assertNull(UserSession.getInstance().getLogin().getAccount());
    }

    @Test
    public void notActivatedAccountOpensActivation() throws Exception {
        AtyLogin activity = submit("newuser01", "Active2024");

        waitFor(() -> activity.isFinishing());
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyActivation.class.getName(), next.getComponent().getClassName());
        // The activation screen gets the account as typed.
        assertEquals("newuser01", next.getStringExtra("account"));
        // The password is passed on as its MD5 hash, not as typed.
        assertEquals(ParamUtils.MD5Encode("Active2024"), next.getStringExtra("pass"));
    }

    /** Fills the login form and taps 登录. */
    public static AtyLogin submit(String account, String password) {
        AtyLogin activity = start(AtyLogin.class, null);
        ((UnderLineEditText) activity.findViewById(R.id.ut_account)).setText(account);
        ((UnderLineEditText) activity.findViewById(R.id.ut_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }
}
