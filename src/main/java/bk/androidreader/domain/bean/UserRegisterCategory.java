/*
 * Registration category with a value, display text and a selection flag, passed between Android
 * components as a Parcelable.
 */
package bk.androidreader.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRegisterCategory implements Parcelable {
	boolean isSelect = false;
	String value = "";
	String text = "";

	/**
	 * Reads fields in the order writeToParcel writes them: value, text, then the flag byte;
	 * changing one order without the other misassigns fields.
	 */
	public UserRegisterCategory(Parcel parcel) {
		this.value = parcel.readString();
		this.text = parcel.readString();
		isSelect = parcel.readByte() != 0;
	}

	public UserRegisterCategory() {
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public static final Parcelable.Creator<UserRegisterCategory> CREATOR = new Parcelable.Creator<UserRegisterCategory>() {
		@Override
		public UserRegisterCategory createFromParcel(Parcel in) {
			return new UserRegisterCategory(in);
		}

		@Override
		public UserRegisterCategory[] newArray(int size) {
			return new UserRegisterCategory[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(value);
		dest.writeString(text);
		// The boolean is written as one byte, 1 for true and 0 for false; the reader treats any
		// nonzero byte as true.
		dest.writeByte((byte)(isSelect ? 1 : 0));
	}
}
