/*
 * Writes UserInfo objects to the store. put reads eight String fields and sends them in two native
 * calls of four: the first opens the put with entity id 0, and the second passes the real entity
 * id, completes the put and returns the stored id. That id is written back onto the object.
 * Property ids are copied from UserInfo_ when the class initialises.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR
 * Writes UserInfo entities to the store.
 */
public final class UserInfoCursor extends Cursor<UserInfo> {
    static final class UserInfoCursorFactory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            // A new cursor is made for every transaction's native handle; the factory keeps no
            // state.
            return new UserInfoCursor(tx, cursor, boxStoreForEntities);
        }
    }

    // ID_GETTER

    private final static UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.idGetter;
    /**
     * Each constant is the model id from UserInfo_. For example, userIdProperty is built with id
     * 2, so this is 2.
     */
    private final static int __ID_userId = UserInfo_.userIdProperty.id;
    private final static int __ID_headUrl = UserInfo_.headUrlProperty.id;
    private final static int __ID_nickname = UserInfo_.nicknameProperty.id;
    private final static int __ID_accessToken = UserInfo_.accessTokenProperty.id;
    private final static int __ID_expire = UserInfo_.expireProperty.id;
    private final static int __ID_openid = UserInfo_.openidProperty.id;
    private final static int __ID_userType = UserInfo_.userTypeProperty.id;
    private final static int __ID_userPhone = UserInfo_.userPhoneProperty.id;

    @Override
    public final long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(UserInfo entity) {
        // null values are skipped by passing property id 0; the first call opens the put,
        // the last one (flag 2) completes it and returns the id
        String userId = entity.getUserId();
        int __id1 = userId != null ? __ID_userId : 0;
        String headUrl = entity.getHeadUrl();
        int __id2 = headUrl != null ? __ID_headUrl : 0;
        String nickname = entity.getNickname();
        int __id3 = nickname != null ? __ID_nickname : 0;
        String accessToken = entity.getAccessToken();
        int __id4 = accessToken != null ? __ID_accessToken : 0;

        // The entity id is 0 here because only the completing call below decides the record's id.
        // userId to accessToken fill this first batch in getter order.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id1, userId, __id2, headUrl, __id3, nickname, __id4, accessToken);

        String expire = entity.getExpire();
        int __id5 = expire != null ? __ID_expire : 0;
        String openid = entity.getOpenid();
        int __id6 = openid != null ? __ID_openid : 0;
        String userType = entity.getUserType();
        int __id7 = userType != null ? __ID_userType : 0;
        String userPhone = entity.getUserPhone();
        int __id8 = userPhone != null ? __ID_userPhone : 0;

        // Flag 2 completes the put opened above, and the returned id is the one the store used for
        // the record. The two calls must stay in this order.
        long id9 = collect400000(cursor, entity.getId(), 2, __id5, expire, __id6, openid, __id7, userType, __id8,
                userPhone);
        // The id is written back so that a later put of this object sends it through getId.
        entity.setId(id9);

        return id9;
    }
}
