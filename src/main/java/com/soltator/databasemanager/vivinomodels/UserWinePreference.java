package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_WINE_PREFERENCE. */
public class UserWinePreference {
    private Long id;
    private Long objectId;
    private TypeOf typeOf;
    private WinePreferenceGroup winePreferenceGroup;

    public UserWinePreference() {
    }

    public UserWinePreference(Long id, Long objectId, TypeOf typeOf, WinePreferenceGroup winePreferenceGroup) {
        this.id = id;
        this.objectId = objectId;
        this.typeOf = typeOf;
        this.winePreferenceGroup = winePreferenceGroup;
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
