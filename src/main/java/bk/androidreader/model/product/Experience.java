/*
 * Data holder for one user's product review, filled by Gson. Four int fields take their values
 * from JSON keys ending in _level, named by @SerializedName. Every other field uses its own name
 * as the JSON key. Getters and setters only store and return values.
 */
package bk.androidreader.model.product;

import com.google.gson.annotations.SerializedName;

public class Experience {
	
	private String uid ;
	private String uname ;
	private String icon ;
	private String name ;
	private String time  ;
	private String product_time;
	private String recommend;
	private String opinion ;
	/**
	 * Gson reads shape_level into shape, fun_level into function, action_level into operational
	 * and eff_level into efficient. A missing key leaves the int at 0, and a non-numeric value
	 * makes Gson throw during parsing.
	 */
	@SerializedName("shape_level") private int shape ;
	@SerializedName("fun_level") private int function ;
	@SerializedName("action_level") private int operational ;
	@SerializedName("eff_level") private int efficient ;
	private String userComment ;
	private int commentId ;
	
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getProduct_time() {
		return product_time;
	}
	public void setProduct_time(String product_time) {
		this.product_time = product_time;
	}
	public String getRecommend() {
		return recommend;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public String getOpinion() {
		return opinion;
	}
	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}
	public int getShape() {
		return shape;
	}
	public void setShape(int shape) {
		this.shape = shape;
	}
	public int getFunction() {
		return function;
	}
	public void setFunction(int function) {
		this.function = function;
	}
	public int getOperational() {
		return operational;
	}
	public void setOperational(int operational) {
		this.operational = operational;
	}
	public int getEfficient() {
		return efficient;
	}
	public void setEfficient(int efficient) {
		this.efficient = efficient;
	}
	public String getUserComment() {
		return userComment;
	}
	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}
	public int getCommentId() {
		return commentId;
	}
	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}
	
	}
