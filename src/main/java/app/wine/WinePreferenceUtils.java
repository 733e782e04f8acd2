/*
 * Collects unrelated static helpers together with a few interface implementations on one mostly
 * stateless object. syncPreferences runs every backend preference through saveWinePreference
 * inside a single database transaction. The color code is a chain: adjustForContrast calls
 * parseHexColor, relativeLuminance and contrastRatio, then toHexColor, which uses blendChannel to
 * darken a color step by step. Other helpers cover text ranges, Bundle access, Compose padding and
 * layout-id modifiers, and a type-combination table. The only mutable shared state is
 * bitmapDescriptorFactory, which must be assigned before toBitmapDescriptor is called.
 */
package app.wine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import androidx.appcompat.widget.WineImageStore;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.m0_2;
import androidx.compose.ui.platform.n0_2;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.google.android.gms.internal.maps.zze;
import com.google.android.play.core.assetpacks.k2_2;
import com.google.android.play.core.assetpacks.v0_2;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;
import com.soltator.viewmodels.QuantityPickerViewModel;
import com.soltator.views.FancyPriceView;

import splits.PathElementsFactory;
import javax.inject.Provider;
import splits.SplitVerifier;

import layout.LayoutId;
import layout.LayoutIdParentData;
import layout.Measurable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import text.SpanStyle;
import text.TextRanges;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;

import measurement.ResourcePackageReader;

import padding.PaddingModifier;
import padding.PaddingValues;
import padding.PaddingValuesModifier;

import a2.SqlBuilderUtil;
import kotlin.jvm.internal.Intrinsics;
import database.DaoProvider;

import app.components.ComponentHolder;
import app.modules.Module;
import com.google.android.gms.common.internal.Preconditions;
import collections.LongObjectArray;
import androidx.core.util.ObjectsCompat;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.android.gms.dynamic.IObjectWrapper;
import extensions.Extension;
import kotlin.jvm.functions.Function1;
import geometry.CornerRadii;
import geometry.RoundRect;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import ui.Modifier;
import providers.Value;

public class WinePreferenceUtils implements Provider, PathElementsFactory, SplitVerifier, ComponentFactory, Callback, Extension {

    /**
     * Read by toBitmapDescriptor on every call; until something assigns it, that method fails its
     * precondition check.
     */
    public static zze bitmapDescriptorFactory;
    public static final WinePreferenceUtils instance = new WinePreferenceUtils();
    public static final Value[] EMPTY_VALUES = new Value[0];
    public static final LongObjectArray EMPTY_LONG_OBJECT_ARRAY = new LongObjectArray(0, new long[0], new Object[0]);

    public WinePreferenceUtils() {
    }

    /**
     * This constructor and the one below ignore their arguments and store nothing, so every
     * instance behaves like the shared one.
     */
    public WinePreferenceUtils(CardView cardView, RecyclerView recyclerView, TextView headerText, FancyPriceView firstPriceView,
            TextView firstLabelText, TextView secondLabelText, FancyPriceView secondPriceView, TextView thirdLabelText,
            FancyPriceView thirdPriceView, TextView fourthLabelText, FancyPriceView fourthPriceView, View dividerView,
            Group group, TextView footerText) {
    }

    public WinePreferenceUtils(QuantityPickerViewModel model) {
    }

    /*
     * sync preferences table from backend preferences
     */
    public static void syncPreferences(long userId, WinePreferenceProfileBackend preferences) {
        // setTransactionSuccessful is reached only when all three loops finish; an exception
        // thrown in a loop, such as a null list, skips it, but endTransaction in finally still
        // runs.
        DaoProvider.beginTransaction();
        try
        {
            //uninterested
            for (UserWinePreferenceBackend pref : preferences.uninterested) {
                // The groups are written in a fixed order: uninterested, then interested, then
                // wine types.
                saveWinePreference(userId, WinePreferenceGroup.UNINTERESTED, pref);
            }
            
            //interested
            for (UserWinePreferenceBackend pref : preferences.interested) {
                saveWinePreference(userId, WinePreferenceGroup.INTERESTED, pref);
            }
            
            //winetypes
            for (UserWinePreferenceBackend pref : preferences.wineTypes) {
                saveWinePreference(userId, WinePreferenceGroup.WINE_TYPES, pref);
            }
            DaoProvider.setTransactionSuccessful();
        }
        finally
        {
            DaoProvider.endTransaction();
        }
    }

