package com.velvilin.onlinebookedcar.tasks.logics;

import com.ixsavo.api.DriverApi2;
import com.ixsavo.api.ServerUrls;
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
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.data.entity.VerficationResult;
import com.velvilin.onlinebookedcar.data.entity.WalletEntity;
import com.velvilin.onlinebookedcar.data.entity.WalletLogEntity;
import com.velvilin.onlinebookedcar.data.entity.WithDrawHistroy;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import io.reactivex.functions.Function;
import com.x.m.r.api.BaseApiService;
import com.app.core.remote.rx.ServerModelTransformer;
import com.common.lib.rx.transformers.ResponseTransformer;

/**
 * Results reach callers only through the receivers they pass in, never through return values,
 * since every public method returns void. The fields service and compositeDisposable and the
 * method doError are not declared here and come from BaseApiService.
 */
public class UserInfoInterfaceImplServiec extends BaseApiService<DriverApi2> {

    /**
     * The base URL is read from ServerUrls.getBaseUrl() once, when the instance is built, so a
     * later change to that value does not affect an existing instance.
     */
    public UserInfoInterfaceImplServiec() {
        super(ServerUrls.getBaseUrl(), DriverApi2.class);
    }

    /**
     * Twenty Strings follow "driver.user.register" by position, so two swapped arguments still
     * compile and reach the server under the wrong names. The device fields go out as regMac,
     * regImsi, regImei, with imsi before imei, which is the reverse of the order reqLog sends imei
     * and imsi.
     */
    public void regist(String driverPhone, String code, String driverPassword, String driverSurname, String driverName,
                            String driverSex, String driverIdcard, String driverLicenseDate, String driverCover,
                            String driverIdcardPhoto, String driverLicense, String driverPractitionersLicense, String regMac,
                            String regImsi, String regImei,String regAddressId,String merchantId,
                            String driverIdcardPhotoBack,String driverLicenseBack,String networkTaxiCard,
                            ServerModelObserver<RegistResult> observer) {
        ((DriverApi2) service).register("driver.user.register",driverPhone, code, driverPassword,
                driverSurname, driverName,driverSex, driverIdcard, driverLicenseDate, driverCover,
                driverIdcardPhoto,driverLicense, driverPractitionersLicense, regMac, regImsi,
                regImei,regAddressId, merchantId, driverIdcardPhotoBack, driverLicenseBack,
                networkTaxiCard)
                .compose(new ResponseTransformer<>()).subscribeWith(observer);
    }
    /**
     * This uses the same operation name as checkRegistResult, and both send a key and a val. The
     * two differ in API method and in result type.
     */
    public void checkData(String key,String val, ServerModelObserver<RegistResult> observer) {
        ((DriverApi2) service).saveRegistration("driver.common.checkData",key,val).compose(new ResponseTransformer<>()).subscribe(observer);
    }
    /**
     * Sends the same key and val under "driver.common.checkData" as checkData, but through
     * checkRegistration, so the observer is typed for RegistCheckResult rather than RegistResult.
     */
    public void checkRegistResult(String key,String val,ServerModelObserver<RegistCheckResult> observer){
        ((DriverApi2) service).checkRegistration("driver.common.checkData",key,val).compose(new ResponseTransformer<>()).subscribe(observer);
    }
    /**
     * score and orderNum are both Strings and go out in that order under "driver.order.comment",
     * so a swapped pair compiles unnoticed.
     */
    public void commitComment(String score, String orderNum, ResponseSubscriber<ServerModel<CommentEntity>> subscriber){
        ((DriverApi2) service).submitComment("driver.order.comment", score, orderNum).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }
    /**
     * id is sent as an int, between the two String fields type and emergencyContact.
     */
    public void contacts(String type, int id, String emergencyContact,String emergencyContactPhone, ServerModelSubscriber<ContactList> subscribe) {
        ((DriverApi2) service).updateEmergencyContact("driver.user.emergency", type, id, emergencyContact, emergencyContactPhone)
                .compose(new ServerModelTransformer()).subscribe(subscribe);
    }
    /**
     * type is sent as an int. content and photo are Strings in that order.
     */
    public void commitFeedback(String content,String photo,int type,ResponseSubscriber<ServerModel<FeedBackCommitEntity>> subscribeWith){
        ((DriverApi2) service).submitFeedBack("driver.user.feedback",content,photo,type).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscribeWith);
    }
    /**
     * This sends an empty user_token and the given content under "driver.user.feedback", the same
     * operation name commitFeedback uses. Here the observer is added to compositeDisposable, while
     * commitFeedback's subscriber is not.
     */
    public void requestFeedback(final String content, final ServerModelObserver<FeedBackResult> observer){
        // The empty String literal occupies the second slot and content the third, so
        // replyFeedBack receives three values in total. subscribeWith hands back the observer
        // itself, which is the object compositeDisposable stores.
        compositeDisposable.add(((DriverApi2) service).replyFeedBack("driver.user.feedback","",content).compose(new ResponseTransformer<>()).subscribeWith(observer));
    }
    /**
     * type and item are both Strings sent in that order, so a swapped pair still compiles.
     */
    public void getFeedbackList(final String type, final String item,final ResponseSubscriber<ServerModel<FeedBackListEntity>> subscribeWith){
        ((DriverApi2) service).getFeedBackList("driver.common.selectList",type,item).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscribeWith);

    }
    /**
     * type is sent before title. Both are Strings, so a swapped pair still compiles.
     */
    public void getLinkItem(String type, String title, ResponseSubscriber<ServerModel<LinkItemEntity>> subscriber){
        ((DriverApi2) service).getLinkItem("driver.common.linkItem",type,title).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }
    /**
     * Only type follows the operation name "driver.common.linkList".
     */
    public void getLinkList(String type, ResponseSubscriber<ServerModel<LinkListEntity>> subscriber){
        ((DriverApi2) service).getLinkList("driver.common.linkList",type).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }
    /**
     * The phone number goes out alone under "driver.common.driverHxUser" through
     * reportPushMessages. This chain uses ServerModelTransformer rather than ResponseTransformer,
     * matching the ServerModelSubscriber receiver.
     */
    public void updateEmsMsg(String phone, ServerModelSubscriber<HXResult> subscribe) {
        ((DriverApi2) service).reportPushMessages("driver.common.driverHxUser", phone)
                .compose(new ServerModelTransformer())
                .subscribe(subscribe);
    }
    /**
     * queryDate is forwarded unchanged under "driver.order.orderStatistics"; any formatting it
     * needs must be done by the caller.
     */
    public void getMyPerformance(String queryDate,ServerModelObserver<Performance> observer){
        ((DriverApi2) service).getPerformance("driver.order.orderStatistics",queryDate).compose(new ResponseTransformer<>()).subscribe(observer);
    }
    /**
     * "driver.user.walletLog" is also sent by getWalletLog and withDrawHistroy, each with its own
     * parameter list. Here only queryDate, page and limit go out, in that order.
     */
    public void getOnlineIncome(final String queryDate, final int page, final int limit, final Function<OnlineIncome, Void> callback, final Function<Throwable, Void> errorCallback){
        // subscribeWith is used instead of subscribe because it returns the observer, and
        // compositeDisposable.add needs that value; subscribe with an observer argument returns
        // nothing in RxJava 2. A call such as getOnlineIncome(queryDate, 1, 10, ok, fail) sends
        // ("driver.user.walletLog", queryDate, 1, 10).
        compositeDisposable.add(((DriverApi2) service).getOnlineIncome("driver.user.walletLog",queryDate,page,limit).compose(new ResponseTransformer<>()).subscribeWith(new ErrorHandlingObserver<OnlineIncome>() {
            // The anonymous ErrorHandlingObserver adapts the stream to the two Function callbacks;
            // each override calls its super method first.
            @Override
            public void onNext(@io.reactivex.annotations.NonNull OnlineIncome onlineIncome) {
                // The base onNext runs before the callback, so any handling ErrorHandlingObserver
                // does happens even when the callback later throws.
                super.onNext(onlineIncome);
                // Function.apply in RxJava 2 declares throws Exception, so the call has to sit in
                // a try. An exception from the callback is printed here and is not passed to
                // onError or errorCallback.
                try {
                    // The Void result of apply is ignored, so callbacks may return null.
                    callback.apply(onlineIncome);
                } catch (Exception e) {
                    // Only the stack trace is printed; the stream carries on as if the callback
                    // had succeeded.
                    e.printStackTrace();
                }
            }

            // Stream failures arrive here, separate from exceptions thrown by the success
            // callback.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                // The base onError runs first, so errorCallback is reached only after
                // ErrorHandlingObserver has processed the error.
                super.onError(t);
                // errorCallback and the error are handed to the inherited doError together; this
                // class does not invoke errorCallback directly.
                doError(errorCallback, t);
            }
        }));
    }
    /**
     * Paging is by int page and limit. There is no queryDate argument, unlike getOnlineIncome.
     */
    public void getCashIncome(final int page, final int limit, final Function<CashIncome, Void> callback, final Function<Throwable, Void> errorCallback){
        // Only page and limit follow "driver.user.cashList". For example getCashIncome(2, 20, ok,
        // fail) sends ("driver.user.cashList", 2, 20).
        compositeDisposable.add(((DriverApi2) service).getCashIncome("driver.user.cashList",page,limit).compose(new ResponseTransformer<>()).subscribeWith(new ErrorHandlingObserver<CashIncome>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull CashIncome cashIncome) {
                // Same order as in getOnlineIncome: base onNext first, then the CashIncome
                // callback.
                super.onNext(cashIncome);
                // The try is needed because apply declares a checked Exception; a throwing
                // callback is only logged.
                try {
                    callback.apply(cashIncome);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A stream error takes this path; a callback exception from onNext does not.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                // Base handling comes before doError, as in every callback-style method here.
                super.onError(t);
                doError(errorCallback, t);
            }
        }));
    }
    /**
     * Nothing but the operation name "driver.user.rewardInfo" is sent.
     */
    public void getrewardList(Function<RewardListBean, Void> callback,
                                Function<Throwable, Void> errorCallback) {
        // The observer returned by subscribeWith is stored in compositeDisposable.
        compositeDisposable.add(((DriverApi2) service).getRewardList("driver.user.rewardInfo").compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<RewardListBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull RewardListBean entity) {
                        // Base handling runs before the RewardListBean callback.
                        super.onNext(entity);
                        // apply declares a checked Exception, so the callback is wrapped and any
                        // exception it throws is printed only.
                        try {
                            callback.apply(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stream errors reach this method; callback exceptions from onNext do not.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // super.onError runs before the error and errorCallback are passed to
                        // doError.
                        super.onError(t);
                        doError(errorCallback, t);
                    }
                }));
    }
    /**
     * This method sends "driver.user.cashInfo" through getCashInfo, and the callback receives a
     * CashInfo_Bean.
     */
    public void getrewardinfo(Function<CashInfo_Bean, Void> callback,
                              Function<Throwable, Void> errorCallback) {

        // No arguments follow the operation name; the resulting observer is kept in
        // compositeDisposable.
        compositeDisposable.add(((DriverApi2) service).getCashInfo("driver.user.cashInfo").compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<CashInfo_Bean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CashInfo_Bean entity) {
                        // Base onNext runs first, then the CashInfo_Bean callback.
                        super.onNext(entity);
                        // The try is required by the checked Exception on apply; a failure inside
                        // the callback is only logged.
                        try {
                            callback.apply(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only stream errors take this path.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // The error goes through the base handling before doError receives it with
                        // errorCallback.
                        super.onError(t);
                        doError(errorCallback, t);
                    }
                }));
    }

    /**
     * 获取提现
     */
    public void requestWithdraw(String money, String bankCard,String accountName,
                                Function<BaseBody, Void> callback, Function<Throwable, Void> errorCallback) {
        // money, bankCard and accountName are all Strings and are sent in that order. Passing two
        // of them swapped still compiles.
        compositeDisposable.add(((DriverApi2) service).withdrawMoney("driver.user.drawal",money,bankCard,accountName)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    // The BaseBody response is delivered through the same base-then-callback order
                    // as the other callback-style methods.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBody baseBean) {
                        // Base handling precedes the callback.
                        super.onNext(baseBean);
                        // A callback exception is caught and printed here rather than being routed
                        // to errorCallback.
                        try {
                            callback.apply(baseBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stream errors, not callback exceptions, arrive here.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // super.onError runs before doError.
                        super.onError(t);
                        // errorCallback is handed to doError together with the error.
                        doError(errorCallback, t);
                    }
                }));
    }

    /**
     * "driver.user.bankInfo" is also sent by getBankCardInfo. This method delivers a GetBankInfo
     * through the callback pair, while getBankCardInfo delivers a ServerModel<BankCardInfo> to a
     * ResponseSubscriber.
     */
    public void getBankCard(Function<GetBankInfo, Void> callback, Function<Throwable, Void> errorCallback) {
        // Only the operation name is sent; the observer is added to compositeDisposable.
        compositeDisposable.add(((DriverApi2) service).getBankInfo("driver.user.bankInfo")
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<GetBankInfo>() {
                    // The GetBankInfo result goes through the base onNext and then to the
                    // callback.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GetBankInfo getBankInfo) {
                        // Base handling comes first.
                        super.onNext(getBankInfo);
                        // The try is needed because apply declares a checked Exception; a throwing
                        // callback is only logged.
                        try {
                            callback.apply(getBankInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only stream errors reach this override.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // The base handling runs before doError.
                        super.onError(t);
                        // The error and errorCallback go to the inherited doError.
                        doError(errorCallback, t);
                    }
                }));
    }
    /**
     * 获取银行卡信息
     */
    public void getBankCardInfo(ResponseSubscriber<ServerModel<BankCardInfo>> subscriber) {
        ((DriverApi2) service).getBankCard("driver.user.bankInfo").compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * bankId goes out under "driver.user.BanksList", the operation name getBankListNew and
     * getBankAllListNew also use; the three differ in DriverApi2 method and arguments, and this
     * one yields BankDicResult.
     */
    public void getBankDicListNew(String bankId, ResponseSubscriber<ServerModel<BankDicResult>> subscriber) {
        ((DriverApi2) service).getBankDictionary("driver.user.BanksList",bankId).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * The operation name here is "driver.user.banklist", all lower case and without the s, so it
     * is a different String from "driver.user.BanksList" used by the New variants.
     */
    public void getBankList(Function<BankInfo, Void> callback, Function<Throwable, Void> errorCallback) {
        ((DriverApi2) service).getBankDetail("driver.user.banklist").compose(new ResponseTransformer<>()).subscribeWith(new ErrorHandlingObserver<BankInfo>() {
            // The anonymous observer routes BankInfo to callback and errors to doError, like the
            // other callback-style methods.
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BankInfo bankInfo) {
                // Base onNext runs before the callback.
                super.onNext(bankInfo);
                // apply declares a checked Exception, so the callback is wrapped and its
                // exceptions are only printed.
                try {
                    callback.apply(bankInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stream errors come here; callback exceptions stay in onNext.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                // super.onError runs first.
                super.onError(t);
                // errorCallback is passed to doError along with the error.
                doError(errorCallback, t);
            }
        });
    }

    /**
     * referer is the only argument after "driver.user.BanksList"; getBankDicListNew sends a bankId
     * in the same position under the same name.
     */
    public void getBankListNew(String referer, ResponseSubscriber<ServerModel<BankListResult>> subscriber) {
        ((DriverApi2) service).getBankListNew("driver.user.BanksList",referer).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }
    /**
     * 获取所有银行列表
     */
    public void getBankAllListNew(String bankId, String provinceId, String cityId, ResponseSubscriber<ServerModel<BankListResult>> subscriber) {
        ((DriverApi2) service).getBankList("driver.user.BanksList",bankId, provinceId, cityId).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * bankName, bankProvince, bankCity and bankArea are forwarded unchanged and in this order,
     * under "driver.user.bankoutlets".
     */
    public void getBanlOutlets(String bankName, String bankProvince, String bankCity, String bankArea,Function<BankOutletsInfo, Void> callback, Function<Throwable, Void> errorCallback) {
        ((DriverApi2) service).getBankOutlets("driver.user.bankoutlets", bankName, bankProvince, bankCity, bankArea).compose(new ResponseTransformer<>()).subscribeWith(new ErrorHandlingObserver<BankOutletsInfo>() {
            // BankOutletsInfo is handled in the same base-then-callback order as elsewhere.
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BankOutletsInfo bankOutletsInfo) {
                // Base handling comes first.
                super.onNext(bankOutletsInfo);
                // A callback exception is caught and printed, not sent to errorCallback.
                try {
                    callback.apply(bankOutletsInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stream errors reach this override.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                // super.onError runs before doError.
                super.onError(t);
                // doError receives errorCallback and the error together.
                doError(errorCallback, t);
            }
        });
    }

    /**
     * bankName is sent alone under "driver.user.bankArea"; the observer is kept in
     * compositeDisposable.
     */
    public void getBankAreaList(String bankName,Function<BankArea, Void> callback, Function<Throwable, Void> errorCallback) {
        compositeDisposable.add(((DriverApi2) service).getBankAreas("driver.user.bankArea",bankName)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<BankArea>() {
                    // BankArea results flow through the base onNext and then to callback.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BankArea bankArea) {
                        // Base handling first.
                        super.onNext(bankArea);
                        // The checked Exception on apply forces this try; callback failures are
                        // only logged.
                        try {
                            callback.apply(bankArea);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only stream errors take this path.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // super.onError runs before doError.
                        super.onError(t);
                        doError(errorCallback, t);
                    }
                }));
    }

    /**
     * Eight Strings are forwarded by position to addBankCard, from bankName through bankNumber. A
     * swapped pair, such as bankArea and bankNumber, still compiles.
     */
    public void addbankCard(String bankName, String bankOutlets, String driverName,
                            String bankProvince, String bankCity,
                            String bankArea, String driverBankCard, String bankNumber, Function<AddCardInfo, Void> callback,
                            final Function<Throwable, Void> errorCallback) {
        // The operation name is "driver.user.addbank", a different String from the
        // "driver.user.bankAdd" sent by postBankInfo and saveBankCard; the returned observer is
        // stored in compositeDisposable.
        compositeDisposable.add(((DriverApi2) service).addBankCard("driver.user.addbank", bankName, bankOutlets, driverName, bankProvince, bankCity, bankArea, driverBankCard, bankNumber)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<AddCardInfo>() {
                    // AddCardInfo results go through the base onNext and then the callback.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AddCardInfo addCardInfo) {
                        // Base handling first.
                        super.onNext(addCardInfo);
                        // A throwing callback is caught here, so errorCallback is not called for
                        // it.
                        try {
                            callback.apply(addCardInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stream errors reach this override.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // super.onError runs before doError.
                        super.onError(t);
                        // errorCallback is handed to doError with the error.
                        doError(errorCallback, t);
                    }
                }));
    }

    /**
     * field comes before bankId. Both are Strings, so a swapped pair still compiles.
     */
    public void setBankCard(String field,String bankId,
                            Function<BaseBody, Void> callback,
                            Function<Throwable, Void> errorCallback) {
        // setBankCard sends field and bankId through updateField under "driver.user.setBank", and
        // the observer is kept in compositeDisposable.
        compositeDisposable.add(((DriverApi2) service).updateField("driver.user.setBank",field,bankId).compose(new ResponseTransformer<>()).subscribeWith(new ErrorHandlingObserver<BaseBody>() {
            // BaseBody results flow base first, then to callback.
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseBody baseBean) {
                // Base handling precedes the callback.
                super.onNext(baseBean);
                // The checked Exception on apply makes this try necessary; callback exceptions are
                // only printed.
                try {
                    callback.apply(baseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only stream errors arrive here.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                // super.onError runs first, then doError.
                super.onError(t);
                doError(errorCallback, t);
            }
        }));
    }

    /**
     * Only the operation name "driver.user.wallet" is sent; WalletEntity arrives wrapped in
     * ServerModel.
     */
    public void getWallet(ResponseSubscriber<ServerModel<WalletEntity>> subscriber){
        ((DriverApi2) service).getWallet("driver.user.wallet").compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * Four int values precede the String queryDate. Their order must match getWalletLogList,
     * because a swapped int pair still compiles.
     */
    public void getWalletLog(int balanceType
                             ,int walletLogType
                             ,int page
                             ,int pageSize
                             ,String  queryDate,ResponseSubscriber<ServerModel<WalletLogEntity>> subscriber){
        ((DriverApi2) service).getWalletLogList("driver.user.walletLog",balanceType, walletLogType, page,pageSize,queryDate).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * postBankInfo sends four Strings under "driver.user.bankAdd". saveBankCard sends twelve
     * Strings under the same operation name through a different DriverApi2 method.
     */
    public void postBankInfo(String bankCardSn, String bankName, String accountName,
                             String bankOutlets, ServerModelObserver<RegistResult> observer) {
        ((DriverApi2) service).bindBankAccount("driver.user.bankAdd", bankCardSn, bankName, accountName,
                bankOutlets).compose(new ResponseTransformer<>()).subscribe(observer);
    }
    /**
     * 绑定银行卡
     */
    public void saveBankCard(String bankCardSn,
                              String bankName,
                              String bankNameId,
                              String accountName,
                              String bankOutlets,
                              String bankOutletsId,
                              String bankProvince,
                              String bankProvinceId,
                              String bankCity,
                              String bankCityId,
                              String bankDistrict,
                              String bankDistrictId,
                              ResponseSubscriber<ServerModel<SaveBankCardEntity>> subscriber){
        ((DriverApi2) service).saveBankCard("driver.user.bankAdd", bankCardSn, bankName, bankNameId, accountName, bankOutlets, bankOutletsId, bankProvince, bankProvinceId,
                bankCity, bankCityId, bankDistrict, bankDistrictId).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * phone, code and type are forwarded in that order under "driver.user.checkCode".
     * subscribeWith is used, but its returned subscriber is not kept, so the effect is the same as
     * subscribe.
     */
    public void checkcode(String phone,String code,String type,
                          ServerModelSubscriber<VerficationResult> subscriber){
        ((DriverApi2) service).verifyCode("driver.user.checkCode", phone, code, type).compose(new ServerModelTransformer()).subscribeWith(subscriber);
    }
    /**
     * Here code comes last, after phone and password, while checkcode takes code second; all are
     * Strings, so a misplaced argument still compiles.
     */
    public void upPassword(String phone,String password,String code,
                           ServerModelSubscriber<ModiPwd> subscribe){
        ((DriverApi2) service).resetPassword("driver.user.editpassword", phone, password, code).compose(new ServerModelTransformer()).subscribe(subscribe);
    }

    /**
     * 获取司机信息
     */
    public void getDriverInfo(String userToken, Function<DriverInfo, Void> callback, Function<Throwable, Void> errorCallback) {
        // userToken is passed explicitly as the argument after "driver.user.getinfo"; the observer
        // is stored in compositeDisposable.
        compositeDisposable.add(((DriverApi2) service).getDriverInfo("driver.user.getinfo", userToken)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<DriverInfo>() {
                    // DriverInfo results go through the base onNext and then to callback.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull DriverInfo driverInfo) {
                        // Base handling first.
                        super.onNext(driverInfo);
                        // The try is required by the checked Exception on apply; a callback
                        // failure is only printed.
                        try {
                            callback.apply(driverInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stream errors arrive here, not callback exceptions.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // super.onError runs before doError.
                        super.onError(t);
                        // errorCallback and the error are handed to doError.
                        doError(errorCallback, t);
                    }
                }));
    }
    /**
     * 获取司机详细信息
     *
     * @param callback
     */
    public void getDriverUserInfo(Function<ServerModel<UserInfoResult>, Void> callback
            , Function<Throwable, Void> errorCallback) {
        // No token argument is sent with "driver.user.getUserInfo", unlike getDriverInfo. The
        // callback receives the whole ServerModel<UserInfoResult>, not the bare UserInfoResult.
        compositeDisposable.add(((DriverApi2) service).getUserInfo("driver.user.getUserInfo")
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<ServerModel<UserInfoResult>>() {
                    // The observer is typed on ServerModel<UserInfoResult>, so the wrapper itself
                    // reaches callback.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ServerModel<UserInfoResult> cashInfo_bean) {
                        // The parameter named cashInfo_bean holds the ServerModel<UserInfoResult>;
                        // base handling runs before the callback.
                        super.onNext(cashInfo_bean);
                        // apply declares a checked Exception, so a throwing callback is caught and
                        // printed.
                        try {
                            callback.apply(cashInfo_bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only stream errors take this path.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // super.onError runs before doError.
                        super.onError(t);
                        doError(errorCallback, t);
                    }
                }));
    }

    /**
     * addressId is sent as a String under "driver.common.openCity".
     */
    public void getCiltyList(String addressId,ServerModelObserver<CityList> observer){
        ((DriverApi2) service).getCityList("driver.common.openCity",addressId).compose(new ResponseTransformer<>()).subscribe(observer);
    }

    /**
     * cityId is an int here, under "driver.common.company".
     */
    public void getCompany(int cityId,ServerModelObserver<CompanyList> observer){
        ((DriverApi2) service).getCompanyList("driver.common.company",cityId).compose(new ResponseTransformer<>()).subscribe(observer);
    }

    /**
     * Nothing but "driver.common.law" is sent; the LawModel arrives through the callback pair.
     */
    public void requestClauseArray(Function<LawModel, Void> callback,
                                   Function<Throwable, Void> errorCallback) {
        // The observer returned by subscribeWith is kept in compositeDisposable.
        compositeDisposable.add(((DriverApi2) service).getLawModel("driver.common.law").compose(new ResponseTransformer<>()).subscribeWith(new ErrorHandlingObserver<LawModel>() {

            // LawModel results go through the base onNext and then to callback.
            @Override
            public void onNext(@io.reactivex.annotations.NonNull LawModel lawModel) {
                // Base handling first.
                super.onNext(lawModel);
                // The checked Exception on apply forces this try; callback exceptions are only
                // logged.
                try {
                    callback.apply(lawModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stream errors reach this override.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                // super.onError runs before doError.
                super.onError(t);
                doError(errorCallback, t);
            }
        }));
    }

    /**
     * id is sent as an int under "driver.common.lawinfo"; the LawDetail reaches callback.
     */
    public void requestClauseInfo(final int id, Function<LawDetail, Void> callback, Function<Throwable, Void> errorCallback) {
        // The observer is stored in compositeDisposable.
        compositeDisposable.add(((DriverApi2) service).getLawDetail("driver.common.lawinfo", id).compose(new ResponseTransformer<>()).subscribeWith(new ErrorHandlingObserver<LawDetail>() {

            // LawDetail results go base first, then to callback.
            @Override
            public void onNext(@io.reactivex.annotations.NonNull LawDetail lawDetail) {
                // Base handling precedes the callback.
                super.onNext(lawDetail);
                // A throwing callback is caught and printed here.
                try {
                    callback.apply(lawDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only stream errors arrive here.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                // super.onError runs before doError.
                super.onError(t);
                doError(errorCallback, t);
            }
        }));
    }
    /**
     * phone comes before type under "driver.common.smssend"; both are Strings.
     */
    public void requestCodes(String phone,String type,ServerModelSubscriber<Codes> subscribe){
        ((DriverApi2) service).getVerifyCode("driver.common.smssend", phone, type).compose(new ServerModelTransformer()).subscribe(subscribe);
    }
    /**
     * driverPhone and code go out in that order under "driver.user.updatePhone" through
     * verifyDriverPhone.
     */
    public void updatePhoneNum(final String driverPhone, final String code, final ServerModelObserver<RegistResult> observer) {
        ((DriverApi2) service).verifyDriverPhone("driver.user.updatePhone", driverPhone, code).compose(new ResponseTransformer<>()).subscribe(observer);
    }

    /**
     * stateType is sent before codeType; the value subscribeWith returns is not kept.
     */
    public void updateMoneyCode(String stateType,String codeType,ServerModelObserver<UpdateMoneyCodeEntity> observer){
        ((DriverApi2) service).getMoneyCode("driver.user.updateMoneyCode",stateType,codeType).compose(new ResponseTransformer<>()).subscribeWith(observer);
    }

    /**
     * field precedes imageURL under "driver.user.updateCardsInfo"; ResponseTransformer is given
     * its type argument explicitly here rather than inferred.
     */
    public void updateCertificateValue(final String field, final String imageURL,ServerModelObserver<ChangeCertificatePicResult> observer) {
        ((DriverApi2) service).changeCertificatePic("driver.user.updateCardsInfo",field,imageURL).compose(new ResponseTransformer<ServerModel<ChangeCertificatePicResult>>()).subscribe(observer);
    }

    /**
     * 更新个人信息
     *
     * @param userToken
     * @param field
     */
    public void updateInfo(final String userToken,final String field,final String value, Function<BaseBody, Void> callback,
                           Function<Throwable, Void> errorCallback) {
        // The call sends ("driver.user.setinfo", userToken, field, value) in that order; all three
        // are Strings, so a swapped pair compiles. The observer is kept in compositeDisposable.
        compositeDisposable.add(((DriverApi2) service)
                .updateUserField("driver.user.setinfo",userToken, field,value)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {

                    // BaseBody results go through the base onNext and then to callback.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBody baseBean) {
                        // Base handling first.
                        super.onNext(baseBean);
                        // apply declares a checked Exception, so the callback is wrapped and any
                        // exception it throws is only printed.
                        try {
                            callback.apply(baseBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stream errors take this path.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // super.onError runs before doError.
                        super.onError(t);
                        doError(errorCallback, t);
                    }
                }));
    }

    /**
     * Fourteen String fields go out in one call by position. Each bank name, outlet and region
     * name travels next to its matching id. Swapping any two arguments still compiles, so keep
     * the order aligned with bindBankCardWithBalance.
     */
    public void withDraw(String bankCardSn,
                         String bankName,
                         String bankNameId,
                         String accountName,
                         String bankOutlets,
                         String bankOutletsId,
                         String bankProvince,
                         String bankProvinceId,
                         String bankCity,
                         String bankCityId,
                         String bankDistrict,
                         String bankDistrictId,
                         String balance,
                         String balanceType,
                         ServerModelObserver<RegistResult> observer){
        ((DriverApi2) service).bindBankCardWithBalance("driver.user.withdrawAdd",bankCardSn,bankName,bankNameId,accountName,bankOutlets,bankOutletsId,
                bankProvince,bankProvinceId,bankCity,bankCityId,bankDistrict,bankDistrictId,balance,balanceType).compose(new ResponseTransformer<>()).subscribe(observer);
    }

    /**
     * page comes before pageSize here, and all four values are Strings. Callers passing page
     * numbers must convert them and keep this order.
     */
    public void withDrawHistroy(String balanceType,String page,String pageSize,String queryDate,
                                ServerModelObserver<WithDrawHistroy> observer){
        ((DriverApi2) service).getWithdrawHistory("driver.user.walletLog",balanceType,page,pageSize,queryDate).compose(new ResponseTransformer<>()).subscribe(observer);
    }

    /**
     * addMonthCheckImg and updateMonthCheckImg take identical arguments and differ only in
     * operation name and API method. listId is the only int, and the eight image Strings follow it
     * in a fixed order.
     */
    public void addMonthCheckImg(int listId,String frontLeft,String frontRight,String frontInside,String behindLeft,String behindRight,String behindInside,
                                 String other1, String other2,
                                 ResponseSubscriber<ServerModel<UpMonthCheckResultEntity>> subscriber){
        ((DriverApi2) service).uploadMonthCheckPhotos("driver.user.addMonthCheckImg",listId,frontLeft,frontRight,frontInside,
                behindLeft,behindRight,behindInside,other1,other2)
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }
    /**
     * Sends the same listId and eight image Strings as addMonthCheckImg, but under
     * "driver.user.updateMonthCheckImg" through resubmitMonthCheckPhotos.
     */
    public void updateMonthCheckImg(int listId,String frontLeft,String frontRight,String frontInside,String behindLeft,String behindRight,String behindInside,
                                    String other1, String other2,
                                    ResponseSubscriber<ServerModel<UpMonthCheckResultEntity>> subscriber){
        ((DriverApi2) service).resubmitMonthCheckPhotos("driver.user.updateMonthCheckImg",listId,frontLeft,frontRight,frontInside,
                behindLeft,behindRight,behindInside,other1,other2)
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * listId is the same int identifier that addMonthCheckImg and updateMonthCheckImg send; the
     * result is GetCheckMonthImgAndStateEntity.
     */
    public void getMonthCheckImg(int listId,ResponseSubscriber<ServerModel<GetCheckMonthImgAndStateEntity>> subscriber){
        ((DriverApi2) service).getMonthCheckState("driver.user.getMonthCheckImg",listId)
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * Paging is by int page and limit, sent in that order under "driver.user.getMonthCheckList".
     */
    public void getMonthCheckList(int page,int limit,ResponseSubscriber<ServerModel<MonthCheckEntity>> subscriber){
        ((DriverApi2) service).getMonthCheckList("driver.user.getMonthCheckList",page,limit).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * adId is sent as an int ahead of districtId, under "driver.common.adClick".
     */
    public void uploadADClick(int adId,String districtId,ResponseSubscriber<ServerModel<EmptyResultEntity>> subscriber){
        ((DriverApi2) service).removeAdDistrict("driver.common.adClick",adId, districtId).compose(RxSchedulers.ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * 登录
     *
     * @param callback
     */
    public void reqLog(String phone, String password, String deviceSn, String deviceDesc,
                       String mac, String imei, String imsi, int deviceType,
                       String code,double longitude, double latitude,
                       String plateNum, String appSn, Function<DriverInfo, Void> callback,
                       Function<Throwable, Void> errorCallback) {
        ((DriverApi2) service).loginByDevice("driver.user.login", phone, password, deviceSn, deviceDesc, mac,
                imei, imsi, deviceType, code, longitude, latitude, plateNum, appSn)
                .compose(new ResponseTransformer<DriverInfo>())
                .subscribeWith(new ErrorHandlingObserver<DriverInfo>() {

                    // Unlike most callback-style methods, this observer runs a toast step on error
                    // before doError.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull DriverInfo driverInfoResult) {
                        // Base handling runs before the DriverInfo callback.
                        super.onNext(driverInfoResult);
                        // The checked Exception on apply makes this try necessary; a callback
                        // failure is only printed.
                        try {
                            callback.apply(driverInfoResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Stream errors arrive here; exceptions thrown by callback in onNext do not.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // super.onError runs first, before the toast and doError.
                        super.onError(t);
                        // The text is "error:" joined with t.getMessage(); when the message is
                        // null, Java string concatenation yields "error:null".
                        ToastUtil.clearToast("error:" + t.getMessage());
                        // doError runs last, after the base handling and the toast step, with
                        // errorCallback and the error.
                        doError(errorCallback, t);
                    }
                });
    }

}
