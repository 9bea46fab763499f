/*
 * Describes, through Retrofit annotations, each HTTP request the app sends to its server: the
 * relative path, how each argument is encoded, and the class the response data is parsed into.
 * Calling a method sends nothing by itself. It returns a Call that the caller must execute or
 * enqueue, and each Call can run only once unless it is cloned. Every response is wrapped in
 * BaseCallModel, whose type argument, where given, names the shape of the data. Every argument is
 * a String, page numbers and ids included, so callers convert numbers before calling.
 */
package com.teltarix.zhihu.http.inter;

import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.bean.AnswerDetailBean;
import com.teltarix.zhihu.http.bean.ApprovalBean;
import com.teltarix.zhihu.http.bean.ApproveInfoBean;
import com.teltarix.zhihu.http.bean.BackListBean;
import com.teltarix.zhihu.http.bean.CaseBean;
import com.teltarix.zhihu.http.bean.CaseDetailBean;
import com.teltarix.zhihu.http.bean.ContactsBean;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.DataFlag;
import com.teltarix.zhihu.http.bean.DiscoverDetailBean;
import com.teltarix.zhihu.http.bean.DiscoverListBean;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.http.bean.FeedbackBean;
import com.teltarix.zhihu.http.bean.FindJobListBean;
import com.teltarix.zhihu.http.bean.FriendsBean;
import com.teltarix.zhihu.http.bean.GenerateUrlBean;
import com.teltarix.zhihu.http.bean.GroupUserBean;
import com.teltarix.zhihu.http.bean.HuanXinNameBean;
import com.teltarix.zhihu.http.bean.HuanXinPersonInfoBean;
import com.teltarix.zhihu.http.bean.JudgeDataBean;
import com.teltarix.zhihu.http.bean.ManagerLinkBean;
import com.teltarix.zhihu.http.bean.ManangerInfoBean;
import com.teltarix.zhihu.http.bean.MessageBean;
import com.teltarix.zhihu.http.bean.MyAttentionBean;
import com.teltarix.zhihu.http.bean.NewDataBean;
import com.teltarix.zhihu.http.bean.OpenIdBean;
import com.teltarix.zhihu.http.bean.OtherLinkBean;
import com.teltarix.zhihu.http.bean.PersonInfoBean;
import com.teltarix.zhihu.http.bean.PersonQuestionInfoBean;
import com.teltarix.zhihu.http.bean.QuestionDataBean;
import com.teltarix.zhihu.http.bean.RecommendPersonBean;
import com.teltarix.zhihu.http.bean.SaveBean;
import com.teltarix.zhihu.http.bean.SearchCourtBean;
import com.teltarix.zhihu.http.bean.SearchTypeBean;
import com.teltarix.zhihu.http.bean.TitleTypeBean;
import com.teltarix.zhihu.http.bean.UnReadBean;
import com.teltarix.zhihu.http.bean.UploadBean;
import com.teltarix.zhihu.http.bean.UserForSourceBean;
import com.teltarix.zhihu.http.bean.UserInfoBean;
import com.teltarix.zhihu.http.bean.VersionBean;
import com.teltarix.zhihu.http.bean.VisitUserBean;
import com.teltarix.zhihu.http.bean.WhoAttentionBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the working implementation of this interface at runtime from the annotations.
 * Paths without a leading slash resolve against the base URL set on the Retrofit instance, so
 * changing that base URL moves every endpoint at once.
 */
public interface ApiService {

    /**
     * Like most methods here, this one sends its arguments as URL query parameters even though the
     * method is POST. Retrofit percent-encodes each value and leaves out any parameter whose
     * argument is null, so passing null drops the key instead of sending an empty value.
     */
    @POST("search/search")
    Call<BaseCallModel<SearchTypeBean>> search(@Query("userId") String userId,
                                               @Query("type") String type,
                                               @Query("pageNo") String pageNo,
                                               @Query("key") String key);

