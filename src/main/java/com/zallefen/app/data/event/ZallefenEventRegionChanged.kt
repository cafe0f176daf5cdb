/*
 * Holds a nullable RegionVO that can be reassigned after construction.
 */
package com.zallefen.app.data.event

import com.zallefen.app.data.RegionVO

class ZallefenEventRegionChanged(var region: RegionVO?)
