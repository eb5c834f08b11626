/*
 * Writes Collect entities into an ObjectBox store and reads their ids. The put and getId overrides
 * forward to putCollect and getCollectId, which use the property ids and id getter exposed by
 * Collect_. The nested Factory is what Collect_ hands to the store so it can create a cursor for
 * each transaction.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link Collect}.
 */
public final class CollectCursor extends Cursor<Collect> {
    private static final Collect_.CollectIdGetter idGetter = Collect_.idGetter;

    /**
     * Property ids read from Collect_, e.g. weburl yields 21; the native call keys values by
     * these, not by ordinal position.
     */
    private final static int __ID_action = Collect_.action.id;
    private final static int __ID_contentid = Collect_.contentid.id;
    private final static int __ID_weburl = Collect_.weburlProperty.id;
    private final static int __ID_cateid = Collect_.cateidProperty.id;


    @Override
    public long getId(Collect entity) {
        return getCollectId((Collect) entity);
    }

    @Override
    public long put(Collect entity) {
        return putCollect((Collect) entity);
    }

    public CollectCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Collect_.__INSTANCE, boxStore);
    }


    public final long getCollectId(Collect entity) {
        return idGetter.getId(entity);
    }

    public final long putCollect(Collect entity) {
        String action = entity.getAction();
        // Null strings get slot id 0, so the native call skips that property rather than storing a
        // value.
        int __id1 = action != null ? __ID_action : 0;
        String contentid = entity.getContentid();
        int __id2 = contentid != null ? __ID_contentid : 0;
        String weburl = entity.getWeburl();
        int __id3 = weburl != null ? __ID_weburl : 0;
        String cateid = entity.getCateid();
        int __id4 = cateid != null ? __ID_cateid : 0;

        // collect400000 carries only four string slots, exactly the four string properties here,
        // so no numeric filler is needed; the current id is the key.
        long __id = collect400000(cursor, entity.getId(), 3, __id1, action, __id2, contentid, __id3, weburl, __id4, cateid);
        // Writing the assigned id back lets a repeated put update the same record.
        entity.setId(__id);

        return __id;
    }



    static final class Factory implements io.objectbox.internal.CursorFactory<Collect> {
        @Override
        public Cursor<Collect> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CollectCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
