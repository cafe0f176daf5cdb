package app.util

import android.graphics.drawable.GradientDrawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zallefen.base.BaseApplication
import java.text.DecimalFormat

/**
 * Number formats for coins and times, colour lookups and gradient backgrounds.
 */
object GradientUtils {
    /** Two digits, zero-padded: 7 gives "07". */
    @JvmStatic
    fun formatTwoDigits(value: Long): String = if (value in 0..9) "0$value" else value.toString()

    /** At most two decimals, none when whole: 12.0 gives "12", 12.345 gives "12.35". */
    @JvmStatic
    fun format(value: Number?): String = DecimalFormat("0.##").format(value ?: 0)

    @JvmStatic
    fun formatNumber(value: Number?): String = format(value)

    @JvmStatic
    fun formatAmount(value: Number?): String = format(value)

    @JvmStatic
    fun formatBalance(value: Number?): String = format(value)

    @JvmStatic
    fun resolveColor(colorRes: Int): Int = ContextCompat.getColor(BaseApplication.getContext(), colorRes)

    /** A rounded gradient over the given colour resources. */
    @JvmStatic
    fun create(orientation: GradientDrawable.Orientation, colorRes: IntArray, radius: Int): GradientDrawable =
        GradientDrawable(orientation, colorRes.map { resolveColor(it) }.toIntArray()).apply { cornerRadius = radius.toFloat() }

    @JvmStatic
    fun showToast(msg: String?, duration: Int) {
        Toast.makeText(BaseApplication.getContext(), msg ?: "", duration).show()
    }
}
