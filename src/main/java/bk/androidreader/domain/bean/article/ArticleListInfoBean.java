/*
 * Plain holder for one article-list entry, with every field stored as a string, including counts
 * and ordering values such as view, heats and displayorder. The same type fills
 * ArticleDetailBean.Data.mores and ArticleItemBean.articleList.
 */
package bk.androidreader.domain.bean.article;

public class ArticleListInfoBean {
	/*
	 * 文章列表
	 */
	private String id;
	private String title;
	private String content;
	/**
	 * addtime and add_time are two separate fields with their own accessors; setting one leaves
	 * the other unchanged, so read the one the source fills.
	 */
	private String addtime;
	private String add_time;
	/**
	 * view is a raw value and format_view a separately stored formatted one; no code here derives
	 * either from the other.
	 */
	private String view;
	private String type;
	/**
	 * Numeric-looking fields like heats and displayorder stay strings, so sorting them as text
	 * puts "10" before "9"; parse them first to order by number.
	 */
	private String heats;
	private String digest;
	private String author;
	private String content_url;
	private String attachment;
	private String class_name;
	private String displayorder;
	private String format_view;
	private String format_date;
	private String thumb;
	/**
	 * content_tid is distinct from id; each has its own accessor and neither is derived from the
	 * other.
	 */
	private String content_tid;

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getAttachment() {
		return attachment;
	}

	public String getAuthor() {
		return author;
	}

	public String getClass_name() {
		return class_name;
	}

	public String getContent() {
		return content;
	}

	public String getContent_tid() {
		return content_tid;
	}

	public String getContent_url() {
		return content_url;
	}

	public String getDigest() {
		return digest;
	}

	public String getDisplayorder() {
		return displayorder;
	}

	public String getFormat_date() {
		return format_date;
	}

	public String getFormat_view() {
		return format_view;
	}

	public String getHeats() {
		return heats;
	}

	public String getId() {
		return id;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getView() {
		return view;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContent_tid(String content_tid) {
		this.content_tid = content_tid;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public void setDisplayorder(String displayorder) {
		this.displayorder = displayorder;
	}

	public void setFormat_date(String format_date) {
		this.format_date = format_date;
	}

	public void setFormat_view(String format_view) {
		this.format_view = format_view;
	}

	public void setHeats(String heats) {
		this.heats = heats;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setView(String view) {
		this.view = view;
	}
}
