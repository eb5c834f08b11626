package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTITY PROPERTIES
 * Metadata of the NewsExpire entity.
 */
public final class NewsExpire_  implements EntityInfo<NewsExpire> {

    // ID GETTER AND CURSOR FACTORY 
    public final static Class<NewsExpire> entityClass = NewsExpire.class;

    /**
     * The factory and idGetter are created before __INSTANCE. NewsExpireCursor reads the property
     * ids below when it initialises.
     */
    public final static CursorFactory<NewsExpire> cursorFactory = new NewsExpireCursor.NewsExpireCursorFactory();

    static final NewsExpireIdGetter idGetter = new NewsExpireIdGetter();

    //PROPERTIES 
    public final static NewsExpire_ __INSTANCE = new NewsExpire_();
    /**
     * __INSTANCE must stay above these, because static fields initialise in source order. Positions
     * run 0–2 and model ids 1–3.
     */
    public final static Property<NewsExpire> idProperty = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<NewsExpire> cateid = new Property<>(__INSTANCE, 1, 2, String.class, "cateid");
    public final static Property<NewsExpire> expiretimeProperty = new Property<>(__INSTANCE, 2, 3, String.class,
            "expiretime");
    /**
     * The order must match each property's position argument: idProperty at 0, cateid at 1,
     * expiretime at 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<NewsExpire>[] allProperties = new Property[] {
            idProperty, cateid, expiretimeProperty};
    public final static Property<NewsExpire> primaryKey = idProperty;

    @Override
    public Class<NewsExpire> getEntityClass() {
        return entityClass;
    }

    // name of the entity
    @Override
    public String getEntityName() {
        return "NewsExpire";
    }

    @Override
    public String getDbName() {
        return "NewsExpire";
    }

    @Override
    public Property<NewsExpire> getIdProperty() {
        return primaryKey;
    }

    @Override
    public int getEntityId() {
        // Entity id 6, distinct from News (5), TopicComment (7) and UserInfo (8).
        return 6;
    }

    @Override
    public CursorFactory<NewsExpire> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<NewsExpire> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<NewsExpire>[] getAllProperties() {
        return allProperties;
    }

    @SuppressWarnings("unchecked")
    static final class NewsExpireIdGetter implements IdGetter<NewsExpire> {
        @Override
        public long getId(NewsExpire object) {
            return object.getId();
        }
    }
}