    @POST("question/save")
    @FormUrlEncoded
    Call<BaseCallModel<SaveBean>> save(@Field("title") String title,
                                       @Field("comment") String comment,
                                       @Field("userId") String userId,
                                       @Field("type") String type,
                                       @Field("id") String id,
                                       @Field("ids") String ids);

    /**
     * The order value is passed through unchanged. Like every list call here, pageNo is text, so
     * the caller formats the page number itself.
     */
    @POST("question/questionData")
    Call<BaseCallModel<QuestionDataBean>> questionData(@Query("userId") String userId,
                                                       @Query("questionId") String questionId,
                                                       @Query("pageNo") String pageNo,
                                                       @Query("order") String order);

    /**
     * The user id goes out under the key mobileUserId, not userId, because the annotation string,
     * not the Java parameter name, sets the key on the wire.
     */
    @POST("mobileUser/address")
    Call<BaseCallModel<ContactsBean>> getContacts(@Query("mobileUserId") String mobileUserId,
                                                  @Query("key") String key);

    /**
     * This overload shares its Java name with the four-argument search above but targets
     * question/search and returns NewDataBean. The compiler picks between them by argument count,
     * so adding or removing a parameter on either one can silently move a call site to the other
     * endpoint.
     */
    @POST("question/search")
    Call<BaseCallModel<NewDataBean>> search(@Query("userId") String userId,
                                            @Query("pageNo") String pageNo,
                                            @Query("key") String key);

    /**
     * The raw BaseCallModel carries no type argument, so no payload class is given for the
     * response data. The same holds for every raw-typed method below.
     */
    @POST("question/delQuestion")
    Call<BaseCallModel> delQuestion(@Query("id") String id);

    /**
     * The same UserInfoBean comes back from weixinLogin, so both login routes can feed the same
     * success handling.
     */
    @POST("user/loginByPhone")
    Call<BaseCallModel<UserInfoBean>> loginByPhone(@Query("phone") String phone,
                                                   @Query("code") String code);

    /**
     * This method and queryTuiJianData take pageNo before userId, while search takes userId first.
     * All of them are Strings, so the compiler cannot catch swapped arguments.
     */
    @POST("question/queryNewData")
    Call<BaseCallModel<NewDataBean>> queryNewData(@Query("pageNo") String pageNo,
                                                  @Query("userId") String userId,
                                                  @Query("key") String key);

    @POST("question/queryTuiJianData")
    Call<BaseCallModel<NewDataBean>> queryTuiJianData(@Query("pageNo") String pageNo,
                                                      @Query("userId") String userId,
                                                      @Query("key") String key);

    /**
     * The whole URL is one query value. Retrofit encodes its & and = characters, so they stay
     * inside this single parameter and do not split into extra ones.
     */
    @POST("question/generateQuestion")
    Call<BaseCallModel<GenerateUrlBean>> generateQuestion(@Query("url") String url);

    /**
     * With no parameters and no body declared, Retrofit still sends a POST, with an empty request
     * body. returnVersion, getManangerInfo and findManagerLink work the same way.
     */
    @POST("court/findJobList")
    Call<BaseCallModel<FindJobListBean>> findJobList();

    @POST("court/returnVersion")
    Call<BaseCallModel<VersionBean>> returnVersion();

    /**
     * The type value is sent as given. Its accepted values are set by the server, not by anything
     * checked here.
     */
    @POST("questionOperate/approvalQuestion")
    Call<BaseCallModel<ApprovalBean>> approvalQuestion(@Query("questionId") String questionId,
                                                       @Query("userId") String userId,
                                                       @Query("type") String type);

    @POST("answer/delAnswer")
    Call<BaseCallModel> delAnswer(@Query("answerId") String answerId);

    /**
     * This method and feedbackadd take identical parameters but post to feedback/save and
     * feedback/add. Which method a caller picks decides which endpoint receives the content.
     */
    @POST("feedback/save")
    Call<BaseCallModel> feedbackSave(@Query("userId") String userId,
                                     @Query("content") String content);

    /**
     * Unlike readMessage and readAll below, this call has a typed payload, UnReadBean, for the
     * count data it returns.
     */
    @POST("message/getNumberUnread")
    Call<BaseCallModel<UnReadBean>> getNumberUnread(@Query("userId") String userId);

