/*
 * Describes the HTTP calls the app makes to its backends as Retrofit service interfaces, all
 * nested in one holder class: a web service for agreements, remote config, start-up data and
 * search keywords, an ad-tag service, a channel and post feed service, and a large forum API.
 * Retrofit builds the implementations at runtime from the annotations. Each method only states the
 * verb, the relative path or full URL, the form fields or multipart parts, and the type the body
 * is decoded into. Every call returns an RxJava Observable or Completable, so nothing is sent
 * until a subscriber subscribes.
 */
package bk.androidreader.networking.api

import bk.androidreader.domain.api.ApiAddressBean
import bk.androidreader.domain.bean.BKAllGroup
import bk.androidreader.domain.bean.BKFaceBean
import bk.androidreader.domain.bean.BKFavorite
import bk.androidreader.domain.bean.BKFavoriteAdd
import bk.androidreader.domain.bean.BKForumRecommend
import bk.androidreader.domain.bean.BKForums
import bk.androidreader.domain.bean.BKFriendBean
import bk.androidreader.domain.bean.BKGuide
import bk.androidreader.domain.bean.BKHomeHot
import bk.androidreader.domain.bean.BKHotAds
import bk.androidreader.domain.bean.BKKingdomActivitiesBean
import bk.androidreader.domain.bean.BKMessageDeleteBean
import bk.androidreader.domain.bean.BKMessageInfo
import bk.androidreader.domain.bean.BKMessageRemind
import bk.androidreader.domain.bean.BKMother
import bk.androidreader.domain.bean.BKMyGroup
import bk.androidreader.domain.bean.BKPhotoNexts
import bk.androidreader.domain.bean.BKPhotosBean
import bk.androidreader.domain.bean.BKPushSet
import bk.androidreader.domain.bean.BKRedirect
import bk.androidreader.domain.bean.BKRegisterBean
import bk.androidreader.domain.bean.BKReportBean
import bk.androidreader.domain.bean.BKSearchBean
import bk.androidreader.domain.bean.BKSimpleForumsBean
import bk.androidreader.domain.bean.BKThreads
import bk.androidreader.domain.bean.BKTopicThread
import bk.androidreader.domain.bean.BKUnreadNotificationCount
import bk.androidreader.domain.bean.BKUser
import bk.androidreader.domain.bean.BKUserInfo
import bk.androidreader.domain.bean.BKUserReport
import bk.androidreader.domain.bean.BKViewThread
import bk.androidreader.domain.bean.BaseResponseMode
import bk.androidreader.domain.bean.ClassColorBean
import bk.androidreader.domain.bean.NoDataResponseMode
import bk.androidreader.domain.bean.ReplyCallActionBean
import bk.androidreader.domain.bean.SearchHotKeyBean
import bk.androidreader.domain.bean.StartAppBean
import bk.androidreader.domain.bean.UserAgreementStatusModel
import bk.androidreader.domain.bean.UserRegisterProfileBean
import bk.androidreader.domain.bean.article.ArticleDetailBean
import bk.androidreader.domain.bean.article.ArticleListInfoBean
import bk.androidreader.domain.bean.home.ChannelBean
import bk.androidreader.domain.bean.home.ChannelListBean
import bk.androidreader.domain.whatsapp.StickerDetailsBean
import bk.androidreader.domain.whatsapp.StickerListBean
import bk.androidreader.gad.GAdConfigBean
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Has no members of its own besides nested types and serves as a namespace, so callers write
 * ApiService.BApiService and so on. Relative paths in each interface resolve against the base URL
 * of the Retrofit instance that creates it.
 */
class ApiService {

    /**
     * Runtime retention keeps this marker visible to reflection. Retrofit passes a method's
     * annotations to its converter and call adapter factories, so code there can check for it.
     * Only functions are tagged in this document. Every tagged method declares a whole-response
     * type (NoDataResponseMode, BaseResponseMode, BKRegisterBean, ApiAddressBean, JsonObject) or a
     * Completable rather than a nested Data class. When adding an endpoint, keep the tag and the
     * declared type consistent with these pairs.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
    annotation class RawModel

    /**
     * Endpoints under BAPI/ paths. Besides two form posts, these are plain GETs with no parameters
     * or with a caller-supplied URL.
     */
    interface BkWebService {

