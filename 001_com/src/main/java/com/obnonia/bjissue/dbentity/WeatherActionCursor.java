/*
 * Writes WeatherAction objects to the store. put sends four strings in an opening call with entity
 * id 0, then the remaining three strings plus userClosed in a completing call. That second call
 * also carries the entity id and returns the stored id, which is written back onto the object.
 * Property ids are copied from WeatherAction_ when the class initialises.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR
 * Writes WeatherAction entities to the store.
 */
public final class WeatherActionCursor extends Cursor<WeatherAction> {
    static final class WeatherActionCursorFactory implements CursorFactory<WeatherAction> {
        @Override
        public Cursor<WeatherAction> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            // Each call wraps the given transaction's native cursor handle in a new cursor.
            return new WeatherActionCursor(tx, cursor, boxStoreForEntities);
        }
    }

    // ID_GETTER

    private final static WeatherAction_.WeatherActionIdGetter ID_GETTER = WeatherAction_.__ID_GETTER;
    private final static int __ID_type = WeatherAction_.type.id;
    /**
     * Declared second, but in put it is only sent in the completing call, because it goes in a
     * numeric slot rather than a string slot.
     */
    private final static int __ID_userClosed = WeatherAction_.userClosedProperty.id;
    private final static int __ID_title = WeatherAction_.titleProperty.id;
    private final static int __ID_url = WeatherAction_.urlProperty.id;
    private final static int __ID_allowComment = WeatherAction_.allowCommentProperty.id;
    private final static int __ID_thumb = WeatherAction_.thumbProperty.id;
    private final static int __ID_contentId = WeatherAction_.contentid.id;
    private final static int __ID_survey = WeatherAction_.surveyProperty.id;

    @Override
    public final long getId(WeatherAction entity) {
        return ID_GETTER.getId(entity);
    }

    public WeatherActionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WeatherAction_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(WeatherAction entity) {
        // null values are skipped by passing property id 0; the first call opens the put,
        // the last one (flag 2) completes it and returns the id
        String type = entity.getType();
        int __id1 = type != null ? __ID_type : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String url = entity.getUrl();
        int __id3 = url != null ? __ID_url : 0;
        String allowcomment = entity.getAllowcomment();
        int __id4 = allowcomment != null ? __ID_allowComment : 0;

        // type, title, url and allowcomment fill the four string slots; a null one has its id
        // turned to 0.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id1, type, __id2, title, __id3, url, __id4, allowcomment);

        String thumb = entity.getThumb();
        int __id5 = thumb != null ? __ID_thumb : 0;
        String contentid = entity.getContentid();
        int __id6 = contentid != null ? __ID_contentId : 0;
        String survey = entity.getSurvey();
        int __id7 = survey != null ? __ID_survey : 0;

        // thumb, contentid and survey take three string slots, and the 0/null pair leaves the
        // fourth unused. userClosed is sent in the first numeric slot with its id on every put,
        // with no null test, and all later slots carry id 0.
        long id8 = collect313311(cursor, entity.getId(), 2, __id5, thumb, __id6, contentid, __id7, survey, 0, null,
                __ID_userClosed, entity.getUserclosed(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id is written back so a later put of this object sends it in the completing call.
        entity.setId(id8);

        return id8;
    }
}
