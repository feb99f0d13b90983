/*
 * Reads a login reply into one User built at document start. It copies uid, uname, upsw and
 * groupid from the user element's attributes as raw strings. A missing attribute sets its field to
 * null, and with no user element an empty User comes back.
 */
package bk.androidreader.parser;

import bk.androidreader.model.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Pull4UserLogin
{
	public static User loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		User data = null;
		XmlPullParser mParser = android.util.Xml.newPullParser();
		mParser.setInput(new InputStreamReader(inputStream));

		int type = mParser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			switch (type)
			{
				case XmlPullParser.START_DOCUMENT:
					data = new User();
					break;
				case XmlPullParser.START_TAG:
					String name = mParser.getName();
					if ("user".equals(name))
					{
						String uid = mParser.getAttributeValue(null, "uid");
						data.setUid(uid);
						String uname = mParser.getAttributeValue(null, "uname");
						data.setUname(uname);
						// The upsw attribute is stored as the User's password exactly as received.
						String upsw = mParser.getAttributeValue(null, "upsw");
						data.setPassword(upsw);
						String groupid = mParser.getAttributeValue(null, "groupid");
						data.setGroupid(groupid);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
			}
			type = mParser.next();
		}
		return data;
	}
}
