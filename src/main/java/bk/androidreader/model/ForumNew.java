/*
 * Serializable wrapper that pairs a status string with a list of ForumlistNew entries.
 */
package bk.androidreader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ForumNew implements Serializable{
	
	private static final long serialVersionUID = 8663371747777620487L;
	
	private String status ;
 
	/**
	 * Gson fills this from the JSON key forumlist; it stays null when that key is absent.
	 */
	@SerializedName("forumlist") private List<ForumlistNew> list ;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<ForumlistNew> getList() {
		return list;
	}

	public void setList(List<ForumlistNew> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "ForumNew [status=" + status + ", list=" + list + "]";
	}
	
	 
	 
}
