/*
 * Writes DeviceInfo entities into an ObjectBox store and reads their ids. The put and getId
 * overrides forward to putDeviceInfo and getDeviceInfoId, which rely on property ids and the id
 * getter from DeviceInfo_. The nested Factory builds one cursor for each transaction handle the
 * store passes in.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link DeviceInfo}.
 */
public final class DeviceInfoCursor extends Cursor<DeviceInfo> {
    private static final DeviceInfo_.DeviceInfoIdGetter idGetter = DeviceInfo_.idGetter;

    /**
     * Property ids from DeviceInfo_, here 2, 3 and 4; the native call keys each value by them.
     */
    private final static int __ID_userid = DeviceInfo_.useridProperty.id;
    private final static int __ID_deviceid = DeviceInfo_.deviceidProperty.id;
    private final static int __ID_jpushid = DeviceInfo_.jpushidProperty.id;


    @Override
    public long getId(DeviceInfo entity) {
        return getDeviceInfoId((DeviceInfo) entity);
    }

    @Override
    public long put(DeviceInfo entity) {
        return putDeviceInfo((DeviceInfo) entity);
    }

    public DeviceInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceInfo_.__INSTANCE, boxStore);
    }


    public final long getDeviceInfoId(DeviceInfo entity) {
        return idGetter.getId(entity);
    }

    public final long putDeviceInfo(DeviceInfo entity) {
        String userid = entity.getUserid();
        // When a string is null its slot id becomes 0, marking the slot unused so the property is
        // not written.
        int __id1 = userid != null ? __ID_userid : 0;
        String deviceid = entity.getDeviceid();
        int __id2 = deviceid != null ? __ID_deviceid : 0;
        String jpushid = entity.getJpushid();
        int __id3 = jpushid != null ? __ID_jpushid : 0;

        // Only the three string slots carry data; the byte-array, long, int, float and double
        // slots are all zero fillers, since the entity has no other fields.
        long __id = collect313311(cursor, entity.getId(), 3, __id1, userid, __id2, deviceid, __id3, jpushid, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id returned by the native call is stored on the entity so later puts target the same
        // record.
        entity.setId(__id);

        return __id;
    }



    static final class Factory implements io.objectbox.internal.CursorFactory<DeviceInfo> {
        @Override
        public Cursor<DeviceInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DeviceInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
