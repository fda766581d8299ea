/*
 * Checks how the app starts: the application class, the launcher intent that names the splash
 * screen, and where the splash goes when its skip button is tapped. With the intro marked as seen
 * and no stored login, the next screen is login. With a login stored by a seeded sign-in and the
 * cached session cleared, the splash logs in again and opens home with a new session id for the
 * same account. The println calls write each screen's texts to the test output.
 */
package com.torronex.pudong.compound.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torronex.UserSession;
import com.torronex.common.utils.util.SharedPreferencesCacheUtil;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;
import com.torronex.pudong.compound.ui.activity.login.AtyLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's start: MyApplication, then the launcher's splash. {@code mvn test -Dtest=AtyInitiateTest} shows it. */
public class AtyInitiateTest extends AppTestCase {

    @Test
    public void launcherShowsTheSplashWhoseSkipOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RuntimeEnvironment gives the application the test runs in, so this checks which
        // application class is used.
        assertTrue(app instanceof MyApplication);
        // The package manager resolves the launcher intent, so this checks which activity the
        // package launches.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AtyInitiate.class.getName(), launch.getComponent().getClassName());
        SharedPreferencesCacheUtil.saveData("first_load", true); // the intro was seen on an earlier start

        // The splash starts with that same launch intent.
        AtyInitiate splash = start(AtyInitiate.class, launch);
        System.out.println("First screen: " + visibleTexts(splash));
        // The launch video never plays here; the skip button stands for its end.
        splash.findViewById(R.id.tv_ignore).performClick();

        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AtyLogin.class.getName(), next.getComponent().getClassName());
        System.out.println("Then: " + visibleTexts(start(AtyLogin.class, next)));
    }

    @Test
    public void storedLoginLogsInAgainAndOpensHome() throws Exception {
        SharedPreferencesCacheUtil.saveData("first_load", true);
        loginSeeded("student01", "Study2024");
        // The seeded login's session id is kept, to show later that the splash made a new login
        // instead of reusing this one.
        String oldSession = UserSession.getInstance().getLogin().getSessionId();
        setStatic(UserSession.class, "userSession", null); // a new start reads the stored login

        AtyInitiate splash = start(AtyInitiate.class, null);
        splash.findViewById(R.id.tv_ignore).performClick();

        waitFor(splash::isFinishing);
        assertEquals(AtyHomePagerNew.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A different session id with the same account means a fresh login was made for the stored
        // account.
        assertNotEquals(oldSession, UserSession.getInstance().getLogin().getSessionId());
        assertEquals("student01", UserSession.getInstance().getLogin().getAccount());
    }
}