        /**
         * The token goes in the form body as the only field, and the body is decoded straight into
         * UserAgreementStatusModel.
         */
        @FormUrlEncoded
        @POST("BAPI/bkweb/notify_android.php")
        fun getLatestAgreement(
            @Field("token") token: String
        ): Observable<UserAgreementStatusModel>

        @FormUrlEncoded
        @RawModel
        @POST
        fun submitAgreement(
            @Url url: String,
            @Field("platform") platform: String,
            @Field("uid") userId: String,
            @FieldMap agreements: HashMap<String, String>
        ): Completable

        /**
         * Takes no input and, unlike most calls, is tagged as a raw model returning the whole
         * ApiAddressBean.
         */
        @RawModel
        @GET("BAPI/extend/ads/config_api.php")
        fun getRemoteConfig(): Observable<ApiAddressBean>

        @GET("BAPI/bkweb/startapp_android.php")
        fun getStartAppBean(): Observable<StartAppBean.Data>

        /**
         * The full sticker-list location is passed in, so this method has no fixed path. The JSON
         * array is decoded into an ArrayList.
         */
        @GET
        fun getWhatsAppStickerList(@Url url: String): Observable<ArrayList<StickerListBean.Data>>

        /**
         * Fetches a static JSON file rather than a script, so it takes no parameters.
         */
        @GET("BAPI/bkweb/keyword.json")
        fun getSearchHotKey(): Observable<ArrayList<SearchHotKeyBean.Data>>
    }

    /**
     * Holds a single parameterless call whose result is decoded into GAdConfigBean.
     */
    interface AdsService {
        @GET("BAPI/bkweb/ad_tag_android.php")
        fun getAllAdTagBean(): Observable<GAdConfigBean>
    }

    interface RApiService {

        /**
         * term_id is substituted into the path segment and page goes into the query. Both are
         * required.
         */
        @GET("wemedia/channel/{term_id}/post-list?full_url=1")
        fun getChannelPostList(@Path("term_id") term_id: String, @Query("page") page: Int):
            Observable<List<ChannelListBean.Data>>

        /**
         * The v2 path fixes the order to mostpopular, so only the page varies between calls.
         */
        @GET("v2/wemedia/bk/posts?order=mostpopular&full_url=1")
        fun getMostPopularPostList(@Query("page") page: Int):
            Observable<List<ChannelListBean.Data>>

        /**
         * The menu id is fixed in the path. The result is the list of channels rather than their
         * posts.
         */
        @GET("v2/wemedia/bk/app-menu/1")
        fun getAppMenu(): Observable<ArrayList<ChannelBean.Data>>

        /**
         * Decoded into one ClassColorBean.Data object rather than a list.
         */
        @GET("wemedia/bk/category-list")
        fun getClassColor(): Observable<ClassColorBean.Data>
    }

    interface BApiService {

        /**
         * Credentials, device id and code are sent as four form fields. The unwrapped BKUser.Data
         * is returned.
         */
        @FormUrlEncoded
        @POST("index.php?mod=member&op=login")
        fun login(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("deviceID") deviceID: String,
            @Field("code") code: String
        ): Observable<BKUser.Data>

