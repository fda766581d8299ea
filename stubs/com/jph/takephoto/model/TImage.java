// Stand-in for TakePhoto's TImage (com.jph.takephoto), not served: one image a pick returned.
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    /** @param compressPath the compressed file, or the picked file itself when compression is off */
    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
