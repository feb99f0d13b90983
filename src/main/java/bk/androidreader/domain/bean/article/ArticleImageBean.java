/*
 * Holds one article image's thumbnail URL, full URL and title and makes them Parcelable so they
 * can pass between Android components.
 */
package bk.androidreader.domain.bean.article;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻图片
 */
public class ArticleImageBean implements Parcelable {

	private String imageUrl_thumb; // 新闻缩略图
	private String imageUrl; // 新闻图
	private String imageTitle; // 图标题

	public String getImageTitle() {
		return imageTitle;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getImageUrl_thumb() {
		return imageUrl_thumb;
	}

	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageUrl_thumb(String imageUrl_thumb) {
		this.imageUrl_thumb = imageUrl_thumb;
	}

	/**
	 * CREATOR is the static field Android looks up to rebuild instances from a Parcel; newArray
	 * sizes arrays of them.
	 */
	public static final Creator<ArticleImageBean> CREATOR = new Creator<ArticleImageBean>() {
		@Override
		public ArticleImageBean[] newArray(int size) {
			return new ArticleImageBean[size];
		}

		@Override
		public ArticleImageBean createFromParcel(Parcel source) {
			return new ArticleImageBean(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is thumb, full URL, title; the private constructor reads in this same order,
		// so both must change together.
		dest.writeString(imageUrl_thumb);
		dest.writeString(imageUrl);
		dest.writeString(imageTitle);
	}

	public ArticleImageBean() {
	}

	/**
	 * Reached only through CREATOR.createFromParcel.
	 */
	private ArticleImageBean(Parcel source) {
		this.imageUrl_thumb = source.readString();
		this.imageUrl = source.readString();
		this.imageTitle = source.readString();
	}

}
