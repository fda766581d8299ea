// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), whose native decoder cannot load under Robolectric: shows the GIF's first frame.
package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A still drawable of the first frame of a GIF read from a file or an asset.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(File file) throws IOException {
        super(null, requireFrame(file.getPath(), BitmapFactory.decodeFile(file.getPath())));
    }

    public GifDrawable(AssetFileDescriptor afd) throws IOException {
        super(null, requireFrame(afd.toString(), readAndClose(afd)));
    }

    private static Bitmap readAndClose(AssetFileDescriptor afd) throws IOException {
        try (InputStream in = afd.createInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            afd.close();
        }
    }

    private static Bitmap requireFrame(String source, Bitmap frame) throws IOException {
        if (frame == null) {
            throw new IOException("Not a readable GIF: " + source);
        }
        return frame;
    }
}
