/*
 * Turns a News object into a single store write inside an open transaction. put reads the 36
 * String fields and the isshowline boolean through their getters. It passes them to the native
 * cursor in ten calls: nine calls of four strings each, then one call that carries the boolean and
 * the entity id and returns the stored id. The property ids are copied once from News_ into static
 * ints when this class initialises. The factory nested here is the one News_ hands out to build a
 * cursor for each transaction.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR
 * Writes News entities to the store.
 */
public final class NewsCursor extends Cursor<News> {
    /**
     * Holds no state of its own. Each createCursor call wraps the given transaction's native
     * cursor handle in a new NewsCursor, so the single factory instance in News_ can serve every
     * transaction.
     */
    static final class NewsCursorFactory implements CursorFactory<News> {
        @Override
        public Cursor<News> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new NewsCursor(tx, cursor, boxStoreForEntities);
        }
    }

    // ID_GETTER

    private final static News_.NewsIdGetter ID_GETTER = News_.idGetter;
    /**
     * Each constant holds the model property id, not the position in allProperties. That id is
     * what tells the store which stored property a value belongs to when it is sent beside the
     * value in put.
     */
    private final static int __ID_cateid = News_.cateid.id;
    private final static int __ID_contentid = News_.contentid.id;
    private final static int __ID_content = News_.content.id;
    private final static int __ID_url = News_.url.id;
    private final static int __ID_url2 = News_.url2Property.id;
    private final static int __ID_url3 = News_.url3Property.id;
    private final static int __ID_sender = News_.senderProperty.id;
    private final static int __ID_time = News_.timeProperty.id;
    private final static int __ID_weburl = News_.weburl.id;
    private final static int __ID_vtime = News_.vtimeProperty.id;
    /**
     * For example, this becomes 37 because followProperty is built with model id 37, even though
     * follow sits at position 11.
     */
    private final static int __ID_follow = News_.followProperty.id;
    private final static int __ID_sectime = News_.sectimeProperty.id;
    private final static int __ID_itemtype = News_.itemtype.id;
    private final static int __ID_source = News_.sourceProperty.id;
    private final static int __ID_allowcomment = News_.allowcommentProperty.id;
    private final static int __ID_isnow = News_.isnowProperty.id;
    private final static int __ID_modelid = News_.modelidProperty.id;
    private final static int __ID_page = News_.pageProperty.id;
    private final static int __ID_label = News_.labelProperty.id;
    private final static int __ID_imgcount = News_.imgcountProperty.id;
    private final static int __ID_toporlist = News_.toporlist.id;
    private final static int __ID_video = News_.videoProperty.id;
    private final static int __ID_poster = News_.posterProperty.id;
    private final static int __ID_w = News_.wProperty.id;
    private final static int __ID_h = News_.hProperty.id;
    private final static int __ID_surveystime = News_.surveystimeProperty.id;
    private final static int __ID_surveyetime = News_.surveyetimeProperty.id;
    private final static int __ID_leadername = News_.leadername.id;
    private final static int __ID_catname = News_.catnameProperty.id;
    private final static int __ID_isshowline = News_.isshowlineProperty.id;
    private final static int __ID_cindex = News_.cindexProperty.id;
    private final static int __ID_ctotal = News_.ctotalProperty.id;
    private final static int __ID_ccatid = News_.ccatid.id;
    private final static int __ID_cmore = News_.cmoreProperty.id;
    private final static int __ID_cattype = News_.cattypeProperty.id;
    private final static int __ID_clastid = News_.clastidProperty.id;
    private final static int __ID_ishide = News_.ishide.id;

    @Override
    public final long getId(News entity) {
        // Delegates to the id getter from News_, which returns entity.getId() unchanged.
        return ID_GETTER.getId(entity);
    }

    public NewsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // News_.__INSTANCE gives the base cursor the entity's metadata, so News_ is fully
        // initialised before any cursor exists.
        super(tx, cursor, News_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(News entity) {
        // null values are skipped by passing property id 0; the first call opens the put,
        // the last one (flag 2) completes it and returns the id
        String cateid = entity.getCateid();
        // The String is passed even when it is null, but its id is then 0. That pairing, rather
        // than dropping the argument, keeps every call at a fixed shape of four id/value pairs.
        int __id1 = cateid != null ? __ID_cateid : 0;
        String contentid = entity.getContentid();
        int __id2 = contentid != null ? __ID_contentid : 0;
        String content = entity.getContent();
        int __id3 = content != null ? __ID_content : 0;
        String url = entity.getUrl();
        int __id4 = url != null ? __ID_url : 0;

        // The opening call passes 0 as the entity id. Only the completing call at the end carries
        // entity.getId(), so the record's id is settled once, at completion.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id1, cateid, __id2, contentid, __id3, content, __id4, url);

        String url2 = entity.getUrl2();
        int __id5 = url2 != null ? __ID_url2 : 0;
        String url3 = entity.getUrl3();
        int __id6 = url3 != null ? __ID_url3 : 0;
        String sender = entity.getSender();
        int __id7 = sender != null ? __ID_sender : 0;
        String time = entity.getTime();
        int __id8 = time != null ? __ID_time : 0;

        // Middle calls pass flag 0: they neither open nor complete the put, they only add four
        // more values. They must stay between the PUT_FLAG_FIRST call above and the flag 2 call at
        // the end.
        collect400000(cursor, 0, 0, __id5, url2, __id6, url3, __id7, sender, __id8, time);

        String weburl = entity.getWeburl();
        int __id9 = weburl != null ? __ID_weburl : 0;
        String vtime = entity.getVtime();
        int __id10 = vtime != null ? __ID_vtime : 0;
        String follow = entity.getFollow();
        int __id11 = follow != null ? __ID_follow : 0;
        String sectime = entity.getSectime();
        int __id12 = sectime != null ? __ID_sectime : 0;

        collect400000(cursor, 0, 0, __id9, weburl, __id10, vtime, __id11, follow, __id12, sectime);

        String itemtype = entity.getItemtype();
        int __id13 = itemtype != null ? __ID_itemtype : 0;
        String source = entity.getSource();
        int __id14 = source != null ? __ID_source : 0;
        String allowcomment = entity.getAllowcomment();
        int __id15 = allowcomment != null ? __ID_allowcomment : 0;
        String isnow = entity.getIsnow();
        int __id16 = isnow != null ? __ID_isnow : 0;

        collect400000(cursor, 0, 0, __id13, itemtype, __id14, source, __id15, allowcomment, __id16, isnow);

        String modelid = entity.getModelid();
        int __id17 = modelid != null ? __ID_modelid : 0;
        String page = entity.getPage();
        int __id18 = page != null ? __ID_page : 0;
        String label = entity.getLabel();
        int __id19 = label != null ? __ID_label : 0;
        String imgcount = entity.getImgcount();
        int __id20 = imgcount != null ? __ID_imgcount : 0;

        collect400000(cursor, 0, 0, __id17, modelid, __id18, page, __id19, label, __id20, imgcount);

        String toporlist = entity.getToporlist();
        int __id21 = toporlist != null ? __ID_toporlist : 0;
        String video = entity.getVideo();
        int __id22 = video != null ? __ID_video : 0;
        String poster = entity.getPoster();
        int __id23 = poster != null ? __ID_poster : 0;
        String w = entity.getW();
        int __id24 = w != null ? __ID_w : 0;

        collect400000(cursor, 0, 0, __id21, toporlist, __id22, video, __id23, poster, __id24, w);

        String h = entity.getH();
        int __id25 = h != null ? __ID_h : 0;
        String surveystime = entity.getSurveystime();
        int __id26 = surveystime != null ? __ID_surveystime : 0;
        String surveyetime = entity.getSurveyetime();
        int __id27 = surveyetime != null ? __ID_surveyetime : 0;
        String leadername = entity.getLeadername();
        int __id28 = leadername != null ? __ID_leadername : 0;

        collect400000(cursor, 0, 0, __id25, h, __id26, surveystime, __id27, surveyetime, __id28, leadername);

        String catname = entity.getCatname();
        int __id29 = catname != null ? __ID_catname : 0;
        String cindex = entity.getCindex();
        int __id30 = cindex != null ? __ID_cindex : 0;
        String ctotal = entity.getCtotal();
        int __id31 = ctotal != null ? __ID_ctotal : 0;
        String ccatid = entity.getCcatid();
        int __id32 = ccatid != null ? __ID_ccatid : 0;

        // Batches follow getter order rather than position. catname (position 29) is grouped here
        // with cindex (31) because isshowline (30) is not a String and is sent separately.
        collect400000(cursor, 0, 0, __id29, catname, __id30, cindex, __id31, ctotal, __id32, ccatid);

        String cmore = entity.getCmore();
        int __id33 = cmore != null ? __ID_cmore : 0;
        String cattype = entity.getCattype();
        int __id34 = cattype != null ? __ID_cattype : 0;
        String clastid = entity.getClastid();
        int __id35 = clastid != null ? __ID_clastid : 0;
        String ishide = entity.getIshide();
        int __id36 = ishide != null ? __ID_ishide : 0;

        // After this batch all 36 String properties have been sent; only the boolean is left.
        collect400000(cursor, 0, 0, __id33, cmore, __id34, cattype, __id35, clastid, __id36, ishide);

        // isshowline is a primitive boolean, so it needs no null check and its id is always
        // passed. true goes in as 1 and false as 0, in the first numeric slot. The remaining slots
        // all carry id 0. This call's return value is the record's id.
        long id37 = collect004000(cursor, entity.getId(), 2, __ID_isshowline, entity.getIsshowline() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back means a later put of the same object sends this id through
        // entity.getId() in its completing call.
        entity.setId(id37);

        return id37;
    }
}
