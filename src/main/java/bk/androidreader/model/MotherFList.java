/*
 * Holds the four groupings that Pull4MotherFList builds from a plist. dates maps a group key to
 * plain strings, while areas, cons and others map a group key to Area lists. The parser supplies
 * LinkedHashMaps, so iteration follows document order, and the setters keep the given map
 * references.
 */
package bk.androidreader.model;

import java.util.List;
import java.util.Map;

public class MotherFList {

	private Map<String, List<String>> dates;
	private Map<String, List<Area>> areas;
	private Map<String, List<Area>> cons;
	private Map<String, List<Area>> others;

	public Map<String, List<String>> getDates() {
		return dates;
	}

	public void setDates(Map<String, List<String>> dates) {
		this.dates = dates;
	}

	public Map<String, List<Area>> getAreas() {
		return areas;
	}

	public void setAreas(Map<String, List<Area>> areas) {
		this.areas = areas;
	}

	public Map<String, List<Area>> getCons() {
		return cons;
	}

	public void setCons(Map<String, List<Area>> cons) {
		this.cons = cons;
	}

	public Map<String, List<Area>> getOthers() {
		return others;
	}

	public void setOthers(Map<String, List<Area>> others) {
		this.others = others;
	}

	@Override
	public String toString() {
		return "MotherFList [dates=" + dates + ", areas=" + areas + ", cons="
				+ cons + ", others=" + others + "]";
	}

}
