/*
 * Carries a poll's settings, the current user's status and choice, and its option list, so they
 * can be passed between Android components as a Parcelable. writeToParcel writes ten strings and
 * then the options list, and the Parcel constructor reads them back in the same order. CREATOR
 * sends Android's unparcelling to that constructor. Any added field must be written and read at
 * the same position in both places, or every later value is read into the wrong field.
 */
package bk.androidreader.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BKThreadDetailVoteBean implements Parcelable {
    /**
     * All settings are kept as Strings, including counts and limits such as maxchoices and
     * voterscount, and nothing here parses them.
     */
    String multiple;
    String visible;
    String maxchoices;
    String expiration;
    String overt;
    String voterscount;
    String mystatus;

    public String getMyselect() {
        return myselect;
    }

    public void setMyselect(String myselect) {
        this.myselect = myselect;
    }

    String myselect;

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getMaxchoices() {
        return maxchoices;
    }

    public void setMaxchoices(String maxchoices) {
        this.maxchoices = maxchoices;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getOvert() {
        return overt;
    }

    public void setOvert(String overt) {
        this.overt = overt;
    }

    public String getVoterscount() {
        return voterscount;
    }

    public void setVoterscount(String voterscount) {
        this.voterscount = voterscount;
    }

    public String getMystatus() {
        return mystatus;
    }

    public void setMystatus(String mystatus) {
        this.mystatus = mystatus;
    }

    public String getStatusmsg() {
        return statusmsg;
    }

    public void setStatusmsg(String statusmsg) {
        this.statusmsg = statusmsg;
    }

    public ArrayList<BKViewThread.Data.Threadpolls.Options> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<BKViewThread.Data.Threadpolls.Options> options) {
        this.options = options;
    }

    String statusmsg;

    /**
     * Starts empty, and the Parcel constructor replaces it with the list it reads back.
     */
    ArrayList<BKViewThread.Data.Threadpolls.Options> options = new ArrayList<BKViewThread.Data.Threadpolls.Options>();

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the parcel contains no file descriptors.
        return 0;
    }

    public String getOverdatestr() {
        return overdatestr;
    }

    public void setOverdatestr(String overdatestr) {
        this.overdatestr = overdatestr;
    }

    String overdatestr;
    public BKThreadDetailVoteBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(multiple);
        dest.writeString(visible);
        dest.writeString(maxchoices);
        dest.writeString(expiration);
        dest.writeString(overt);
        dest.writeString(voterscount);
        dest.writeString(mystatus);
        dest.writeString(myselect);
        dest.writeString(statusmsg);
        dest.writeString(overdatestr);
        // writeList writes each element through Parcel.writeValue, so every option must be a type
        // that Parcel can write, or the call throws.
        dest.writeList(options);
    }

    public static final Creator<BKThreadDetailVoteBean> CREATOR = new Creator<BKThreadDetailVoteBean>() {
        public BKThreadDetailVoteBean createFromParcel(Parcel source) {
            return new BKThreadDetailVoteBean(source);
        }

        public BKThreadDetailVoteBean[] newArray(int size) {
            return new BKThreadDetailVoteBean[size];
        }
    };


    public BKThreadDetailVoteBean(Parcel in) {
        multiple = in.readString();
        visible = in.readString();
        maxchoices = in.readString();
        expiration = in.readString();
        overt = in.readString();
        voterscount = in.readString();
        mystatus = in.readString();
        myselect = in.readString();
        statusmsg = in.readString();
        overdatestr = in.readString();
        // The Options class loader lets readArrayList rebuild the elements. The raw ArrayList it
        // returns is assigned unchecked to the typed field.
        options = in.readArrayList(BKViewThread.Data.Threadpolls.Options.class.getClassLoader());
    }
}
