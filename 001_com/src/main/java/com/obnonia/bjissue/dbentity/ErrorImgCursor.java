/*
 * Writes ErrorImg entities, which hold one string besides the id, into an ObjectBox store and
 * reads their ids. The put and getId overrides forward to putErrorImg and getErrorImgId, using the
 * property id and id getter from ErrorImg_. The nested Factory creates a cursor for each
 * transaction.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link ErrorImg}.
 */
public final class ErrorImgCursor extends Cursor<ErrorImg> {
    private static final ErrorImg_.ErrorImgIdGetter idGetter = ErrorImg_.idGetter;

    /**
     * The only data property id; the native call keys halfUrl by it.
     */
    private final static int __ID_halfUrl = ErrorImg_.halfUrl.id;


    @Override
    public long getId(ErrorImg entity) {
        return getErrorImgId((ErrorImg) entity);
    }

    @Override
    public long put(ErrorImg entity) {
        return putErrorImg((ErrorImg) entity);
    }

    public ErrorImgCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ErrorImg_.__INSTANCE, boxStore);
    }


    public final long getErrorImgId(ErrorImg entity) {
        return idGetter.getId(entity);
    }

    public final long putErrorImg(ErrorImg entity) {
        String halfUrl = entity.getHalfUrl();
        // A null halfUrl gets slot id 0, leaving that property unwritten.
        int __id1 = halfUrl != null ? __ID_halfUrl : 0;

        // Only the first string slot carries data; every other slot is a zero filler.
        long __id = collect313311(cursor, entity.getId(), 3, __id1, halfUrl, 0, null, 0, null, 0, null, 0, 0L, 0, 0L,
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Keeps the stored id on the entity so a repeated put updates rather than adds.
        entity.setId(__id);

        return __id;
    }



    static final class Factory implements io.objectbox.internal.CursorFactory<ErrorImg> {
        @Override
        public Cursor<ErrorImg> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ErrorImgCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
