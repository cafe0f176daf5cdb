/*
 * Compares popular flags first, then uppercased letters, then uppercased names; a null letter or
 * name compares as an empty string, so it sorts ahead of any other.
 */
package region

import com.zallefen.app.data.ProfileRegion
import java.util.Locale

/** Popular regions first, then by index letter, then by name. */
class RegionSorter : Comparator<ProfileRegion> {
    override fun compare(a: ProfileRegion, b: ProfileRegion): Int {
        if (a.popular != b.popular) return if (a.popular) -1 else 1
        val byLetter = key(a.letter).compareTo(key(b.letter))
        return if (byLetter != 0) byLetter else key(a.name).compareTo(key(b.name))
    }

    private fun key(s: String?) = (s ?: "").uppercase(Locale.getDefault())
}
