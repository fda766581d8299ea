/*
 * Checks that the personal info screen, opened for a logged-in seeded student, shows that user's
 * texts from the backend and then replaces the placeholder with the loaded head photo.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;

import java.util.List;

import org.junit.Test;

public class AtyPersonalInfoTest extends AppTestCase {

    @Test
    public void showsTheUsersInfoAndPhoto() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyPersonalInfo activity = start(AtyPersonalInfo.class, null);
        // The info arrives after the screen starts, so the test waits for one text first and then
        // reads all of them at once.
        waitFor(() -> visibleTexts(activity).contains("13800000001"));
        assertTrue(visibleTexts(activity).containsAll(List.of("student01", "张伟", "区发展和改革委员会")));
        ImageView head = activity.findViewById(R.id.iv_head);
        // Glide fades from the placeholder to the loaded photo.
        waitFor(() -> head.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of the transition is the image it fades to, so a GlideDrawable there means the
        // photo loaded, not just the placeholder.
        assertTrue(((TransitionDrawable) head.getDrawable()).getDrawable(1) instanceof GlideDrawable);
    }
}
