/*
 * Holds a driver account's profile text, document and photo links, order and earnings tallies kept
 * as Strings, a list of MoneyCode entries and a Wallet, all as mutable fields, and lets the whole
 * object graph cross Android process or Intent boundaries as a Parcelable. writeToParcel and the
 * protected Parcel constructor are a matched pair: each handles the same fields in the same order
 * with the same typed call. The nested MoneyCode list and Wallet are embedded in that one stream
 * through their own CREATORs. Instances come either from the no-arg constructor plus setters or
 * from CREATOR reading a Parcel.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserInfo implements Parcelable {
    // 头像图片链接
    private String driver_cover;
    // 司机姓氏
    private String driver_surname;
    // 司机的名
    private String driver_name;
    // 分数
    private String driver_server_score;
    // 车牌
    private String number_plate;
    // 手机
    private String driver_phone;
    // 驾驶证
    private String driver_license;
    // 行驶证
    private String driving_license;
    // 营运证
    private String operation_license;
    // 车辆照片
    private String car_photo;
    // 身份证号码
    private String driver_idcard;
    // 性别
    private String driver_sex;
    // 身份证照片
    private String driver_idcard_photo;
    // 公司
    private String driver_company;
    // 上班状态
    private int onlineState;
    // 车辆信息
    public String car_type_name;
    /**
     * car_type_name and car_type_id are public and also have accessors, but neither is in the
     * Parcel sequence, so an instance rebuilt by CREATOR holds null and 0 here whatever the sender
     * had.
     */
    public int car_type_id;
    /**
     * Written as an int near the end of the stream, right after network_taxi_card.
     */
    private int onlineMode;
    /**
     * Public, yet the first value written to and read from the Parcel, ahead of every field
     * declared above it.
     */
    public String invite_url;
    //今日本月累计信息
    private String todayOrderTimes;
    /**
     * These tallies and balances are Strings copied as received; nothing in this class parses,
     * sums or validates them, and writeString/readString carry a null through unchanged.
     */
    private String todayOrderAmount;
    private String todayOrderCount;
    private String thisMonthOrderTimes;
    private String thisMonthOrderAmount;
    private String thisMonthOrderCount;
    private String totalOrderAmount;
    private String totalBalance;
    // 资金码
    private String qr_code_url;
    /**
     * Package-private and written with writeParcelable, which records the class name before the
     * content, so a null wallet is rebuilt as null and a non-null one needs Wallet's class loader
     * on the reading side.
     */
    Wallet wallet;
    /**
     * These three package-private fields have getters but no setters, so outside this package they
     * are filled only by the Parcel constructor.
     */
    String driver_idcard_photo_back;
    String driver_license_back;
    String network_taxi_card;
    /**
     * Public with accessors, but left out of writeToParcel, so it resets to 0 after a Parcel round
     * trip.
     */
    public int offline_mode_state;
    /**
     * intercity_state and intercity_order_count are the last two ints in the stream, after
     * default_money_code.
     */
    public int intercity_state;
    public int intercity_order_count;
    /**
     * getMoneyCode and getMoney_code both return this same reference, and setMoneyCode stores the
     * caller's list itself, so edits made through any of them are visible here.
     */
    private List<MoneyCode> money_code;
    /**
     * An int kept apart from money_code; nothing in this class ties its value to an entry of the
     * list.
     */
    private int default_money_code;

    /**
     * Leaves every String, the list and the wallet null and every int 0 until the setters run.
     */
    public UserInfo(){
    }

    /**
     * The accessors below store and return values and references unchanged, with no validation or
     * copying.
     */
    public String getDriver_cover() {
        return driver_cover;
    }

    public void setDriver_cover(String driver_cover) {
        this.driver_cover = driver_cover;
    }

    public String getDriver_surname() {
        return driver_surname;
    }

    public void setDriver_surname(String driver_surname) {
        this.driver_surname = driver_surname;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_server_score() {
        return driver_server_score;
    }

    public void setDriver_server_score(String driver_server_score) {
        this.driver_server_score = driver_server_score;
    }

    public String getNumber_plate() {
        return number_plate;
    }

    public void setNumber_plate(String number_plate) {
        this.number_plate = number_plate;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }

    public String getDriver_license() {
        return driver_license;
    }

    public void setDriver_license(String driver_license) {
        this.driver_license = driver_license;
    }

    public String getDriving_license() {
        return driving_license;
    }

    public void setDriving_license(String driving_license) {
        this.driving_license = driving_license;
    }

    public String getOperation_license() {
        return operation_license;
    }

    public void setOperation_license(String operation_license) {
        this.operation_license = operation_license;
    }

    public String getCar_photo() {
        return car_photo;
    }

    public void setCar_photo(String car_photo) {
        this.car_photo = car_photo;
    }

    public String getDriver_idcard() {
        return driver_idcard;
    }

    public void setDriver_idcard(String driver_idcard) {
        this.driver_idcard = driver_idcard;
    }

    public String getDriver_idcard_photo() {
        return driver_idcard_photo;
    }

    public void setDriver_idcard_photo(String driver_idcard_photo) {
        this.driver_idcard_photo = driver_idcard_photo;
    }

    public String getDriver_company() {
        return driver_company;
    }

    public void setDriver_company(String driver_company) {
        this.driver_company = driver_company;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public String getTodayOrderTimes() {
        return todayOrderTimes;
    }

    public void setTodayOrderTimes(String todayOrderTimes) {
        this.todayOrderTimes = todayOrderTimes;
    }

    public String getTodayOrderAmount() {
        return todayOrderAmount;
    }

    public void setTodayOrderAmount(String todayOrderAmount) {
        this.todayOrderAmount = todayOrderAmount;
    }

    public String getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayOrderCount(String todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public String getThisMonthOrderTimes() {
        return thisMonthOrderTimes;
    }

    public void setThisMonthOrderTimes(String thisMonthOrderTimes) {
        this.thisMonthOrderTimes = thisMonthOrderTimes;
    }

    public String getThisMonthOrderAmount() {
        return thisMonthOrderAmount;
    }

    public void setThisMonthOrderAmount(String thisMonthOrderAmount) {
        this.thisMonthOrderAmount = thisMonthOrderAmount;
    }

    public String getThisMonthOrderCount() {
        return thisMonthOrderCount;
    }

    public void setThisMonthOrderCount(String thisMonthOrderCount) {
        this.thisMonthOrderCount = thisMonthOrderCount;
    }

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getDriver_sex() {
        return driver_sex;
    }

    public void setDriver_sex(String driver_sex) {
        this.driver_sex = driver_sex;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }

    /**
     * Reads the same field as getMoney_code, so the two getters are interchangeable.
     */
    public List<MoneyCode> getMoneyCode() {
        return money_code;
    }

    public void setMoneyCode(List<MoneyCode> moneyCode) {
        this.money_code = moneyCode;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    /**
     * Read-only accessors for the three fields that have no setter.
     */
    public String getDriver_idcard_photo_back() {
        return driver_idcard_photo_back;
    }

    public String getDriver_license_back() {
        return driver_license_back;
    }

    public String getNetwork_taxi_card() {
        return network_taxi_card;
    }

    public int getOnlineMode() {
        return onlineMode;
    }

    public void setOnlineMode(int onlineMode) {
        this.onlineMode = onlineMode;
    }

    public String getCar_type_name() {
        return car_type_name;
    }

    public void setCar_type_name(String car_type_name) {
        this.car_type_name = car_type_name;
    }

    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }

    public int getOffline_mode_state() {
        return offline_mode_state;
    }

    public void setOffline_mode_state(int offline_mode_state) {
        this.offline_mode_state = offline_mode_state;
    }

    public int getIntercity_state() {
        return intercity_state;
    }

    public int getIntercity_order_count() {
        return intercity_order_count;
    }

    public void setIntercity_state(int intercity_state) {
        this.intercity_state = intercity_state;
    }

    public void setIntercity_order_count(int intercity_order_count) {
        this.intercity_order_count = intercity_order_count;
    }

    public List<MoneyCode> getMoney_code() {
        return money_code;
    }

    public int getDefault_money_code() {
        return default_money_code;
    }

    public void setDefault_money_code(int default_money_code) {
        this.default_money_code = default_money_code;
    }

    /**
     * One money_code entry of four Strings and two ints, parcelled on its own so it can sit in
     * UserInfo's typed list.
     */
    public static class MoneyCode implements Parcelable {

        private String title; // 名称

        private String type; // 类型

        /**
         * An int code alongside the String type above; the class keeps both and enforces no link
         * between them.
         */
        private int code_type;

        private String url;// 链接

        private int state; // 是否启用

        private String hash; // hash值

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCode_type() {
            return code_type;
        }

        public void setCode_type(int code_type) {
            this.code_type = code_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is title, type, code_type, url, state, hash, and the Parcel
            // constructor must read in the same order, because readString and readInt only follow
            // position and a mismatch misassigns values.
            dest.writeString(this.title);
            dest.writeString(this.type);
            dest.writeInt(this.code_type);
            dest.writeString(this.url);
            dest.writeInt(this.state);
            dest.writeString(this.hash);
        }

        public MoneyCode() {
        }

        /**
         * Protected so other code builds entries through CREATOR; each read mirrors one write in
         * writeToParcel.
         */
        protected MoneyCode(Parcel in) {
            this.title = in.readString();
            this.type = in.readString();
            this.code_type = in.readInt();
            this.url = in.readString();
            this.state = in.readInt();
            this.hash = in.readString();
        }

        /**
         * UserInfo's constructor hands this to createTypedArrayList, which calls createFromParcel
         * once for each element written.
         */
        public static final Parcelable.Creator<MoneyCode> CREATOR = new Parcelable.Creator<MoneyCode>() {
            @Override
            public MoneyCode createFromParcel(Parcel source) {
                return new MoneyCode(source);
            }

            @Override
            public MoneyCode[] newArray(int size) {
                return new MoneyCode[size];
            }
        };
    }

    /**
     * Five wallet Strings parcelled in declaration order; WalletEntity.WalletBean writes
     * remaining_reward before total_remaining_balance instead, so the two types cannot read each
     * other's Parcel data.
     */
    public static class Wallet implements Parcelable{

        private String driver_id;
        private String remaining_order;
        private String remaining_coupon;
        private String total_remaining_balance;
        private String remaining_reward;


        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getRemaining_order() {
            return remaining_order;
        }

        public void setRemaining_order(String remaining_order) {
            this.remaining_order = remaining_order;
        }

        public String getRemaining_coupon() {
            return remaining_coupon;
        }

        public void setRemaining_coupon(String remaining_coupon) {
            this.remaining_coupon = remaining_coupon;
        }

        public String getTotal_remaining_balance() {
            return total_remaining_balance;
        }

        public void setTotal_remaining_balance(String total_remaining_balance) {
            this.total_remaining_balance = total_remaining_balance;
        }

        public String getRemaining_reward() {
            return remaining_reward;
        }

        public void setRemaining_reward(String remaining_reward) {
            this.remaining_reward = remaining_reward;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is driver_id, remaining_order, remaining_coupon, total_remaining_balance,
            // remaining_reward, and the constructor below reads in exactly this order.
            dest.writeString(this.driver_id);
            dest.writeString(this.remaining_order);
            dest.writeString(this.remaining_coupon);
            dest.writeString(this.total_remaining_balance);
            dest.writeString(this.remaining_reward);
        }

        public Wallet() {
        }

        protected Wallet(Parcel in) {
            this.driver_id = in.readString();
            this.remaining_order = in.readString();
            this.remaining_coupon = in.readString();
            this.total_remaining_balance = in.readString();
            this.remaining_reward = in.readString();
        }

        /**
         * Found by reflection when UserInfo calls readParcelable with Wallet's class loader, using
         * the class name that writeParcelable stored.
         */
        public static final Parcelable.Creator<Wallet> CREATOR = new Parcelable.Creator<Wallet>() {
            @Override
            public Wallet createFromParcel(Parcel source) {
                return new Wallet(source);
            }

            @Override
            public Wallet[] newArray(int size) {
                return new Wallet[size];
            }
        };
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stream starts with invite_url and then mostly follows declaration order; adding or
        // moving a field means changing both this method and the Parcel constructor at the same
        // position, or every later read is shifted.
        dest.writeString(this.invite_url);
        dest.writeString(this.driver_cover);
        dest.writeString(this.driver_surname);
        dest.writeString(this.driver_name);
        dest.writeString(this.driver_server_score);
        dest.writeString(this.number_plate);
        dest.writeString(this.driver_phone);
        dest.writeString(this.driver_license);
        dest.writeString(this.driving_license);
        dest.writeString(this.operation_license);
        dest.writeString(this.car_photo);
        dest.writeString(this.driver_idcard);
        dest.writeString(this.driver_idcard_photo);
        dest.writeString(this.driver_company);
        dest.writeInt(this.onlineState);
        dest.writeString(this.todayOrderTimes);
        dest.writeString(this.todayOrderAmount);
        dest.writeString(this.todayOrderCount);
        dest.writeString(this.thisMonthOrderTimes);
        dest.writeString(this.thisMonthOrderAmount);
        dest.writeString(this.thisMonthOrderCount);
        dest.writeString(this.totalOrderAmount);
        dest.writeString(this.totalBalance);
        dest.writeString(this.driver_sex);
        dest.writeString(this.qr_code_url);
        // writeTypedList writes the element count, then each element's own fields without class
        // names, and writes -1 for a null list, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.money_code);
        // writeParcelable stores the class name first so readParcelable can find Wallet.CREATOR,
        // and the same flags are passed down.
        dest.writeParcelable(this.wallet, flags);
        dest.writeString(this.driver_idcard_photo_back);
        dest.writeString(this.driver_license_back);
        dest.writeString(this.network_taxi_card);
        dest.writeInt(this.onlineMode);
        dest.writeInt(this.default_money_code);
        dest.writeInt(this.intercity_state);
        dest.writeInt(this.intercity_order_count);
    }

    /**
     * Must read exactly what writeToParcel wrote, in its order; protected so callers go through
     * CREATOR.
     */
    protected UserInfo(Parcel in) {
        this.invite_url = in.readString();
        this.driver_cover = in.readString();
        this.driver_surname = in.readString();
        this.driver_name = in.readString();
        this.driver_server_score = in.readString();
        this.number_plate = in.readString();
        this.driver_phone = in.readString();
        this.driver_license = in.readString();
        this.driving_license = in.readString();
        this.operation_license = in.readString();
        this.car_photo = in.readString();
        this.driver_idcard = in.readString();
        this.driver_idcard_photo = in.readString();
        this.driver_company = in.readString();
        this.onlineState = in.readInt();
        this.todayOrderTimes = in.readString();
        this.todayOrderAmount = in.readString();
        this.todayOrderCount = in.readString();
        this.thisMonthOrderTimes = in.readString();
        this.thisMonthOrderAmount = in.readString();
        this.thisMonthOrderCount = in.readString();
        this.totalOrderAmount = in.readString();
        this.totalBalance = in.readString();
        this.driver_sex = in.readString();
        this.qr_code_url = in.readString();
        // Relies on each element having been written by MoneyCode.writeToParcel via
        // writeTypedList; createTypedArrayList returns a new ArrayList, or null when -1 was
        // written.
        this.money_code = in.createTypedArrayList(MoneyCode.CREATOR);
        // Wallet's class loader lets readParcelable resolve the stored class name, and a written
        // null comes back as null.
        this.wallet = in.readParcelable(Wallet.class.getClassLoader());
        this.driver_idcard_photo_back = in.readString();
        this.driver_license_back = in.readString();
        this.network_taxi_card = in.readString();
        this.onlineMode = in.readInt();
        this.default_money_code = in.readInt();
        this.intercity_state = in.readInt();
        this.intercity_order_count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * UserInfoResult passes UserInfo's class loader to readParcelable, which locates this field by
     * reflection and calls createFromParcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Lets the platform allocate a typed array when reading arrays of UserInfo; the slots
            // start empty.
            return new UserInfo[size];
        }
    };
}
