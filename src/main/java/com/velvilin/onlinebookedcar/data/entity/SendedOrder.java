/*
 * Holds one order record as a flat set of mostly String fields with plain getters and setters, and
 * makes it comparable, parcelable and cloneable. Identity rests on order_num: equals, hashCode and
 * compareTo read no other field, so two records carrying the same number match in hash-based
 * collections and sort side by side. writeToParcel and the Parcel constructor must walk the fields
 * in exactly the same order and with the same types, and CREATOR routes every Parcel read into
 * that constructor. clone returns a shallow field-by-field copy through Object.clone.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * Four fields (orderCost, cancel_info, pay_type_zh, client_platform) are declared near the end of
 * the class rather than here, yet they still take part in parceling and toString like the rest.
 */
public class SendedOrder implements Comparable<SendedOrder>, Parcelable , Cloneable{
	private String driver_phone;
	private String passenger_phone;
	private String passenger_name;
	private String order_type;
	private String driver_id;
	private String order_id;
	private String order_num;
	private String start_address;
	private String end_address;
	private String passenger_id;
	private String create_time;
	private String end_time;
	private String get_time;
	private String driver_name;
	private String number_plate;
	/**
	 * Kept as an int and parceled with writeInt; like the other int fields it stays at the Java
	 * default of 0 until a value is set or read from a parcel.
	 */
	private int order_state;
	private String order_state_zh;
	private String driver_cover;
	private String passenger_cover;
	private String start_point;
	private String end_point;
	private String appointment_time;
	private String pre_price;
	private String pre_time;
	private String pre_distance;
	private int is_carpool;
	private String driver_server_score;
	private String car_model;
	private String driver_point;
	private int flag;
	private String wait_time;
	private String fact_time;
	private String fact_distance;
	private String gratuity;
	private String passenger_number;
	private String route_planning;
	private String comment_score;
	private String comment_content;
	private String comment_time;
	private String expire_time;
	private int is_change_passenger = 0;//0 = 不换人，1 = 换人
	private String real_driver_phone;
	private String real_passenger_phone;
	private String real_change_phone;
	private String change_passenger_name;
	private String change_passenger_phone;
	private int create_order_mode; // 创建标示 0/空 = 原来正常的流向 ，1 = 确认下单跳过等待应答
	private int middle_number_state;
	private String pay_method;
	private String end_poi_id;
	/**
	 * Not used by equals, hashCode or compareTo, so toggling it never changes how the order is
	 * matched, hashed or sorted.
	 */
	private boolean chooseFlag = false;

	/**
	 * Leaves every String and the CancelInfo field null, every int at 0 and chooseFlag false;
	 * callers fill the record through the setters.
	 */
	public SendedOrder() {
	}

	public boolean isChooseFlag() {
		return chooseFlag;
	}

	public void setChooseFlag(boolean chooseFlag) {
		this.chooseFlag = chooseFlag;
	}

	public String getOrder_state_zh() {
		return order_state_zh;
	}

	public void setOrder_state_zh(String order_state_zh) {
		this.order_state_zh = order_state_zh;
	}

	public String getStart_point() {
		return start_point;
	}

	public void setStart_point(String start_point) {
		this.start_point = start_point;
	}

	public String getEnd_point() {
		return end_point;
	}

	public void setEnd_point(String end_point) {
		this.end_point = end_point;
	}

	public String getEnd_poi_id() {
		return end_poi_id;
	}

	public void setEnd_poi_id(String end_poi_id) {
		this.end_poi_id = end_poi_id;
	}

	public String getDriver_cover() {
		return driver_cover;
	}

	public void setDriver_cover(String driver_cover) {
		this.driver_cover = driver_cover;
	}

	public String getPassenger_cover() {
		return passenger_cover;
	}

	public void setPassenger_cover(String passenger_cover) {
		this.passenger_cover = passenger_cover;
	}

	public String getGet_time() {
		return get_time;
	}

