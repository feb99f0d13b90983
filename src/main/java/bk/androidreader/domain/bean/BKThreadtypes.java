package bk.androidreader.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A thread category of a forum, passed to the reply screen through a Parcel.
 */
public class BKThreadtypes implements Parcelable {

    String id;
    String name;
    String icon;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written through the getters, so a subclass that keeps its own copies is written with them.
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getName());
        dest.writeString(getIcon());
    }

    public BKThreadtypes() {
    }

    public BKThreadtypes(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
    }

    public static final Creator<BKThreadtypes> CREATOR = new Creator<BKThreadtypes>() {
        @Override
        public BKThreadtypes createFromParcel(Parcel source) {
            return new BKThreadtypes(source);
        }

        @Override
        public BKThreadtypes[] newArray(int size) {
            return new BKThreadtypes[size];
        }
    };
}
