/*
 * Holds one road segment as three strings (distance, direction and road name) and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel and CREATOR must keep the same field
 * order for a round trip to restore each value to its own field.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RoadBody implements Parcelable
{
    private String distance;

    private String direct;

    private String roadname;

    public static final Creator<RoadBody> CREATOR = new Creator<RoadBody>()
    {
        @Override
        public RoadBody createFromParcel(Parcel source)
        {
            RoadBody body = new RoadBody();
            // Reads back in the write order roadname, direct, distance; changing one side alone
            // would swap values between fields.
            body.setRoadname(source.readString());
            body.setDirect(source.readString());
            body.setDistance(source.readString());
            return body;
        }

        @Override
        public RoadBody[] newArray(int size)
        {
            return new RoadBody[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Returns 0 because only strings are written and no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(roadname);
        dest.writeString(direct);
        dest.writeString(distance);
    }

    /**
     * The parameter order (distance, direct, roadname) differs from the parcel order, so
     * positional arguments must follow this signature.
     */
    public RoadBody(String distance, String direct, String roadname)
    {
        this.distance = distance;
        this.direct = direct;
        this.roadname = roadname;
    }

    public RoadBody()
    {
    }

    public String getDistance()
    {
        return distance;
    }

    public void setDistance(String distance)
    {
        this.distance = distance;
    }

    public String getDirect()
    {
        return direct;
    }

    public void setDirect(String direct)
    {
        this.direct = direct;
    }

    public String getRoadname()
    {
        return roadname;
    }

    public void setRoadname(String roadname)
    {
        this.roadname = roadname;
    }

    public String toString()
    {
        // Prints roadname first and distance last, mirroring the parcel order rather than the
        // constructor order.
        return "RoadBody{" + "roadname='" + roadname + '\'' + ", direct='" + direct + '\'' + ", distance='" + distance + '\'' + '}';
    }
}
