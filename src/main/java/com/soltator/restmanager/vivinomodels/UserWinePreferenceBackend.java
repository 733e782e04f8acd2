/*
 * One entry of a wine preference profile: an object's id and type, a TypeOf value and its source.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;

/** Backend JSON model (Gson). */
public class UserWinePreferenceBackend {
    public Long id;
    public Long objectId;
    public ObjectTypeId objectTypeId;
    public TypeOf typeOf;
    public String source;
}
