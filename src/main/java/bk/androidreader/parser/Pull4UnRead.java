/*
 * Reads the unread counters from the pm and notice attributes of a new element into one UnRead
 * object, created at document start. Other elements are ignored. Without a new element, the counts
 * keep whatever UnRead holds by default.
 */
package bk.androidreader.parser;

import bk.androidreader.model.UnRead;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Pull4UnRead
{
	public static UnRead loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		UnRead data = null;
		XmlPullParser mParser = android.util.Xml.newPullParser();
		mParser.setInput(new InputStreamReader(inputStream));

		int type = mParser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			switch (type)
			{
				case XmlPullParser.START_DOCUMENT:
					data = new UnRead();
					break;
				case XmlPullParser.START_TAG:
					String name = mParser.getName();
					if ("new".equals(name))
					{
						String pm = mParser.getAttributeValue(null, "pm");
						String notice = mParser.getAttributeValue(null, "notice");
						// Integer.parseInt throws NumberFormatException on null as well as on bad
						// text, so a missing, empty or non-numeric value becomes 0. For example,
						// pm="5" gives 5 and pm="x" gives 0.
						try
						{
							data.setPm_num(Integer.parseInt(pm));
						}
						catch (NumberFormatException e)
						{
							data.setPm_num(0);
						}
						try
						{
							data.setNotice_num(Integer.parseInt(notice));
						}
						catch (NumberFormatException e)
						{
							data.setNotice_num(0);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = mParser.getName();
					if ("string".equals(name))
					{

					}
					break;
			}
			type = mParser.next();
		}
		return data;
	}

	/**
	 * Maps the name pm_num or notice_num to its setter. Other names and a null data are ignored,
	 * and a non-numeric value throws NumberFormatException.
	 */
	@Deprecated
	private static void setValue(UnRead data, String name, String value)
	{
		if (data != null)
		{
			if ("pm_num".equals(name))
			{
				data.setPm_num(Integer.parseInt(value));
			}
			else if ("notice_num".equals(name))
			{
				data.setNotice_num(Integer.parseInt(value));
			}
		}
	}
}
