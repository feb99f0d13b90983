/*
 * Models an article-detail response: an int status, a message and a Data node with the article's
 * metadata, raw content, thumbnail URLs, a list of body segments and a list of further article
 * entries. The body segments, Content_list, implement MultiItemEntity so a multi-type list adapter
 * can render text and image segments with different layouts from getItemType. Data and
 * Content_list are non-static inner classes.
 */
package bk.androidreader.domain.bean.article;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class ArticleDetailBean {
	/*
	 * 文章详情
	 */

	private int status;
	private String message;
	private Data data;

	/**
	 * Fields come in raw and formatted pairs, such as view and format_view or addtime and
	 * format_date, and each is stored independently with no conversion between them.
	 */
	public class Data {
		private String type;
		private String id;
		private String class_name;
		private String content_url;
		private String title;
		private String format_view;
		private String format_date;
		private String description;
		private String author;
		private String prveid;
		private String nextid;
		private String content;
		private String authorid;
		private String avatar;

		/**
		 * Two thumbnail sizes are stored side by side; neither falls back to the other when
		 * missing.
		 */
		private String thumbnail_url_large;

		private String thumbnail_url_medium_large;

		public String getThumbnail_url_large() {
			return thumbnail_url_large;
		}


		public String getThumbnail_url_medium_large() {
			return thumbnail_url_medium_large;
		}


		public void setThumbnail_url_large(String thumbnail_url_large) {
			this.thumbnail_url_large = thumbnail_url_large;
		}


		public void setThumbnail_url_medium_large(
				String thumbnail_url_medium_large) {
			this.thumbnail_url_medium_large = thumbnail_url_medium_large;
		}

		private String addtime;
		private String view;

		public String getAddtime() {
			return addtime;
		}


		/**
		 * Both lists start empty so their getters return a non-null list until a setter or
		 * deserializer replaces the field, possibly with null.
		 */
		private ArrayList<Content_list> content_list = new ArrayList<Content_list>();

		/**
		 * Holds ArticleListInfoBean entries, the same model the article list uses.
		 */
		private ArrayList<ArticleListInfoBean> mores = new ArrayList<ArticleListInfoBean>();

		/**
		 * One body segment holding an image with its title or a text message; which layout it gets
		 * is decided by imageUrl alone.
		 */
		public class Content_list implements MultiItemEntity{
			private String imageUrl;
			private String imageTitle;
			private String message;

			public String getImageTitle() {
				return imageTitle;
			}

			public String getImageUrl() {
				return imageUrl;
			}

			@Override
			public int getItemType() {
				// TextUtils.isEmpty treats null and "" alike, so imageUrl "a.jpg" gives type 1 and
				// null or "" gives type 0; a segment with an image URL is type 1 even if it also
				// has a message.
				if (!TextUtils.isEmpty(imageUrl)) {
					return 1;
				}
				return 0;
			}

			public String getMessage() {
				return message;
			}

			public void setImageTitle(String imageTitle) {
				this.imageTitle = imageTitle;
			}

			public void setImageUrl(String imageUrl) {
				this.imageUrl = imageUrl;
			}

			public void setMessage(String message) {
				this.message = message;
			}
			
		}

		/**
		 * Returns the live list, not a copy, so adding to it changes this bean.
		 */
		public ArrayList<Content_list> getContent_list() {
			return content_list;
		}

		public String getView() {
			return view;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}


		public void setView(String view) {
			this.view = view;
		}

		/**
		 * Replaces the initial empty list; passing null makes getContent_list return null.
		 */
		public void setContent_list(ArrayList<Content_list> content_list) {
			this.content_list = content_list;
		}

		public String getType() {
			return type;
		}

		public String getAuthorid() {
			return authorid;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setAuthorid(String authorid) {
			this.authorid = authorid;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getId() {
			return id;
		}

		public String getClass_name() {
			return class_name;
		}

		public String getContent_url() {
			return content_url;
		}

		public String getTitle() {
			return title;
		}

		public String getFormat_view() {
			return format_view;
		}

		public String getFormat_date() {
			return format_date;
		}

		public String getDescription() {
			return description;
		}

		public String getAuthor() {
			return author;
		}

		public String getPrveid() {
			return prveid;
		}

		public String getNextid() {
			return nextid;
		}

		public String getContent() {
			return content;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}

		public void setContent_url(String content_url) {
			this.content_url = content_url;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setFormat_view(String format_view) {
			this.format_view = format_view;
		}

		public void setFormat_date(String format_date) {
			this.format_date = format_date;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public void setPrveid(String prveid) {
			this.prveid = prveid;
		}

		public void setNextid(String nextid) {
			this.nextid = nextid;
		}

		public void setContent(String content) {
			this.content = content;
		}


		public ArrayList<ArticleListInfoBean> getMores() {
			return mores;
		}


		public void setMores(ArrayList<ArticleListInfoBean> mores) {
			this.mores = mores;
		}

	}

	public Data getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
