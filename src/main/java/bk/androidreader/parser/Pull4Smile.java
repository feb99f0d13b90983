/*
 * Reads a smile XML document into a list of Smile entries, one per smile element, in document
 * order. The list is created on the start-document event, so a document with no smile elements
 * yields an empty list.
 */
package bk.androidreader.parser;

import bk.androidreader.model.Smile;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Pull4Smile
{
	public static List<Smile> loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		List<Smile> list = null;
		Smile lv = null;

		XmlPullParser mParser = android.util.Xml.newPullParser();
		mParser.setInput(new InputStreamReader(inputStream));

		int type = mParser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			switch (type)
			{
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList<Smile>();
					break;
				case XmlPullParser.START_TAG:
					String name = mParser.getName();
					if ("smile".equals(name))
					{
						lv = new Smile();

						String key = mParser.getAttributeValue(null, "key");
						// The one-argument URLDecoder.decode uses the platform default charset. A
						// missing key or link attribute gives null here, and decode then throws.
						lv.setKey(URLDecoder.decode(key));
						String link = URLDecoder.decode(mParser.getAttributeValue(null, "link"));
						lv.setLink(link);

						// The name is the text after the last slash: a link "a/b/c.gif" gives
						// "c.gif". A link with no slash gives the whole link, since lastIndexOf
						// returns -1.
						lv.setName(link.substring(link.lastIndexOf("/") + 1, link.length()));
						list.add(lv);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
			}
			type = mParser.next();
		}
		return list;
	}
}
