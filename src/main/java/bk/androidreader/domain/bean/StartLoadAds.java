/*
 * Holds a startup-ad response: an int status, a message and a static Data node with image URL,
 * link, size and close values, all as strings.
 */
package bk.androidreader.domain.bean;

public class StartLoadAds {

	Data data;
	String msg;
	int status;

	public Data getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public static class Data {
		String height;
		String imageurl;
		String link;
		String width;
		String close;
		
		/**
		 * Defaults imageurl, link and close to empty strings so their getters return "" instead of
		 * null until set; height and width get no default and stay null.
		 */
		public Data() {
			imageurl = "";
			link = "";
			close = "";
		}

		public String getClose() {
			return close;
		}

		public String getHeight() {
			return height;
		}

		public String getImageurl() {
			return imageurl;
		}

		public String getLink() {
			return link;
		}

		public String getWidth() {
			return width;
		}

		public void setClose(String close) {
			this.close = close;
		}

		public void setHeight(String height) {
			this.height = height;
		}

		public void setImageurl(String imageurl) {
			this.imageurl = imageurl;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public void setWidth(String width) {
			this.width = width;
		}
		
	}


}
