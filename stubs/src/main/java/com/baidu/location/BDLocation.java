// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
// Called members only: the result type and the district of a fix.
package com.baidu.location;

public class BDLocation {
    /** A fix from the network locator. */
    public static final int TypeNetWorkLocation = 161;
    /** The locator could not give a fix. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String district;

    BDLocation(int locType, String district) {
        this.locType = locType;
        this.district = district;
    }

    public int getLocType() {
        return locType;
    }

    public String getDistrict() {
        return district;
    }
}
