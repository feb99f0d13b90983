/*
 * Parses a list of a user's threads into Thread models, one per thread element, in document order.
 * The list is made at document start, so a document with no thread elements gives an empty list.
 * Every attribute is kept as a string except heatlevel, which is parsed to an int.
 */
package bk.androidreader.parser;

import bk.androidreader.model.Thread;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Pull4UserThread
{
	public static List<Thread> loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		List<Thread> list = null;
		Thread lv = null;

		XmlPullParser mParser = android.util.Xml.newPullParser();
		mParser.setInput(new InputStreamReader(inputStream));

		int type = mParser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			switch (type)
			{
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList<Thread>();
					break;
				case XmlPullParser.START_TAG:
					String name = mParser.getName();
					if ("thread".equals(name))
					{
						lv = new Thread();

						String tid = mParser.getAttributeValue(null, "tid");
						String fid = mParser.getAttributeValue(null, "fid");
						String fname = mParser.getAttributeValue(null, "fname");
						String authorid = mParser.getAttributeValue(null, "authorid");
						String author = mParser.getAttributeValue(null, "author");
						String subject = mParser.getAttributeValue(null, "subject");
						String dateline = mParser.getAttributeValue(null, "dateline");
						String lastpost = mParser.getAttributeValue(null, "lastpost");
						String lastposter = mParser.getAttributeValue(null, "lastposter");
						String views = mParser.getAttributeValue(null, "views");
						String heatlevel = mParser.getAttributeValue(null, "heatlevel");

						lv.setAuthor(author);
						lv.setAuthorid(authorid);
						lv.setDateline(dateline);
						lv.setFid(fid);
						lv.setFname(fname);
						// A missing heatlevel becomes 0. An empty or non-numeric one throws
						// NumberFormatException and ends the parse.
						lv.setHeatlevel(heatlevel == null ? 0 : Integer.parseInt(heatlevel));

						lv.setLastpost(lastpost);
						lv.setLastposter(lastposter);
						lv.setSubject(subject);
						lv.setTid(tid);

						lv.setViews(views);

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
