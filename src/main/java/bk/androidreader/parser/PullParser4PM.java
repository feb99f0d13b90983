/*
 * Parses a private-message list. Each pm start tag creates a PM from its attributes, and the pm
 * end tag appends it, so messages appear in document order once their element closes. Values stay
 * strings apart from new, where only "1" means true.
 */
package bk.androidreader.parser;

import bk.androidreader.model.PM;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullParser4PM
{

	public static List<PM> loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		List<PM> pms = null;
		PM n = null;

		XmlPullParser mParser = android.util.Xml.newPullParser();
		mParser.setInput(new InputStreamReader(inputStream));

		// 开始进行解析
		int type = mParser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			switch (type)
			{
				case XmlPullParser.START_DOCUMENT:
					pms = new ArrayList<PM>();
					break;
				case XmlPullParser.START_TAG:
					String name = mParser.getName();
					if ("pm".equals(name))
					{
						n = new PM();
						String msgusername = mParser.getAttributeValue(null, "msgusername");
						n.setMsgusername(msgusername);
						String msguid = mParser.getAttributeValue(null, "msguid");
						n.setMsguid(msguid);
						String New = mParser.getAttributeValue(null, "new");
						n.setNew("1".equals(New));
						String subject = mParser.getAttributeValue(null, "subject");
						n.setSubject(subject);
						// dateline2 and dateline are separate attributes kept in separate fields,
						// both stored as received.
						String dateline2 = mParser.getAttributeValue(null, "dateline2");
						n.setDateline2(dateline2);
						String dateline = mParser.getAttributeValue(null, "dateline");
						n.setDateline(dateline);
						String message = mParser.getAttributeValue(null, "message");
						n.setMessage(message);
						String avatar = mParser.getAttributeValue(null, "avatar");
						n.setAvatar(avatar);
					}
					break;
				case XmlPullParser.END_TAG:
					// Adding on the end tag and then clearing n ties each list entry to one
					// complete pm element. Self-closing pm tags also produce this event.
					if ("pm".equals(mParser.getName()))
					{
						pms.add(n);
						n = null;
					}
					break;
			}
			type = mParser.next();
		}
		return pms;
	}
}
