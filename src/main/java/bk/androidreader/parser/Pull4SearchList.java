/*
 * Parses a search-results XML stream into a list of SearchListData, one per athread element, built
 * from that element's attributes. The list is created on START_DOCUMENT, the first parser event,
 * so a document with no athread elements returns an empty list.
 */
package bk.androidreader.parser;

import android.util.Xml;

import bk.androidreader.model.SearchListData;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析搜索列表 see @SearchListData
 *
 */
public class Pull4SearchList {
	
	public static List<SearchListData> loadData(InputStream is) throws XmlPullParserException, IOException{
		
		List<SearchListData> datas = null ;
		SearchListData data = null ;
		
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new InputStreamReader(is));
		
		int eventType = parser.getEventType() ;
		
		while(eventType != XmlPullParser.END_DOCUMENT){
			
			switch (eventType) {
			 
			case XmlPullParser.START_TAG:	
				String tag = parser.getName() ;
				if("athread".equals(tag)){
					data = new SearchListData() ;
					
					// Missing attributes come back null and are stored as null.
					String tid = parser.getAttributeValue(null, "tid");
					String fid = parser.getAttributeValue(null, "fid");
					String authorid = parser.getAttributeValue(null, "authorid");
					String subject = parser.getAttributeValue(null, "subject");
					String detail = parser.getAttributeValue(null, "detail");
					String type = parser.getAttributeValue(null, "type");
					String iconurl = parser.getAttributeValue(null, "iconurl");
					
					data.setAuthorid(authorid);
					data.setDetail(detail);
					data.setFid(fid);
					data.setIconurl(iconurl);
					data.setSubject(subject);
					data.setTid(tid);
					// A missing type becomes 0. A type that is present but not numeric makes
					// Integer.parseInt throw NumberFormatException, which ends parsing.
					data.setType(type != null ?Integer.parseInt(type):0);
					
					// Child elements of athread are ignored; only its attributes are read.
					datas.add(data);
				 
				}
				break;
				
			case XmlPullParser.START_DOCUMENT:
				
				datas = new ArrayList<SearchListData>() ;
				break;
				
			}
			eventType = parser.next();
		}
		
		return datas;
	}

}
