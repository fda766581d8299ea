package com.torronex.pudong.compound.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torronex.UserSession;
import com.torronex.common.utils.util.SharedPreferencesCacheUtil;
import com.torronex.db.user.Login;
import com.torronex.http.utils.ParamUtils;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.login.AtyLogin;
import com.torronex.pudong.compound.ui.activity.splash.AtyInitiate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** What the splash does when logging in again with the stored login does not succeed. */
public class LoginUtilTest extends AppTestCase {

    @Test
    public void storedLoginRefusedByTheBackendLeadsToLoginWithItsMessage() throws Exception {
        loginSeeded("student01", "Study2024");
        Login stored = UserSession.getInstance().getLogin();
        stored.setPass(ParamUtils.MD5Encode("Changed2024")); // the password was changed elsewhere since
        UserSession.getInstance().updateLogin(stored);

        AtyInitiate splash = skipSplash();

        assertEquals(AtyLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableBackendLeadsToLogin() throws Exception {
        loginSeeded("student01", "Study2024");
        useUnreachableBackend();

        AtyInitiate splash = skipSplash();

        assertEquals(AtyLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("链接失败", ShadowToast.getTextOfLatestToast());
    }

    private static AtyInitiate skipSplash() throws Exception {
        SharedPreferencesCacheUtil.saveData("first_load", true);
        AtyInitiate splash = start(AtyInitiate.class, null);
        splash.findViewById(R.id.tv_ignore).performClick();
        waitFor(splash::isFinishing);
        return splash;
    }
}
