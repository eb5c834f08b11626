/*
 * Describes the DeviceInfo entity to ObjectBox: the entity class, four properties with ordinal
 * positions and property ids, the primary key, the id getter and the cursor factory from
 * DeviceInfoCursor. DeviceInfoCursor copies its property ids from the fields here, and the store
 * reaches the rest through the EntityInfo methods. Static fields initialise in declaration order,
 * so __INSTANCE is created before any Property that receives it.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceInfo".
 */
public final class DeviceInfo_ implements EntityInfo<DeviceInfo> {


    public static final Class<DeviceInfo> entityClass = DeviceInfo.class;

    public static final io.objectbox.internal.CursorFactory<DeviceInfo> cursorFactory = new DeviceInfoCursor.Factory();

    static final DeviceInfoIdGetter idGetter = new DeviceInfoIdGetter();

    /**
     * Must come before the Property fields, which pass it to their constructors and would see null
     * if it were declared after them.
     */
    public final static DeviceInfo_ __INSTANCE = new DeviceInfo_();

    /**
     * The true flag makes this long the id property, also exposed as primaryKeyProperty.
     */
    public final static io.objectbox.Property<DeviceInfo> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<DeviceInfo> useridProperty = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "userid");

    public final static io.objectbox.Property<DeviceInfo> deviceidProperty = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "deviceid");

    public final static io.objectbox.Property<DeviceInfo> jpushidProperty = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "jpushid");

    /**
     * Holds the properties in ordinal order, 0 through 3.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<DeviceInfo>[] allProperties = new io.objectbox.Property[]{
            idProperty,
            useridProperty,
            deviceidProperty,
            jpushidProperty
    };

    public final static io.objectbox.Property<DeviceInfo> primaryKeyProperty = idProperty;

    @Override
    public Property<DeviceInfo>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<DeviceInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DeviceInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "DeviceInfo";
    }

    @Override
    public String getDbName() {
        // The database name equals the entity name.
        return "DeviceInfo";
    }

    @Override
    public Property<DeviceInfo> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Class<DeviceInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed model id of DeviceInfo within the store.
        return 3;
    }

    /**
     * Returns the entity's own id; DeviceInfoCursor calls it through getDeviceInfoId.
     */
    static final class DeviceInfoIdGetter implements IdGetter<DeviceInfo> {
        @Override
        public long getId(DeviceInfo object) {
            return object.getId();
        }
    }

}
