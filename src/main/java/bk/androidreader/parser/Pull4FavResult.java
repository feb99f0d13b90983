/*
 * Reads the statu and error attributes of a result element into a FavoriteResult, which is created
 * on START_DOCUMENT, the parser's first event.
 */
package bk.androidreader.parser;

import android.util.Xml;

import bk.androidreader.model.FavoriteResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析收藏相关结果 see @FavoriteResult
 *
 */
public class Pull4FavResult {
	
	public static FavoriteResult loadData(InputStream is) throws XmlPullParserException, IOException{
		
		FavoriteResult data = null ;
		
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new InputStreamReader(is));
		
		int eventType = parser.getEventType() ;
		
		while(eventType != XmlPullParser.END_DOCUMENT){
			
			switch (eventType) {
			 
			case XmlPullParser.START_TAG:	
				String tag = parser.getName() ;
				if("result".equals(tag)){
					// Integer.parseInt throws NumberFormatException if statu is missing or not a
					// number, which ends parsing. If several result elements appear, the last
					// one's values win.
					String re = parser.getAttributeValue(null, "statu");
					data.setStatu(Integer.parseInt(re));
					String error = parser.getAttributeValue(null, "error");
					data.setError(error);
				}
				break;
				
			case XmlPullParser.START_DOCUMENT:
				data = new FavoriteResult() ;
				break;
				
			}
			eventType = parser.next();
		}
		
		// With no result element, the returned object keeps its default values.
		return data;
	}

}
