/*
 * Follows the app's first start with nothing stored: the splash's skip opens the welcome intro,
 * whose pager has three pages, and a click on the last page opens login. A second splash start in
 * the same test must then go straight to login, so finishing the intro is remembered between
 * starts.
 */
package com.torronex.pudong.compound.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.login.AtyLogin;
import com.torronex.pudong.compound.ui.activity.splash.AtyInitiate;

import org.junit.Test;

public class AtyWelcomeTest extends AppTestCase {

    @Test
    public void firstStartShowsTheThreePageIntroOnceThenLogin() throws Exception {
        // Nothing is saved before this start, so the splash treats it as the first one and opens
        // the intro.
        AtyInitiate splash = start(AtyInitiate.class, null);
        splash.findViewById(R.id.tv_ignore).performClick();
        waitFor(splash::isFinishing);
        AtyWelcome welcome = start(AtyWelcome.class, shadowOf(splash).getNextStartedActivity());

        // The pager is found by position, as the first child of the first child of the content
        // view.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        // Idling runs the pending work of the page change, so the pager's children include the
        // last page.
        shadowOf(Looper.getMainLooper()).idle();
        // A child's index need not match its page number, so the loop clicks whichever child has a
        // click listener.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                page.performClick(); // the last page
            }
        }
        waitFor(welcome::isFinishing);
        assertEquals(AtyLogin.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // The next start goes straight to login.
        AtyInitiate again = start(AtyInitiate.class, null);
        again.findViewById(R.id.tv_ignore).performClick();
        waitFor(again::isFinishing);
        assertEquals(AtyLogin.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
