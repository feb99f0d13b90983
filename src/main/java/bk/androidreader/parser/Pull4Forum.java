/*
 * Turns a plist-style XML stream into a list of Forum objects. Each dict becomes one Forum, and
 * its key/string pairs fill the Forum's fields through setValue. The string array that follows a
 * key named value becomes the Forum's value list. State is carried across events in key, sub and
 * subValue, so only one level of nested array inside a dict is handled.
 */
package bk.androidreader.parser;

import android.util.Xml;

import bk.androidreader.model.Forum;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *  论坛机制
 *
 */
public class Pull4Forum {
	
	public static List<Forum> loadData(InputStream is) throws XmlPullParserException, IOException{
		
		List<Forum> datas = null ;
		Forum data = null ;
		String key = null ;
		boolean sub = false ; //暂时只一级子级别,不然不好弄
		List<String> subValue = null ;
		
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new InputStreamReader(is));
		
		int eventType = parser.getEventType() ;
		
		while(eventType != XmlPullParser.END_DOCUMENT){
			
			switch (eventType) {
			 
			case XmlPullParser.START_TAG:	
				String tag = parser.getName() ;
				if("dict".equals(tag)){
					data = new Forum() ;
				}else if("key".equals(tag)){
					// nextText moves the parser to the key's end tag. key keeps this text until
					// the next key element.
					key = parser.nextText() ;
					if("value".equals(key)){
						sub = true ;
					}
				}else if("string".equals(tag)){
					String value = parser.nextText() ;
					if(sub){
						subValue.add(value);
					}else{
						if(key != null && value != null){
							setValue(data, key, value);
						}
					}
				}else if("array".equals(tag)){
					// An array right after key value opens the sub-list; any other array creates a
					// new datas list.
					if(sub){
						subValue = new ArrayList<String>() ;
					}else{
						datas = new ArrayList<Forum>() ;
					}
					
				}
				break;
				
			case XmlPullParser.END_TAG:
				tag = parser.getName() ;
				if("string".equals(tag)){
				}else if("dict".equals(tag)){
					datas.add(data) ;
					data = null ;
				}else if("array".equals(tag)  && sub){//sub时
					data.setValue(subValue);
					subValue = null ;
					sub = false ;
				}
				
				
				break;
				
			}
			eventType = parser.next();
		}
		
		return datas;
	}
	
	private static void setValue(Forum data, String key, String value){
		if(data != null){
			if("selected".equals(key)){
				data.setSelected("1".equals(value));
			}else if("title".equals(key)){
				data.setTitle(value);
			}else if("type".equals(key)){
				// type must be numeric or Integer.parseInt throws. selected is true only for the
				// exact text 1, and unknown keys are ignored.
				data.setType(Integer.parseInt(value));
			}else if("bgcolor".equals(key)){
				data.setBgcolor(value);
			}else if("image".equals(key)){
				data.setImage(value);
			}
		}
	}

}
