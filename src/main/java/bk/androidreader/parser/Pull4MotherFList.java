/*
 * Builds a MotherFList from a plist XML stream, tracking dict depth in cur. At depth 1 a key names
 * the section (by birth date, by region, by country or other) and sets curD. At depth 2 a key
 * names a group, and the array that follows collects either date strings or Area objects. At depth
 * 3 each dict is one Area, filled from its fid and fname pairs. Finished arrays go into the
 * section's LinkedHashMap under the group name, and the four maps are set on the result when plist
 * closes.
 */
package bk.androidreader.parser;

import android.util.Xml;

import bk.androidreader.model.Area;
import bk.androidreader.model.MotherFList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * @Description:解析Xml
 */
public class Pull4MotherFList {

	public static MotherFList loadData(InputStream is)
			throws XmlPullParserException, IOException {
		MotherFList result = null;
		List<String> dates = null;
		// Example trace: plist, then dict (cur 1), then key 按地區 sets curD to a, then dict (cur 2),
		// then key X sets curDate to X. Next, array creates areaList, dict (cur 3) creates an
		// Area, and key fid followed by string 7 sets fid to 7. End dict adds the Area to areaList
		// and cur drops to 2; end array stores areas[X] = areaList.
		int cur = 0;// 用于标识dicts数量
		String curD = "";// 用于确定当前的内容的类型
		String curDate = "";
		String key = null;

		Map<String, List<String>> one = null;
		Map<String, List<Area>> areas = null;
		Map<String, List<Area>> cons = null;
		Map<String, List<Area>> others = null;

		List<Area> areaList = null;
		List<Area> conList = null;
		List<Area> otherList = null;

		Area area = null;

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new InputStreamReader(is));

		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {

			String tag = null;
			switch (eventType) {

			case XmlPullParser.START_TAG:
				tag = parser.getName();
				if ("dict".equals(tag)) {
					cur++;
					if (cur == 3) {// 一个area
						area = new Area();
					}
				} else if ("key".equals(tag)) {
					// Key text is matched exactly, so a section label spelled differently leaves
					// curD as it was.
					tag = parser.nextText();
					if (cur == 1) {
						if ("按出生日期".equals(tag)) {
							curD = "d";
						} else if ("按地區".equals(tag)) {
							curD = "a";
						} else if ("按國家".equals(tag)) {
							curD = "g";
						} else if ("其他".equals(tag)) {
							curD = "o";
						}
					} else if (cur == 2) {// 日期需要@hashmap<date,array>
						curDate = tag;
					} else if (cur == 3) {// areas
											// \hashmap<area,array>
						key = tag;
					}
				} else if ("array".equals(tag)) {
					if (cur == 2) {
						if ("d".equals(curD)) {
							dates = new ArrayList<String>();
						} else if ("a".equals(curD)) {
							areaList = new ArrayList<Area>();
						} else if ("g".equals(curD)) {
							conList = new ArrayList<Area>();
						} else if ("o".equals(curD)) {
							otherList = new ArrayList<Area>();
						}
					}
				} else if ("string".equals(tag)) {
					tag = parser.nextText();
					if (cur == 2) {
						dates.add(tag);
					} else if (cur == 3) {
						String value = tag;
						if (key != null && value != null) {
							setValue(area, key, value);
							key = null;// 赋值后 重置
						}
					}
				}
				break;

			case XmlPullParser.END_TAG:
				tag = parser.getName();
				if ("array".equals(tag)) {
					if (cur == 2) {
						if ("d".equals(curD)) {
							// curDate is cleared only for the date section; other sections keep it
							// until the next depth-2 key overwrites it.
							one.put(curDate, dates);
							curDate = "";
						} else if ("a".equals(curD)) {
							areas.put(curDate, areaList);
							areaList = null;
						} else if ("g".equals(curD)) {
							cons.put(curDate, conList);
							conList = null;
						} else if ("o".equals(curD)) {
							others.put(curDate, otherList);
							otherList = null;

						}
					}
				} else if ("plist".equals(tag)) {
					System.out.println("end plist");
					// If the stream ends without a closing plist tag, the result keeps null maps.
					result.setDates(one);
					result.setAreas(areas);
					result.setCons(cons);
					result.setOthers(others);
				} else if ("dict".equals(tag)) {
					if (cur == 3) {
						if ("a".equals(curD)) {
							areaList.add(area);
							area = null;
						} else if ("g".equals(curD)) {
							conList.add(area);
							area = null;
						} else if ("o".equals(curD)) {
							otherList.add(area);
							area = null;
						}

					}
					// Decrementing after the depth-3 check lets the closing Area dict still be
					// seen at depth 3.
					cur--;
				}

				break;

			case XmlPullParser.START_DOCUMENT:
				result = new MotherFList();
				one = new LinkedHashMap<String, List<String>>();
				areas = new LinkedHashMap<String, List<Area>>();
				cons = new LinkedHashMap<String, List<Area>>();
				others = new LinkedHashMap<String, List<Area>>();
				break;

			}
			eventType = parser.next();
		}

		return result;
	}

	private static void setValue(Area obj, String key, String value) {
		if (obj != null) {
			if ("fid".equals(key)) {
				obj.setFid(value);
			} else if ("fname".equals(key)) {
				obj.setFname(value);
			}
		}
	}

}
