/*
 * Describes the ErrorImg entity to ObjectBox: its class, two properties with ordinal positions and
 * property ids, the primary key, the id getter and the cursor factory from ErrorImgCursor.
 * ErrorImgCursor reads halfUrl's id from here when it loads. Static fields initialise in textual
 * order, so __INSTANCE exists before the properties that take it.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ErrorImg".
 */
public final class ErrorImg_ implements EntityInfo<ErrorImg> {


    public static final Class<ErrorImg> entityClass = ErrorImg.class;

    public static final io.objectbox.internal.CursorFactory<ErrorImg> cursorFactory = new ErrorImgCursor.Factory();

    static final ErrorImgIdGetter idGetter = new ErrorImgIdGetter();

    /**
     * Has to be declared above the Property fields, since they pass it to their constructors.
     */
    public final static ErrorImg_ __INSTANCE = new ErrorImg_();

    /**
     * Flagged as the id property; primaryKeyProperty points to this same object.
     */
    public final static io.objectbox.Property<ErrorImg> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<ErrorImg> halfUrl = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "halfUrl");

    /**
     * Ordinal order: id at 0, halfUrl at 1.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ErrorImg>[] allProperties = new io.objectbox.Property[]{
            idProperty,
            halfUrl
    };

    public final static io.objectbox.Property<ErrorImg> primaryKeyProperty = idProperty;

    @Override
    public Property<ErrorImg>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<ErrorImg> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<ErrorImg> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "ErrorImg";
    }

    @Override
    public String getDbName() {
        return "ErrorImg";
    }

    @Override
    public Property<ErrorImg> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Class<ErrorImg> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed model id of ErrorImg in the store.
        return 11;
    }

    /**
     * Returns the entity's own id, used by ErrorImgCursor's getErrorImgId.
     */
    static final class ErrorImgIdGetter implements IdGetter<ErrorImg> {
        @Override
        public long getId(ErrorImg object) {
            return object.getId();
        }
    }

}