    /**
     * A single message is addressed by its id here, while readAll is addressed by userId.
     */
    @POST("message/readMessage")
    Call<BaseCallModel> readMessage(@Query("id") String id);

    @POST("message/findMessageByUserId")
    Call<BaseCallModel<MessageBean>> findMessageByUserId(@Query("userId") String userId,
                                                         @Query("pageNo") String pageNo);

    @POST("message/readAll")
    Call<BaseCallModel> readAll(@Query("userId") String userId);

    /**
     * The parameter order here is pageNo then userId, the reverse of the three person-list calls
     * that follow.
     */
    @POST("question/findDynamic")
    Call<BaseCallModel<NewDataBean>> findDynamic(@Query("pageNo") String pageNo,
                                                 @Query("userId") String userId);

    /**
     * This method, findQuestionByUserId and findAnswerByuserId share the parameter order userId,
     * pageNo, searchId and all return PersonQuestionInfoBean. A caller can switch between these
     * lists by changing only the method, and one parser handles all three.
     */
    @POST("question/findDynamicByUserId")
    Call<BaseCallModel<PersonQuestionInfoBean>> findDynamicByUserId(@Query("userId") String userId,
                                                                    @Query("pageNo") String pageNo,
                                                                    @Query("searchId") String searchId);

    @POST("question/findQuestionByUserId")
    Call<BaseCallModel<PersonQuestionInfoBean>> findQuestionByUserId(@Query("userId") String userId,
                                                                     @Query("pageNo") String pageNo,
                                                                     @Query("searchId") String searchId);

    @POST("answer/findAnswerByuserId")
    Call<BaseCallModel<PersonQuestionInfoBean>> findAnswerByuserId(@Query("userId") String userId,
                                                                   @Query("pageNo") String pageNo,
                                                                   @Query("searchId") String searchId);

    @POST("court/roleHave")
    Call<BaseCallModel> roleHave(@Query("searchId") String searchId);

    /**
     * The answer content travels in the URL query string, percent-encoded, unlike save, which puts
     * its text in a form body. ids is one String, so the caller joins any list before passing it.
     */
    @POST("answer/save")
    Call<BaseCallModel> answersave(@Query("userId") String userId,
                                   @Query("questionId") String questionId,
                                   @Query("content") String content,
                                   @Query("answerId") String answerId,
                                   @Query("ids") String ids);

    @POST("user/weixinLogin")
    Call<BaseCallModel<UserInfoBean>> weixinLogin(@Query("code") String code);

    @POST("user/dataFlag")
    Call<BaseCallModel<DataFlag>> dataFlag(@Query("userId") String userId);

    @POST("user/codeByLogin")
    Call<BaseCallModel> codeByLogin(@Query("phone") String phone);

    /**
     * The response type is DataFlag, the same as dataFlag's, so callers can read either result
     * through one type.
     */
    @POST("user/bind")
    Call<BaseCallModel<DataFlag>> bind(@Query("userId") String userId,
                                       @Query("openId") String openId,
                                       @Query("phone") String phone,
                                       @Query("type") String type);

    /**
     * The first four parameters match bind in name and order, and code and weixin are added at the
     * end.
     */
    @POST("user/dataIntegration")
    Call<BaseCallModel> dataIntegration(@Query("userId") String userId,
                                        @Query("openId") String openId,
                                        @Query("phone") String phone,
                                        @Query("type") String type,
                                        @Query("code") String code,
                                        @Query("weixin") String weixin);

    /**
     * fromUserId and toUserId are adjacent Strings, so swapping them compiles but sends the
     * invitation the other way round.
     */
    @POST("question/inviteAnswer")
    Call<BaseCallModel> inviteAnswer(@Query("fromUserId") String fromUserId,
                                     @Query("toUserId") String toUserId,
                                     @Query("questionId") String questionId);

    @POST("question/attention")
    Call<BaseCallModel> attention(@Query("userId") String userId,
                                  @Query("questionId") String questionId,
                                  @Query("type") String type);

