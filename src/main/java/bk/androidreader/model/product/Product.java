/*
 * Bean for one product. Eight strings (id, name, brand, icon, price, score, time, url) have
 * getters and setters. An icons list and five float values can only be read through this class.
 */
package bk.androidreader.model.product;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

	private String id;
	private String name;
	private String brand;
	private String icon;
	private String price;
	private String score;
	private String time;
	private String url;
	/**
	 * A list, separate from the single icon string, with a getter only.
	 */
	private List<String> icons;
	/**
	 * These five floats have no setters and stay 0.0f unless written directly. By contrast, score
	 * and price are Strings.
	 */
	private float comm_level;
	private float shape;
	private float function;
	private float operational;
	private float efficient;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<String> getIcons() {
		return icons;
	}

	public float getComm_level() {
		return comm_level;
	}

	public float getShape() {
		return shape;
	}

	public float getFunction() {
		return function;
	}

	public float getOperational() {
		return operational;
	}

	public float getEfficient() {
		return efficient;
	}
}
