/*
 * Holds one comment as seven string fields and lets Android pass it between components inside a
 * Parcel. A Parcel carries no field names, so writeToParcel and the Parcel constructor must handle
 * the fields in the same order. CREATOR is the entry point Android uses to rebuild instances.
 */
package bk.androidreader.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BKComments implements Parcelable {

    String id;
    String author;
    String authorid;
    String dateline;
    String comment;
    String score;
    String avatar;

    public String getAuthor() {
        return author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getDateline() {
        return dateline;
    }

    public String getId() {
        return id;
    }

    public String getScore() {
        return score;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, author, authorid, dateline, comment, score, avatar. Adding or
        // moving a field means changing the Parcel constructor the same way, or values land in the
        // wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.author);
        dest.writeString(this.authorid);
        dest.writeString(this.dateline);
        dest.writeString(this.comment);
        dest.writeString(this.score);
        dest.writeString(this.avatar);
    }

    public BKComments() {
    }

    public BKComments(Parcel in) {
        this.id = in.readString();
        this.author = in.readString();
        this.authorid = in.readString();
        this.dateline = in.readString();
        this.comment = in.readString();
        this.score = in.readString();
        this.avatar = in.readString();
    }

    public static final Creator<BKComments> CREATOR = new Creator<BKComments>() {
        @Override
        public BKComments createFromParcel(Parcel source) {
            return new BKComments(source);
        }

        @Override
        public BKComments[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when reading arrays of
            // comments.
            return new BKComments[size];
        }
    };
}
