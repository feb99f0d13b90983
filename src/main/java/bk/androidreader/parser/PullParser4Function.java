/*
 * Turns each rep element into a Function with a subject, a url and a dateline. Each one is
 * appended in document order to a list created at document start, and other elements are ignored.
 */
package bk.androidreader.parser;

import bk.androidreader.model.Function;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullParser4Function
{

	public static List<Function> loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		List<Function> datas = null;
		Function data = null;
		String name;

		XmlPullParser mParser = android.util.Xml.newPullParser();
		mParser.setInput(new InputStreamReader(inputStream));

		// 开始进行解析
		int type = mParser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			switch (type)
			{
				case XmlPullParser.START_DOCUMENT:
					datas = new ArrayList<Function>();
					break;
				case XmlPullParser.START_TAG:
					name = mParser.getName();
					if ("rep".equals(name))
					{
						data = new Function();
						String subject = mParser.getAttributeValue(null, "subject");
						// The dateline field is filled from the detail attribute; no attribute
						// named dateline is read.
						String dateline = mParser.getAttributeValue(null, "detail");
						String url = mParser.getAttributeValue(null, "url");

						data.setDateline(dateline);
						data.setSubject(subject);
						data.setUrl(url);
						datas.add(data);
					}
					break;
			}
			type = mParser.next();
		}
		return datas;
	}
}
