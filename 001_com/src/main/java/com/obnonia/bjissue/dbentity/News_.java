package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import com.obnonia.bjissue.dbentity.IdGetter;

/**
 * ENTITY PROPERTIES
 * Metadata of the News entity.
 */
public final class News_  implements EntityInfo<News> {

    // ID GETTER AND CURSOR FACTORY 
    public final static Class<News> entityClass = News.class;

    /**
     * cursorFactory and idGetter are built first; NewsCursor's static fields read property ids
     * from this class.
     */
    public final static CursorFactory<News> cursorFactory = new NewsCursor.NewsCursorFactory();

    static final NewsIdGetter idGetter = new NewsIdGetter();

    //PROPERTIES 
    public final static News_ instance = new News_();
    /**
     * instance must stay declared above every Property. Static fields initialise in source order,
     * so a Property declared before it would receive null as its entity. The arguments are:
     * entity, position in allProperties, model property id, type, name. On this line they add the
     * id flag and the stored name.
     */
    public final static Property<News> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    public final static Property<News> cateidProperty = new Property<>(instance, 1, 2, String.class, "cateid");
    public final static Property<News> contentidProperty = new Property<>(instance, 2, 3, String.class, "contentid");
    public final static Property<News> contentProperty = new Property<>(instance, 3, 4, String.class, "content");
    public final static Property<News> urlProperty = new Property<>(instance, 4, 5, String.class, "url");
    public final static Property<News> url2Property = new Property<>(instance, 5, 6, String.class, "url2");
    public final static Property<News> url3Property = new Property<>(instance, 6, 7, String.class, "url3");
    public final static Property<News> senderProperty = new Property<>(instance, 7, 8, String.class, "sender");
    public final static Property<News> timeProperty = new Property<>(instance, 8, 9, String.class, "time");
    public final static Property<News> weburlProperty = new Property<>(instance, 9, 10, String.class, "weburl");
    public final static Property<News> vtimeProperty = new Property<>(instance, 10, 11, String.class, "vtime");
    /**
     * The model ids have gaps (12–15, 20, 26–28, 32 and 36 are unused) and are out of order.
     * follow is 37 while its position is 11. The position, not the id, must equal the field's
     * index in allProperties.
     */
    public final static Property<News> followProperty = new Property<>(instance, 11, 37, String.class, "follow");
    public final static Property<News> sectimeProperty = new Property<>(instance, 12, 16, String.class, "sectime");
    public final static Property<News> itemtypeProperty = new Property<>(instance, 13, 17, String.class, "itemtype");
    public final static Property<News> sourceProperty = new Property<>(instance, 14, 18, String.class, "source");
    public final static Property<News> allowcommentProperty = new Property<>(instance, 15, 19, String.class,
            "allowcomment");
    public final static Property<News> isnowProperty = new Property<>(instance, 16, 38, String.class, "isnow");
    public final static Property<News> modelidProperty = new Property<>(instance, 17, 21, String.class, "modelid");
    public final static Property<News> pageProperty = new Property<>(instance, 18, 22, String.class, "page");
    public final static Property<News> labelProperty = new Property<>(instance, 19, 23, String.class, "label");
    public final static Property<News> imgcountProperty = new Property<>(instance, 20, 24, String.class, "imgcount");
    public final static Property<News> toporlistProperty = new Property<>(instance, 21, 25, String.class, "toporlist");
    public final static Property<News> videoProperty = new Property<>(instance, 22, 33, String.class, "video");
    public final static Property<News> posterProperty = new Property<>(instance, 23, 29, String.class, "poster");
    public final static Property<News> wProperty = new Property<>(instance, 24, 30, String.class, "w");
    public final static Property<News> hProperty = new Property<>(instance, 25, 31, String.class, "h");
    public final static Property<News> surveystimeProperty = new Property<>(instance, 26, 34, String.class,
            "surveystime");
    public final static Property<News> surveyetimeProperty = new Property<>(instance, 27, 35, String.class,
            "surveyetime");
    public final static Property<News> leadernameProperty = new Property<>(instance, 28, 39, String.class,
            "leadername");
    public final static Property<News> catnameProperty = new Property<>(instance, 29, 40, String.class, "catname");
    /**
     * isshowline is the only boolean here. NewsCursor writes it as 1 or 0 in its final numeric
     * call and not among the strings.
     */
    public final static Property<News> isshowlineProperty = new Property<>(instance, 30, 41, boolean.class,
            "isshowline");
    public final static Property<News> cindexProperty = new Property<>(instance, 31, 42, String.class, "cindex");
    public final static Property<News> ctotalProperty = new Property<>(instance, 32, 43, String.class, "ctotal");
    public final static Property<News> ccatidProperty = new Property<>(instance, 33, 44, String.class, "ccatid");
    public final static Property<News> cmoreProperty = new Property<>(instance, 34, 45, String.class, "cmore");
    public final static Property<News> cattypeProperty = new Property<>(instance, 35, 46, String.class, "cattype");
    public final static Property<News> clastidProperty = new Property<>(instance, 36, 47, String.class, "clastid");
    public final static Property<News> ishideProperty = new Property<>(instance, 37, 48, String.class, "ishide");
    /**
     * The order must match each property's position argument: index 0 is idProperty and index 37
     * is ishideProperty, 38 entries in all.
     */
    @SuppressWarnings("unchecked")
    public final static Property<News>[] allProperties = new Property[] {
            idProperty, cateidProperty, contentidProperty, contentProperty, urlProperty, url2Property, url3Property,
            senderProperty, timeProperty, weburlProperty, vtimeProperty, followProperty, sectimeProperty,
            itemtypeProperty, sourceProperty, allowcommentProperty, isnowProperty, modelidProperty, pageProperty,
            labelProperty, imgcountProperty, toporlistProperty, videoProperty, posterProperty, wProperty, hProperty,
            surveystimeProperty, surveyetimeProperty, leadernameProperty, catnameProperty, isshowlineProperty,
            cindexProperty, ctotalProperty, ccatidProperty, cmoreProperty, cattypeProperty, clastidProperty,
            ishideProperty};
    public final static Property<News> primaryKey = idProperty;

    @Override
    public Class<News> getEntityClass() {
        return entityClass;
    }

    // name of the entity
    @Override
    public String c() {
        return "News";
    }

    @Override
    public int getEntityId() {
        // Entity id 5. NewsExpire uses 6, TopicComment 7 and UserInfo 8, so no two of these
        // entities share an id.
        return 5;
    }

    @Override
    public CursorFactory<News> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<News> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<News>[] getAllProperties() {
        return allProperties;
    }

    @SuppressWarnings("unchecked")
    static final class NewsIdGetter implements IdGetter<News> {
        @Override
        public long getId(News object) {
            return object.getId();
        }
    }
}
