/*
 * Represents one row of a mixed article-detail list: an int itemType picked up by a multi-type
 * adapter through getItemType, plus slots for an image, a header, a publisher block, a text block
 * or an article-list entry. The class does not tie the filled slot to itemType, so the code
 * building rows has to set the type that matches the slot it fills. lastPosition is a separate
 * boolean flag kept alongside.
 */
package bk.androidreader.domain.bean.article;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ArticleItemBean implements MultiItemEntity{
	/*
	 * 文章详情图文混排类型
	 */
	private int itemType;
	/**
	 * False until setLastPosition(true); nothing in this class sets it.
	 */
	private boolean lastPosition;
	/**
	 * Head, Publisher and Content are inner, not static, so code outside must create them through
	 * a row instance, for example item.new Head().
	 */
	public class Head {
		private String view;
		private String format_view;
		private String format_date;
		private String title;

		public String getFormat_date() {
			return format_date;
		}

		public String getFormat_view() {
			return format_view;
		}

		public String getTitle() {
			return title;
		}

		public String getView() {
			return view;
		}

		public void setFormat_date(String format_date) {
			this.format_date = format_date;
		}

		public void setFormat_view(String format_view) {
			this.format_view = format_view;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setView(String view) {
			this.view = view;
		}

	}

	public class Publisher {
		private String authorid;
		private String avatar;
		private String author;
		private String description;

		public String getAuthor() {
			return author;
		}

		public String getAuthorid() {
			return authorid;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getDescription() {
			return description;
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

		public void setDescription(String description) {
			this.description = description;
		}

	}

	/**
	 * Wraps just a message string for text rows.
	 */
	public class Content {
		private String message;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

	}

	private ArticleImageBean image; // 图片
	private Head head; // 抬头信息
	private Publisher publisher; // 作者信息
	private Content content; // 文本内容
	private ArticleListInfoBean articleList; // 相关阅读

	public ArticleListInfoBean getArticleList() {
		return articleList;
	}

	public Content getContent() {
		return content;
	}

	public Head getHead() {
		return head;
	}

	public ArticleImageBean getImage() {
		return image;
	}

	public Publisher getPublisher() {
		return publisher;
	}

	public void setArticleList(ArticleListInfoBean articleList) {
		this.articleList = articleList;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public void setImage(ArticleImageBean image) {
		this.image = image;
	}

	public void setPublisher(Publisher publisher) {
		this.publisher = publisher;
	}

	/**
	 * itemType defaults to 0 until setItemType is called, so an unset row reports type 0.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public boolean isLastPosition() {
		return lastPosition;
	}

	public void setLastPosition(boolean lastPosition) {
		this.lastPosition = lastPosition;
	}
	
}