	public void setGet_time(String get_time) {
		this.get_time = get_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getDriver_phone() {
		return driver_phone;
	}

	public void setDriver_phone(String driver_phone) {
		this.driver_phone = driver_phone;
	}

	public String getPassenger_phone() {
		return passenger_phone;
	}

	public void setPassenger_phone(String passenger_phone) {
		this.passenger_phone = passenger_phone;
	}

	public String getPassenger_name() {
		return passenger_name;
	}

	public void setPassenger_name(String passenger_name) {
		this.passenger_name = passenger_name;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(String driver_id) {
		this.driver_id = driver_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public String getStart_address() {
		return start_address;
	}

	public void setStart_address(String start_address) {
		this.start_address = start_address;
	}

	public String getEnd_address() {
		return end_address;
	}

	public void setEnd_address(String end_address) {
		this.end_address = end_address;
	}

	public String getPassenger_id() {
		return passenger_id;
	}

	public void setPassenger_id(String passenger_id) {
		this.passenger_id = passenger_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public String getNumber_plate() {
		return number_plate;
	}

	public void setNumber_plate(String number_plate) {
		this.number_plate = number_plate;
	}

	public int getOrder_state() {
		return order_state;
	}

	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}

	public String getAppointment_time() {
		return appointment_time;
	}

	public void setAppointment_time(String appointment_time) {
		this.appointment_time = appointment_time;
	}

	public String getPre_price() {
		return pre_price;
	}

	public void setPre_price(String pre_price) {
		this.pre_price = pre_price;
	}

	public String getPre_time() {
		return pre_time;
	}

	public void setPre_time(String pre_time) {
		this.pre_time = pre_time;
	}

	public String getPre_distance() {
		return pre_distance;
	}

	public void setPre_distance(String pre_distance) {
		this.pre_distance = pre_distance;
	}

	public int getIs_carpool() {
		return is_carpool;
	}

	public void setIs_carpool(int is_carpool) {
		this.is_carpool = is_carpool;
	}

	public String getDriver_server_score() {
		return driver_server_score;
	}

	public void setDriver_server_score(String driver_server_score) {
		this.driver_server_score = driver_server_score;
	}

	public String getCar_model() {
		return car_model;
	}

	public void setCar_model(String car_model) {
		this.car_model = car_model;
	}

	public String getDriver_point() {
		return driver_point;
	}
	/**
	 * 0 = 预约 1 = 实时
	 * @return
     */
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setDriver_point(String driver_point) {
		this.driver_point = driver_point;
	}

	public String getWait_time() {
		return wait_time;
	}

	public void setWait_time(String wait_time) {
		this.wait_time = wait_time;
	}

	public String getFact_time() {
		return fact_time;
	}

	public void setFact_time(String fact_time) {
		this.fact_time = fact_time;
	}

	public String getFact_distance() {
		return fact_distance;
	}

	public void setFact_distance(String fact_distance) {
		this.fact_distance = fact_distance;
	}

	public String getGratuity() {
		return gratuity;
	}

	public void setGratuity(String gratuity) {
		this.gratuity = gratuity;
	}

	public String getPassenger_number() {
		return passenger_number;
	}

	public void setPassenger_number(String passenger_number) {
		this.passenger_number = passenger_number;
	}

	public String getRoute_planning() {
		return route_planning;
	}

	public void setRoute_planning(String route_planning) {
		this.route_planning = route_planning;
	}

	public String getComment_score() {
		return comment_score;
	}

	public void setComment_score(String comment_score) {
		this.comment_score = comment_score;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getComment_time() {
		return comment_time;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	/**
	 * 0 是没有换人1 是 换人
	 * @return
     */
	public int getIs_change_passenger() {
		return is_change_passenger;
	}

	public String getReal_driver_phone() {
		return real_driver_phone;
	}

	public void setReal_driver_phone(String real_driver_phone) {
		this.real_driver_phone = real_driver_phone;
	}

	public String getReal_passenger_phone() {
		return real_passenger_phone;
	}

	public void setReal_passenger_phone(String real_passenger_phone) {
		this.real_passenger_phone = real_passenger_phone;
	}

	public String getReal_change_phone() {
		return real_change_phone;
	}

	public void setReal_change_phone(String real_change_phone) {
		this.real_change_phone = real_change_phone;
	}

	/**
	 * No setter exists in this class for this field or change_passenger_phone, so inside this
	 * class their values arrive only through the Parcel constructor.
	 */
	public String getChange_passenger_name() {
		return change_passenger_name;
	}

	public String getChange_passenger_phone() {
		return change_passenger_phone;
	}

	public int getCreate_order_mode() {
		return create_order_mode;
	}

	public void setCreate_order_mode(int create_order_mode) {
		this.create_order_mode = create_order_mode;
	}

	public int getMiddle_number_state() {
		return middle_number_state;
	}

	public void setMiddle_number_state(int middle_number_state) {
		this.middle_number_state = middle_number_state;
	}

	public String getPay_method() {
		return pay_method;
	}

	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}

	/**
	 * Stays consistent with equals: records that are equal share a non-empty order_num and
	 * therefore the same String hash, while numberless records all hash to 0 without being equal.
	 */
	@Override
	public int hashCode() {
		// TextUtils.isEmpty treats both null and "" as empty, so either case takes this branch.
		if (TextUtils.isEmpty(order_num)) {
			return 0;
		}
		return order_num.hashCode();
	}


	@Override
	public boolean equals(Object o) {
		// The same instance always matches. Otherwise an empty order_num on either side means no
		// match, so distinct orders lacking a number are never treated as the same order.
		if (this == o) {
			return true;
		}
		if (o == null || TextUtils.isEmpty(this.order_num)) {
			return false;
		}
		SendedOrder sendedOrder = (SendedOrder)o;
		if (TextUtils.isEmpty(sendedOrder.getOrder_num())) {
			return false;
		}
		// Case-sensitive comparison of the numbers alone; for example, two records both numbered
		// "A1" but with different drivers, states or prices are equal, while "A1" and "a1" are
		// not.
		return this.order_num.equals(sendedOrder.order_num);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written into the parcel, so the contents mask is 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The sequence of writes below is the wire format read back by SendedOrder(Parcel): each
		// write must be matched by a read of the same type at the same position, or every later
		// field comes back shifted or garbled. Any new field has to be added to both methods at
		// the same position.
		dest.writeString(this.driver_phone);
		dest.writeString(this.passenger_phone);
		dest.writeString(this.passenger_name);
		dest.writeString(this.order_type);
		dest.writeString(this.driver_id);
		dest.writeString(this.order_id);
		dest.writeString(this.order_num);
		dest.writeString(this.start_address);
		dest.writeString(this.end_address);
		dest.writeString(this.passenger_id);
		dest.writeString(this.create_time);
		dest.writeString(this.end_time);
		dest.writeString(this.get_time);
		dest.writeString(this.driver_name);
		dest.writeString(this.number_plate);
		// First int in the stream; ints, Strings, a Parcelable and a byte are interleaved, so the
		// type at each slot matters as much as its position.
		dest.writeInt(this.order_state);
		dest.writeString(this.order_state_zh);
		dest.writeString(this.driver_cover);
		dest.writeString(this.passenger_cover);
		dest.writeString(this.start_point);
		dest.writeString(this.end_point);
		dest.writeString(this.appointment_time);
		dest.writeString(this.pre_price);
		dest.writeString(this.pre_time);
		dest.writeString(this.pre_distance);
		dest.writeInt(this.is_carpool);
		dest.writeString(this.driver_server_score);
		dest.writeString(this.car_model);
		dest.writeString(this.driver_point);
		dest.writeInt(this.flag);
		dest.writeString(this.wait_time);
		dest.writeString(this.fact_time);
		dest.writeString(this.fact_distance);
		dest.writeString(this.gratuity);
		dest.writeString(this.passenger_number);
		dest.writeString(this.route_planning);
		dest.writeString(this.comment_score);
		dest.writeString(this.comment_content);
		dest.writeString(this.comment_time);
		dest.writeString(this.expire_time);
		dest.writeInt(this.is_change_passenger);
		dest.writeString(this.change_passenger_name);
		dest.writeString(this.change_passenger_phone);
		dest.writeInt(this.create_order_mode);
		// writeParcelable stores the object's class name along with its data, which is why the
		// reader needs CancelInfo's class loader; a null cancel_info is written as null and read
		// back as null.
		dest.writeParcelable(this.cancel_info, flags);
		dest.writeString(this.pay_type_zh);
		dest.writeInt(this.client_platform);
		dest.writeString(this.orderCost);
		dest.writeInt(this.middle_number_state);
		dest.writeString(this.pay_method);
		// The three real_* phone fields come near the end of the stream even though they are
		// declared earlier, so the read side must follow this write order, not the declaration
		// order.
		dest.writeString(this.real_passenger_phone);
		dest.writeString(this.real_change_phone);
		dest.writeString(this.real_driver_phone);
		// chooseFlag travels as a single byte, 1 for true and 0 for false; the reader maps any
		// nonzero byte back to true.
		dest.writeByte(this.chooseFlag ? (byte) 1 : (byte) 0);
	}

	@Override
	public int compareTo(@NonNull SendedOrder o) {

		// Orders sort by the natural String order of their order numbers. A null order_num sorts
		// after a non-null one, two null order numbers compare as 0, and a null o yields -1.
		if (o == null) {
			return -1;
		}
		String that_order_num = o.order_num;
		if (that_order_num == null) {
			return this.order_num == null ? 0 : -1;
		} else {
			if (this.order_num == null) {
				return 1;
			} else {
				// Natural String order compares character by character; for example, "A10" against
				// "A9" is negative because '1' sorts before '9', so numbers of different lengths
				// do not sort numerically.
				return this.order_num.compareTo(that_order_num);
			}
		}
	}

	/**
	 * Rebuilds an order by reading the fields in exactly the order writeToParcel wrote them; being
	 * protected, it is reached from outside the package and subclasses through CREATOR.
	 */
	protected SendedOrder(Parcel in) {
		this.driver_phone = in.readString();
		this.passenger_phone = in.readString();
		this.passenger_name = in.readString();
		this.order_type = in.readString();
		this.driver_id = in.readString();
		this.order_id = in.readString();
		this.order_num = in.readString();
		this.start_address = in.readString();
		this.end_address = in.readString();
		this.passenger_id = in.readString();
		this.create_time = in.readString();
		this.end_time = in.readString();
		this.get_time = in.readString();
		this.driver_name = in.readString();
		this.number_plate = in.readString();
		this.order_state = in.readInt();
		this.order_state_zh = in.readString();
		this.driver_cover = in.readString();
		this.passenger_cover = in.readString();
		this.start_point = in.readString();
		this.end_point = in.readString();
		this.appointment_time = in.readString();
		this.pre_price = in.readString();
		this.pre_time = in.readString();
		this.pre_distance = in.readString();
		this.is_carpool = in.readInt();
		this.driver_server_score = in.readString();
		this.car_model = in.readString();
		this.driver_point = in.readString();
		this.flag = in.readInt();
		this.wait_time = in.readString();
		this.fact_time = in.readString();
		this.fact_distance = in.readString();
		this.gratuity = in.readString();
		this.passenger_number = in.readString();
		this.route_planning = in.readString();
		this.comment_score = in.readString();
		this.comment_content = in.readString();
		this.comment_time = in.readString();
		this.expire_time = in.readString();
		this.is_change_passenger = in.readInt();
		this.change_passenger_name = in.readString();
		this.change_passenger_phone = in.readString();
		this.create_order_mode = in.readInt();
		// The class loader lets readParcelable instantiate the stored CancelInfo by the class name
		// that writeParcelable recorded.
		this.cancel_info = in.readParcelable(CancelInfo.class.getClassLoader());
		this.pay_type_zh = in.readString();
		this.client_platform = in.readInt();
		this.orderCost = in.readString();
		this.middle_number_state = in.readInt();
		this.pay_method = in.readString();
		this.real_passenger_phone = in.readString();
		this.real_change_phone = in.readString();
		this.real_driver_phone = in.readString();
		this.chooseFlag = in.readByte() != 0;
	}

	/**
	 * The Parcelable contract requires this public static CREATOR field; createFromParcel
	 * delegates to the protected constructor so reading logic lives in one place.
	 */
	public static final Creator<SendedOrder> CREATOR = new Creator<SendedOrder>() {
		@Override
		public SendedOrder createFromParcel(Parcel source) {
			return new SendedOrder(source);
		}

		@Override
		public SendedOrder[] newArray(int size) {
			// Only allocates an array of the requested size filled with nulls, for the framework
			// to populate.
			return new SendedOrder[size];
		}
	};


	public String getOrderCost() {
		return orderCost;
	}

	public void setOrderCost(String orderCost) {
		this.orderCost = orderCost;
	}

	/**
	 * Package-private rather than private, so code in the same package can also reach it without
	 * the accessors.
	 */
	String orderCost;

	public CancelInfo getCancel_info() {
		return cancel_info;
	}

	public void setCancel_info(CancelInfo cancel_info) {
		this.cancel_info = cancel_info;
	}

	/**
	 * A nested Parcelable; clone copies only this reference, so a clone and its source share the
	 * same CancelInfo object.
	 */
	CancelInfo cancel_info;

	public String getPay_type_zh() {
		return pay_type_zh;
	}

	public void setPay_type_zh(String pay_type_zh) {
		this.pay_type_zh = pay_type_zh;
	}

	private String pay_type_zh;

	public int getClient_platform() {
		return client_platform;
	}

	/**
	 * Has a getter but no setter in this class, and moves through the parcel with writeInt and
	 * readInt.
	 */
	int client_platform = 0;



	@Override
	public String toString() {
		// Builds one line listing the fields, with String values in single quotes; a null value
		// prints as null, and cancel_info is rendered by its own toString when present.
		return "SendedOrder{" +
				"driver_phone='" + driver_phone + '\'' +
				", passenger_phone='" + passenger_phone + '\'' +
				", passenger_name='" + passenger_name + '\'' +
				", order_type='" + order_type + '\'' +
				", driver_id='" + driver_id + '\'' +
				", order_id='" + order_id + '\'' +
				", order_num='" + order_num + '\'' +
				", start_address='" + start_address + '\'' +
				", end_address='" + end_address + '\'' +
				", passenger_id='" + passenger_id + '\'' +
				", create_time='" + create_time + '\'' +
				", end_time='" + end_time + '\'' +
				", get_time='" + get_time + '\'' +
				", driver_name='" + driver_name + '\'' +
				", number_plate='" + number_plate + '\'' +
				", order_state=" + order_state +
				", order_state_zh='" + order_state_zh + '\'' +
				", driver_cover='" + driver_cover + '\'' +
				", passenger_cover='" + passenger_cover + '\'' +
				", start_point='" + start_point + '\'' +
				", end_point='" + end_point + '\'' +
				", appointment_time='" + appointment_time + '\'' +
				", pre_price='" + pre_price + '\'' +
				", pre_time='" + pre_time + '\'' +
				", pre_distance='" + pre_distance + '\'' +
				", is_carpool=" + is_carpool +
				", driver_server_score='" + driver_server_score + '\'' +
				", car_model='" + car_model + '\'' +
				", driver_point='" + driver_point + '\'' +
				", flag=" + flag +
				", wait_time='" + wait_time + '\'' +
				", fact_time='" + fact_time + '\'' +
				", fact_distance='" + fact_distance + '\'' +
				", gratuity='" + gratuity + '\'' +
				", passenger_number='" + passenger_number + '\'' +
				", route_planning='" + route_planning + '\'' +
				", comment_score='" + comment_score + '\'' +
				", comment_content='" + comment_content + '\'' +
				", comment_time='" + comment_time + '\'' +
				", expire_time='" + expire_time + '\'' +
				", is_change_passenger=" + is_change_passenger +
				", real_driver_phone='" + real_driver_phone + '\'' +
				", real_passenger_phone='" + real_passenger_phone + '\'' +
				", real_change_phone='" + real_change_phone + '\'' +
				", change_passenger_name='" + change_passenger_name + '\'' +
				", change_passenger_phone='" + change_passenger_phone + '\'' +
				", create_order_mode=" + create_order_mode +
				", middle_number_state=" + middle_number_state +
				", pay_method='" + pay_method + '\'' +
				", chooseFlag=" + chooseFlag +
				", cancel_info=" + cancel_info +
				", pay_type_zh='" + pay_type_zh + '\'' +
				", client_platform=" + client_platform +
				", orderCost='" + orderCost + '\'' +
				'}';
	}

	/**
	 * Object.clone copies every field as is: ints by value and Strings and cancel_info by
	 * reference. The copy keeps the same order_num, so it is equal to its source and has the same
	 * hash.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
