package androidx.appcompat.widget;

import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.WineImageDao;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.lang.reflect.Method;

import database.DaoProvider;

/** Shared helpers of the app: a reflective call, storing an image that the backend sent. */
public class WineImageStore {

    /**
     * Calls the named method of target with the arguments given as (type, value) pairs, and returns
     * its result as the given type.
     */
    public static Object callMethod(Object target, String name, Class<?> returnType, Object... typesAndValues) {
        Class<?>[] types = new Class<?>[typesAndValues.length / 2];
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = (Class<?>) typesAndValues[2 * i];
            values[i] = typesAndValues[2 * i + 1];
        }
        try {
            for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Method method = type.getDeclaredMethod(name, types);
                    method.setAccessible(true);
                    return returnType.cast(method.invoke(target, values));
                } catch (NoSuchMethodException e) {
                    // Declared further up.
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Stores the image under its location, once, and returns the stored row. */
    public static WineImage storeImage(WineImageBackend image) {
        String location = image.getLocation() != null ? image.getLocation().toString() : null;
        WineImageDao dao = DaoProvider.getDaoSession().getWineImageDao();
        WineImage stored = location == null ? null
                : dao.queryBuilder().where(WineImageDao.Properties.Location.eq(location)).limit(1).unique();
        if (stored == null) {
            stored = new WineImage(null, location, image.variations != null ? image.variations.large : null,
                    image.variations != null ? image.variations.small_square : null);
            dao.insert(stored);
        }
        return stored;
    }
}
