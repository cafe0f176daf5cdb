package quality

import android.content.Context
import android.net.ConnectivityManager
import com.zallefen.base.BaseApplication

/**
 * The video quality a call asks for: 2 (high) on an unmetered network, 1 on a metered one.
 */
object QualityHelper {
    @JvmStatic
    fun getQuality(): Int {
        val cm = BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (cm.isActiveNetworkMetered) 1 else 2
    }
}
