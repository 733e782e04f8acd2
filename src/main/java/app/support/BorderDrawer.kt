/*
 * Draws a composable's content with a horizontal band cut out of the clip for a label of the given
 * packed size, so the label can sit over the top edge. A zero-width label draws normally, and the
 * start offset mirrors for right-to-left layouts.
 */
package app.support

import drawing.ContentScope
import geometry.SizeUtils

/** Draws the content while leaving a gap of the given label size cut out of it. */
class BorderDrawer(@JvmField val size: Long) : (ContentScope) -> Unit {

    override fun invoke(scope: ContentScope) {
        val labelWidth = SizeUtils.width(size)
        // A label with no width needs no gap, so the content is drawn without clipping.
        if (labelWidth > 0.0f) {
            val gap = OutlineDimensions.labelGap
            val gapPx = scope.toPx(OutlineDimensions.labelGap)
            val baseHeight = FieldDimensions.baseHeight
            val start = scope.toPx(FieldDimensions.horizontalPadding) - gapPx
            val two = 2f
            // The band spans the label width plus one gap on each side. For example, with 16px
            // padding, a 4px gap and a 50px label: start = 12 and right = 12 + 50 + 8 = 70.
            var right = gapPx * two + (labelWidth + start)
            val left = when (scope.layoutDirection.ordinal) {
                0 -> start
                // In right-to-left layouts the band is mirrored from the right edge. With a 300px
                // width the left edge becomes 300 - 70 = 230.
                1 -> SizeUtils.width(scope.size()) - right
                else -> throw NoWhenBranchMatchedException()
            }
            when (scope.layoutDirection.ordinal) {
                0 -> {}
                // Continuing the right-to-left example, the right edge becomes 300 - 12 = 288.
                1 -> right = SizeUtils.width(scope.size()) - start
                else -> throw NoWhenBranchMatchedException()
            }
            val labelHeight = SizeUtils.height(size)
            val context = scope.drawContext()
            val savedSize = context.size()
            context.canvas().save()
            // Clip out the label area, vertically centred on the top edge.
            context.transform().clipRect(left, -labelHeight / two, right, labelHeight / two, 0)
            scope.drawContent()
            // Restoring the canvas right after drawing keeps the clip from affecting later
            // drawing, and the draw size is then reset to what it was before.
            context.canvas().restore()
            context.setSize(savedSize)
        } else {
            scope.drawContent()
        }
    }
}
