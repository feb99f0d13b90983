/*
 * Parses a thread-list XML page into one ThreadData that holds the paging numbers and the threads.
 * A page element sets current and total. A list element starts a fresh list, and athread elements
 * append to it. The list is attached to the ThreadData only when the list end tag arrives, so a
 * document that stops before that tag returns no list. Each athread becomes a ThreadListData built
 * from its attributes, with the numeric ones parsed and given defaults when absent.
 */
package bk.androidreader.parser;

import bk.androidreader.model.ThreadData;
import bk.androidreader.model.ThreadListData;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Pull4Threadlist
{
	public static ThreadData loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		ThreadData headData = null;
		List<ThreadListData> list = null;
		ThreadListData lv = null;
		String name;
		XmlPullParser mParser = android.util.Xml.newPullParser();
		mParser.setInput(new InputStreamReader(inputStream));

		int type = mParser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			switch (type)
			{
				case XmlPullParser.START_DOCUMENT:
					headData = new ThreadData();
					break;
				case XmlPullParser.START_TAG:
					name = mParser.getName();
					if ("page".equals(name))
					{
						// Both attributes must be present decimal integers. Integer.parseInt
						// throws NumberFormatException on null or non-numeric text, which ends the
						// whole parse.
						headData.setCurrent(Integer.parseInt(mParser.getAttributeValue(null, "current")));
						headData.setTotal(Integer.parseInt(mParser.getAttributeValue(null, "total")));
					}
					else if ("list".equals(name))
					{
						// A second list element replaces this list. Threads gathered before it are
						// lost unless its end tag has already attached them.
						list = new ArrayList<ThreadListData>();
					}
					else if ("athread".equals(name))
					{
						lv = new ThreadListData();

						String tid = mParser.getAttributeValue(null, "tid");
						String closed = mParser.getAttributeValue(null, "closed");
						String fid = mParser.getAttributeValue(null, "fid");
						String authorid = mParser.getAttributeValue(null, "authorid");
						String author = mParser.getAttributeValue(null, "author");
						String subject = mParser.getAttributeValue(null, "subject");
						String dateline = mParser.getAttributeValue(null, "dateline");
						String lastpost = mParser.getAttributeValue(null, "lastpost");
						String lastposter = mParser.getAttributeValue(null, "lastposter");
						String views = mParser.getAttributeValue(null, "views");
						String type2 = mParser.getAttributeValue(null, "type");
						String heatlevel = mParser.getAttributeValue(null, "heatlevel");
						String iconurl = mParser.getAttributeValue(null, "iconurl");
						String sheight = mParser.getAttributeValue(null, "sheight");

						String adsid = mParser.getAttributeValue(null, "adsid");
						String adsimg = mParser.getAttributeValue(null, "adsimg");
						String adsurl = mParser.getAttributeValue(null, "adsurl");
						String unitid = mParser.getAttributeValue(null, "unitid");

						lv.setAuthor(author);
						lv.setAuthorid(authorid);
						lv.setDateline(dateline);
						lv.setFid(fid);
						// Absent numeric attributes take defaults: heatlevel and sheight become 0,
						// type and adsid become -1. A present but empty or non-numeric value still
						// throws NumberFormatException.
						lv.setHeatlevel(heatlevel == null ? 0 : Integer.parseInt(heatlevel));
						// Only the exact text "1" marks a thread closed. "0", null, empty or any
						// other value gives false.
						if (closed != null && !"".equals(closed))
							lv.setClosed("1".equals(closed));
						else
							lv.setClosed(false);
						lv.setIconurl(iconurl);
						lv.setLastpost(lastpost);
						lv.setLastposter(lastposter);
						lv.setSubject(subject);
						lv.setTid(tid);
						lv.setType(type2 == null ? -1 : Integer.parseInt(type2));
						lv.setViews(views);
						lv.setSheight(sheight == null ? 0 : Integer.parseInt(sheight));

						lv.setAdsid(adsid == null ? -1 : Integer.parseInt(adsid));
						lv.setAdsimg(adsimg);
						lv.setAdsurl(adsurl);
						lv.setUnitid(unitid);
						// This relies on an enclosing list element having already created the
						// list.
						list.add(lv);
					}
					break;
				case XmlPullParser.END_TAG:
					name = mParser.getName();
					if ("list".equals(name))
					{
						headData.setList(list);
					}
					break;
			}
			type = mParser.next();
		}
		return headData;
	}
}
