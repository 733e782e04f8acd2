package android.support.v4.media;

import com.soltator.CoreApplication;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/** Shared helpers of the app: messages and the signed-in user's query condition. */
public class CurrentUserCondition {
    public static StringBuilder joined(String head, int value, String tail) {
        return new StringBuilder(head).append(value).append(tail);
    }

    /** The condition "this user-id column is the signed-in user's". */
    public static WhereCondition of(Property userIdProperty) {
        return userIdProperty.eq(CoreApplication.getCurrentUserId());
    }
}
