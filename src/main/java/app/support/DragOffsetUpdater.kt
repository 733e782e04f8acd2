package app.support

import e0.p0_2
import t0.f_2

// Scales the incoming size and writes it to the state only when it differs from the stored one.
class DragOffsetUpdater(
    @JvmField val scale: Float,
    @JvmField val offsetState: p0_2<f_2>,
) : lu.i_2(1), ku.l_2<f_2, au.t_2> {
    override fun invoke(packedOffset: f_2): au.t_2 {
        // Both components use the same factor, so packed (2, 3) at scale 1.5 is stored as (3.0,
        // 4.5).
        val px = f_2.e(packedOffset.a) * scale
        val py = f_2.c(packedOffset.a) * scale
        val cx = f_2.e(offsetState.value.a)
        if (cx != px || f_2.c(offsetState.value.a) != py) {
            offsetState.value = f_2(ad.l_2.d(px, py))
        }
        return au.t_2.a
    }
}
