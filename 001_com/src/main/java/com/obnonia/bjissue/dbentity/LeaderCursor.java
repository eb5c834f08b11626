/*
 * Writes Leader entities, which hold two strings besides the id, into an ObjectBox store and reads
 * their ids. The put and getId overrides forward to putLeader and getLeaderId, using property ids
 * and the id getter from Leader_. The nested Factory creates a cursor for each transaction.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link Leader}.
 */
public final class LeaderCursor extends Cursor<Leader> {
    private static final Leader_.LeaderIdGetter idGetter = Leader_.idGetter;

    /**
     * Property ids from Leader_, 2 for type and 3 for name; the native call keys values by these.
     */
    private final static int __ID_type = Leader_.type.id;
    private final static int __ID_name = Leader_.nameProperty.id;


    @Override
    public long getId(Leader entity) {
        return getLeaderId((Leader) entity);
    }

    @Override
    public long put(Leader entity) {
        return putLeader((Leader) entity);
    }

    public LeaderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Leader_.__INSTANCE, boxStore);
    }


    public final long getLeaderId(Leader entity) {
        return idGetter.getId(entity);
    }

    public final long putLeader(Leader entity) {
        String type = entity.getType();
        // A null string gets slot id 0, so that property is not written.
        int __id1 = type != null ? __ID_type : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;

        // The first two string slots carry type and name; all later slots are zero fillers.
        long __id = collect313311(cursor, entity.getId(), 3, __id1, type, __id2, name, 0, null, 0, null, 0, 0L, 0, 0L,
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Keeps the assigned id on the entity so later puts hit the same record.
        entity.setId(__id);

        return __id;
    }



    static final class Factory implements io.objectbox.internal.CursorFactory<Leader> {
        @Override
        public Cursor<Leader> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LeaderCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
