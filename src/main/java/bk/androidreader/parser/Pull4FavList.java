/*
 * Parses a favorites XML stream into a list of Favorite objects with a pull parser, reading each
 * favorite element's attributes. The list is created on START_DOCUMENT, the parser's first event,
 * so it exists before any favorite tag is handled. A document with no favorite elements yields an
 * empty list.
 */
package bk.androidreader.parser;

import android.util.Xml;

import bk.androidreader.model.Favorite;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析收藏夹列表 see @Favorite
 *
 */
public class Pull4FavList {
	
	public static List<Favorite> loadData(InputStream is) throws XmlPullParserException, IOException{
		
		List<Favorite> datas = null ;
		Favorite data = null ;
		
		XmlPullParser parser = Xml.newPullParser();
		// An InputStreamReader without a charset decodes with the platform default. The caller
		// still owns the stream and must close it.
		parser.setInput(new InputStreamReader(is));
		
		int eventType = parser.getEventType() ;
		
		while(eventType != XmlPullParser.END_DOCUMENT){
			
			switch (eventType) {
			 
			case XmlPullParser.START_TAG:	
				String tag = parser.getName() ;
				if("favorite".equals(tag)){
					data = new Favorite() ;
					
					// getAttributeValue returns null for a missing attribute, so the Favorite gets
					// null for that field rather than failing.
					String favid = parser.getAttributeValue(null, "favid");
					String idtype = parser.getAttributeValue(null, "idtype");
					String id = parser.getAttributeValue(null, "id");
					String fid = parser.getAttributeValue(null, "fid");
					String title = parser.getAttributeValue(null, "title");
					String dateline = parser.getAttributeValue(null, "dateline");
				 
					data.setDateline(dateline);
					data.setFavid(favid);
					data.setId(id);
					data.setIdtype(idtype);
					data.setTitle(title);
					data.setFid(fid);
					 
					datas.add(data);
				}
				break;
				
			case XmlPullParser.START_DOCUMENT:
				
				datas = new ArrayList<Favorite>() ;
				break;
				
			}
			eventType = parser.next();
		}
		
		return datas;
	}

}
