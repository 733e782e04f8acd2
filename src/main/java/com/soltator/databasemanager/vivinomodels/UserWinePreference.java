/*
 * Holds one row of USER_WINE_PREFERENCE: a Long key, an object id, three enum-typed fields, a user
 * id and a source string. Its constructors chain, with the widest filling all seven fields. It
 * holds no session, so it has no refresh or relation loading of its own.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_WINE_PREFERENCE. */
public class UserWinePreference {
    private Long id;
    private Long objectId;
    private TypeOf typeOf;
    private WinePreferenceGroup winePreferenceGroup;
    private Long userId;
    private ObjectTypeId objectTypeId;
    private String source;

    public UserWinePreference() {
    }

    /**
     * Leaves userId, objectTypeId and source null.
     */
    public UserWinePreference(Long id, Long objectId, TypeOf typeOf, WinePreferenceGroup winePreferenceGroup) {
        this.id = id;
        this.objectId = objectId;
        this.typeOf = typeOf;
        this.winePreferenceGroup = winePreferenceGroup;
    }

    /**
     * UserWinePreferenceDao.readEntity uses this constructor. It chains to the four-field
     * constructor and then sets the remaining three fields.
     */
    public UserWinePreference(Long id, Long objectId, TypeOf typeOf, WinePreferenceGroup winePreferenceGroup, Long userId, ObjectTypeId objectTypeId, String source) {
        this(id, objectId, typeOf, winePreferenceGroup);
        this.userId = userId;
        this.objectTypeId = objectTypeId;
        this.source = source;
    }

    /** A preference of a user, as the backend sent it. */
    public UserWinePreference(long userId, WinePreferenceGroup winePreferenceGroup, Long id, Long objectId, ObjectTypeId objectTypeId, TypeOf typeOf, String source) {
        // Only reorders the arguments. userId is a primitive long here, so callers cannot pass a
        // null user, and the value is boxed into the Long field.
        this(id, objectId, typeOf, winePreferenceGroup, userId, objectTypeId, source);
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public ObjectTypeId getObjectTypeId() {
        return objectTypeId;
    }

    public void setObjectTypeId(ObjectTypeId objectTypeId) {
        this.objectTypeId = objectTypeId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public TypeOf getTypeOf() {
        return typeOf;
    }

    public void setTypeOf(TypeOf typeOf) {
        this.typeOf = typeOf;
    }

    public WinePreferenceGroup getWinePreferenceGroup() {
        return winePreferenceGroup;
    }

    public void setWinePreferenceGroup(WinePreferenceGroup winePreferenceGroup) {
        this.winePreferenceGroup = winePreferenceGroup;
    }
}
