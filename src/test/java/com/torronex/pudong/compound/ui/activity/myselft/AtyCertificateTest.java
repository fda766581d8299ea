/*
 * Lists student01's certificates, opens the one for the graduated topic and saves it. The details
 * screen shows the topic as its first text and the image through Glide. The test checks that the
 * image keeps the certificate's proportions. Saving writes a file under PuDongCertificate in
 * external storage and shows its path as a toast, and the file holds the same bytes as the image
 * the backend served.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.other.AtyCertificateDetails;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Native graphics: saving the certificate puts it in the gallery, which decodes the file. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AtyCertificateTest extends AppTestCase {

    @Test
    public void certificateOfAGraduatedClassIsShownAndSaved() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyCertificate list = start(AtyCertificate.class, null);
        // The list is filled asynchronously, so the test waits for the graduated topic to appear.
        waitFor(() -> visibleTexts(list).contains("基层治理能力提升专题"));
        // Only the graduated topic has a certificate.
        assertEquals(false, visibleTexts(list).contains("2024年春季处级干部进修班"));
        clickText(list.getWindow().getDecorView(), "基层治理能力提升专题");
        // Tapping the row starts the details screen, which is picked up from the list's recorded
        // intent.
        Intent open = shadowOf(list).getNextStartedActivity();

        AtyCertificateDetails details = start(AtyCertificateDetails.class, open);
        assertEquals("基层治理能力提升专题", visibleTexts(details).get(0));
        ImageView photo = details.findViewById(R.id.view_photo);
        // Glide loads the image asynchronously; once it is a GlideBitmapDrawable it has been
        // decoded.
        waitFor(() -> photo.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) photo.getDrawable()).getBitmap();
        // Cross-multiplying avoids integer division: for example a 800 by 560 bitmap gives 80 *
        // 560 = 44800 and 56 * 800 = 44800.
        assertEquals(80 * shown.getHeight(), 56 * shown.getWidth()); // the certificate is 80 x 56

        details.findViewById(R.id.iv_right).performClick();
        // The file name contains the topic title.
        File saved = new File(Environment.getExternalStorageDirectory(), "PuDongCertificate/certificate(基层治理能力提升专题).jpg");
        waitFor(() -> ("已存储在" + saved).equals(ShadowToast.getTextOfLatestToast()));
        try (InputStream served = getClass().getClassLoader().getResourceAsStream("backend/files/cert/certificate.png")) {
            // The saved bytes are compared with the backend's image resource, so the file is a
            // direct copy and not a re-encoded image.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }
}
