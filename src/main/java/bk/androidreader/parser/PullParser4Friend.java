/*
 * Builds the friend list from friend elements, copying uid, uname, image and recentnote as strings
 * into a list created at document start. Every friend is kept except one whose uid is exactly "0".
 */
package bk.androidreader.parser;

import bk.androidreader.model.Friend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullParser4Friend
{

	public static List<Friend> loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		List<Friend> datas = null;
		Friend data = null;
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
					datas = new ArrayList<Friend>();
					break;
				case XmlPullParser.START_TAG:
					name = mParser.getName();
					if ("friend".equals(name))
					{
						data = new Friend();
						String uid = mParser.getAttributeValue(null, "uid");
						String uname = mParser.getAttributeValue(null, "uname");
						String image = mParser.getAttributeValue(null, "image");
						String recentnote = mParser.getAttributeValue(null, "recentnote");

						data.setUid(uid);
						data.setUname(uname);
						data.setImage(image);
						data.setRecentnote(recentnote);
						// For example, uid="0" is skipped and uid="12" is kept. A missing uid is
						// null, which does not equal "0", so that friend is still added.
						if(!"0".equals(data.getUid()))
							datas.add(data);
					}
					break;
			}
			type = mParser.next();
		}
		return datas;
	}
}
