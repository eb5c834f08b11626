/*
 * Describes the UserInfo entity to the store: its class, entity name and stored name, its entity
 * id of 8, and nine Property descriptors whose ids UserInfoCursor copies when it writes. Every
 * field except the long id is a String. The class also hands out the factory that builds a
 * UserInfoCursor for each transaction, and an id getter that reads getId straight from the object.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTITY PROPERTIES
 * Metadata of the UserInfo entity.
 */
public final class UserInfo_  implements EntityInfo<UserInfo> {

    // ID GETTER AND CURSOR FACTORY 
    public final static Class<UserInfo> entityClass = UserInfo.class;

    /**
     * The factory and idGetter are created before __INSTANCE. UserInfoCursor reads the property ids
     * below when it initialises.
     */
    public final static CursorFactory<UserInfo> cursorFactory = new UserInfoCursor.UserInfoCursorFactory();

    /**
     * The cursor reads this getter through its ID_GETTER field, so it must stay reachable from the
     * same package.
     */
    static final UserInfoIdGetter idGetter = new UserInfoIdGetter();

    //PROPERTIES 
    public final static UserInfo_ __INSTANCE = new UserInfo_();
    /**
     * __INSTANCE must stay above every Property, because static fields initialise in source order.
     * Positions run 0–8 and model ids 1–9, so userPhone is at position 8 with id 9.
     */
    public final static Property<UserInfo> idProperty = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The third argument, 2, is the model id that UserInfoCursor copies into __ID_userId and sends
     * beside the userId value on every put.
     */
    public final static Property<UserInfo> userIdProperty = new Property<>(__INSTANCE, 1, 2, String.class, "userId");
    public final static Property<UserInfo> headUrlProperty = new Property<>(__INSTANCE, 2, 3, String.class, "headUrl");
    public final static Property<UserInfo> nicknameProperty = new Property<>(__INSTANCE, 3, 4, String.class, "nickname");
    public final static Property<UserInfo> accessTokenProperty = new Property<>(__INSTANCE, 4, 5, String.class,
            "accessToken");
    public final static Property<UserInfo> expireProperty = new Property<>(__INSTANCE, 5, 6, String.class, "expire");
    public final static Property<UserInfo> openidProperty = new Property<>(__INSTANCE, 6, 7, String.class, "openid");
    public final static Property<UserInfo> userTypeProperty = new Property<>(__INSTANCE, 7, 8, String.class, "userType");
    public final static Property<UserInfo> userPhoneProperty = new Property<>(__INSTANCE, 8, 9, String.class,
            "userPhone");
    /**
     * The array order must match each Property's position argument, so userPhoneProperty, at
     * position 8, is the last entry.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserInfo>[] allProperties = new Property[] {
            idProperty, userIdProperty, headUrlProperty, nicknameProperty, accessTokenProperty, expireProperty,
            openidProperty, userTypeProperty, userPhoneProperty};
    /**
     * This is an alias for idProperty, returned by getIdProperty.
     */
    public final static Property<UserInfo> primaryKey = idProperty;

    @Override
    public Class<UserInfo> getEntityClass() {
        return entityClass;
    }

    // name of the entity
    @Override
    public String getEntityName() {
        return "UserInfo";
    }

    @Override
    public String getDbName() {
        // The stored name is the same string as the entity name.
        return "UserInfo";
    }

    @Override
    public Property<UserInfo> getIdProperty() {
        return primaryKey;
    }

    @Override
    public int getEntityId() {
        // This is distinct from the 5, 6 and 7 returned by News_, NewsExpire_ and TopicComment_.
        return 8;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        // Returns the single factory built in the static field.
        return cursorFactory;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<UserInfo>[] getAllProperties() {
        // Returns the static array itself, not a copy.
        return allProperties;
    }

    @SuppressWarnings("unchecked")
    static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo object) {
            // Returns the entity's id unchanged; UserInfoCursor.getId goes through this.
            return object.getId();
        }
    }
}
