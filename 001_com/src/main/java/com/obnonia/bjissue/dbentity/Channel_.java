/*
 * Describes the Channel entity to ObjectBox: its class, six properties with ordinal positions and
 * property ids, the primary key, the id getter and the cursor factory from ChannelCursor. The
 * store and ChannelCursor read these static fields, and the cursor copies property ids into its
 * own constants when it loads. Static fields initialise in textual order, so __INSTANCE exists
 * before any Property that takes it.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Channel".
 */
public final class Channel_ implements EntityInfo<Channel> {


    public static final Class<Channel> entityClass = Channel.class;

    public static final io.objectbox.internal.CursorFactory<Channel> cursorFactory = new ChannelCursor.Factory();

    static final ChannelIdGetter idGetter = new ChannelIdGetter();

    /**
     * Must stay above the Property fields, because each passes __INSTANCE to its constructor and a
     * field declared later would still be null at that point.
     */
    public final static Channel_ __INSTANCE = new Channel_();

    /**
     * The true flag marks this long property as the id; primaryKeyProperty and getIdProperty both
     * point back to it.
     */
    public final static io.objectbox.Property<Channel> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Channel> channel = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "channel");

    public final static io.objectbox.Property<Channel> typeProperty = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "type");

    public final static io.objectbox.Property<Channel> cateid = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "cateid");

    /**
     * Ordinal 4 but property id 7, while tabPositionProperty is ordinal 5 with id 6; ordinals
     * follow the array below, ids do not.
     */
    public final static io.objectbox.Property<Channel> isDyna = new io.objectbox.Property<>(__INSTANCE, 4, 7, boolean.class, "isDyna");

    public final static io.objectbox.Property<Channel> tabPositionProperty = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "tabPosition");

    /**
     * Kept in ordinal order, 0 through 5, matching each Property's ordinal argument.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Channel>[] allProperties = new io.objectbox.Property[]{
            idProperty,
            channel,
            typeProperty,
            cateid,
            isDyna,
            tabPositionProperty
    };

    public final static io.objectbox.Property<Channel> primaryKeyProperty = idProperty;

    @Override
    public Property<Channel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<Channel> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Channel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "Channel";
    }

    @Override
    public String getDbName() {
        // Same string as the entity name, so the stored name and the Java-side name match.
        return "Channel";
    }

    @Override
    public Property<Channel> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Class<Channel> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed model id of the Channel type inside the store.
        return 1;
    }

    /**
     * Reads the id straight off the entity; ChannelCursor uses it through getChannelId.
     */
    static final class ChannelIdGetter implements IdGetter<Channel> {
        @Override
        public long getId(Channel object) {
            return object.getId();
        }
    }

}
