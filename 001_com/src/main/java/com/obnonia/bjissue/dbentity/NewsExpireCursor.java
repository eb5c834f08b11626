/*
 * Writes NewsExpire objects to the store. Both String fields, cateid and expiretime, go in one
 * native call that opens and completes the put together. The returned id is then stored back on
 * the object. Property ids are copied from NewsExpire_ when the class initialises.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR
 * Writes NewsExpire entities to the store.
 */
public final class NewsExpireCursor extends Cursor<NewsExpire> {
    static final class NewsExpireCursorFactory implements CursorFactory<NewsExpire> {
        @Override
        public Cursor<NewsExpire> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new NewsExpireCursor(tx, cursor, boxStoreForEntities);
        }
    }

    // ID_GETTER

    private final static NewsExpire_.NewsExpireIdGetter ID_GETTER = NewsExpire_.idGetter;
    private final static int __ID_cateid = NewsExpire_.cateid.id;
    private final static int __ID_expiretime = NewsExpire_.expiretimeProperty.id;

    @Override
    public final long getId(NewsExpire entity) {
        return ID_GETTER.getId(entity);
    }

    public NewsExpireCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewsExpire_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(NewsExpire entity) {
        // null values are skipped by passing property id 0; flag 3 opens and completes the put in one call
        String cateid = entity.getCateid();
        int __id1 = cateid != null ? __ID_cateid : 0;
        String expiretime = entity.getExpiretime();
        int __id2 = expiretime != null ? __ID_expiretime : 0;

        // cateid and expiretime fill the first two string slots. Every later slot, including the
        // 0/null pair, carries id 0, so nothing is written for it.
        long id3 = collect313311(cursor, entity.getId(), 3, __id1, cateid, __id2, expiretime, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0
                , 0, 0, 0, 0, 0, 0, 0);
        // Storing the id lets a later put of this object send it through getId.
        entity.setId(id3);

        return id3;
    }
}
