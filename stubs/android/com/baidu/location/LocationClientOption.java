// Stand-in for Baidu location's LocationClientOption; the stand-in device always gives its whole
// fix, so the options change nothing.
package com.baidu.location;

public class LocationClientOption {

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }
}
