/*
 * Describes the News entity to the store: its class, entity name and stored name, its entity id of
 * 5, and one Property descriptor for each of its 38 fields. NewsCursor copies each descriptor's id
 * when it writes. The class also hands out the factory that builds a NewsCursor for a transaction,
 * and an id getter that reads getId. Positions run 0–37 without gaps, but model ids do not follow
 * them: several jump, such as follow at 37 and isnow at 38. Every field except id and isshowline
 * is a String.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTITY PROPERTIES
 * Metadata of the News entity.
 */
public final class News_  implements EntityInfo<News> {

    // ID GETTER AND CURSOR FACTORY 
    public final static Class<News> entityClass = News.class;

    /**
     * Creating the nested factory does not initialise NewsCursor itself. NewsCursor's statics,
     * which read the Property ids below, run only when the first cursor is created, by which time
     * those fields are set.
     */
    public final static CursorFactory<News> cursorFactory = new NewsCursor.NewsCursorFactory();

    static final NewsIdGetter idGetter = new NewsIdGetter();

    //PROPERTIES 
    public final static News_ __INSTANCE = new News_();
    /**
     * __INSTANCE must stay declared above every Property. Static fields initialise in source order,
     * so a Property declared before it would receive null as its entity. The arguments are:
     * entity, position in allProperties, model property id, type, name. On this line they add the
     * id flag and the stored name.
     */
    public final static Property<News> idProperty = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<News> cateid = new Property<>(__INSTANCE, 1, 2, String.class, "cateid");
    public final static Property<News> contentid = new Property<>(__INSTANCE, 2, 3, String.class, "contentid");
    public final static Property<News> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");
    public final static Property<News> url = new Property<>(__INSTANCE, 4, 5, String.class, "url");
    public final static Property<News> url2Property = new Property<>(__INSTANCE, 5, 6, String.class, "url2");
    public final static Property<News> url3Property = new Property<>(__INSTANCE, 6, 7, String.class, "url3");
    public final static Property<News> senderProperty = new Property<>(__INSTANCE, 7, 8, String.class, "sender");
    public final static Property<News> timeProperty = new Property<>(__INSTANCE, 8, 9, String.class, "time");
    public final static Property<News> weburl = new Property<>(__INSTANCE, 9, 10, String.class, "weburl");
    public final static Property<News> vtimeProperty = new Property<>(__INSTANCE, 10, 11, String.class, "vtime");
    /**
     * Position and model id can differ. follow is at position 11 with id 37, and the sectime that
     * follows is back at id 16. NewsCursor sends the id, not the position, beside each value.
     */
    public final static Property<News> followProperty = new Property<>(__INSTANCE, 11, 37, String.class, "follow");
    public final static Property<News> sectimeProperty = new Property<>(__INSTANCE, 12, 16, String.class, "sectime");
    public final static Property<News> itemtype = new Property<>(__INSTANCE, 13, 17, String.class, "itemtype");
    public final static Property<News> sourceProperty = new Property<>(__INSTANCE, 14, 18, String.class, "source");
    public final static Property<News> allowcommentProperty = new Property<>(__INSTANCE, 15, 19, String.class,
            "allowcomment");
    public final static Property<News> isnowProperty = new Property<>(__INSTANCE, 16, 38, String.class, "isnow");
    public final static Property<News> modelidProperty = new Property<>(__INSTANCE, 17, 21, String.class, "modelid");
    public final static Property<News> pageProperty = new Property<>(__INSTANCE, 18, 22, String.class, "page");
    public final static Property<News> labelProperty = new Property<>(__INSTANCE, 19, 23, String.class, "label");
    public final static Property<News> imgcountProperty = new Property<>(__INSTANCE, 20, 24, String.class, "imgcount");
    public final static Property<News> toporlist = new Property<>(__INSTANCE, 21, 25, String.class, "toporlist");
    public final static Property<News> videoProperty = new Property<>(__INSTANCE, 22, 33, String.class, "video");
    public final static Property<News> posterProperty = new Property<>(__INSTANCE, 23, 29, String.class, "poster");
    public final static Property<News> wProperty = new Property<>(__INSTANCE, 24, 30, String.class, "w");
    public final static Property<News> hProperty = new Property<>(__INSTANCE, 25, 31, String.class, "h");
    public final static Property<News> surveystimeProperty = new Property<>(__INSTANCE, 26, 34, String.class,
            "surveystime");
    public final static Property<News> surveyetimeProperty = new Property<>(__INSTANCE, 27, 35, String.class,
            "surveyetime");
    public final static Property<News> leadername = new Property<>(__INSTANCE, 28, 39, String.class,
            "leadername");
    public final static Property<News> catnameProperty = new Property<>(__INSTANCE, 29, 40, String.class, "catname");
    /**
     * This is the only boolean.class property apart from the long id; every other one is a String.
     * That is why NewsCursor writes it in a numeric slot as 1 or 0 instead of in a string batch.
     */
    public final static Property<News> isshowlineProperty = new Property<>(__INSTANCE, 30, 41, boolean.class,
            "isshowline");
    public final static Property<News> cindexProperty = new Property<>(__INSTANCE, 31, 42, String.class, "cindex");
    public final static Property<News> ctotalProperty = new Property<>(__INSTANCE, 32, 43, String.class, "ctotal");
    public final static Property<News> ccatid = new Property<>(__INSTANCE, 33, 44, String.class, "ccatid");
    public final static Property<News> cmoreProperty = new Property<>(__INSTANCE, 34, 45, String.class, "cmore");
    public final static Property<News> cattypeProperty = new Property<>(__INSTANCE, 35, 46, String.class, "cattype");
    public final static Property<News> clastidProperty = new Property<>(__INSTANCE, 36, 47, String.class, "clastid");
    /**
     * ishide closes the list at position 37 with model id 48, the highest id in this entity.
     */
    public final static Property<News> ishide = new Property<>(__INSTANCE, 37, 48, String.class, "ishide");
    /**
     * The order must match each property's position argument: index 0 is idProperty and index 37
     * is ishide, 38 entries in all.
     */
    @SuppressWarnings("unchecked")
    public final static Property<News>[] allProperties = new Property[] {
            idProperty, cateid, contentid, content, url, url2Property, url3Property,
            senderProperty, timeProperty, weburl, vtimeProperty, followProperty, sectimeProperty,
            itemtype, sourceProperty, allowcommentProperty, isnowProperty, modelidProperty, pageProperty,
            labelProperty, imgcountProperty, toporlist, videoProperty, posterProperty, wProperty, hProperty,
            surveystimeProperty, surveyetimeProperty, leadername, catnameProperty, isshowlineProperty,
            cindexProperty, ctotalProperty, ccatid, cmoreProperty, cattypeProperty, clastidProperty,
            ishide};
    /**
     * This is an alias for idProperty, returned by getIdProperty.
     */
    public final static Property<News> primaryKey = idProperty;

    @Override
    public Class<News> getEntityClass() {
        return entityClass;
    }

    // name of the entity
    @Override
    public String getEntityName() {
        // The entity name and the stored name returned by getDbName are the same string.
        return "News";
    }

    @Override
    public String getDbName() {
        return "News";
    }

    @Override
    public Property<News> getIdProperty() {
        return primaryKey;
    }

    @Override
    public int getEntityId() {
        // The four metadata classes shown each return a different entity id: 5 here, with 6, 7 and
        // 8 for NewsExpire_, TopicComment_ and UserInfo_.
        return 5;
    }

    @Override
    public CursorFactory<News> getCursorFactory() {
        // Returns the one factory built in the static field; no new factory is made per call.
        return cursorFactory;
    }

    @Override
    public IdGetter<News> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<News>[] getAllProperties() {
        // Returns the static array itself, not a copy, so any change a caller makes to it is seen
        // by every other user of this metadata.
        return allProperties;
    }

    @SuppressWarnings("unchecked")
    static final class NewsIdGetter implements IdGetter<News> {
        @Override
        public long getId(News object) {
            // Reads the id straight from the entity; NewsCursor.getId goes through this.
            return object.getId();
        }
    }
}