        /**
         * Returns only the response status wrapper, since logout carries no payload.
         */
        @FormUrlEncoded
        @RawModel
        @POST("index.php?mod=member&op=logout")
        fun logout(
            @Field("token") token: String,
            @Field("deviceID") deviceID: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * The parameter names don't match the field names. The second argument is sent as binding
         * and the third as deviceID, so callers must pass values by position with that mapping in
         * mind. The result keeps the BaseResponseMode wrapper around BKUser.Data.
         */
        @FormUrlEncoded
        @RawModel
        @POST("index.php?mod=member&op=fblogin")
        fun facebookLogin(
            @Field("fbtoken") fbtoken: String,
            @Field("binding") username: String,
            @Field("deviceID") password: String,
            @Field("code") code: String
        ): Observable<BaseResponseMode<BKUser.Data>>

        /**
         * extraParams entries are encoded between agreebbrule and code. A key repeating a declared
         * field name is sent twice, and Retrofit throws on a null key or value in the map.
         */
        @FormUrlEncoded
        @POST("index.php?mod=member&op=fbregister")
        fun facebookRegister(
            @Field("fbtoken") fbtoken: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("email") email: String,
            @Field("agreebbrule") agreebbrule: String,
            @FieldMap extraParams: HashMap<String, String>,
            @Field("code") code: String
        ): Observable<UserRegisterProfileBean.Data>

        /**
         * Needs only the code field, no token.
         */
        @FormUrlEncoded
        @POST("index.php?mod=misc&op=smiley")
        fun getFace(@Field("code") code: String): Observable<ArrayList<BKFaceBean.Data>>

        /**
         * pm, reply and comment are nullable. Any of them passed as null is omitted, so a call can
         * send only the flags it has values for, while token, do and code are always present.
         */
        @FormUrlEncoded
        @POST("index.php?mod=stand&op=pushsetting")
        fun doPushSetting(
            @Field("token") token: String,
            @Field("do") action: String,
            @Field("pm") pm: String?,
            @Field("reply") reply: String?,
            @Field("comment") comment: String?,
            @Field("code") code: String
        ): Observable<BKPushSet.Data>

        /**
         * The group field selects which friend group is listed.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=friend")
        fun getFriendList(
            @Field("token") token: String,
            @Field("group") group: String,
            @Field("code") code: String
        ): Observable<ArrayList<BKFriendBean.Data>>

        /**
         * Posts to the same mod=group&op=index endpoint as getGroupList, but without gid and sgid,
         * and decodes into BKAllGroup.Data instead of BKMyGroup.Data.
         */
        @FormUrlEncoded
        @POST("index.php?mod=group&op=index")
        fun getAllGroupList(
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKAllGroup.Data>

        @FormUrlEncoded
        @POST("index.php?mod=stand&op=forumtj")
        fun getAdviseForums(
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKForumRecommend.Data>

        @FormUrlEncoded
        @POST("index.php?mod=forum&op=index")
        fun getForumList(
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKForums.Data>

        /**
         * The type field chooses which parent forum set is returned.
         */
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=mother")
        fun getMotherForums(
            @Field("type") type: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKMother.Data>

        /**
         * The fid argument is sent under the field name id. The response keeps the
         * BaseResponseMode wrapper around BKFavoriteAdd.Data.
         */
        @FormUrlEncoded
        @RawModel
        @POST("index.php?mod=home&op=favadd")
        fun addFavorite(
            @Field("id") fid: String,
            @Field("type") type: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BaseResponseMode<BKFavoriteAdd.Data>>

        /**
         * The entry is identified by favid rather than the id used by addFavorite. Annotation
         * order has no effect on the request.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=favdelete")
        @RawModel
        fun removeFavorite(
            @Field("favid") favid: String,
            @Field("type") type: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * page defaults to 1 but sits before token and code. A Kotlin caller that omits it must
         * name the later arguments, as in getFavouriteList(type = t, token = k, code = c), which
         * sends page=1.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=favorite")
        fun getFavouriteList(
            @Field("type") type: String,
            @Field("page") page: Int = 1,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<List<BKFavorite.Data>>

        /**
         * order, typeid and pw are nullable and dropped from the body when null, so an unfiltered
         * first page sends only fid, page, token and code.
         */
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=forumdisplay")
        fun getThreadList(
            @Field("fid") fid: String,
            @Field("page") page: Int = 1,
            @Field("order") order: String?,
            @Field("typeid") typeId: String?,
            @Field("pw") password: String?,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKThreads.Data>

        /**
         * The four nullable fields (ordertype, pw, authorid, model) are omitted when null.
         * Defaulting page follows the same named-argument rule as getFavouriteList.
         */
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=viewthread")
        fun getThreadDetail(
            @Field("tid") tid: String,
            @Field("page") page: Int = 1,
            @Field("ordertype") orderType: String?,
            @Field("pw") password: String?,
            @Field("authorid") authorId: String?,
            @Field("model") model: String?,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKViewThread.Data>

        /**
         * pw is non-nullable here, so it is always present in the body, unlike the nullable pw of
         * the thread list and detail calls.
         */
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=comment")
        @RawModel
        fun commentThread(
            @Field("tid") tid: String,
            @Field("pid") pid: String,
            @Field("message") message: String,
            @Field("pw") password: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * Joining and leaving a group each send only fid, token and code, and return the
         * status-only wrapper.
         */
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=join")
        @RawModel
        fun joinGroup(
            @Field("fid") fid: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        @FormUrlEncoded
        @POST("index.php?mod=forum&op=out")
        @RawModel
        fun outGroup(
            @Field("fid") fid: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>


        /**
         * Same endpoint as getAllGroupList, with gid and sgid added to pick a group and subgroup.
         */
        @FormUrlEncoded
        @POST("index.php?mod=group&op=index")
        fun getGroupList(
            @Field("gid") gid: String,
            @Field("sgid") sgid: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKMyGroup.Data>

        /**
         * Shares the BKMyGroup.Data result type with getGroupList.
         */
        @FormUrlEncoded
        @POST("index.php?mod=group&op=myall")
        fun getMyGroupList(
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKMyGroup.Data>

        /**
         * ptid and pid locate a post. The optional order is omitted when null.
         */
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=redirect")
        fun redirectThreadDetail(
            @Field("ptid") ptid: String,
            @Field("pid") pid: String,
            @Field("order") order: String?,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKRedirect.Data>

        /**
         * The URL query already carries op=poke, and a separate op field defaulting to list
         * travels in the body. Because op precedes the required fields, omitting it requires
         * naming token and code. Passing null drops the body field.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=poke")
        fun getPokeActionList(
            @Field("op") op: String? = "list",
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<ArrayList<ReplyCallActionBean.Data>>

        /**
         * Same endpoint as getPokeActionList, with the body op defaulting to reply. uid, iconid
         * and note are all omitted when null.
         */
        @FormUrlEncoded
        @RawModel
        @POST("index.php?mod=home&op=poke")
        fun replyPoke(
            @Field("op") op: String? = "reply",
            @Field("uid") uid: String?,
            @Field("iconid") iconid: String?,
            @Field("note") note: String?,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * The uid field selects whose profile is fetched, and the token is sent alongside it.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=profile")
        fun getUserInfo(
            @Field("token") token: String,
            @Field("uid") uid: String,
            @Field("code") code: String
        ): Observable<BKUserInfo.Data>


        @FormUrlEncoded
        @POST("index.php?mod=misc&op=reportcustom")
        fun getReportReason(
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<List<BKReportBean.Data>>

        /**
         * Sends only code, so it works without a user token.
         */
        @FormUrlEncoded
        @POST("index.php?mod=stand&op=bkicon1")
        fun getHomeGuideIcon(
            @Field("code") code: String
        ): Observable<List<BKGuide.Data>>

        /**
         * page is a required Int here with no default.
         */
        @FormUrlEncoded
        @POST("index.php?mod=stand&op=list")
        fun getHomeArticleList(
            @Field("page") page: Int,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKHomeHot.Data>

        @FormUrlEncoded
        @POST("index.php?mod=stand&op=index")
        fun getHomeEditorialPicks(
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKHotAds.Data>

        /**
         * Private messages and notices both page through a required page argument.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=pms")
        fun getMessageList(
            @Field("token") token: String,
            @Field("page") page: Int,
            @Field("code") code: String
        ): Observable<BKMessageInfo.Data>

        @FormUrlEncoded
        @POST("index.php?mod=home&op=notice")
        fun getNoticeList(
            @Field("token") token: String,
            @Field("page") page: Int,
            @Field("code") code: String
        ): Observable<BKMessageRemind.Data>

        /**
         * Despite the get prefix, this posts the message text to touid and returns only a status.
         */
        @FormUrlEncoded
        @RawModel
        @POST("index.php?mod=home&op=sendpm")
        fun getPMChatSend(
            @Field("token") token: String,
            @Field("touid") touid: String,
            @Field("message") message: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        @FormUrlEncoded
        @POST("index.php?mod=home&op=msgcount")
        fun getUnReadMessageCount(
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKUnreadNotificationCount.Data>

        /**
         * The friend to remove is identified by uid.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=frienddelete")
        @RawModel
        fun deleteFriend(
            @Field("token") token: String,
            @Field("uid") uid: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * This call and the next two post to the same op=album endpoint. Here view is nullable and
         * omitted when null. getUserAlbumList requires view, and getUserAlbumDetail adds an album
         * id and optional password and decodes into BKPhotoNexts.Data.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=album")
        fun getUserAlbum(
            @Field("token") token: String,
            @Field("view") view: String?,
            @Field("uid") uid: String?,
            @Field("code") code: String
        ): Observable<ArrayList<BKPhotosBean.Data>>

        @FormUrlEncoded
        @POST("index.php?mod=home&op=album")
        fun getUserAlbumList(
            @Field("token") token: String,
            @Field("view") view: String,
            @Field("uid") uid: String?,
            @Field("code") code: String
        ): Observable<ArrayList<BKPhotosBean.Data>>

        @FormUrlEncoded
        @POST("index.php?mod=home&op=album")
        fun getUserAlbumDetail(
            @Field("token") token: String,
            @Field("view") view: String,
            @Field("id") albumId: String,
            @Field("uid") uid: String?,
            @Field("password") password: String?,
            @Field("code") code: String
        ): Observable<ArrayList<BKPhotoNexts.Data>>

        /**
         * Sends no token. page defaults to 1 before code, so omitting it requires naming code.
         */
        @FormUrlEncoded
        @POST("index.php?mod=stand&op=kingdom")
        fun getKingdomActs(
            @Field("type") type: String,
            @Field("page") page: Int = 1,
            @Field("code") code: String
        ): Observable<ArrayList<BKKingdomActivitiesBean.Data>>

        /**
         * The user whose conversation is deleted goes out as deluid.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=delpm")
        fun deleteMessage(
            @Field("token") token: String,
            @Field("deluid") deleteUid: String,
            @Field("code") code: String
        ): Observable<BKMessageDeleteBean.Data>

        /**
         * Username and email are posted without a token. Only the status wrapper comes back.
         */
        @FormUrlEncoded
        @RawModel
        @POST("index.php?mod=member&op=lostpwd")
        fun getLostPwd(
            @Field("username") username: String,
            @Field("email") email: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * Declared as NoDataResponseMode and tagged raw, so no typed payload is decoded here.
         */
        @FormUrlEncoded
        @RawModel
        @POST("index.php?mod=stand&op=searchkeyword")
        fun getRecommendSearchKeyword(
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * Shares BKThreads.Data with getThreadList and searchThread.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=history")
        fun getMyHistory(
            @Field("token") token: String,
            @Field("page") page: Int = 1,
            @Field("code") code: String
        ): Observable<BKThreads.Data>

        /**
         * searchThread and searchUser post to the same endpoint, and the type field chooses what
         * is searched. Each method decodes into its own result type, so the type sent must match
         * the method used. page is a String in both, unlike the Int pages elsewhere.
         */
        @FormUrlEncoded
        @POST("index.php?mod=search&op=index")
        fun searchThread(
            @Field("token") token: String,
            @Field("type") type: String,
            @Field("srchtxt") srchtxt: String,
            @Field("page") page: String,
            @Field("code") code: String
        ): Observable<BKThreads.Data>

        @FormUrlEncoded
        @POST("index.php?mod=search&op=index")
        fun searchUser(
            @Field("token") token: String,
            @Field("type") type: String,
            @Field("srchtxt") srchtxt: String,
            @Field("page") page: String,
            @Field("code") code: String
        ): Observable<BKSearchBean.Data>

        /**
         * Decoded into ArticleListInfoBean items directly rather than a nested Data class.
         */
        @FormUrlEncoded
        @POST("index.php?mod=stand&op=showauthor")
        fun getAuthorArticles(
            @Field("id") id: String,
            @Field("page") page: Int,
            @Field("code") code: String
        ): Observable<ArrayList<ArticleListInfoBean>>

        @FormUrlEncoded
        @POST("index.php?mod=stand&op=showpost")
        fun getArticleDetail(
            @Field("id") id: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<ArticleDetailBean.Data>

        /**
         * Replies and threads by a user share the same fields and result type and differ only in
         * op. page defaults to 1 ahead of uid and code.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=reply")
        fun getTopicReply(
            @Field("token") token: String,
            @Field("page") page: Int = 1,
            @Field("uid") uid: String,
            @Field("code") code: String
        ): Observable<List<BKTopicThread.Data>>

        @FormUrlEncoded
        @POST("index.php?mod=home&op=thread")
        fun getTopicThread(
            @Field("token") token: String,
            @Field("page") page: Int = 1,
            @Field("uid") uid: String,
            @Field("code") code: String
        ): Observable<List<BKTopicThread.Data>>

        /**
         * Shares op=saveinfo with updateFacebookRegisterProfile. This one sends only mode, omitted
         * when null, and code, and decodes the profile form data.
         */
        @FormUrlEncoded
        @POST("index.php?mod=member&op=saveinfo")
        fun getFacebookRegisterProfile(
            @Field("mode") mode: String?,
            @Field("code") code: String
        ): Observable<UserRegisterProfileBean.Data>

        /**
         * Every profile field, and the token, is nullable and dropped when null. A partial profile
         * therefore sends only the filled-in fields plus code.
         */
        @FormUrlEncoded
        @RawModel
        @POST("index.php?mod=member&op=saveinfo")
        fun updateFacebookRegisterProfile(
            @Field("token") token: String?,
            @Field("mobile") mobile: String?,
            @Field("gender") gender: String?,
            @Field("age") age: String?,
            @Field("family") family: String?,
            @Field("pregnancy") pregnancy: String?,
            @Field("birthday") birthday: String?,
            @Field("child") child: String?,
            @Field("child1") child1: String?,
            @Field("child2") child2: String?,
            @Field("child3") child3: String?,
            @Field("child4") child4: String?,
            @Field("income") income: String?,
            @Field("category") category: String?,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * rid and rtype identify what is reported. The message carries the reason.
         */
        @FormUrlEncoded
        @RawModel
        @POST("index.php?mod=misc&op=report")
        fun reportThread(
            @Field("rid") rid: String,
            @Field("rtype") rtype: String,
            @Field("message") message: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * atype and message describe the application to the activity thread tid.
         */
        @RawModel
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=activityapplies")
        fun applyThreadActivity(
            @Field("tid") tid: String,
            @Field("atype") atype: String,
            @Field("message") message: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * operation is sent as warned, and sendreasonpm defaults to 1 before token and code.
         * banThread has the same shape with operation sent as banned.
         */
        @RawModel
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=modwarn")
        fun warningThread(
            @Field("fid") fid: String,
            @Field("tid") tid: String,
            @Field("pid") pid: String,
            @Field("warned") operation: String,
            @Field("reason") reason: String,
            @Field("sendreasonpm") sendreasonpm: Int = 1,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        @RawModel
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=modban")
        fun banThread(
            @Field("fid") fid: String,
            @Field("tid") tid: String,
            @Field("pid") pid: String,
            @Field("banned") operation: String,
            @Field("reason") reason: String,
            @Field("sendreasonpm") sendreasonpm: Int = 1,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * The ban is given as banexpirynew and bannew strings alongside username and uid.
         */
        @RawModel
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=memban")
        fun banMember(
            @Field("username") username: String,
            @Field("uid") uid: String,
            @Field("banexpirynew") banexpirynew: String,
            @Field("bannew") bannew: String,
            @Field("reason") reason: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * operation chooses the moderation action. moveto and threadtypeid are nullable and
         * omitted when null, so they travel only for operations that use them.
         */
        @RawModel
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=moderate")
        fun manageThread(
            @Field("fid") fid: String,
            @Field("tid") tid: String,
            @Field("operation") operation: String,
            @Field("reason") reason: String,
            @Field("sendreasonpm") sendreasonpm: Int = 1,
            @Field("moveto") movetoFid: String?,
            @Field("threadtypeid") threadtypeid: String?,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * Sends group name, parent fup, description, view permission and join type as form fields.
         */
        @RawModel
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=create")
        fun createGroup(
            @Field("name") name: String,
            @Field("fup") fup: String,
            @Field("descriptionnew") description: String,
            @Field("gviewperm") gViewPerm: String,
            @Field("jointype") joinType: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        @RawModel
        @Multipart
        @POST("index.php?mod=forum&op=newthread")
        fun createThread(
            @Part("fid") fid: String,
            @Part("typeid") typeId: String,
            @Part("subject") subject: String,
            @Part("message") message: String?,
            @Part("pw") password: String?,
            @Part images: List<MultipartBody.Part>?,
            @Part("token") token: String,
            @Part("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * Same parts as createThread plus tid and pid to pick the post being edited.
         */
        @RawModel
        @Multipart
        @POST("index.php?mod=forum&op=editpost")
        fun editThread(
            @Part("fid") fid: String,
            @Part("typeid") typeId: String,
            @Part("tid") tid: String,
            @Part("pid") pid: String,
            @Part("subject") subject: String,
            @Part("message") message: String?,
            @Part("pw") password: String?,
            @Part images: List<MultipartBody.Part>?,
            @Part("token") token: String,
            @Part("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * The unnamed file part must be a prebuilt MultipartBody.Part carrying its own name and
         * filename headers. A null part is skipped.
         */
        @RawModel
        @Multipart
        @POST("index.php?mod=home&op=avatar")
        fun uploadAvatar(
            @Part("token") token: String,
            @Part file: MultipartBody.Part?,
            @Part("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * Returns the BaseResponseMode wrapper around BKRedirect.Data, the same Data type as
         * redirectThreadDetail.
         */
        @Multipart
        @POST("index.php?mod=forum&op=newreply")
        @RawModel
        fun replyThread(
            @Part("fid") fid: String,
            @Part("tid") tid: String,
            @Part("reppost") reppost: String,
            @Part("repquote") repquote: String,
            @Part("subject") subject: String,
            @Part("message") message: String?,
            @Part("pw") password: String?,
            @Part images: List<MultipartBody.Part>?,
            @Part("token") token: String,
            @Part("code") code: String
        ): Observable<BaseResponseMode<BKRedirect.Data>>

        /**
         * The chosen answer is sent as a single pollanswers string.
         */
        @RawModel
        @FormUrlEncoded
        @POST("index.php?mod=forum&op=votepoll")
        fun votePoll(
            @Field("tid") tid: String,
            @Field("pollanswers") answer: String,
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * extraField entries are encoded between agreebbrule and code. The whole BKRegisterBean is
         * returned rather than a Data class.
         */
        @RawModel
        @FormUrlEncoded
        @POST("index.php?mod=member&op=register")
        fun register(
            @Field("username") username: String,
            @Field("email") email: String,
            @Field("mobile") mobile: String,
            @Field("password") password: String,
            @Field("agreebbrule") agreebbrule: String,
            @FieldMap extraField: HashMap<String, String>,
            @Field("code") code: String
        ): Observable<BKRegisterBean>

        /**
         * The sticker detail location is supplied whole, and its JSON is decoded into
         * StickerDetailsBean.Data.
         */
        @GET
        fun getWhatsAppSticker(
            @Url fileUrl: String
        ): Observable<StickerDetailsBean.Data>

        @Streaming
        @GET
        fun downloadWhatsAppSticker(@Url fileUrl: String): Observable<ResponseBody>

        /**
         * Wrapping the body in Response delivers non-2xx replies as normal items. Callers must
         * check isSuccessful and handle a null body, as well as close it.
         */
        @Streaming
        @GET
        fun downloadFileWithDynamicUrl(@Url fileUrl: String): Observable<Response<ResponseBody>>


        /**
         * Besides the token, an admin_password field is required. listtype picks the report list,
         * and page defaults to 1 before code.
         */
        @FormUrlEncoded
        @POST("index.php?mod=admin&op=report")
        fun getUserReport(
            @Field("token") token: String,
            @Field("admin_password") admin_password: String,
            @Field("listtype") listtype: String,
            @Field("page") page: Int = 1,
            @Field("code") code: String
        ): Observable<BKUserReport.Data>

        /**
         * reportids, creditsvalues and reportuids are each sent as one string field.
         */
        @FormUrlEncoded
        @POST("index.php?mod=admin&op=resolve")
        @RawModel
        fun dealUserReport(
            @Field("token") token: String,
            @Field("admin_password") admin_password: String,
            @Field("reportids") reportId: String,
            @Field("creditsvalues") creditsValues: String,
            @Field("reportuids") reportUid: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * Deletes by reportids with the same token and admin_password pair as dealUserReport.
         */
        @FormUrlEncoded
        @POST("index.php?mod=admin&op=reportdel")
        @RawModel
        fun deleteUserReport(
            @Field("token") token: String,
            @Field("admin_password") admin_password: String,
            @Field("reportids") reportId: String,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        @FormUrlEncoded
        @POST("index.php?mod=forum&op=simplelist")
        fun getSimpleForum(
            @Field("token") token: String,
            @Field("code") code: String
        ): Observable<BKSimpleForumsBean.Data>

        /**
         * isAgree is sent under the field name isgree. It and note are omitted when null.
         */
        @FormUrlEncoded
        @POST("index.php?mod=home&op=friendadd")
        @RawModel
        fun addFriend(
            @Field("token") token: String,
            @Field("uid") uid: String,
            @Field("gid") gid: String,
            @Field("isgree") isAgree: String?,
            @Field("note") note: String?,
            @Field("code") code: String
        ): Observable<NoDataResponseMode>

        /**
         * The FCM token is sent as deviceID. The user token is nullable and the token field is
         * left out when it is null. The reply stays an untyped Gson JsonObject.
         */
        @FormUrlEncoded
        @POST("index.php?mod=misc&op=setpush")
        @RawModel
        fun pushFcmToken(
            @Field("token") userToken: String?,
            @Field("deviceID") fcmToken: String,
            @Field("code") code: String
        ): Observable<JsonObject>
    }
}
