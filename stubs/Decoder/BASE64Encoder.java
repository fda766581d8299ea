// Stand-in for Decoder.BASE64Encoder (a Base64 encoder jar), not served: encodes bytes as Base64 text.
package Decoder;

import android.util.Base64;

/**
 * Encodes bytes as standard Base64 text on a single line.
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