    @POST("user/findWhoAttentionMe")
    Call<BaseCallModel<WhoAttentionBean>> findWhoAttentionMe(@Query("userId") String userId,
                                                             @Query("pageNo") String pageNo);

    /**
     * The second value is sent under the key toUseId, taken from the annotation string rather than
     * the parameter name toUserId.
     */
    @POST("friend/attentionUser")
    Call<BaseCallModel> attentionUser(@Query("fromUserId") String fromUserId, @Query("toUseId") String toUserId,
                                      @Query("type") String type);

    @POST("search/typeData")
    Call<BaseCallModel<TitleTypeBean>> typeData(@Query("userId") String userId);

    @POST("user/findMyAttention")
    Call<BaseCallModel<MyAttentionBean>> findMyAttention(@Query("userId") String userId, @Query("pageNo") String pageNo);

    @POST("user/homePage")
    Call<BaseCallModel<PersonInfoBean>> homePage(@Query("userId") String userId);

    /**
     * ids and userHuanxin are single Strings. Any list has to be joined by the caller into the
     * form the server parses.
     */
    @POST("chatroom/save")
    Call<BaseCallModel> chatroomSave(@Query("roomId") String roomId,
                                     @Query("name") String name,
                                     @Query("description") String description,
                                     @Query("userHuanxin") String userHuanxin,
                                     @Query("ids") String ids);

    /**
     * This method and chatRoomUserData share the parameter order userId, pageNo, key.
     */
    @POST("user/findInviteUser")
    Call<BaseCallModel<VisitUserBean>> findInviteUser(@Query("userId") String userId,
                                                      @Query("pageNo") String pageNo,
                                                      @Query("key") String key);

    /**
     * The who and type values pass through unchanged, and any null argument is left out of the
     * query.
     */
    @POST("friend/report")
    Call<BaseCallModel> report(@Query("userId") String userId,
                               @Query("who") String who,
                               @Query("type") String type);

    @POST("communication/findFriendByUserId")
    Call<BaseCallModel<FriendsBean>> findFriendByUserId(@Query("userId") String userId);

    @POST("user/chatRoomUserData")
    Call<BaseCallModel<GroupUserBean>> chatRoomUserData(@Query("userId") String userId,
                                                        @Query("pageNo") String pageNo,
                                                        @Query("key") String key);

    /**
     * This is the feedback/add twin of feedbackSave, with the same keys and order.
     */
    @POST("feedback/add")
    Call<BaseCallModel> feedbackadd(@Query("userId") String userId,
                                    @Query("content") String content);

    @POST("communication/getNickNameByHuanXinName")
    Call<BaseCallModel<HuanXinNameBean>> getNickNameByHuanXinName(@Query("huanxinName") String huanxinName);

    /**
     * huanxinIds is plural but sent as one String, so several ids must be joined before the call.
     */
    @POST("communication/getMessageByHuanxinForIOS")
    Call<BaseCallModel<HuanXinPersonInfoBean>> getMessageByHuanxinForIOS(@Query("huanxinIds") String huanxinIds,
                                                                         @Query("searchId") String searchId);

    /**
     * Here userId comes first and pageNo third, with type between them. This differs from the
     * other paged calls.
     */
    @POST("question/findQuestionByType")
    Call<BaseCallModel<DiscoverDetailBean>> findQuestionByType(@Query("userId") String userId,
                                                               @Query("type") String type,
                                                               @Query("pageNo") String pageNo,
                                                               @Query("key") String key);

    @POST("feedback/data")
    Call<BaseCallModel<FeedbackBean>> feedbackData(@Query("userId") String userId);

    @POST("communication/getManangerInfo")
    Call<BaseCallModel<ManangerInfoBean>> getManangerInfo();

    /**
     * The key and type filters are passed as given. A null filter drops out of the query.
     */
    @POST("communication/otherLink")
    Call<BaseCallModel<OtherLinkBean>> findOtherLink(@Query("userId") String userId,
                                                     @Query("key") String key,
                                                     @Query("type") String type);