    /*
     * shifts or shrinks a range after the text covered by another range was removed
     */
    public static long clampRange(long range, long removed) {
        int overlaps;
        int start = TextRanges.getMin(range);
        int end = TextRanges.getMax(range);
        // The ranges overlap unless one ends at or before the other starts, so ranges that only
        // touch count as disjoint.
        if (TextRanges.getMin(removed) >= TextRanges.getMax(range) || TextRanges.getMin(range) >= TextRanges.getMax(removed)) {
            overlaps = 0;
        } else {
            overlaps = 1;
        }
        if (overlaps != 0) {
            // When the removed range covers the whole range, it collapses to the removed start;
            // range [5,8) with removed [3,10) gives (3,3).
            if (TextRanges.contains(removed, range)) {
                return v0_2.f(TextRanges.getMin(removed), TextRanges.getMin(removed));
            } else if (TextRanges.contains(range, removed)) {
                // When the range encloses the removed text, only its end moves back by the removed
                // length; range [2,10) with removed [4,6) gives (2,8).
                return v0_2.f(start, end - TextRanges.getLength(removed));
            } else {
                int removedStart = TextRanges.getMin(removed);
                // Partial overlap where the removed text starts inside the range: the range is cut
                // at the removed start, so [2,6) with removed [4,9) gives (2,4).
                if (start >= TextRanges.getMax(removed) || removedStart > start) {
                    return v0_2.f(start, TextRanges.getMin(removed));
                }
                // Partial overlap where the removed text starts before the range: the start moves
                // to the removed start and the end moves back, so [5,10) with removed [3,7) gives
                // (3,6).
                return v0_2.f(TextRanges.getMin(removed), end - TextRanges.getLength(removed));
            }
        } else if (end <= TextRanges.getMin(removed)) {
            // A range that ends before the removed text keeps both ends.
            return v0_2.f(start, end);
        } else {
            // A range after the removed text shifts left by the removed length; [10,12) with
            // removed [2,5) gives (7,9).
            return v0_2.f(start - TextRanges.getLength(removed), end - TextRanges.getLength(removed));
        }
    }

