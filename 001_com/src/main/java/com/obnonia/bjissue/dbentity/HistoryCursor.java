/*
 * Writes History entities into an ObjectBox store and reads their ids. The put and getId overrides
 * forward to putHistory and getHistoryId, which depend on property ids and the id getter from
 * History_. The nested Factory builds a cursor for each transaction handle.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link History}.
 */
public final class HistoryCursor extends Cursor<History> {
    private static final History_.HistoryIdGetter idGetter = History_.idGetter;

    /**
     * Property ids, not ordinals: savetime is 20 and weburl 21 though they are ordinals 1 and 2.
     */
    private final static int __ID_savetime = History_.savetime.id;
    private final static int __ID_weburl = History_.weburlProperty.id;
    private final static int __ID_contentid = History_.contentid.id;
    private final static int __ID_cateid = History_.cateidProperty.id;


    @Override
    public long getId(History entity) {
        return getHistoryId((History) entity);
    }

    @Override
    public long put(History entity) {
        return putHistory((History) entity);
    }

    public HistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, History_.__INSTANCE, boxStore);
    }


    public final long getHistoryId(History entity) {
        return idGetter.getId(entity);
    }

    public final long putHistory(History entity) {
        String weburl = entity.getWeburl();
        // A null string is sent with slot id 0, so that property is skipped on write.
        int __id1 = weburl != null ? __ID_weburl : 0;
        String contentid = entity.getContentid();
        int __id2 = contentid != null ? __ID_contentid : 0;
        String cateid = entity.getCateid();
        int __id3 = cateid != null ? __ID_cateid : 0;

        // Three string slots carry weburl, contentid and cateid; savetime fills the first long
        // slot, and the remaining slots are zero fillers.
        long __id = collect313311(cursor, entity.getId(), 3, __id1, weburl, __id2, contentid, __id3, cateid, 0, null,
                __ID_savetime, entity.getSavetime(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The returned id is stored on the entity so the next put of it updates the same record.
        entity.setId(__id);

        return __id;
    }



    static final class Factory implements io.objectbox.internal.CursorFactory<History> {
        @Override
        public Cursor<History> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
