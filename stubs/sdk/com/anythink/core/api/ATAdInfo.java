// Stand-in for the AnyThink (TopOn) ad SDK's ATAdInfo: the ad network is not available here.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
