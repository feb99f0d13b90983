/*
 * Holds one poll option's text, vote count, display values and the user's selection state, and
 * makes it Parcelable. writeToParcel writes eight strings and then selected as an int, and the
 * Parcel constructor reads them in that exact order. That order differs from the field declaration
 * order, because displayorder and myselect come last.
 */
package bk.androidreader.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BKThreadDetailVoteOptionBean implements Parcelable {
    String polloptionid;
    String polloption;
    String votes;
    /**
     * votes, width and percent are all Strings, and nothing here derives one from another. They
     * agree only as far as the setters keep them in step.
     */
    String width;
    String percent;
    String color;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * This is the only non-String field. It defaults to false and, unlike the others, is parcelled
     * as an int.
     */
    boolean selected;

    public String getMyselect() {
        return myselect;
    }

    public void setMyselect(String myselect) {
        this.myselect = myselect;
    }

    String myselect;

    public String getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder;
    }

    String displayorder;

    public String getPolloptionid() {
        return polloptionid;
    }

    public void setPolloptionid(String polloptionid) {
        this.polloptionid = polloptionid;
    }

    public String getPolloption() {
        return polloption;
    }

    public void setPolloption(String polloption) {
        this.polloption = polloption;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every String null and selected false.
     */
    public BKThreadDetailVoteOptionBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(polloptionid);
        dest.writeString(polloption);
        dest.writeString(votes);
        dest.writeString(width);
        dest.writeString(percent);
        dest.writeString(color);
        dest.writeString(displayorder);
        dest.writeString(myselect);
        // Stored as 1 for true and 0 for false, which the Parcel constructor must decode to match.
        dest.writeInt(selected ? 1 : 0);

    }

    public static final Creator<BKThreadDetailVoteOptionBean> CREATOR = new Creator<BKThreadDetailVoteOptionBean>() {
        public BKThreadDetailVoteOptionBean createFromParcel(Parcel source) {
            return new BKThreadDetailVoteOptionBean(source);
        }

        public BKThreadDetailVoteOptionBean[] newArray(int size) {
            return new BKThreadDetailVoteOptionBean[size];
        }
    };


    public BKThreadDetailVoteOptionBean(Parcel in) {
        polloptionid = in.readString();
        polloption = in.readString();
        votes = in.readString();
        width = in.readString();
        percent = in.readString();
        color = in.readString();
        displayorder = in.readString();
        myselect = in.readString();
        // Only 1 maps back to true, and any other int gives false. Since writeToParcel writes only
        // 1 or 0, both values survive the round trip.
        selected = in.readInt() == 1;
    }
}
