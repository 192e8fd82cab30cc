/*
 * Declares a Retrofit service in which every call is an HTTP POST to the single path /driver/api,
 * and the server-side operation is chosen by the method value each call passes first. Most calls
 * send a form-url-encoded body built from their @Field parameters. uploadPic and uploadMoneyCode
 * instead send multipart bodies made of RequestBody parts that the caller builds. Each call
 * returns an RxJava 2 Observable or Flowable, so the Retrofit instance that creates this interface
 * needs an RxJava 2 call adapter, and a request goes out only when its result is subscribed to.
 * The declared return type decides whether the response is parsed into a ServerModel wrapper or
 * straight into an entity.
 */
package com.ixsavo.api;

import com.velvilin.onlinebookedcar.data.entity.AddCardInfo;
import com.velvilin.onlinebookedcar.data.entity.BankArea;
import com.velvilin.onlinebookedcar.data.entity.BankCardInfo;
import com.velvilin.onlinebookedcar.data.entity.BankDicResult;
import com.velvilin.onlinebookedcar.data.entity.BankInfo;
import com.velvilin.onlinebookedcar.data.entity.BankListResult;
import com.velvilin.onlinebookedcar.data.entity.BankOutletsInfo;
import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.CashIncome;
import com.velvilin.onlinebookedcar.data.entity.CashInfo_Bean;
import com.velvilin.onlinebookedcar.data.entity.ChangeCertificatePicResult;
import com.velvilin.onlinebookedcar.data.entity.CityList;
import com.velvilin.onlinebookedcar.data.entity.Codes;
import com.velvilin.onlinebookedcar.data.entity.CommentEntity;
import com.velvilin.onlinebookedcar.data.entity.CompanyList;
import com.velvilin.onlinebookedcar.data.entity.ContactList;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.EmptyResultEntity;
import com.velvilin.onlinebookedcar.data.entity.FeedBackCommitEntity;
import com.velvilin.onlinebookedcar.data.entity.FeedBackListEntity;
import com.velvilin.onlinebookedcar.data.entity.FeedBackResult;
import com.velvilin.onlinebookedcar.data.entity.GetBankInfo;
import com.velvilin.onlinebookedcar.data.entity.GetCheckMonthImgAndStateEntity;
import com.velvilin.onlinebookedcar.data.entity.HXResult;
import com.velvilin.onlinebookedcar.data.entity.LawDetail;
import com.velvilin.onlinebookedcar.data.entity.LawModel;
import com.velvilin.onlinebookedcar.data.entity.LinkItemEntity;
import com.velvilin.onlinebookedcar.data.entity.LinkListEntity;
import com.velvilin.onlinebookedcar.data.entity.ModiPwd;
import com.velvilin.onlinebookedcar.data.entity.MonthCheckEntity;
import com.velvilin.onlinebookedcar.data.entity.OnlineIncome;
import com.velvilin.onlinebookedcar.data.entity.Performance;
import com.velvilin.onlinebookedcar.data.entity.RegistCheckResult;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.data.entity.RewardListBean;
import com.velvilin.onlinebookedcar.data.entity.SaveBankCardEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UpMonthCheckResultEntity;
import com.velvilin.onlinebookedcar.data.entity.UpdateMoneyCodeEntity;
import com.velvilin.onlinebookedcar.data.entity.UploadResult;
import com.velvilin.onlinebookedcar.data.entity.UploadResultNew;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.data.entity.VerficationResult;
import com.velvilin.onlinebookedcar.data.entity.WalletEntity;
import com.velvilin.onlinebookedcar.data.entity.WalletLogEntity;
import com.velvilin.onlinebookedcar.data.entity.WithDrawHistroy;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DriverApi2 {

    /**
     * Sends twenty-one form fields, every one a String, so the compiler cannot catch two arguments
     * passed in swapped positions; check each call site against this exact order. The photo fields
     * such as driver_cover and driver_idcard_back are plain string fields, not file parts, so this
     * request carries no file bytes itself.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> register(
            @Field("method") String method,
            @Field("driver_phone") String driver_phone,
            @Field("code") String code,
            @Field("driver_password") String driver_password,
            @Field("driver_surname") String driver_surname,
            @Field("driver_name") String driver_name,
            @Field("driver_sex") String driver_sex,
            @Field("driver_idcard") String driver_idcard,
            @Field("driver_license_date") String driver_license_date,
            @Field("driver_cover") String driver_cover,
            @Field("driver_idcard_photo") String driver_idcard_photo,
            @Field("driver_license") String driver_license,
            @Field("driver_practitioners_license") String driver_practitioners_license,
            @Field("reg_mac") String reg_mac,
            @Field("reg_imsi") String reg_imsi,
            @Field("reg_imei") String reg_imei,
            @Field("reg_address_id") String reg_address_id,
            @Field("merchant_id") String merchant_id,
            @Field("driver_idcard_photo_back") String driver_idcard_photo_back,
            @Field("driver_license_back") String driver_license_back,
            @Field("network_taxi_card") String network_taxi_card
    );

    /**
     * Parses into the same ServerModel<RegistResult> as register, saveRegistration and the
     * bank-binding calls, so one result handler can serve all of them.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> verifyDriverPhone(
            @Field("method") String method,
            @Field("driver_phone") String driver_phone,
            @Field("code") String code
    );

    /**
     * Sends address_id as a String, while getCompanyList sends a field of the same name as an int.
     * A null here drops the field, and that is not possible there.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<CityList>> getCityList(
            @Field("method") String method,
            @Field("address_id") String address_id
    );


    /**
     * Because address_id is a primitive int, it is always present in the body, and 0 is sent as
     * the text 0.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<CompanyList>> getCompanyList(
            @Field("method") String method,
            @Field("address_id") int address_id
    );


    /**
     * All three fields are Strings, so any of them can be left out of the request by passing null.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<FeedBackListEntity>> getFeedBackList(
            @Field("method") String method,
            @Field("type") String type,
            @Field("item") String item
    );


    /**
     * The photo is sent as a string field rather than a multipart file. type is an int and is
     * always included.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<FeedBackCommitEntity>> submitFeedBack(
            @Field("method") String method,
            @Field("content") String content,
            @Field("photo") String photo,
            @Field("type") int type
    );

    /**
     * Sends one key and one val per request, so checking several values takes several calls. It
     * shares its field names with saveRegistration and differs only in the response type it
     * parses.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistCheckResult>> checkRegistration(
            @Field("method") String method,
            @Field("key") String key,
            @Field("val") String val
    );

    /**
     * Uses the same key/val pair as checkRegistration, but the response is parsed as RegistResult
     * inside ServerModel.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> saveRegistration(
            @Field("method") String method,
            @Field("key") String key,
            @Field("val") String val
    );


    /**
     * The response is parsed directly into DriverInfo with no ServerModel wrapper, so its status
     * fields must come from DriverInfo itself. longitude, latitude and type are primitives and are
     * always sent, while time and the other Strings can be omitted with null.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<DriverInfo> reportLogin(
            @Field("method") String method,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("ip") String ip,
            @Field("port") String port,
            @Field("mac") String mac,
            @Field("imei") String imei,
            @Field("imsi") String imsi,
            @Field("type") int type,
            @Field("time") String time,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("source") String source,
            @Field("plate_num") String plate_num);

    /**
     * The Java parameter named type goes out on the wire as device_type, not type. It returns the
     * same unwrapped DriverInfo as reportLogin and getDriverInfo.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<DriverInfo> loginByDevice(
            @Field("method") String method,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("device_sn") String device_sn,
            @Field("device_desc") String device_desc,
            @Field("mac") String mac,
            @Field("imei") String imei,
            @Field("imsi") String imsi,
            @Field("device_type") int type,
            @Field("code") String code,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("plate_num") String plate_num,
            @Field("app_sn") String app_sn);

    /**
     * Passes user_token explicitly as a form field, unlike updateField, which sends only field and
     * value. Both parse into BaseBody.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> updateUserField(
            @Field("method") String method,
            @Field("user_token") String user_token,
            @Field("field") String field,
            @Field("value") String value);

    /**
     * Returns a Flowable rather than an Observable, but Retrofit still emits at most one response
     * per subscription. collectPushMessages is a single string field, so a batch of messages has
     * to be packed into one string by the caller.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<HXResult>> reportPushMessages(
            @Field("method") String method,
            @Field("collectPushMessages") String collectPushMessages
    );

    /**
     * Parses into the same bare DriverInfo as the two login calls, so the same mapping code can
     * handle all three results.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<DriverInfo> getDriverInfo(
            @Field("method") String method,
            @Field("user_token") String user_token);

    /**
     * Both type and code are Strings; the related getVerifyCode uses the same phone and type
     * fields and likewise returns a Flowable.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<VerficationResult>> verifyCode(
            @Field("method") String method,
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("type") String type
    );

    /**
     * user_token travels in the form body alongside content.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<FeedBackResult>> replyFeedBack(
            @Field("method") String method,
            @Field("user_token") String user_token,
            @Field("content") String content
    );

    /**
     * score is sent as a String, so its format, for example 5 or 4.5, is passed through exactly as
     * the caller writes it.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<CommentEntity>> submitComment(
            @Field("method") String method,
            @Field("score") String score,
            @Field("order_num") String order_num
    );

    /**
     * Shares the phone and type field names with verifyCode but sends no code, and the response is
     * parsed as Codes.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<Codes>> getVerifyCode(
            @Field("method") String method,
            @Field("phone") String phone,
            @Field("type") String type
    );

    /**
     * phone, password and code are all Strings in this fixed order, so a swapped pair still
     * compiles.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<ModiPwd>> resetPassword(
            @Field("method") String method,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("code") String code
    );

    /**
     * Sends only the method field, so the body holds no other identifying value.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<UserInfoResult>> getUserInfo(
            @Field("method") String method
    );

    /**
     * Like getUserInfo, it sends only method, but the response is parsed straight into
     * RewardListBean with no ServerModel wrapper.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<RewardListBean> getRewardList(
            @Field("method") String method
    );

    /**
     * Sends only method and parses into bare GetBankInfo.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<GetBankInfo> getBankInfo(
            @Field("method") String method
    );

    /**
     * Sends only method and parses into bare BankInfo, a different type from the one returned by
     * getBankInfo.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BankInfo> getBankDetail(
            @Field("method") String method
    );

    /**
     * Sends only method, but unlike the two calls above, the result is wrapped in ServerModel.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<BankCardInfo>> getBankCard(
            @Field("method") String method
    );

    /**
     * money is a String and is sent exactly as given, so a value such as 100.50 reaches the server
     * unchanged, with no rounding or parsing on this side.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> withdrawMoney(
            @Field("method") String method,
            @Field("money") String money,
            @Field("bank_card") String bank_card,
            @Field("account_name") String account_name
    );

    /**
     * The single method field is the whole request body.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<LawModel> getLawModel(@Field("method") String method);

    /**
     * law_id is an int, so it is always sent, even when it is 0.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<LawDetail> getLawDetail(@Field("method") String method, @Field("law_id") int law_id);

    /**
     * bank_id is a String and drops out of the body when it is null.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<BankDicResult>> getBankDictionary(@Field("method") String method, @Field("bank_id") String bank_id);

    //银行营业网点列表
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<BankListResult>> getBankList(
            @Field("method") String method,
            @Field("bank_id") String bank_id,
            @Field("province_id") String province_id,
            @Field("city_id") String city_id
    );

    /**
     * Parses into the same BankListResult as getBankList, but it sends only bank_id, with no
     * province_id or city_id.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<BankListResult>> getBankListNew(
            @Field("method") String method,
            @Field("bank_id") String bank_id
    );

    /**
     * The result is the bare AddCardInfo. This call names its area field bank_area, while
     * bindBankCardWithBalance and saveBankCard use bank_district.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<AddCardInfo> addBankCard(
            @Field("method") String method,
            @Field("bank_name") String bank_name,
            @Field("bank_outlets") String bank_outlets,
            @Field("driver_name") String driver_name,
            @Field("bank_province") String bank_province,
            @Field("bank_city") String bank_city,
            @Field("bank_area") String bank_area,
            @Field("driver_bankCard") String driver_bankCard,
            @Field("bank_number") String bank_number
    );

    /**
     * Sends four bank fields with no location ids, and the result is the shared RegistResult
     * wrapper.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> bindBankAccount(
            @Field("method") String method,
            @Field("bank_card_sn") String bank_card_sn,
            @Field("bank_name") String bank_name,
            @Field("account_name") String account_name,
            @Field("bank_outlets") String bank_outlets
    );

    /**
     * Takes every field that saveBankCard takes, in the same order, plus balance and balance_type
     * at the end. Each location is sent twice, once as a name and once as its id, so both of the
     * pair should describe the same place.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> bindBankCardWithBalance(
            @Field("method") String method,
            @Field("bank_card_sn") String bank_card_sn,
            @Field("bank_name") String bank_name,
            @Field("bank_name_id") String bank_name_id,
            @Field("account_name") String account_name,
            @Field("bank_outlets") String bank_outlets,
            @Field("bank_outlets_id") String bank_outlets_id,
            @Field("bank_province") String bank_province,
            @Field("bank_province_id") String bank_province_id,
            @Field("bank_city") String bank_city,
            @Field("bank_city_id") String bank_city_id,
            @Field("bank_district") String bank_district,
            @Field("bank_district_id") String bank_district_id,
            @Field("balance") String balance,
            @Field("balance_type") String balance_type
    );

    /**
     * Has the same thirteen fields as bindBankCardWithBalance without the two balance fields, and
     * the result is parsed as SaveBankCardEntity.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<SaveBankCardEntity>> saveBankCard(
            @Field("method") String method,
            @Field("bank_card_sn") String bank_card_sn,
            @Field("bank_name") String bank_name,
            @Field("bank_name_id") String bank_name_id,
            @Field("account_name") String account_name,
            @Field("bank_outlets") String bank_outlets,
            @Field("bank_outlets_id") String bank_outlets_id,
            @Field("bank_province") String bank_province,
            @Field("bank_province_id") String bank_province_id,
            @Field("bank_city") String bank_city,
            @Field("bank_city_id") String bank_city_id,
            @Field("bank_district") String bank_district,
            @Field("bank_district_id") String bank_district_id
    );

    /**
     * state_type and code_type are both Strings, and either is omitted when it is null.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<UpdateMoneyCodeEntity>> getMoneyCode(
            @Field("method") String method,
            @Field("state_type") String state_type,
            @Field("code_type") String code_type
    );

    /**
     * Uses the bank_area field name, as addBankCard does, and parses into bare BankOutletsInfo.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BankOutletsInfo> getBankOutlets(@Field("method") String method,
                                      @Field("bank_name") String bank_name,
                                      @Field("bank_province") String bank_province,
                                      @Field("bank_city") String bank_city,
                                      @Field("bank_area") String bank_area);

    /**
     * Only bank_name accompanies method, and the result is the bare BankArea.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BankArea> getBankAreas(@Field("method") String method,
                             @Field("bank_name") String bank_name);

    /**
     * The Java names differ from the wire names. type is sent as balance_type, pageSize as
     * page_size and date as query_date. Paging values are Strings here, so a null page is left out
     * of the request rather than sent as 0.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<WithDrawHistroy>> getWithdrawHistory(@Field("method") String method,
                                                       @Field("balance_type") String type,
                                                       @Field("page") String page,
                                                       @Field("page_size") String pageSize,
                                                       @Field("query_date") String date);

    /**
     * Sends the same field/value pair shape as updateField, but the result is wrapped in
     * ServerModel<ChangeCertificatePicResult>.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<ChangeCertificatePicResult>> changeCertificatePic(@Field("method") String method,
                                                                    @Field("field") String field,
                                                                    @Field("value") String value);

    /**
     * Sends only method, and the wallet result is wrapped in ServerModel.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<WalletEntity>> getWallet(@Field("method") String method);

    /**
     * Unlike getWithdrawHistory, balance_type, page and page_size are ints here and are always
     * sent. type travels as balance_type and logType as wallet_log_type.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<WalletLogEntity>> getWalletLogList(@Field("method") String method,
                                                     @Field("balance_type") int type,
                                                     @Field("wallet_log_type") int logType,
                                                     @Field("page") int page,
                                                     @Field("page_size") int pageSize,
                                                     @Field("query_date") String date);

    /**
     * The result is the bare CashInfo_Bean, with only method sent.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<CashInfo_Bean> getCashInfo(@Field("method") String method);

    /**
     * The page size goes out as pageNum, not page_size. The int page values are always present,
     * while a null date drops query_date.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<OnlineIncome> getOnlineIncome(@Field("method") String method,
                                    @Field("query_date") String date,
                                    @Field("page") int page,
                                    @Field("pageNum") int pageNum);

    /**
     * Uses the same page and pageNum fields as getOnlineIncome but sends no query_date.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<CashIncome> getCashIncome(@Field("method") String method, @Field("page") int page, @Field("pageNum") int pageNum);

    /**
     * type and title are both Strings in that order, and the result is a single LinkItemEntity.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<LinkItemEntity>> getLinkItem(@Field("method") String method, @Field("type") String type, @Field("title") String title);

    /**
     * Sends only type beside method, and the result is parsed as LinkListEntity.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<LinkListEntity>> getLinkList(@Field("method") String method, @Field("type") String type);

    /**
     * date goes out under the wire name query_date.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<Performance>> getPerformance(@Field("method") String method, @Field("query_date") String date);

    /**
     * Retrofit writes each part header as form-data; name="<value>", so this part name produces
     * form-data; name="file"; filename="photo.jpg". That gives the file part a file name, always
     * photo.jpg, whatever image is sent. The file RequestBody's own media type becomes the part's
     * Content-Type. Both sign and sign1 are sent, each as a separate part named sign.
     */
    @Multipart
    @POST("/driver/api")
    Observable<ServerModel<UploadResult>> uploadPic(@Part("method") RequestBody method,
                                             @Part("file\"; filename=\"photo.jpg\"") RequestBody file,
                                             @Part("sign") RequestBody sign,
                                             @Part("access_token") RequestBody access_token,
                                             @Part("secret_token") RequestBody secret_token,
                                             @Part("user_token") RequestBody user_token,
                                             @Part("timestamp") RequestBody timestamp,
                                             @Part("once") RequestBody once,
                                             @Part("attach") RequestBody attach,
                                             @Part("format") RequestBody format,
                                             @Part("version") RequestBody version,
                                             @Part("post_body") RequestBody post_body,
                                             @Part("sign_type") RequestBody sign_type,
                                             @Part("sign") RequestBody sign1

    );

    /**
     * Same parts and file-name trick as uploadPic, except that code_type takes the third
     * position. The response is parsed into UploadResultNew instead of UploadResult.
     */
    @Multipart
    @POST("/driver/api")
    Observable<ServerModel<UploadResultNew>> uploadMoneyCode(@Part("method") RequestBody method,
                                                   @Part("file\"; filename=\"photo.jpg\"") RequestBody file,
                                                   @Part("code_type") RequestBody code_type,
                                                   @Part("access_token") RequestBody access_token,
                                                   @Part("secret_token") RequestBody secret_token,
                                                   @Part("user_token") RequestBody user_token,
                                                   @Part("timestamp") RequestBody timestamp,
                                                   @Part("once") RequestBody once,
                                                   @Part("attach") RequestBody attach,
                                                   @Part("format") RequestBody format,
                                                   @Part("version") RequestBody version,
                                                   @Part("post_body") RequestBody post_body,
                                                   @Part("sign_type") RequestBody sign_type,
                                                   @Part("sign") RequestBody sign1

    );

    /**
     * Carries no user_token field, unlike updateUserField. The result is the bare BaseBody.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> updateField(@Field("method") String method,
                            @Field("field") String field,
                            @Field("value") String value
    );

    /**
     * Has exactly the same fields as uploadMonthCheckPhotos, and only the method value separates a
     * first upload from a resubmission.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<UpMonthCheckResultEntity>> resubmitMonthCheckPhotos(
            @Field("method") String method,
            @Field("list_id") int list_id,
            @Field("front_left") String front_left,
            @Field("front_right") String front_right,
            @Field("front_inside") String front_inside,
            @Field("behind_left") String behind_left,
            @Field("behind_right") String behind_right,
            @Field("behind_inside") String behind_inside,
            @Field("other1") String other1,
            @Field("other2") String other2
    );

    /**
     * Keep this field list in step with resubmitMonthCheckPhotos.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<UpMonthCheckResultEntity>> uploadMonthCheckPhotos(
            @Field("method") String method,
            @Field("list_id") int list_id,
            @Field("front_left") String front_left,
            @Field("front_right") String front_right,
            @Field("front_inside") String front_inside,
            @Field("behind_left") String behind_left,
            @Field("behind_right") String behind_right,
            @Field("behind_inside") String behind_inside,
            @Field("other1") String other1,
            @Field("other2") String other2
    );

    /**
     * The page size travels as limit here, not page_size or pageNum as in the other paged calls.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<MonthCheckEntity>> getMonthCheckList(@Field("method") String method,
                                                       @Field("page") int page,
                                                       @Field("limit") int limit
    );

    /**
     * list_id is an int, so the same identifier type is used by uploadMonthCheckPhotos and
     * resubmitMonthCheckPhotos.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<GetCheckMonthImgAndStateEntity>> getMonthCheckState(@Field("method") String method,
                                                                      @Field("list_id") int list_id
    );

    /**
     * ad_id is an int and always sent, while district_id is a String that is omitted when it is
     * null.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<EmptyResultEntity>> removeAdDistrict(
            @Field("method") String method,
            @Field("ad_id") int ad_id,
            @Field("district_id") String district_id
    );

    //填写联系人
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<ContactList>> updateEmergencyContact(@Field("method") String method,
                                                       @Field("type") String type,
                                                       @Field("id") int id,
                                                       @Field("emergency_contact") String emergency_contact,
                                                       @Field("emergency_contact_phone") String emergency_contact_phone
    );


}
