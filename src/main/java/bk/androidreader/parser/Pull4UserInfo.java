/*
 * Reads a profile document into one User, created at document start, and fills its fields from the
 * attributes of the mine element. Each attribute is copied as text with no conversion, so a
 * missing attribute leaves its field null. If several mine elements appear, the last one's values
 * win. With none, an empty User is returned.
 */
package bk.androidreader.parser;

import bk.androidreader.model.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Pull4UserInfo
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
					if ("mine".equals(name))
					{
						String uid = mParser.getAttributeValue(null, "uid");
						data.setUid(uid);
						String uname = mParser.getAttributeValue(null, "uname");
						data.setUname(uname);
						// The group title field is filled from the groupid attribute; no
						// grouptitle attribute is read.
						String grouptitle = mParser.getAttributeValue(null, "groupid");
						data.setGrouptitle(grouptitle);
						String regdate = mParser.getAttributeValue(null, "regdate");
						data.setRegdate(regdate);
						String image = mParser.getAttributeValue(null, "image");
						data.setImage(image);

						// The remaining attributes are read from the same mine element, and each
						// one is independent of the others. Reordering these pairs changes
						// nothing, but each read must stay inside this branch, while the parser is
						// positioned on the mine start tag.
						String recentnote = mParser.getAttributeValue(null, "recentnote");
						data.setRecentnote(recentnote);
						String gender = mParser.getAttributeValue(null, "gender");
						data.setGender(gender);
						String birthday = mParser.getAttributeValue(null, "birthday");
						data.setBirthday(birthday);
						String lastip = mParser.getAttributeValue(null, "lastip");
						data.setLastip(lastip);
						String lastvisit = mParser.getAttributeValue(null, "lastvisit");
						data.setLastvisit(lastvisit);
						String lastactivity = mParser.getAttributeValue(null, "lastactivity");
						data.setLastactivity(lastactivity);
						String lastpost = mParser.getAttributeValue(null, "lastpost");
						data.setLastpost(lastpost);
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
