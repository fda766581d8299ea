// Stand-in for the Polyv video SDK's bit rate levels.
package com.easefun.polyvsdk;

/** ziDong (automatic) lets the player pick the highest level the video has; 1..3 are the levels themselves. */
public enum PolyvBitRate {
    ziDong(0), liuChang(1), gaoQing(2), chaoQing(3);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
