/*
 * Assembles the ObjectBox setup for the app's eleven stored entity types. builder() first calls
 * buildModelBytes, which walks a ModelBuilder through one block per entity and then serializes the
 * result. Each block gives the entity's name, its number and long pair, the pair of its highest
 * property, then each property's name, type code, number, pair and flags. builder() hands those
 * bytes to a new BoxStoreBuilder and registers each entity-info singleton in the same name order.
 * Nothing is cached: each call rebuilds both the bytes and the builder, and the caller finishes
 * configuring and building the store.
 */
package com.obnonia.bjissue.dbentity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns a BoxStoreBuilder that is not yet built; each entity registered below has a block of
     * the same name, without the trailing underscore, in buildModelBytes.
     */
    public static BoxStoreBuilder builder() {
        // The local is named modelBuilder but holds the BoxStoreBuilder; the constructor takes the
        // model bytes, so they are built before any entity is registered.
        BoxStoreBuilder modelBuilder = new BoxStoreBuilder(buildModelBytes());
        // Adding or removing an entity means changing both this list and a block in
        // buildModelBytes; here lastEntityId holds the highest entity number in use, 11.
        modelBuilder.entity(com.obnonia.bjissue.dbentity.Channel_.__INSTANCE);
        modelBuilder.entity(com.obnonia.bjissue.dbentity.Collect_.__INSTANCE);
        modelBuilder.entity(com.obnonia.bjissue.dbentity.DeviceInfo_.__INSTANCE);
        modelBuilder.entity(com.obnonia.bjissue.dbentity.ErrorImg_.__INSTANCE);
        modelBuilder.entity(com.obnonia.bjissue.dbentity.History_.__INSTANCE);
        modelBuilder.entity(com.obnonia.bjissue.dbentity.Leader_.__INSTANCE);
        // News_ comes after Leader_ here, as News follows Leader in buildModelBytes, so the order
        // follows the names rather than the entity numbers (5 versus 10).
        modelBuilder.entity(com.obnonia.bjissue.dbentity.News_.__INSTANCE);
        modelBuilder.entity(com.obnonia.bjissue.dbentity.NewsExpire_.__INSTANCE);
        modelBuilder.entity(com.obnonia.bjissue.dbentity.TopicComment_.__INSTANCE);
        modelBuilder.entity(com.obnonia.bjissue.dbentity.UserInfo_.__INSTANCE);
        modelBuilder.entity(com.obnonia.bjissue.dbentity.WeatherAction_.__INSTANCE);
        return modelBuilder;
    }

    /**
     * Entity numbers here run from 1 to 11 with none repeated, but the blocks follow name order,
     * not number order: Channel 1, Collect 2, DeviceInfo 3, ErrorImg 11, History 4, Leader 10,
     * News 5, NewsExpire 6, TopicComment 7, UserInfo 8, WeatherAction 9.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(11, 1860198175354340619L);
        // No property below calls an index method and no entity declares a relation, so neither of
        // these two counters moves past the value it is given here.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // entity-Channel

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Channel");
        // One PropertyBuilder variable is reused for every property of every entity; each
        // property() call replaces it before id and flags are chained on.
        ModelBuilder.PropertyBuilder propertyBuilder;

        // The pair passed to lastPropertyId repeats that of isDyna, the property with the highest first number
        // in Channel (7).
        entityBuilder.id(1, 6917432686362373726L).lastPropertyId(7, 6924360958637840194L);

        // Each of the eleven entities starts with an id property numbered 1.
        propertyBuilder = entityBuilder.property("id", 6);
        // Every id property is declared with second argument 6 and followed by flags(1): ID alone,
        // since the store refuses ID together with NOT_NULL. Other properties whose second argument
        // is not 9 take flags(4) instead. Those with 9 take no extra call.
        propertyBuilder.id(1, 5180522485010807548L).flags(1);

        // In Channel, channel, type and cateid take numbers 2 to 4 and code 9, so none of them
        // carries flags.
        propertyBuilder = entityBuilder.property("channel", 9);
        propertyBuilder.id(2, 1066047819542360299L);

        propertyBuilder = entityBuilder.property("type", 9);
        propertyBuilder.id(3, 2222250702972779064L);

        propertyBuilder = entityBuilder.property("cateid", 9);
        propertyBuilder.id(4, 910477522546305170L);

        // isDyna is declared before tabPosition although its number is higher (7 versus 6), so the
        // call order does not follow the numbers, and number 5 belongs to no Channel property.
        propertyBuilder = entityBuilder.property("isDyna", 1);
        propertyBuilder.id(7, 6924360958637840194L).flags(4);

        propertyBuilder = entityBuilder.property("tabPosition", 5);
        propertyBuilder.id(6, 3582609095789924971L).flags(4);

        // Each entity block ends with a bare entityDone() call. Its properties go between its
        // modelBuilder.entity(...) call and that entityDone().
        entityBuilder.entityDone();

        // entity-Collect

        entityBuilder = modelBuilder.entity("Collect");

        // lastPropertyId repeats weburl's pair (21), the highest number in Collect. Numbers 2, 5 to 9 and 11 to
        // 20 are used by no listed Collect property.
        entityBuilder.id(2, 328466655445311309L).lastPropertyId(21, 1618642033834238237L);

        propertyBuilder = entityBuilder.property("id", 6);
        // Collect's action and contentid take numbers 3 and 4; no Collect property uses 2.
        propertyBuilder.id(1, 6179071010034404017L).flags(1);

        propertyBuilder = entityBuilder.property("action", 9);
        propertyBuilder.id(3, 596822268551683652L);

        propertyBuilder = entityBuilder.property("contentid", 9);
        propertyBuilder.id(4, 6583042255972124816L);

        propertyBuilder = entityBuilder.property("weburl", 9);
        propertyBuilder.id(21, 1618642033834238237L);

        // cateid carries number 10 even though it comes last; Collect's highest number is still
        // weburl's 21.
        propertyBuilder = entityBuilder.property("cateid", 9);
        propertyBuilder.id(10, 995211976258911715L);

        entityBuilder.entityDone();

        // entity-DeviceInfo

        entityBuilder = modelBuilder.entity("DeviceInfo");

        // DeviceInfo's four properties are numbered 1 to 4 with no gaps, so lastPropertyId equals
        // jpushid's pair.
        entityBuilder.id(3, 2699722365381511415L).lastPropertyId(4, 5231871942027878505L);

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 2653188338107087912L).flags(1);

        propertyBuilder = entityBuilder.property("userid", 9);
        propertyBuilder.id(2, 9164731249235179986L);

        propertyBuilder = entityBuilder.property("deviceid", 9);
        propertyBuilder.id(3, 5365231377591729193L);

        propertyBuilder = entityBuilder.property("jpushid", 9);
        propertyBuilder.id(4, 5231871942027878505L);

        entityBuilder.entityDone();

        // entity-ErrorImg

        entityBuilder = modelBuilder.entity("ErrorImg");

        // ErrorImg's pair here is the one passed to modelBuilder.lastEntityId at the top of this method.
        entityBuilder.id(11, 1860198175354340619L).lastPropertyId(2, 2155781060412573678L);

        // ErrorImg has only id and halfUrl, numbered 1 and 2; lastPropertyId names halfUrl's pair.
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 7752871803834565319L).flags(1);

        propertyBuilder = entityBuilder.property("halfUrl", 9);
        propertyBuilder.id(2, 2155781060412573678L);

        entityBuilder.entityDone();

        // entity-History

        entityBuilder = modelBuilder.entity("History");

        // lastPropertyId repeats weburl's pair (21). savetime is the only property besides id that takes flags(4).
        entityBuilder.id(4, 6626112853151155484L).lastPropertyId(21, 6784487588020690550L);

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 4257122022708143737L).flags(1);

        // savetime shares code 6 with id but takes flags(4) instead of flags(1); that flag is what
        // sets the entity's id apart from an ordinary field with the same code.
        propertyBuilder = entityBuilder.property("savetime", 6);
        propertyBuilder.id(20, 3114655336518345259L).flags(4);

        propertyBuilder = entityBuilder.property("weburl", 9);
        propertyBuilder.id(21, 6784487588020690550L);

        // In call order, History's numbers are 1, 20, 21, 3 and 9; numbers 2, 4 to 8 and 10 to 19
        // belong to no History property.
        propertyBuilder = entityBuilder.property("contentid", 9);
        propertyBuilder.id(3, 1563757001251240290L);

        propertyBuilder = entityBuilder.property("cateid", 9);
        propertyBuilder.id(9, 2080521753813888908L);

        entityBuilder.entityDone();

        // entity-Leader

        entityBuilder = modelBuilder.entity("Leader");

        // Leader's three properties use numbers 1 to 3, and lastPropertyId repeats name's pair.
        entityBuilder.id(10, 8704898424032761492L).lastPropertyId(3, 4416873324337366905L);

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 363437938630570119L).flags(1);

        propertyBuilder = entityBuilder.property("type", 9);
        propertyBuilder.id(2, 961054718596198840L);

        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(3, 4416873324337366905L);

        entityBuilder.entityDone();

        // entity-News

        entityBuilder = modelBuilder.entity("News");

        // News lists 38 properties and the highest of them is numbered 48 (ishide), yet
        // lastPropertyId is (52, 1661707943426302260L), a pair that no News property below
        // carries; numbers 12 to 15, 20, 26 to 28, 32, 36 and 49 to 52 are not used here.
        entityBuilder.id(5, 7475904616015666887L).lastPropertyId(52, 1661707943426302260L);

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 7117424158521054207L).flags(1);

        propertyBuilder = entityBuilder.property("cateid", 9);
        propertyBuilder.id(2, 2741040570432580226L);

        propertyBuilder = entityBuilder.property("contentid", 9);
        propertyBuilder.id(3, 4223558358396853545L);

        propertyBuilder = entityBuilder.property("content", 9);
        propertyBuilder.id(4, 8439034896329289303L);

        propertyBuilder = entityBuilder.property("url", 9);
        propertyBuilder.id(5, 4897718897050346424L);

        propertyBuilder = entityBuilder.property("url2", 9);
        propertyBuilder.id(6, 2600445681204983594L);

        propertyBuilder = entityBuilder.property("url3", 9);
        propertyBuilder.id(7, 6506024491539488047L);

        propertyBuilder = entityBuilder.property("sender", 9);
        propertyBuilder.id(8, 5383730307086178914L);

        propertyBuilder = entityBuilder.property("time", 9);
        propertyBuilder.id(9, 5217112556173525170L);

        propertyBuilder = entityBuilder.property("weburl", 9);
        propertyBuilder.id(10, 4683701717341861805L);

        propertyBuilder = entityBuilder.property("vtime", 9);
        propertyBuilder.id(11, 4664972355412789190L);

        // follow's number 37 is out of call order: it sits between vtime (11) and sectime (16).
        propertyBuilder = entityBuilder.property("follow", 9);
        propertyBuilder.id(37, 4065264435623216524L);

        propertyBuilder = entityBuilder.property("sectime", 9);
        propertyBuilder.id(16, 7017528395520728014L);

        propertyBuilder = entityBuilder.property("itemtype", 9);
        propertyBuilder.id(17, 5373075013098503148L);

        propertyBuilder = entityBuilder.property("source", 9);
        propertyBuilder.id(18, 6524636109044124809L);

        propertyBuilder = entityBuilder.property("allowcomment", 9);
        propertyBuilder.id(19, 1118248483327534979L);

        // isnow takes 38 while its neighbours take 19 and 21; number 20 belongs to no News
        // property.
        propertyBuilder = entityBuilder.property("isnow", 9);
        propertyBuilder.id(38, 3039305758419143193L);

        propertyBuilder = entityBuilder.property("modelid", 9);
        propertyBuilder.id(21, 6826607004781452377L);

        propertyBuilder = entityBuilder.property("page", 9);
        propertyBuilder.id(22, 125418641630417418L);

        propertyBuilder = entityBuilder.property("label", 9);
        propertyBuilder.id(23, 8681544250849279869L);

        propertyBuilder = entityBuilder.property("imgcount", 9);
        propertyBuilder.id(24, 1730451128238261512L);

        propertyBuilder = entityBuilder.property("toporlist", 9);
        propertyBuilder.id(25, 971347532509062787L);

        // video (33) comes before poster (29), w (30) and h (31); number 32 is used by none, and
        // 34 and 35 follow with surveystime and surveyetime.
        propertyBuilder = entityBuilder.property("video", 9);
        propertyBuilder.id(33, 3269721101165124625L);

        propertyBuilder = entityBuilder.property("poster", 9);
        propertyBuilder.id(29, 6833779452883956983L);

        propertyBuilder = entityBuilder.property("w", 9);
        propertyBuilder.id(30, 5583659967485157070L);

        propertyBuilder = entityBuilder.property("h", 9);
        propertyBuilder.id(31, 8780728941272050800L);

        propertyBuilder = entityBuilder.property("surveystime", 9);
        propertyBuilder.id(34, 2039579188365288665L);

        propertyBuilder = entityBuilder.property("surveyetime", 9);
        propertyBuilder.id(35, 5488401982461491327L);

        // leadername and catname take 39 and 40, the numbers after isnow's 38.
        propertyBuilder = entityBuilder.property("leadername", 9);
        propertyBuilder.id(39, 4705135295275989012L);

        propertyBuilder = entityBuilder.property("catname", 9);
        propertyBuilder.id(40, 2585924414927058221L);

        // isshowline is the only News property besides id whose second argument is not 9, so it
        // alone takes flags(4).
        propertyBuilder = entityBuilder.property("isshowline", 1);
        propertyBuilder.id(41, 4369707992071398774L).flags(4);

        // From isshowline (41) to ishide (48), the numbers run without gaps in call order.
        propertyBuilder = entityBuilder.property("cindex", 9);
        propertyBuilder.id(42, 7893265513236342337L);

        propertyBuilder = entityBuilder.property("ctotal", 9);
        propertyBuilder.id(43, 4212457341578848143L);

        propertyBuilder = entityBuilder.property("ccatid", 9);
        propertyBuilder.id(44, 2905594283076094755L);

        propertyBuilder = entityBuilder.property("cmore", 9);
        propertyBuilder.id(45, 6718628814005763920L);

        propertyBuilder = entityBuilder.property("cattype", 9);
        propertyBuilder.id(46, 4432660370834929054L);

        propertyBuilder = entityBuilder.property("clastid", 9);
        propertyBuilder.id(47, 9016633988327007646L);

        propertyBuilder = entityBuilder.property("ishide", 9);
        propertyBuilder.id(48, 5069074276092600589L);

        // News has the most properties of any entity here, 38 in all, and every one of them except
        // id and isshowline uses code 9.
        entityBuilder.entityDone();

        // entity-NewsExpire

        entityBuilder = modelBuilder.entity("NewsExpire");

        // NewsExpire numbers its three properties 1 to 3; expiretime, like cateid, is a code-9
        // property without flags.
        entityBuilder.id(6, 7984884007000949714L).lastPropertyId(3, 8063032334869664645L);

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 5839283849154547555L).flags(1);

        propertyBuilder = entityBuilder.property("cateid", 9);
        propertyBuilder.id(2, 9137309608749245336L);

        propertyBuilder = entityBuilder.property("expiretime", 9);
        propertyBuilder.id(3, 8063032334869664645L);

        entityBuilder.entityDone();

        // entity-TopicComment

        entityBuilder = modelBuilder.entity("TopicComment");

        // TopicComment's five properties run from 1 to 5, and lastPropertyId repeats content's
        // pair.
        entityBuilder.id(7, 4125018785432652814L).lastPropertyId(5, 5775010349879249324L);

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 4912832919379555198L).flags(1);

        propertyBuilder = entityBuilder.property("contentid", 9);
        propertyBuilder.id(2, 8607196142887941570L);

        propertyBuilder = entityBuilder.property("headimg", 9);
        propertyBuilder.id(3, 770410064292869417L);

        propertyBuilder = entityBuilder.property("nickname", 9);
        propertyBuilder.id(4, 8017135313087145558L);

        propertyBuilder = entityBuilder.property("content", 9);
        propertyBuilder.id(5, 5775010349879249324L);

        entityBuilder.entityDone();

        // entity-UserInfo

        entityBuilder = modelBuilder.entity("UserInfo");

        // UserInfo numbers its nine properties 1 to 9 in call order; every one except id uses code
        // 9, so none of them takes flags.
        entityBuilder.id(8, 7022827846451636476L).lastPropertyId(9, 3192774935523638100L);

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 3185895843295512962L).flags(1);

        propertyBuilder = entityBuilder.property("userId", 9);
        propertyBuilder.id(2, 393045092308852746L);

        propertyBuilder = entityBuilder.property("headUrl", 9);
        propertyBuilder.id(3, 2933023390896129565L);

        propertyBuilder = entityBuilder.property("nickname", 9);
        propertyBuilder.id(4, 6096107624329179216L);

        propertyBuilder = entityBuilder.property("accessToken", 9);
        propertyBuilder.id(5, 2119957020103034603L);

        propertyBuilder = entityBuilder.property("expire", 9);
        propertyBuilder.id(6, 4363764392436438621L);

        propertyBuilder = entityBuilder.property("openid", 9);
        propertyBuilder.id(7, 2823878273454771728L);

        propertyBuilder = entityBuilder.property("userType", 9);
        propertyBuilder.id(8, 5156367569032086294L);

        propertyBuilder = entityBuilder.property("userPhone", 9);
        propertyBuilder.id(9, 3192774935523638100L);

        entityBuilder.entityDone();

        // entity-WeatherAction

        entityBuilder = modelBuilder.entity("WeatherAction");

        // Property numbers 1 to 9 match the third argument of the Property constants in
        // WeatherAction_, and the names match their last argument. lastPropertyId repeats survey's pair (9).
        entityBuilder.id(9, 7641320609244116112L).lastPropertyId(9, 3152534898824741118L);

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 7208755750598057539L).flags(1);

        // type is number 2; in this block every number follows call order, from 1 to 9.
        propertyBuilder = entityBuilder.property("type", 9);
        propertyBuilder.id(2, 2413982303135476903L);

        // userclosed is declared int in WeatherAction_. It is the only WeatherAction entry besides
        // id that takes flags(4).
        propertyBuilder = entityBuilder.property("userclosed", 5);
        propertyBuilder.id(3, 2900102049989879706L).flags(4);

        propertyBuilder = entityBuilder.property("title", 9);
        propertyBuilder.id(4, 5918111569007618216L);

        propertyBuilder = entityBuilder.property("url", 9);
        propertyBuilder.id(5, 5749416116899578260L);

        propertyBuilder = entityBuilder.property("allowcomment", 9);
        propertyBuilder.id(6, 919781127972604877L);

        propertyBuilder = entityBuilder.property("thumb", 9);
        propertyBuilder.id(7, 6219514459341246927L);

        propertyBuilder = entityBuilder.property("contentid", 9);
        propertyBuilder.id(8, 2134522933509524299L);

        propertyBuilder = entityBuilder.property("survey", 9);
        propertyBuilder.id(9, 3152534898824741118L);

        // Closing WeatherAction ends the last of the eleven blocks, so build() runs only after all
        // of them are closed.
        entityBuilder.entityDone();

        // The finished bytes go straight to the BoxStoreBuilder constructor in builder().
        return modelBuilder.build();
    }
}
