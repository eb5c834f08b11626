package com.obnonia.bjissue.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * All persistable fields of {@link WeatherAction} as {@link Property} constants.
 */
public final class WeatherAction_ implements EntityInfo<WeatherAction> {

    public static final Class<WeatherAction> __ENTITY_CLASS = WeatherAction.class;
    public static final CursorFactory<WeatherAction> __CURSOR_FACTORY = new WeatherActionCursor.WeatherActionCursorFactory();
    static final WeatherActionIdGetter __ID_GETTER = new WeatherActionIdGetter();
    /**
     * __INSTANCE must be created before the Property constants below, because they pass it in.
     * Declared after them, each Property would receive null during static initialization.
     */
    public static final WeatherAction_ __INSTANCE = new WeatherAction_();

    /**
     * The second argument matches the property's position in __ALL_PROPERTIES (0 to 8). The third
     * matches the first number passed to id(...) for the same property in MyObjectBox (1 to 9).
     * Only this constant passes true.
     */
    public static final Property<WeatherAction> idProperty
            = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<WeatherAction> type
            = new Property<>(__INSTANCE, 1, 2, String.class, "type");
    /**
     * userclosed is the only field besides id that is not a String. Its int type and the name
     * "userclosed" must stay in step with the userclosed entry in MyObjectBox.
     */
    public static final Property<WeatherAction> userClosedProperty
            = new Property<>(__INSTANCE, 2, 3, int.class, "userclosed");
    public static final Property<WeatherAction> titleProperty
            = new Property<>(__INSTANCE, 3, 4, String.class, "title");
    public static final Property<WeatherAction> urlProperty
            = new Property<>(__INSTANCE, 4, 5, String.class, "url");
    public static final Property<WeatherAction> allowCommentProperty
            = new Property<>(__INSTANCE, 5, 6, String.class, "allowcomment");
    public static final Property<WeatherAction> thumbProperty
            = new Property<>(__INSTANCE, 6, 7, String.class, "thumb");
    public static final Property<WeatherAction> contentid
            = new Property<>(__INSTANCE, 7, 8, String.class, "contentid");
    public static final Property<WeatherAction> surveyProperty
            = new Property<>(__INSTANCE, 8, 9, String.class, "survey");

    /**
     * This must come after the property constants. Static fields initialize in textual order, so
     * placing it earlier would fill the array with nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<WeatherAction>[] __ALL_PROPERTIES = new Property[]{
            idProperty,
            type,
            userClosedProperty,
            titleProperty,
            urlProperty,
            allowCommentProperty,
            thumbProperty,
            contentid,
            surveyProperty
    };
    public static final Property<WeatherAction> __ID_PROPERTY = idProperty;

    @Override
    public Class<WeatherAction> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // 9 is also the first number given to the WeatherAction entity in MyObjectBox.
        return 9;
    }

    @Override
    public String getEntityName() {
        // This is the same name passed to modelBuilder.entity in MyObjectBox.
        return "WeatherAction";
    }

    @Override
    public String getDbName() {
        return "WeatherAction";
    }

    @Override
    public CursorFactory<WeatherAction> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WeatherAction> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<WeatherAction>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WeatherAction> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class WeatherActionIdGetter implements IdGetter<WeatherAction> {
        @Override
        public long getId(WeatherAction object) {
            // A null object throws NullPointerException here.
            return object.getId();
        }
    }

}
