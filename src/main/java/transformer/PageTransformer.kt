package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Turns the pages like the faces of a cube about the edge they share.
 */
open class PageTransformer : ViewPager2.PageTransformer {
    protected open val direction = 1f

    override fun transformPage(page: View, position: Float) {
        page.pivotX = if (position * direction < 0) page.width.toFloat() else 0f
        page.pivotY = page.height / 2f
        page.rotationY = MAX_ROTATION * position * direction
    }

    companion object {
        const val MAX_ROTATION = 45f
    }
}

/**
 * The same turn mirrored for right-to-left layouts, where the next page comes from the left.
 */
class RtlPageTransformer : PageTransformer() {
    override val direction = -1f
}
