/*
 * Holds a list of FullOrderInfo entries and passes it between Android components as a Parcelable,
 * writing the list as a typed list and rebuilding it through FullOrderInfo.CREATOR.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 现在实体类
 */
public class RunningOrder implements Parcelable
{


    public RunningOrder()
    {

    }

    /**
     * Package-private and null until set or read from a parcel.
     */
    List<FullOrderInfo> list;

    public List<FullOrderInfo> getList()
    {
        return list;
    }

    public void setList(List<FullOrderInfo> list)
    {
        this.list = list;
    }

    @Override
    public String toString()
    {
        return "RunningOrder{" + "list=" + list + '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The list is written as a typed list; a null list is written as a -1 length marker.
        dest.writeTypedList(list);
    }

    protected RunningOrder(Parcel in)
    {
        // Rebuilds the elements with FullOrderInfo.CREATOR, matching writeTypedList; a -1 marker
        // gives back null rather than an empty list.
        this.list = in.createTypedArrayList(FullOrderInfo.CREATOR);
    }

    public static final Parcelable.Creator<RunningOrder> CREATOR = new Parcelable.Creator<RunningOrder>()
    {
        @Override
        public RunningOrder createFromParcel(Parcel source)
        {
            return new RunningOrder(source);
        }

        @Override
        public RunningOrder[] newArray(int size)
        {
            return new RunningOrder[size];
        }
    };

}
