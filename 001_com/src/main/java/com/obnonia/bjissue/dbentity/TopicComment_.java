package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTITY PROPERTIES
 * Metadata of the TopicComment entity.
 */
public final class TopicComment_  implements EntityInfo<TopicComment> {

    // ID GETTER AND CURSOR FACTORY 
    public final static Class<TopicComment> entityClass = TopicComment.class;

    /**
     * The factory and idGetter are created before __INSTANCE. TopicCommentCursor reads the property
     * ids below when it initialises.
     */
    public final static CursorFactory<TopicComment> cursorFactory = new TopicCommentCursor.TopicCommentCursorFactory();

    static final TopicCommentIdGetter idGetter = new TopicCommentIdGetter();

    //PROPERTIES 
    public final static TopicComment_ __INSTANCE = new TopicComment_();
    /**
     * __INSTANCE must stay above every Property, because static fields initialise in source order.
     * Positions run 0–4 and model ids 1–5, each id one higher than its position.
     */
    public final static Property<TopicComment> idProperty = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");
    public final static Property<TopicComment> contentidProperty = new Property<>(__INSTANCE, 1, 2, String.class,
            "contentid");
    public final static Property<TopicComment> headimgProperty = new Property<>(__INSTANCE, 2, 3, String.class,
            "headimg");
    public final static Property<TopicComment> nicknameProperty = new Property<>(__INSTANCE, 3, 4, String.class,
            "nickname");
    public final static Property<TopicComment> contentProperty = new Property<>(__INSTANCE, 4, 5, String.class,
            "content");
    /**
     * The order must match each property's position argument, from idProperty at 0 to
     * contentProperty at 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TopicComment>[] allProperties = new Property[] {
            idProperty, contentidProperty, headimgProperty, nicknameProperty, contentProperty};
    public final static Property<TopicComment> primaryKey = idProperty;

    @Override
    public Class<TopicComment> getEntityClass() {
        return entityClass;
    }

    // name of the entity
    @Override
    public String getEntityName() {
        return "TopicComment";
    }

    @Override
    public String getDbName() {
        return "TopicComment";
    }

    @Override
    public Property<TopicComment> getIdProperty() {
        return primaryKey;
    }

    @Override
    public int getEntityId() {
        // Entity id 7, distinct from News (5), NewsExpire (6) and UserInfo (8).
        return 7;
    }

    @Override
    public CursorFactory<TopicComment> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<TopicComment> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<TopicComment>[] getAllProperties() {
        return allProperties;
    }

    @SuppressWarnings("unchecked")
    static final class TopicCommentIdGetter implements IdGetter<TopicComment> {
        @Override
        public long getId(TopicComment object) {
            return object.getId();
        }
    }
}
