/*
 * Carries four cancellation fields as strings and lets them cross Android component boundaries as
 * a Parcelable: writeToParcel writes them in a fixed order and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelInfo implements Parcelable {

	
	public String cancel_user_type;
	
	public String cancel_reason;

	public String cancel_time;

	public String cancel_step;


	public CancelInfo() {}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cancel_user_type);
		dest.writeString(cancel_reason);
		dest.writeString(cancel_time);
		dest.writeString(cancel_step);
	}
	
	protected CancelInfo(Parcel in) {
		this.cancel_user_type = in.readString();
		this.cancel_reason = in.readString();
		this.cancel_time = in.readString();
		this.cancel_step = in.readString();
	}
	
	/**
	 * Android finds the unmarshalling factory by this exact public static field name, so it must
	 * not be renamed.
	 */
	public static final Parcelable.Creator<CancelInfo> CREATOR = new Parcelable.Creator<CancelInfo>() {  
		  
        @Override  
        public CancelInfo createFromParcel(Parcel source) {  
            return new CancelInfo(source);  
        }  
  
        @Override  
        public CancelInfo[] newArray(int size) {  
            return new CancelInfo[size];  
        }  
    }; 
}
