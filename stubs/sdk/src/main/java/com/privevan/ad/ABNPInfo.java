/*
 * Stands in for the missing part of the old Amaze ad SDK (com.privevan.ad): a banner campaign, as
 * handed to the pop-over screen. displayStyle 0 fades the banner in, 1 to 4 slide it in from top,
 * right, left or bottom; bannerDuration is in seconds; executionType above 0 makes a tap open the
 * pop-over (2 a video, otherwise a web page) for tapThroughLink.
 */
package com.privevan.ad;

import android.os.Parcel;
import android.os.Parcelable;

public class ABNPInfo implements Parcelable {
    public String campaignId;
    public int displayStyle;
    public int bannerDuration;
    public boolean isRepeat;
    public int executionType;
    public String tapThroughLink;

    public ABNPInfo() {
    }

    protected ABNPInfo(Parcel in) {
        campaignId = in.readString();
        displayStyle = in.readInt();
        bannerDuration = in.readInt();
        isRepeat = in.readInt() != 0;
        executionType = in.readInt();
        tapThroughLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(campaignId);
        dest.writeInt(displayStyle);
        dest.writeInt(bannerDuration);
        dest.writeInt(isRepeat ? 1 : 0);
        dest.writeInt(executionType);
        dest.writeString(tapThroughLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ABNPInfo> CREATOR = new Creator<ABNPInfo>() {
        @Override
        public ABNPInfo createFromParcel(Parcel in) {
            return new ABNPInfo(in);
        }

        @Override
        public ABNPInfo[] newArray(int size) {
            return new ABNPInfo[size];
        }
    };
}
