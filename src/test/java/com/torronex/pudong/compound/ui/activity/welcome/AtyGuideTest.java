/*
 * Checks the guide screen: it shows an animated GIF and a countdown, opens login by itself when
 * the count runs out, and opens it at once when tapped. The main looper's clock only moves when
 * the test idles it, so each countdown step happens under the test's control.
 */
package com.torronex.pudong.compound.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.login.AtyLogin;

import java.time.Duration;

import org.junit.Test;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AtyGuideTest extends AppTestCase {

    @Test
    public void gifCountsDownThenOpensLogin() {
        AtyGuide guide = start(AtyGuide.class, null);
        TextView count = guide.findViewById(R.id.tv_count);
        assertTrue(((GifImageView) guide.findViewById(R.id.giv_guilde)).getDrawable() instanceof GifDrawable);
        // The count starts at 4 and reads 3 one second later, so it steps once per second.
        assertEquals("4", count.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3", count.getText().toString());
        assertFalse(guide.isFinishing());
        // Six seconds in all carry the count from 4 past its end, so the screen finishes and login
        // is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(guide.isFinishing());
        assertEquals(AtyLogin.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingSkipsTheCountdown() {
        AtyGuide guide = start(AtyGuide.class, null);
        ((View) guide.findViewById(R.id.tv_count).getParent()).performClick();

        assertTrue(guide.isFinishing());
        assertEquals(AtyLogin.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds after the skip start no second login screen, so the countdown does
        // nothing once skipped.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
