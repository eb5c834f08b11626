/*
 * Declares the HTTP endpoints as Retrofit methods. Each method returns an RxJava Observable that
 * performs its request when subscribed. Relative paths resolve against the base URL set in
 * ApiClient, while methods annotated @GET or @POST with no path take a full URL through @Url
 * instead. @Query values are appended to the query string, and @FormUrlEncoded methods send their
 * @Field values as a form body.
 */
package com.obnonia.bjissue.retrofit

import android.text.TextUtils
import com.obnonia.bjissue.mainhome.bean.ChannelDataBean
import com.obnonia.bjissue.mainhome.bean.DeviceBean
import com.obnonia.bjissue.mainhome.bean.DistrictBean
import com.obnonia.bjissue.mainhome.bean.FortySpecialBean
import com.obnonia.bjissue.mainhome.bean.LeaderListBean
import com.obnonia.bjissue.mainhome.bean.NewsExDataBean
import com.obnonia.bjissue.mainhome.bean.NewsListBean
import com.obnonia.bjissue.mine.bean.AccessRecordBean
import com.obnonia.bjissue.mine.bean.CommonBean
import com.obnonia.bjissue.mine.bean.LauncherBean
import com.obnonia.bjissue.mine.bean.MyCommentBean
import com.obnonia.bjissue.mine.bean.MyLogBean
import com.obnonia.bjissue.mine.bean.SearchHotWordBean
import com.obnonia.bjissue.mine.bean.UserReturnBean
import com.obnonia.bjissue.mine.bean.VersionBean
import com.obnonia.bjissue.mine.bean.WeiboUserBean
import com.obnonia.bjissue.mine.bean.WxLoginBean
import com.obnonia.bjissue.web.bean.CommentGetBean
import com.obnonia.bjissue.web.bean.CommentSendBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 接口的具体定义 写在这里  接口基地址写在ApiClient里
 */
interface ApiService {

    /**
     * Takes no parameters, so every call requests the same hot-search list.
     */
    @GET("api/sys/get_hotsearch")
    fun getHotSearch(): Observable<SearchHotWordBean>

    @GET("apiv2/special/index")
    fun getSpecialIndex(@Query("ztid") ztid: String): Observable<FortySpecialBean>

    @GET("apiv2/news/district")
    fun getDistrict(@Query("uid") uid: String, @Query("did") did: String): Observable<DistrictBean>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for pageid or
     * lastid drops it from the URL.
     */
    @GET("apiv2/special/more")
    fun getSpecialMore(@Query("ztid") ztid: String, @Query("pageid") pageid: String?, @Query("lastid") lastid: String?): Observable<NewsListBean>

    /**
     * All parameters default to null and are then omitted; for example, getNewsList(catid = "5",
     * page = "2") requests apiv2/news/newslist?catid=5&page=2.
     */
    @GET("apiv2/news/newslist")
    fun getNewsList(@Query("catid") catid: String? = null,
                    @Query("lastid") lastid: String? = null,
                    @Query("extra") extra: String? = null,
                    @Query("page") page: String? = null): Observable<NewsListBean>

    /**
     * The caller supplies the whole endpoint URL, and the four query values are appended to it.
     */
    @GET
    fun getWxAccessToken(@Url url: String,
                         @Query("appid") appid: String,
                         @Query("secret") secret: String,
                         @Query("code") code: String,
                         @Query("grant_type") grantType: String): Observable<WxLoginBean>

    /**
     * All six fields are non-null Strings, so each one is always present in the form body.
     */
    @FormUrlEncoded
    @POST("api/user/set_collect")
    fun setCollect(@Field("userid") userid: String,
                   @Field("action") action: String,
                   @Field("contentid") contentid: String,
                   @Field("ctype") ctype: String,
                   @Field("title") title: String,
                   @Field("url") url: String): Observable<CommonBean>

    /**
     * All seven fields are always sent, so a caller without a value for one must still pass a
     * string.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    fun register(@Field("userphone") userphone: String,
                 @Field("nickname") nickname: String,
                 @Field("userpass") userpass: String,
                 @Field("usertype") usertype: String,
                 @Field("headimg") headimg: String,
                 @Field("code") code: String,
                 @Field("openid") openid: String): Observable<UserReturnBean>

    @Multipart
    @POST
    fun uploadWeiboUser(@Url url: String,
                        @Part("access_token") token: RequestBody,
                        @Part("status") status: RequestBody,
                        @Part file: MultipartBody.Part): Observable<WeiboUserBean>

    @GET("apiv2/sys/startpage")
    fun getStartPage(): Observable<LauncherBean>

    /**
     * The type value is passed through as a query string; the shown code does not restrict it.
     */
    @GET("apiv2/sys/get_leader")
    fun getLeaders(@Query("type") type: String): Observable<LeaderListBean>