    /**
     * This method, shieldQuestion and shieldUser each take a target id and a type. shieldUser
     * names its keys fromUser and toUser instead of userId.
     */
    @POST("friend/shieldAnswer")
    Call<BaseCallModel> shieldAnswer(@Query("userId") String userId,
                                     @Query("answerId") String answerId,
                                     @Query("type") String type);


    @POST("friend/shieldQuestion")
    Call<BaseCallModel> shieldQuestion(@Query("userId") String userId,
                                       @Query("questionId") String questionId,
                                       @Query("type") String type);

    @POST("questionOperate/findAttentionDataByUser")
    Call<BaseCallModel<NewDataBean>> findAttentionDataByUser(@Query("pageNo") String pageNo, @Query("userId") String userId);

    @POST("friend/shieldUser")
    Call<BaseCallModel> shieldUser(@Query("fromUser") String fromUser,
                                   @Query("toUser") String toUser,
                                   @Query("type") String type);

    /**
     * shieldData returns BackListBean for the paged list, while shieldUserData below returns a raw
     * BaseCallModel for the same kind of arguments.
     */
    @POST("friend/shieldData")
    Call<BaseCallModel<BackListBean>> shieldData(@Query("userId") String userId, @Query("pageNo") String pageNo,
                                                 @Query("type") String type);

    @POST("user/getUserForSource")
    Call<BaseCallModel<UserForSourceBean>> getUserForSource(@Query("userId") String userId,
                                                            @Query("searchId") String searchId);

    /**
     * There are eight positional Strings here. Passing null for a field leaves its key out, so the
     * server receives only the fields that were given.
     */
    @POST("user/editSource")
    Call<BaseCallModel> editSource(@Query("userId") String userId,
                                   @Query("name") String name,
                                   @Query("category") String category,
                                   @Query("company") String company,
                                   @Query("department") String department,
                                   @Query("job") String job,
                                   @Query("type") String type,
                                   @Query("paperwork") String paperwork);

    /**
     * key comes before pageNo here, the reverse of findMyAttention and findWhoAttentionMe.
     */
    @POST("court/searchCourt")
    Call<BaseCallModel<SearchCourtBean>> searchCourt(@Query("key") String key,
                                                     @Query("pageNo") String pageNo);


    /**
     * The Java parameter parentName is sent under the shorter key parent.
     */
    @POST("court/findListByParentName")
    Call<BaseCallModel<FayuanBean>> findListByParentName(@Query("parent") String parentName);

    @POST("friend/shieldUserData")
    Call<BaseCallModel> shieldUserData(@Query("userId") String userId,
                                       @Query("pageNo") String pageNo);

    /**
     * The court name goes through query encoding, so spaces and non-ASCII characters are
     * percent-escaped.
     */
    @POST("communication/findCourtLink")
    Call<BaseCallModel<CourtsBean>> findCourtLink(@Query("userId") String userId,
                                                  @Query("courtName") String courtName);

    @POST("communication/findManagerLink")
    Call<BaseCallModel<ManagerLinkBean>> findManagerLink();

    /**
     * This call returns JudgeDataBean and has userId as its only input.
     */
    @POST("court/judgeDataForAndroid")
    Call<BaseCallModel<JudgeDataBean>> judgeDataForAndroid(@Query("userId") String userId);

    @POST("module/findList")
    Call<BaseCallModel<DiscoverListBean>> findListDiscover(@Query("searchId") String searchId);

    /**
     * This call has twelve positional Strings. editCase shares the first eleven in the same order,
     * but its last one is id where this one has moduleId, so a call built for one method must not
     * be copied to the other unchanged.
     */
    @POST("case/save")
    Call<BaseCallModel<SaveBean>> casesave(@Query("userId") String userId,
                                           @Query("type") String type,
                                           @Query("court") String court,
                                           @Query("judgeName") String judgeName,
                                           @Query("number") String number,
                                           @Query("schedule") String schedule,
                                           @Query("money") String money,
                                           @Query("content") String content,
                                           @Query("executedPerson") String executedPerson,
                                           @Query("description") String description,
                                           @Query("coopereationType") String coopereationType,
                                           @Query("moduleId") String moduleId);

