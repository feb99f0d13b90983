/*
 * Parses the messages of one private-message exchange into PMView items. A pm start tag builds one
 * from the sender, recipient, subject, message and avatar attributes, and the pm end tag adds it
 * to the list. The list exists from document start, so an input without pm elements yields an
 * empty list.
 */
package bk.androidreader.parser;

import bk.androidreader.model.PMView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullParser4PMView
{

	public static List<PMView> loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		List<PMView> pms = null;
		PMView n = null;

		XmlPullParser mParser = android.util.Xml.newPullParser();
		mParser.setInput(new InputStreamReader(inputStream));

		// 开始进行解析
		int type = mParser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			switch (type)
			{
				case XmlPullParser.START_DOCUMENT:
					pms = new ArrayList<PMView>();
					break;
				case XmlPullParser.START_TAG:
					String name = mParser.getName();
					if ("pm".equals(name))
					{
						n = new PMView();

						String pmid = mParser.getAttributeValue(null, "pmid");
						n.setPmid(pmid);
						String msgfrom = mParser.getAttributeValue(null, "msgfrom");
						n.setMsgfrom(msgfrom);
						String msgfromid = mParser.getAttributeValue(null, "msgfromid");
						n.setMsgfromid(msgfromid);
						String msgtoid = mParser.getAttributeValue(null, "msgtoid");
						n.setMsgtoid(msgtoid);
						String msgto = mParser.getAttributeValue(null, "msgto");
						n.setMsgto(msgto);
						String New = mParser.getAttributeValue(null, "new");
						// Only the exact value "1" marks the message new. Anything else, including
						// a missing attribute, gives false.
						n.setNew("1".equals(New));
						String subject = mParser.getAttributeValue(null, "subject");
						n.setSubject(subject);
						String dateline = mParser.getAttributeValue(null, "dateline");
						n.setDateline(dateline);
						String message = mParser.getAttributeValue(null, "message");
						n.setMessage(message);
						String fromavatar = mParser.getAttributeValue(null, "fromavatar");
						n.setFromavatar(fromavatar);
						String toavatar = mParser.getAttributeValue(null, "toavatar");
						n.setToavatar(toavatar);

					}
					break;
				case XmlPullParser.END_TAG:
					// n is cleared after adding, so the next pm element starts from a new object.
					// Self-closing pm tags still reach this branch.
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