    @FormUrlEncoded
    @POST("api/user/resetpass")
    fun resetPassword(@Field("userphone") userphone: String, @Field("userpass") userpass: String): Observable<UserReturnBean>

    @FormUrlEncoded
    @POST("api/user/delete_collect")
    fun deleteCollect(@Field("userid") userid: String, @Field("action") action: String, @Field("contentid") contentid: String): Observable<CommonBean>

    @FormUrlEncoded
    @POST("api/user/login")
    fun login(@Field("userphone") userphone: String,
              @Field("userpass") userpass: String,
              @Field("usertype") usertype: String,
              @Field("openid") openid: String): Observable<UserReturnBean>

    /**
     * The user id goes out under the query key "d", not "userid".
     */
    @GET("apiv2/user/vlog")
    fun getAccessRecord(@Query("d") userid: String): Observable<AccessRecordBean>

    @FormUrlEncoded
    @POST("api/sys/feedback")
    fun sendFeedback(@Field("content") content: String, @Field("contact") contact: String): Observable<CommonBean>

    @FormUrlEncoded
    @POST("api/comment/add_comment")
    fun addComment(@Field("userid") userid: String, @Field("contentid") contentid: String, @Field("content") content: String): Observable<CommentSendBean>

    /**
     * The parameter names differ from the wire keys: versionType is sent as t, versionCode as v,
     * and un as uid.
     */
    @GET("apiv2/sys/version")
    fun getVersion(@Query("t") versionType: String,
                   @Query("v") versionCode: String,
                   @Query("uid") un: String,
                   @Query("did") did: String): Observable<VersionBean>

    @FormUrlEncoded
    @POST("api/user/check_phone")
    fun checkPhone(@Field("userphone") userphone: String): Observable<UserReturnBean>

    /**
     * Both contentid and lastid are required here, unlike the nullable lastid of getSpecialMore.
     */
    @GET("api/comment/get_article_comment")
    fun getArticleComments(@Query("contentid") contentid: String, @Query("lastid") lastid: String): Observable<CommentGetBean>

    /**
     * Like getWxAccessToken, this uses a full URL from the caller instead of the base URL.
     */
    @GET
    fun getWxUserInfo(@Url url: String,
                      @Query("access_token") token: String,
                      @Query("openid") openid: String): Observable<WxLoginBean>

    /**
     * Returns the channel data for the given srcid.
     */
    @GET("apiv2/sys/get_menu")
    fun getMenu(@Query("srcid") srcid: String): Observable<ChannelDataBean>

    @GET("api/comment/get_my_comment")
    fun getMyComments(@Query("userid") userid: String, @Query("lastid") lastid: String): Observable<MyCommentBean>

    /**
     * The user id is sent under the query key "uid", taken from the parameter id.
     */
    @GET
    fun getWeiboUserInfo(@Url url: String,
                         @Query("access_token") token: String,
                         @Query("uid") id: String): Observable<WeiboUserBean>

    @GET("apiv2/user/mylog")
    fun getMyLog(@Query("userid") userid: String): Observable<MyLogBean>

    @FormUrlEncoded
    @POST("api/comment/delete_comment")
    fun deleteComment(@Field("userid") userid: String, @Field("commentid") commentid: String): Observable<CommonBean>

    @GET("api/news/exdata")
    fun getNewsExData(@Query("contentid") contentid: String): Observable<NewsExDataBean>

    /**
     * The device details travel as the single form field "info", next to the "plat" field.
     */
    @FormUrlEncoded
    @POST("api/sys/device")
    fun registerDevice(@Field("plat") plat: String, @Field("info") info: String): Observable<DeviceBean>

    /**
     * Only the access token is appended to the caller's URL.
     */
    @GET
    fun getWeiboUserByToken(@Url url: String, @Query("access_token") access_token: String): Observable<WeiboUserBean>

    companion object {

        // 空字符串转为 null，使该参数不出现在请求中
        fun emptyToNull(s: String?): String? {
            // TextUtils.isEmpty treats both null and "" as empty, so "" and null give null and
            // "12" stays "12"; a string of spaces is not empty and is kept.
            return if (TextUtils.isEmpty(s)) null else s
        }
    }
}
