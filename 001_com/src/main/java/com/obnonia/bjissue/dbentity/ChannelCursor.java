/*
 * Writes Channel entities into an ObjectBox store through a native cursor and reads back their
 * ids. The generic put and getId overrides forward to putChannel and getChannelId. Those methods
 * depend on the property ids and id getter taken from Channel_, so the slot choices here must
 * agree with that metadata class. The nested Factory lets the store build one cursor for each
 * transaction handle it opens.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link Channel}.
 */
public final class ChannelCursor extends Cursor<Channel> {
    private static final Channel_.ChannelIdGetter idGetter = Channel_.idGetter;

    /**
     * These constants hold property ids, not ordinals; the native collect call keys each value by
     * them, e.g. isDyna is sent under id 7.
     */
    private final static int __ID_channel = Channel_.channel.id;
    private final static int __ID_type = Channel_.typeProperty.id;
    private final static int __ID_cateid = Channel_.cateid.id;
    private final static int __ID_isDyna = Channel_.isDyna.id;
    private final static int __ID_tabPosition = Channel_.tabPositionProperty.id;


    @Override
    public long getId(Channel entity) {
        return getChannelId((Channel) entity);
    }

    @Override
    public long put(Channel entity) {
        return putChannel((Channel) entity);
    }

    public ChannelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Channel_.__INSTANCE, boxStore);
    }


    public final long getChannelId(Channel entity) {
        return idGetter.getId(entity);
    }

    public final long putChannel(Channel entity) {
        String channel = entity.getChannel();
        // A null string is sent with slot id 0, the same marker the unused filler slots carry, so
        // that property is left out of the written record.
        int __id1 = channel != null ? __ID_channel : 0;
        String type = entity.getType();
        int __id2 = type != null ? __ID_type : 0;
        String cateid = entity.getCateid();
        int __id3 = cateid != null ? __ID_cateid : 0;

        // Slots fill in fixed order: three strings, one empty byte-array slot, three longs
        // (tabPosition widened to long, isDyna as 1 or 0, one unused), then unused int, float and
        // double slots; the entity's current id is the key.
        long __id = collect313311(cursor, entity.getId(), 3, __id1, channel, __id2, type, __id3, cateid, 0, null,
                __ID_tabPosition, entity.getTabPosition(), __ID_isDyna, entity.isDyna() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0,
                0, 0, 0.0F, 0, 0.0);
        // Storing the returned id on the entity means a later put of the same object writes to
        // that same record.
        entity.setId(__id);

        return __id;
    }



    static final class Factory implements io.objectbox.internal.CursorFactory<Channel> {
        @Override
        public Cursor<Channel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ChannelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
