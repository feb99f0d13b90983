/*
 * Reads the XML stream in one forward pass and copies attributes from each result start tag into a
 * single Result.
 */
package bk.androidreader.parser;

import android.util.Xml;

import bk.androidreader.model.Result;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds a Result from the result element's statu, msg and tid attributes (a post's reply).
 */
public class Pull4Result {

	public static Result loadData(InputStream is) throws XmlPullParserException, IOException{
		
		Result data = null ;
		
		XmlPullParser parser = Xml.newPullParser();
		// InputStreamReader without a charset decodes the bytes with the platform default
		// encoding.
		parser.setInput(new InputStreamReader(is));
		
		int eventType = parser.getEventType() ;
		
		while(eventType != XmlPullParser.END_DOCUMENT){
			
			switch (eventType) {
			 
			case XmlPullParser.START_DOCUMENT:
				// START_DOCUMENT is the parser's first event after setInput, so the Result exists
				// before any START_TAG writes into it.
				data = new Result() ;
				break;
				
			case XmlPullParser.START_TAG:	
				// Each result tag overwrites msg and tid, so the last one wins. A missing
				// attribute sets that field to null.
				if("result".equals(parser.getName())){
					String statu = parser.getAttributeValue(null, "statu");
					// statu is parsed only when present, so a missing attribute leaves it 0. A
					// non-numeric value throws NumberFormatException out of loadData.
					if(statu != null){
						data.setStatu(Integer.parseInt(statu));
					}
					data.setMsg(parser.getAttributeValue(null, "msg"));
					data.setTid(parser.getAttributeValue(null, "tid"));
				}
				break;
				
			}
			eventType = parser.next();
		}
		
		// Returned even when no result tag appeared, with statu 0 and null msg and tid.
		return data;
	}

}
