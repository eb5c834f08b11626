/*
 * Describes the Collect entity to ObjectBox: the entity class, five properties with ordinal
 * positions and property ids, the primary key, the id getter and the cursor factory from
 * CollectCursor. CollectCursor reads the property ids from here when it loads, and the store reads
 * the rest through the EntityInfo methods. Static fields initialise top to bottom, so __INSTANCE
 * is created before the properties that reference it.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Collect".
 */
public final class Collect_ implements EntityInfo<Collect> {


    public static final Class<Collect> entityClass = Collect.class;

    public static final io.objectbox.internal.CursorFactory<Collect> cursorFactory = new CollectCursor.Factory();

    static final CollectIdGetter idGetter = new CollectIdGetter();

    /**
     * Has to precede the Property fields, which pass it to their constructors; declared later it
     * would still be null there.
     */
    public final static Collect_ __INSTANCE = new Collect_();

    /**
     * Marked as the id property by the true flag; primaryKeyProperty refers to this same object.
     */
    public final static io.objectbox.Property<Collect> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Collect> action = new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "action");

    public final static io.objectbox.Property<Collect> contentid = new io.objectbox.Property<>(__INSTANCE, 2, 4, String.class, "contentid");

    /**
     * Ordinal 3 but property id 21, and cateidProperty is ordinal 4 with id 10; ids skip values,
     * so code must use .id rather than the ordinal.
     */
    public final static io.objectbox.Property<Collect> weburlProperty = new io.objectbox.Property<>(__INSTANCE, 3, 21, String.class, "weburl");

    public final static io.objectbox.Property<Collect> cateidProperty = new io.objectbox.Property<>(__INSTANCE, 4, 10, String.class, "cateid");

    /**
     * Array order follows the ordinals, 0 through 4.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Collect>[] allProperties = new io.objectbox.Property[]{
            id,
            action,
            contentid,
            weburlProperty,
            cateidProperty
    };

    public final static io.objectbox.Property<Collect> primaryKeyProperty = id;

    @Override
    public Property<Collect>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<Collect> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Collect> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "Collect";
    }

    @Override
    public String getDbName() {
        return "Collect";
    }

    @Override
    public Property<Collect> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Class<Collect> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed model id for the Collect type in the store.
        return 2;
    }

    /**
     * Returns the entity's own id field; CollectCursor calls it from getCollectId.
     */
    static final class CollectIdGetter implements IdGetter<Collect> {
        @Override
        public long getId(Collect object) {
            return object.getId();
        }
    }

}
