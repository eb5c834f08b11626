/*
 * Describes the Leader entity to ObjectBox: the entity class, three properties with ordinal
 * positions and property ids, the primary key, the id getter and the cursor factory from
 * LeaderCursor. LeaderCursor reads its property ids from these fields, and the store reaches the
 * rest through the EntityInfo methods. Static fields initialise in textual order, so __INSTANCE
 * exists before the properties that use it.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Leader".
 */
public final class Leader_ implements EntityInfo<Leader> {


    public static final Class<Leader> entityClass = Leader.class;

    public static final io.objectbox.internal.CursorFactory<Leader> cursorFactory = new LeaderCursor.Factory();

    static final LeaderIdGetter idGetter = new LeaderIdGetter();

    /**
     * Declared above the Property fields because each passes it to its constructor; placed later
     * it would still be null.
     */
    public final static Leader_ __INSTANCE = new Leader_();

    /**
     * Flagged as the id property; primaryKeyProperty refers to this same object.
     */
    public final static io.objectbox.Property<Leader> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Leader> type = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "type");

    public final static io.objectbox.Property<Leader> nameProperty = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "name");

    /**
     * Ordinal order: id, type, name at 0, 1, 2.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Leader>[] allProperties = new io.objectbox.Property[]{
            idProperty,
            type,
            nameProperty
    };

    public final static io.objectbox.Property<Leader> primaryKeyProperty = idProperty;

    @Override
    public Property<Leader>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<Leader> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Leader> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "Leader";
    }

    @Override
    public String getDbName() {
        return "Leader";
    }

    @Override
    public Property<Leader> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Class<Leader> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed model id of Leader in the store.
        return 10;
    }

    /**
     * Returns the entity's own id, used by LeaderCursor's getLeaderId.
     */
    static final class LeaderIdGetter implements IdGetter<Leader> {
        @Override
        public long getId(Leader object) {
            return object.getId();
        }
    }

}
