/*
 * Writes TopicComment objects to the store. The four String fields fit in one native call, which
 * opens and completes the put and returns the id that is then written back onto the object. The
 * property ids come from TopicComment_ when the class initialises.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR
 * Writes TopicComment entities to the store.
 */
public final class TopicCommentCursor extends Cursor<TopicComment> {
    /**
     * Each call wraps the transaction's native cursor handle in a new cursor; the factory itself
     * holds no state.
     */
    static final class TopicCommentCursorFactory implements CursorFactory<TopicComment> {
        @Override
        public Cursor<TopicComment> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TopicCommentCursor(tx, cursor, boxStoreForEntities);
        }
    }

    // ID_GETTER

    private final static TopicComment_.TopicCommentIdGetter ID_GETTER = TopicComment_.idGetter;
    private final static int __ID_contentid = TopicComment_.contentidProperty.id;
    private final static int __ID_headimg = TopicComment_.headimgProperty.id;
    private final static int __ID_nickname = TopicComment_.nicknameProperty.id;
    private final static int __ID_content = TopicComment_.contentProperty.id;

    @Override
    public final long getId(TopicComment entity) {
        return ID_GETTER.getId(entity);
    }

    public TopicCommentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopicComment_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(TopicComment entity) {
        // null values are skipped by passing property id 0; flag 3 opens and completes the put in one call
        String contentid = entity.getContentid();
        int __id1 = contentid != null ? __ID_contentid : 0;
        String headimg = entity.getHeadimg();
        int __id2 = headimg != null ? __ID_headimg : 0;
        String nickname = entity.getNickname();
        int __id3 = nickname != null ? __ID_nickname : 0;
        String content = entity.getContent();
        int __id4 = content != null ? __ID_content : 0;

        // Because there are exactly four strings, one call with flag 3 is enough. The entity id is
        // passed here directly, since no earlier opening call exists.
        long id = collect400000(cursor, entity.getId(), 3, __id1, contentid, __id2, headimg, __id3, nickname, __id4,
                content);
        // Storing the returned id makes a later put of the same object pass it through getId.
        entity.setId(id);

        return id;
    }
}
