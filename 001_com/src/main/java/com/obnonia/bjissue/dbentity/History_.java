/*
 * Describes the History entity to ObjectBox: the entity class, five properties with ordinal
 * positions and property ids, the primary key, the id getter and the cursor factory from
 * HistoryCursor. HistoryCursor copies its property ids from these fields, and the store uses the
 * EntityInfo methods. Static fields initialise in declaration order, so __INSTANCE is created
 * before the properties that reference it.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "History".
 */
public final class History_ implements EntityInfo<History> {


    public static final Class<History> entityClass = History.class;

    public static final io.objectbox.internal.CursorFactory<History> cursorFactory = new HistoryCursor.Factory();

    static final HistoryIdGetter idGetter = new HistoryIdGetter();

    /**
     * Must stay above the Property fields, which pass it to their constructors and would see null
     * otherwise.
     */
    public final static History_ __INSTANCE = new History_();

    /**
     * The true flag marks this as the id property, also exposed as primaryKeyProperty.
     */
    public final static io.objectbox.Property<History> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 with property id 20; ids here do not follow ordinals (contentid is ordinal 3, id
     * 3; cateid ordinal 4, id 9).
     */
    public final static io.objectbox.Property<History> savetime = new io.objectbox.Property<>(__INSTANCE, 1, 20, long.class, "savetime");

    public final static io.objectbox.Property<History> weburlProperty = new io.objectbox.Property<>(__INSTANCE, 2, 21, String.class, "weburl");

    public final static io.objectbox.Property<History> contentid = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "contentid");

    public final static io.objectbox.Property<History> cateidProperty = new io.objectbox.Property<>(__INSTANCE, 4, 9, String.class, "cateid");

    /**
     * Listed in ordinal order, 0 through 4.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<History>[] allProperties = new io.objectbox.Property[]{
            idProperty,
            savetime,
            weburlProperty,
            contentid,
            cateidProperty
    };

    public final static io.objectbox.Property<History> primaryKeyProperty = idProperty;

    @Override
    public Property<History>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<History> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<History> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "History";
    }

    @Override
    public String getDbName() {
        return "History";
    }

    @Override
    public Property<History> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Class<History> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed model id of History within the store.
        return 4;
    }

    /**
     * Returns the entity's own id; HistoryCursor calls it from getHistoryId.
     */
    static final class HistoryIdGetter implements IdGetter<History> {
        @Override
        public long getId(History object) {
            return object.getId();
        }
    }

}
