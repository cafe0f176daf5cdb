/*
 * Looks up each visible child's region by adapter position in the list it is given, so that list
 * has to match the adapter's item order. getItemOffsets opens a gap above every section start, and
 * onDraw paints the header into that gap. onDraw also paints the popular band over the child's
 * bounds; it runs before the children draw, so the band lies beneath the item's own content.
 */
package region

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zallefen.app.data.ProfileRegion
import java.util.Locale

/** Draws a letter header above the first region of each index letter, and a band under each popular region (its name is white). */
class RegionDecoration(context: Context, private val regions: List<ProfileRegion>) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val headerHeight = (28 * density).toInt()
    private val background = Paint().apply { color = Color.parseColor("#F6F6FA") }
    private val popular = Paint().apply { color = Color.parseColor("#6A3DE8") }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 14 * density
    }

    /**
     * A position outside the list reads as an empty letter.
     */
    private fun letter(position: Int) = (regions.getOrNull(position)?.letter ?: "").uppercase(Locale.getDefault())

    private fun startsSection(position: Int) =
        position >= 0 && position < regions.size && (position == 0 || letter(position) != letter(position - 1))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (startsSection(parent.getChildAdapterPosition(view))) outRect.top = headerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (regions.getOrNull(position)?.popular == true)
                c.drawRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), popular)
            if (!startsSection(position)) continue
            val bottom = child.top.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), bottom - headerHeight, (parent.width - parent.paddingRight).toFloat(), bottom, background)
            // The baseline sits half the spare height above the item: at density 2 the header is
            // 56 px and the text is 28 px, so the baseline lands 14 px above the child's top.
            c.drawText(letter(position), parent.paddingLeft + 16 * density, bottom - (headerHeight - text.textSize) / 2, text)
        }
    }
}