    /**
     * The code is exchanged for an OpenIdBean. The response from this call is a likely source of
     * the openId that bind and dataIntegration take.
     */
    @POST("util/getOpenIdByCode")
    Call<BaseCallModel<OpenIdBean>> getOpenIdByCode(@Query("code") String code);

    /**
     * dataForUser below has the same first two parameters, but its third is userId where this one
     * has type.
     */
    @POST("case/data")
    Call<BaseCallModel<CaseBean>> casedata(@Query("key") String key, @Query("pageNo") String pageNo,
                                           @Query("type") String type, @Query("moduleId") String moduleId);


    /**
     * approval targets an answer by answerId, while approvalQuestion targets a question by
     * questionId.
     */
    @POST("answer/approval")
    Call<BaseCallModel> approval(@Query("userId") String userId,
                                 @Query("answerId") String answerId,
                                 @Query("type") String type);


    @POST("case/findRecommend")
    Call<BaseCallModel<RecommendPersonBean>> findRecommend(@Query("id") String id);

    /**
     * reason is sent in the URL, like every query value here.
     */
    @POST("case/receiveOrder")
    Call<BaseCallModel> receiveOrder(@Query("id") String id, @Query("userId") String userId,
                                     @Query("reason") String reason);

    @POST("case/downCase")
    Call<BaseCallModel> downCase(@Query("id") String id, @Query("type") String type,
                                 @Query("reason") String reason);


    @Multipart
    @POST("question/upload")
    Call<BaseCallModel<UploadBean>> uploadImage(@Part MultipartBody.Part file);

    /**
     * Each profile field is optional on the wire: a null argument omits that key, so a caller can
     * update only some fields.
     */
    @POST("user/changeUserInfo")
    Call<BaseCallModel> changeUserInfo(@Query("userId") String userId, @Query("img") String img,
                                       @Query("nickName") String nickName, @Query("introduction") String introduction,
                                       @Query("weixin") String weixin, @Query("sex") String sex);

    @POST("case/caseDetail")
    Call<BaseCallModel<CaseDetailBean>> caseDetail(@Query("id") String id, @Query("userId") String userId);

    /**
     * This call mixes both encodings: id goes in the URL query string, and the file travels as a
     * multipart part in the body.
     */
    @Multipart
    @POST("etccUser/changeImage")
    Call<BaseCallModel<UserInfoBean>> changeImage(@Query("id") String id, @Part MultipartBody.Part file);

    /**
     * This call is paged by key and pageNo like casedata, but it filters by userId instead of
     * type.
     */
    @POST("case/dataForUser")
    Call<BaseCallModel<CaseBean>> dataForUser(@Query("key") String key, @Query("pageNo") String pageNo,
                                              @Query("userId") String userId, @Query("moduleId") String moduleId);

    /**
     * The trailing id selects the case being edited, and the other eleven values mirror casesave
     * in order.
     */
    @POST("case/editCase")
    Call<BaseCallModel<SaveBean>> editCase(@Query("userId") String userId,
                                           @Query("type") String type,
                                           @Query("court") String court,
                                           @Query("judgeName") String judgeName,
                                           @Query("number") String number,
                                           @Query("schedule") String schedule,
                                           @Query("money") String money,
                                           @Query("content") String content,
                                           @Query("executedPerson") String executedPerson,
                                           @Query("description") String description,
                                           @Query("coopereationType") String coopereationType,
                                           @Query("id") String id
                                           );

    @POST("user/approveInfo")
    Call<BaseCallModel<ApproveInfoBean>> approveInfo(@Query("userId") String userId);

    /**
     * userId comes before the answer id here. Both are Strings, so the compiler cannot catch a
     * swap.
     */
    @POST("answer/answerDetail")
    Call<BaseCallModel<AnswerDetailBean>> answerDetail(@Query("userId") String userId,
                                                                  @Query("id") String id);

}
