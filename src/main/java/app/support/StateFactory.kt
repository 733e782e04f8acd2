/*
 * Declares a contract for producing a b2_2 holding a p_2 from an item count, a g_2 composer and an
 * integer content offset.
 */
package app.support

import e0.b2_2
import e0.g_2
import u0.p_2

interface StateFactory {
    fun createState(
        disabledRow: Boolean,
        itemCount: l1.a_2,
        composer: g_2,
        contentOffset: Int,
    ): b2_2<p_2>

    /**
     * Unlike the other two methods, this one takes no disabledRow flag.
     */
    fun createDefaultState(
        itemCount: l1.a_2,
        composer: g_2,
        contentOffset: Int,
    ): b2_2<p_2>

    fun createEnabledState(
        disabledRow: Boolean,
        itemCount: l1.a_2,
        composer: g_2,
        contentOffset: Int,
    ): b2_2<p_2>
}
