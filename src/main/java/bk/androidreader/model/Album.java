/*
 * Serializable, read-only holder of four strings for one album item: filename, filepath, thumb and
 * desc.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Album implements Serializable {

	private String filename;
	private String filepath;
	private String thumb;
	private String desc;

	public String getFilename() {
		return filename;
	}

	public String getFilepath() {
		return filepath;
	}

	public String getThumb() {
		return thumb;
	}

	public String getDesc() {
		return desc;
	}
}
