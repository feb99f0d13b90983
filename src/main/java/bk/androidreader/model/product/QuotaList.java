package bk.androidreader.model.product;

import java.io.Serializable;

/**
 * One row of a product's quotation list (QuotaListData); its members come with ListView4QuotaDetails,
 * the adapter that shows it.
 */
public class QuotaList implements Serializable {
	private String seller;
	private String region;
	private String address;
	private String price;
	private String remark;
	private String uname;
	private String time;

	public String getSeller() {
		return seller;
	}

	public String getRegion() {
		return region;
	}

	public String getAddress() {
		return address;
	}

	public String getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public String getUname() {
		return uname;
	}

	public String getTime() {
		return time;
	}
}
