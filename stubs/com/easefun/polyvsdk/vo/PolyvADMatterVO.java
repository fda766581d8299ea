// Stand-in for the Polyv video SDK's advertisement item (the stand-in player shows no advertisements).
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
    private final String addrUrl;

    public PolyvADMatterVO(String addrUrl) {
        this.addrUrl = addrUrl;
    }

    /** The page the advertisement links to. */
    public String getAddrUrl() {
        return addrUrl;
    }
}