    /**
     * Separates values with commas and adds no trailing comma. An empty array appends nothing, and
     * null elements appear as "null".
     */
    public static void appendAll(StringBuilder sb, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(values[i]);
        }
    }

    /**
     * A missing key and a key with a null value both return defaultValue. isAssignableFrom also
     * accepts subclasses, so a stored Long passes when type is Number. Any other type throws
     * IllegalStateException naming the key and both class names.
     */
    public static Object getTypedBundleValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{key, type.getCanonicalName(), value.getClass().getCanonicalName()}));
    }

    public static final boolean isMainThread() {
        // On a thread without a Looper, myLooper is null and the result is false.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        return false;
    }

    /**
     * keys and mappedValues are parallel arrays; entries past the shorter array are ignored. The
     * first equal key wins and a null value matches a null key. For value "b" with keys {"a","b"}
     * and values {"x","y"} the result is "y", and no match returns null.
     */
    public static String lookupMapping(String value, String[] keys, String[] mappedValues) {
        int min = Math.min(keys.length, mappedValues.length);
        for (int i = 0; i < min; i++) {
            String key = keys[i];
            if ((value == null && key == null) || (value != null && value.equals(key))) {
                return mappedValues[i];
            }
        }
        return null;
    }

    /**
     * Double and Long keep their numeric type under the key "value". Anything else, such as an
     * Integer or Boolean, is stored as its toString text, and a null value throws from toString.
     */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    public static String getGoogleAppId(Context context, String value, String packageName) {
        String resourcePackage;
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        // An empty or null packageName falls back to the package given by ResourcePackageReader.
        if (TextUtils.isEmpty(packageName)) {
            resourcePackage = ResourcePackageReader.read(context);
        } else {
            resourcePackage = packageName;
        }
        int identifier = resources.getIdentifier("google_app_id", "string", resourcePackage);
        // getIdentifier returns 0 when no resource with that name exists, so null is returned.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException ignored) {
            return null;
        }
    }

    public static final long packFloats(float x, float y) {
        // x goes into the high 32 bits and y into the low 32. The mask stops a negative y from
        // sign-extending and overwriting x: -1.0f has bits 0xBF800000, which would otherwise widen
        // to 0xFFFFFFFFBF800000.
        return (((long) Float.floatToIntBits(y)) & 0xffffffffL) | (((long) Float.floatToIntBits(x)) << 32);
    }

    public static boolean containsInt(int[] array, int value) {
        for (int element : array) {
            if (element == value) return true;
        }
        return false;
    }

    public static boolean containsObject(Object[] array, Object value) {
        // A null array counts as empty and gives false; ObjectsCompat.equals lets null elements
        // match a null value.
        int len = array != null ? array.length : 0;
        for (int i = 0; i < len; i++) {
            if (ObjectsCompat.equals(array[i], value)) {
                return i >= 0;
            }
        }
        return false;
    }

    public static BitmapDescriptor toBitmapDescriptor(Bitmap image) {
        // The image is checked before the factory, so a null image fails first even when the
        // factory is unset.
        Preconditions.checkNotNull(image, "image must not be null");
        try {
            zze factory = bitmapDescriptorFactory;
            Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            IObjectWrapper wrapper = factory.zza(image);
            return new BitmapDescriptor(wrapper);
        } catch (RemoteException e) {
            // The checked RemoteException from the factory call is rethrown as the unchecked
            // RuntimeRemoteException.
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns the layout id only when the measurable's parent data is a LayoutIdParentData; any
     * other parent data, or none, gives null.
     */
    public static final Object unwrapState(Measurable measurable) {
        Intrinsics.checkNotNullParameter(measurable, "<this>");
        Object parentData = measurable.getParentData();
        LayoutIdParentData layoutIdData = null;
        if (parentData instanceof LayoutIdParentData) {
            layoutIdData = (LayoutIdParentData) parentData;
        }
        if (layoutIdData != null) {
            return layoutIdData.getLayoutId();
        }
        return null;
    }

    public static final boolean hasSpecs(SpanStyle style) {
        Intrinsics.checkNotNullParameter(style, "<this>");
        // True as soon as any one of font family, style or weight is set.
        if (style.fontFamily != null || style.fontStyle != null || style.fontWeight != null) {
            return true;
        }
        return false;
    }

    public static final boolean hasUniformCorners(RoundRect rect) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        // Compares all eight corner components with the top-left x radius using exact float
        // equality, so both axes of every corner must match it exactly.
        if (CornerRadii.getX(rect.topLeftCornerRadius) == CornerRadii.getY(rect.topLeftCornerRadius) && CornerRadii.getX(rect.topLeftCornerRadius) == CornerRadii.getX(rect.topRightCornerRadius) && CornerRadii.getX(rect.topLeftCornerRadius) == CornerRadii.getY(rect.topRightCornerRadius) && CornerRadii.getX(rect.topLeftCornerRadius) == CornerRadii.getX(rect.bottomRightCornerRadius) && CornerRadii.getX(rect.topLeftCornerRadius) == CornerRadii.getY(rect.bottomRightCornerRadius) && CornerRadii.getX(rect.topLeftCornerRadius) == CornerRadii.getX(rect.bottomLeftCornerRadius) && CornerRadii.getX(rect.topLeftCornerRadius) == CornerRadii.getY(rect.bottomLeftCornerRadius)) {
            return true;
        }
        return false;
    }

    public static final Modifier withTag(Modifier modifier, Object layoutId) {
        Function1<n0_2, Unit> inspectorInfo = m0_2.a_6;
        // then places the LayoutId element after the existing modifier chain.
        return modifier.then(new LayoutId(layoutId, m0_2.a_6));
    }

    public static String interleave(String first, String second) {
        // first must be as long as second or one character longer; otherwise it throws. "ace" with
        // "bd" gives "abcde", while "ab" with "abc" throws.
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(first.length() + second.length());
        for (int i = 0; i < first.length(); i++) {
            sb.append(first.charAt(i));
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    public static final Modifier paddingOf(Modifier modifier, PaddingValues paddingValues) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        Function1<n0_2, Unit> inspectorInfo = m0_2.a_6;
        return modifier.then(new PaddingValuesModifier(paddingValues, m0_2.a_6));
    }

    public static final Modifier paddingAll(Modifier modifier, float all) {
        Intrinsics.checkNotNullParameter(modifier, "$this$padding");
        Function1<n0_2, Unit> inspectorInfo = m0_2.a_6;
        // All four sides get the same value.
        return modifier.then(new PaddingModifier(all, all, all, all, true, m0_2.a_6, null));
    }

    public static Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical, int defaultsMask) {
        // Bit 1 of defaultsMask resets horizontal to 0 and bit 2 resets vertical, so mask 3 gives
        // no padding at all.
        if ((defaultsMask & 1) != 0) {
            horizontal = 0;
        }
        if ((defaultsMask & 2) != 0) {
            vertical = 0;
        }
        Intrinsics.checkNotNullParameter(modifier, "$this$padding");
        Function1<n0_2, Unit> inspectorInfo = m0_2.a_6;
        // The values are passed in start, top, end, bottom order, so horizontal goes to both start
        // and end and vertical to both top and bottom.
        return modifier.then(new PaddingModifier(horizontal, vertical, horizontal, vertical, true, m0_2.a_6, null));
    }

    public static final Modifier paddingEach(Modifier modifier, float start, float top, float end, float bottom) {
        Intrinsics.checkNotNullParameter(modifier, "$this$padding");
        Function1<n0_2, Unit> inspectorInfo = m0_2.a_6;
        return modifier.then(new PaddingModifier(start, top, end, bottom, true, m0_2.a_6, null));
    }

    public static Modifier paddingEachDefault(Modifier modifier, float start, float top, float end, float bottom, int defaultsMask) {
        float startValue;
        float topValue;
        float endValue;
        // Mask bits 1, 2, 4 and 8 reset start, top, end and bottom to 0; mask 5 keeps only top and
        // bottom.
        if ((defaultsMask & 1) != 0) {
            startValue = 0;
        } else {
            startValue = start;
        }
        if ((defaultsMask & 2) != 0) {
            topValue = 0;
        } else {
            topValue = top;
        }
        if ((defaultsMask & 4) != 0) {
            endValue = 0;
        } else {
            endValue = end;
        }
        float bottomValue = 0;
        if ((defaultsMask & 8) == 0) {
            bottomValue = bottom;
        }
        return paddingEach(modifier, startValue, topValue, endValue, bottomValue);
    }

    /**
     * Stores one backend preference in the preferences table; entries without a type id are discarded.
     *
     * @param userId owner of the preference
     * @param preferenceGroup group the preference belongs to
     * @param userPreferenceBackend preference as received from the backend
     */
    public static void saveWinePreference(long userId, WinePreferenceGroup preferenceGroup, UserWinePreferenceBackend userPreferenceBackend) {

        // Without objectTypeId nothing is written and only a warning is logged.
        if (userPreferenceBackend.objectTypeId == null) {
            Log.w("m", "Without a type id data is useless - discarding...");
        } else {
            UserWinePreference userPreference = new UserWinePreference(
                    userId,
                    preferenceGroup,
                    userPreferenceBackend.id,
                    userPreferenceBackend.objectId,
                    userPreferenceBackend.objectTypeId,
                    userPreferenceBackend.typeOf,
                    userPreferenceBackend.source
            );

            try
            {
                // Any exception here is logged and swallowed, so it does not abort the transaction
                // that syncPreferences opens.
                DaoProvider.getDaoSession().insertOrReplace(userPreference);
            }
            catch (Exception e)
            {
                Log.e("m", "Exception", e);
            }
        }
    }

    @Override
    public boolean verify(Object o, File file, File file1) {
        // Returns true for every input; the arguments are never read.
        return true;
    }

    /**
     * Positive amounts blend toward 255 and others toward 0, using |amount|·target +
     * channel·(1−|amount|) rounded. Channel 200 with -0.1 gives 180, and channel 100 with 0.5
     * gives 178.
     */
    public int blendChannel(int channel, double amount) {
        int target = 0;
        if (amount > 0.0d) {
            target = 255;
        }
        double abs = Math.abs(amount) * ((double) target);
        double channelValue = (double) channel;
        double abs2 = 1.0d - Math.abs(amount);
        return (int) Math.round(abs + (channelValue * abs2));
    }

    public Double contrastRatio(Double lighter, Double darker) {
        // Each luminance is offset by 0.05, so black against white gives 1.05/0.05 = 21. Passing
        // the darker value first gives a ratio below 1.
        return Double.valueOf((lighter.doubleValue() + 0.05d) / (darker.doubleValue() + 0.05d));
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
    }

    @Override
    public Object[] makePathElements(Object obj, List list, File file, List list2) {
        // Calls the method named "makePathElements" on obj by reflection with parameter types
        // List, File and List, and casts the result to Object[].
        return (Object[]) WineImageStore.callMethod(obj, "makePathElements", Object[].class, List.class, list, File.class, (Object) null, List.class, list2);
    }

    @Override 
    public Object get() {
        // Each call builds a new single-thread executor from the given thread factory; the
        // instances are not reused.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(k2_2.a);
        Objects.requireNonNull(newSingleThreadExecutor, "Cannot return null from a non-@Nullable @Provides method");
        return newSingleThreadExecutor;
    }

    @Override 
    public Object create(ComponentContainer container) {
        // Builds a ComponentHolder around the Module that the container resolves.
        return new ComponentHolder(container.get(Module.class));
    }

    public static boolean isMergeableType(int type) {
        // True only for types 2, 7 and 3.
        return type == 2 || type == 7 || type == 3;
    }

    /**
     * Traced case by case: type 5 combines with anything but 5, type 6 with anything but 5 and 6,
     * type 4 with anything but 4, type 3 only with 2, 7, 1 and 8, type 2 only with 1 and 8. Every
     * other type gives false.
     */
    public static boolean canCombine(int type, int other) {
        boolean matches = true;
        if (type == 5) {
            if (other != 5) {
                return true;
            }
            type = 5;
        }
        if (type == 6) {
            if (other != 6 && other != 5) {
                return true;
            }
            type = 6;
        }
        if (type == 4 && other != 4) {
            return true;
        }
        if (type != 3 || (other != 2 && other != 7 && other != 1 && other != 8)) {
            matches = false;
        }
        if (matches) {
            return true;
        }
        if (type != 2 || (other != 1 && other != 8)) {
            return false;
        }
        return true;
    }

    public static boolean isBoundaryType(int type) {
        // These are the three types that canCombine pairs with almost any other type.
        return type == 5 || type == 6 || type == 4;
    }

    @Override
    public void onResponse(Call call, Response apiResponse) {
    }

    public Double relativeLuminance(String color) {
        // Each channel is scaled to 0..1 and linearized: small values are divided by 12.92, and
        // larger ones go through the 2.4 power curve.
        ArrayList parseHexColor = parseHexColor(color);
        ArrayList arrayList = new ArrayList();
        Iterator it = parseHexColor.iterator();
        while (it.hasNext()) {
            Double valueOf = Double.valueOf(((Integer) it.next()).doubleValue() / 255.0d);
            if (valueOf.doubleValue() <= 0.03938d) {
                valueOf = Double.valueOf(valueOf.doubleValue() / 12.92d);
            } else {
                valueOf = Double.valueOf(Math.pow((valueOf.doubleValue() + 0.055d) / 1.055d, 2.4d));
            }
            arrayList.add(valueOf);
        }
        // The channels are weighted red 0.2126, green 0.7152, blue 0.0722, so white gives 1.0 and
        // black gives 0.0.
        return Double.valueOf((((Double) arrayList.get(0)).doubleValue() * 0.2126d) + (((Double) arrayList.get(1)).doubleValue() * 0.7152d) + (((Double) arrayList.get(2)).doubleValue() * 0.0722d));
    }

    /**
     * Index 0, normally '#', is never read. Four-character input doubles each digit, so "#abc"
     * gives 170, 187, 204. Other lengths except 7 get "00" appended first, so "#12345" is read as
     * 0x12, 0x34, 0x50. Non-hex digits throw NumberFormatException.
     */
    public ArrayList parseHexColor(String color) {
        int blue;
        int green;
        int red;
        ArrayList arrayList = new ArrayList();
        if (color.length() == 4) {
            red = Integer.parseInt(color.substring(1, 2) + color.substring(1, 2), 16);
            green = Integer.parseInt(color.substring(2, 3) + color.substring(2, 3), 16);
            blue = Integer.parseInt(color.substring(3, 4) + color.substring(3, 4), 16);
        } else {
            if (color.length() != 7) {
                color = SqlBuilderUtil.concat(color, "00");
            }
            red = Integer.parseInt(color.substring(1, 3), 16);
            green = Integer.parseInt(color.substring(3, 5), 16);
            blue = Integer.parseInt(color.substring(5, 7), 16);
        }
        arrayList.add(Integer.valueOf(red));
        arrayList.add(Integer.valueOf(green));
        arrayList.add(Integer.valueOf(blue));
        return arrayList;
    }

    public void swapEntries(ArrayList arrayList) {
        // Swaps index 1 with 6, then 3 with 5, so the list needs at least seven entries.
        Collections.swap(arrayList, 1, 6);
        Collections.swap(arrayList, 3, 5);
    }

    public String adjustForContrast(String color, String background) {
        ArrayList parseHexColor = parseHexColor(color);
        // A negative step blends toward black, so each pass darkens the current color by 10%.
        double step = -0.1d;
        Double relativeLuminance = relativeLuminance(background);
        // The background is passed as the lighter side, so the ratio rises only while the color
        // gets darker than the background.
        Double contrastRatio = contrastRatio(relativeLuminance, relativeLuminance(color));
        int attempts = 10;
        // Stops once the ratio reaches 4.5 or after ten passes. A color that already meets the
        // ratio is returned as it was given, and otherwise the last attempt is returned even if it
        // still falls short.
        while (contrastRatio.doubleValue() < 4.5d && attempts > 0) {
            String hexColor = toHexColor(parseHexColor, step);
            // Each pass blends from the previous result, so a channel of 200 becomes 180 and then
            // 162.
            parseHexColor = parseHexColor(hexColor);
            contrastRatio = contrastRatio(relativeLuminance, relativeLuminance(hexColor));
            attempts--;
            color = hexColor;
        }
        return color;
    }

    public String toHexColor(ArrayList arrayList, double amount) {
        // For amounts between -1 and 1 each channel stays within 0..255, so it needs at most two
        // hex digits. Integer.toHexString writes lowercase letters.
        String hexString = Integer.toHexString(blendChannel(((Integer) arrayList.get(0)).intValue(), amount));
        String hexString2 = Integer.toHexString(blendChannel(((Integer) arrayList.get(1)).intValue(), amount));
        String hexString3 = Integer.toHexString(blendChannel(((Integer) arrayList.get(2)).intValue(), amount));
        // Pads single digits so that each channel always takes two characters; a value of 10
        // becomes "0a".
        if (hexString.length() == 1) {
            hexString = SqlBuilderUtil.concat("0", hexString);
        }
        if (hexString2.length() == 1) {
            hexString2 = SqlBuilderUtil.concat("0", hexString2);
        }
        if (hexString3.length() == 1) {
            hexString3 = SqlBuilderUtil.concat("0", hexString3);
        }
        return "#" + hexString + hexString2 + hexString3;
    }
}
