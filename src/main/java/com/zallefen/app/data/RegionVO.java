/*
 * A region tab that is identified only by its code. The name, icon, desc and vip_only fields play
 * no part in equality, so two regions with the same code match in sets and lists.
 */
package com.zallefen.app.data;

import android.text.TextUtils;

/** A discover region (tab) of hosts. Two regions are equal when their codes are. */
public class RegionVO {
    public String region_code;
    public String name;
    public String icon;
    public String desc;
    public int vip_only;

    public RegionVO(String region_code, String name, String icon, String desc, int vip_only) {
        this.region_code = region_code;
        this.name = name;
        this.icon = icon;
        this.desc = desc;
        this.vip_only = vip_only;
    }

    /**
     * Only a vip_only value of 1 limits the region to VIP users.
     */
    public boolean isVipOnly() { return vip_only == 1; }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null codes as equal, so regions without a code all match one
        // another.
        return o instanceof RegionVO && TextUtils.equals(region_code, ((RegionVO) o).region_code);
    }

    @Override
    public int hashCode() { return region_code == null ? 0 : region_code.hashCode(); }
}
