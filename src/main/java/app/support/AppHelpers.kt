/*
 * Collects static helpers used across the app, along with three small interface implementations.
 * One helper resolves card colors from the composition palette and caches them in the composer's
 * remembered slot, so they are rebuilt only when a resolved color changes. The facet helpers
 * translate a FacetItem's ordinal into the matching list of a search or facet result. The other
 * helpers build a profile JSON from shared preferences, detect a price discount and decide whether
 * an HTTP method carries a body. The instance methods pass a Bundle through a task chain and
 * satisfy the v_2 and ResultCallback contracts.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.l_2
import app.network.ApiClient
import client.ClientConstants
import client.ClientHolder
import client.ResultCallback
import com.google.android.gms.internal.measurement.zzor
import com.google.android.play.core.assetpacks.v_2
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import com.soltator.databasemanager.othermodels.UserVisibility
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend
import com.soltator.restmanager.vivinomodels.Facet
import com.soltator.restmanager.vivinomodels.Facets
import descriptor.Descriptor
import explore.FacetItem
import graphics.ColorValue
import location.LocationProvider
import rpc.RpcInfo
import runtime.GroupComposer
import tasks.Task
import tasks.TaskContinuation
import tasks.Tasks
import util.ColorUtils

class AppHelpers : v_2, TaskContinuation<Bundle?, Bundle?>, ResultCallback {

    companion object {
        @JvmField
        val ZERO: Int = 0

        /**
         * INSTANCE, SHARED and DEFAULT are three distinct objects, so comparing them by identity
         * gives false.
         */
        @JvmField
        val INSTANCE = AppHelpers()

        @JvmField
        val SHARED = AppHelpers()

        @JvmField
        val DEFAULT = AppHelpers()

        @JvmField
        val EMPTY_DESCRIPTORS: Array<Descriptor> = arrayOf()

        /**
         * Builds the remembered set of colors; each bit of [defaults] marks a color
         * argument that is replaced by its default value.
         */
        @JvmStatic
        fun createButtonColors(
            containerColor: Long,
            contentColor: Long,
            disabledContainerColor: Long,
            disabledContentColor: Long,
            disabledAccentColor: Long,
            composer: GroupComposer,
            defaults: Int,
        ): CardColors {
            // This outer group is closed at the very end, and every branch in between must keep
            // start and end calls balanced. For example, with defaults = 5 (bits 1 and 4),
            // container and disabledContainer come from the palette and the other three come from
            // the arguments.
            composer.startGroup(-533071607)
            val container = if ((defaults and 1) != 0) {
                composer.consume(PaletteLocals.palette).mainColor()
            } else {
                containerColor
            }
            val content = if ((defaults and 2) != 0) {
                // The default content color is the palette's content color, copied through
                // ColorValue.copy with 0.6.
                ColorValue.copy(composer.consume(PaletteLocals.palette).contentColor(), 0.6f, 0.0f, 0.0f, 0.0f, 14)
            } else {
                contentColor
            }
            val disabledContainer = if ((defaults and 4) != 0) {
                composer.consume(PaletteLocals.palette).backgroundColor()
            } else {
                disabledContainerColor
            }
            val disabledContent: Long
            if ((defaults and 8) != 0) {
                val palette = PaletteLocals.palette
                val baseColor = composer.consume(palette).contentColor()
                // The two nested groups are opened and closed inside this branch, so the
                // composer's group structure depends on bit 8.
                composer.startGroup(-651892877)
                composer.startGroup(-1499253717)
                val current = composer.consume(ContentColorLocals.local).color
                if (composer.consume(palette).isLightTheme()) {
                    ColorUtils.luminance(current)
                } else {
                    ColorUtils.luminance(current)
                }
                composer.endGroup()
                composer.endGroup()
                // This uses the base content color read before the nested groups, copied with
                // 0.38.
                disabledContent = ColorValue.copy(baseColor, 0.38f, 0.0f, 0.0f, 0.0f, 14)
            } else {
                disabledContent = disabledContentColor
            }
            val disabledAccent: Long
            if ((defaults and 0x10) != 0) {
                composer.startGroup(-651892877)
                composer.startGroup(-1499253717)
                val current = composer.consume(ContentColorLocals.local).color
                if (composer.consume(PaletteLocals.palette).isLightTheme()) {
                    ColorUtils.luminance(current)
                } else {
                    ColorUtils.luminance(current)
                }
                composer.endGroup()
                composer.endGroup()
                // This derives from the already resolved container, so it follows whichever
                // container won above, whether the caller's or the palette's.
                disabledAccent = ColorValue.copy(container, 0.38f, 0.0f, 0.0f, 0.0f, 14)
            } else {
                disabledAccent = disabledAccentColor
            }
            // The five resolved colors act as cache keys, and a change to any one of them forces a
            // rebuild.
            val keys = arrayOf<Any?>(
                ColorValue(container),
                ColorValue(content),
                ColorValue(disabledContainer),
                ColorValue(disabledContent),
                ColorValue(disabledAccent),
            )
            composer.startGroup(-3685570)
            var changed = false
            // The non-short-circuit `or` makes composer.changed run for every key, so all five are
            // compared on each call, even after one has already reported a change.
            for (key in keys) {
                changed = changed or composer.changed(key)
            }
            var remembered = composer.rememberedValue()
            // A rebuild happens on the first composition, when the slot is still EMPTY, or
            // whenever a key changed. Otherwise the stored object is reused unchanged.
            if (changed || remembered === GroupComposer.Slots.EMPTY) {
                // These three variants are copies of their source colors made with 0.0 and passed
                // alongside the originals.
                val transparentDisabledContainer = ColorValue.copy(disabledContainer, 0.0f, 0.0f, 0.0f, 0.0f, 14)
                val transparentContainer = ColorValue.copy(container, 0.0f, 0.0f, 0.0f, 0.0f, 14)
                val transparentDisabledContent = ColorValue.copy(disabledContent, 0.0f, 0.0f, 0.0f, 0.0f, 14)
                val colors = DefaultCardColors(
                    disabledContainer,
                    transparentDisabledContainer,
                    container,
                    transparentContainer,
                    disabledContent,
                    transparentDisabledContent,
                    disabledAccent,
                    container,
                    content,
                    disabledContent,
                    disabledAccent,
                )
                composer.updateRememberedValue(colors)
                remembered = colors
            }
            composer.endGroup()
            // The cast relies on this slot only ever holding the DefaultCardColors written just
            // above.
            val result = remembered as DefaultCardColors
            composer.endGroup()
            return result
        }

        @JvmStatic
        fun facetParamsFor(facet: FacetItem, facets: Facets?): Facet? {
            // A null facets argument gives null. Ordinals 0, 4 and 8, and anything above 10, also
            // give null. For example, ordinal 7 returns merchant_ids.
            return facets?.let { f ->
                when (facet.ordinal) {
                    1 -> f.country_codes
                    2 -> f.grape_ids
                    3 -> f.wine_style_ids
                    5 -> f.region_ids
                    6 -> f.bottle_size_ids
                    7 -> f.merchant_ids
                    9 -> f.wine_years
                    10 -> f.food_ids
                    else -> null
                }
            }
        }

        /** Returns null when the profile was modified but name or country are missing. */
        @JvmStatic
        fun createJSONProfile(context: Context, userId: Long): JsonObject? {
            // The profile_modified flag decides whether missing name or country fields make the
            // whole profile invalid.
            val preferences = context.getSharedPreferences("wine_list", Context.MODE_PRIVATE)
            val profileModified = preferences.getBoolean("profile_modified", false)
            val userPrefs: SharedPreferences = CoreApplication.session.preferences()
            var firstName = userPrefs.getString("pref_key_first_name", null)
            var lastName = userPrefs.getString("pref_key_last_name", null)
            val country = userPrefs.getString("pref_key_country", null)
            val alias = userPrefs.getString("pref_key_alias", null)
            val email = userPrefs.getString("prefs_email", null)
            val language = ApiClient.languageCode()

            // An empty first or last name falls back to the stored facebook_user_name or
            // facebook_user_lastname.
            if (TextUtils.isEmpty(firstName)) {
                firstName = userPrefs.getString("facebook_user_name", null)
            }
            if (TextUtils.isEmpty(lastName)) {
                lastName = userPrefs.getString("facebook_user_lastname", null)
            }
            // If the profile was never modified, missing fields are tolerated. For example, an
            // empty country with profileModified false still yields an object, and Gson writes the
            // null string as JSON null.
            if ((TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName) || TextUtils.isEmpty(country)) && profileModified) {
                return null
            }
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", userId)
            jsonObject.addProperty("first_name", firstName)
            jsonObject.addProperty("last_name", lastName)
            val jsonObject1 = JsonObject()
            jsonObject1.addProperty("country", country)
            // A missing or empty state is sent as an empty string rather than null.
            var state = userPrefs.getString("pref_key_state", null)
            var state1: String? = ""
            if (TextUtils.isEmpty(state)) {
                state = state1
            }
            jsonObject1.addProperty("state", state)
            // state1 is reused here to hold the zip code from LocationProvider. An empty zip is
            // likewise replaced by an empty string.
            state1 = LocationProvider.zipCode()
            var zip: String? = ""
            if (!TextUtils.isEmpty(state1)) {
                zip = state1
            }
            jsonObject1.addProperty("zip", zip)
            jsonObject.add("address", jsonObject1)
            jsonObject.addProperty("alias", alias)
            jsonObject.addProperty("email", email)
            jsonObject.addProperty("language", language)
            // Visibility is stored as an ordinal and defaults to UserVisibility.none. A stored int
            // outside the enum's range makes the array index throw.
            jsonObject.addProperty(
                "visibility",
                UserVisibility.values()[userPrefs.getInt(
                    "pref_key_activity_visibility",
                    UserVisibility.none.ordinal
                )].toString()
            )
            jsonObject.addProperty(
                "fb_autofollow",
                userPrefs.getBoolean("prefs_fb_autofollow_friends", false)
            )
            jsonObject.addProperty("bio", userPrefs.getString("pref_key_bio", null))
            jsonObject.addProperty("website", userPrefs.getString("pref_key_website", null))
            return jsonObject
        }

        @JvmStatic
        fun createValueMap(search: WineExplorerSearch): List<Any?> {
            val typedArray = search.wine_types
            // A null wine_types gives an empty list. Otherwise each WineType is handed to l_2.d
            // together with a list presized to the input length.
            if (typedArray != null) {
                val alist = ArrayList<Any?>(typedArray.size)
                for (type in typedArray as List<WineType>) l_2.d(type, alist)
                return alist
            }
            return ArrayList()
        }

        /** True when any price is discounted by more than 5 percent. */
        @JvmStatic
        fun checkProAvailable(price: List<CheckoutPriceBackend>?): Boolean {
            // An empty or null list returns false.
            var discount = 0
            var found = 0
            if (price != null) {
                for (p in price) {
                    val discountPrice = p.discount_from_price
                    // Entries whose discount_from_price is null or not positive skip the
                    // calculation. For example, a discount_from_price of 20 with an amount of 18
                    // gives round(2 / 20 * 100) = 10, which is above 5, so the loop stops with
                    // true.
                    if (discountPrice != null && discountPrice > 0.0f) {
                        discount = Math.round((discountPrice.toFloat() - p.amount) / discountPrice.toFloat() * 100)
                    }

                    if (discount > 5) {
                        found = 1
                        break
                    }
                }
            }
            return (found != 0) as Boolean
        }

        @JvmStatic
        fun belongsFacetFilter(filter: FacetItem): Boolean {
            // Exactly eight facet kinds count as facet filters. All comparisons are by identity on
            // the enum constants.
            return filter === FacetItem.COUNTRY || filter === FacetItem.GRAPE || (filter === FacetItem.PAIRING) || (filter === FacetItem.STYLE) || (filter === FacetItem.REGION) || (filter === FacetItem.VINTAGE) || (filter === FacetItem.BOTTLE_SIZE) || (filter === FacetItem.MERCHANT)
        }

        @JvmStatic
        fun facetHasValues(filter: FacetItem, search: WineExplorerSearch): Boolean {
            // Ordinal 0 uses the wine-type list from createValueMap, and the others read the
            // search's id lists. Ordinals 4, 7 and 8, and any above 10, map to null and so report
            // false.
            val list: List<*>? = when (filter.ordinal) {
                0 -> createValueMap(search)
                1 -> search.country_codes
                2 -> search.grape_ids
                3 -> search.wine_style_ids
                5 -> search.region_ids
                6 -> search.bottle_size_ids
                9 -> search.wine_years
                10 -> search.food_pairing_ids
                else -> null
            }

            val `size`: Int
            `size` = list?.size ?: 0
            return `size` > 0
        }

        @JvmStatic
        fun requiresBody(method: String): Boolean {
            // The comparison is exact and case-sensitive, so "get" or "head" count as needing a
            // body.
            return !(method == "GET" || (method == "HEAD"))
        }
    }

    /**
     * A null bundle yields a null result. A bundle without the "google.messenger" key is passed
     * through unchanged, and one that contains the key is replaced by null.
     */
    override fun then(bundle: Bundle?): Task<Bundle?> {
        val code = RpcInfo.code
        when {
            bundle == null -> return Tasks.forResult(null)
            !bundle.containsKey("google.messenger") -> return Tasks.forResult(bundle)
            else -> return Tasks.forResult(null)
        }
    }

    override fun get(): Any? {
        val holder: ClientHolder = ClientConstants.instance
        return zzor.zzc()
    }

    /**
     * The value is returned unchanged whatever the key.
     */
    override fun g(value: Int, key: String): Int {
        return value
    }
}
