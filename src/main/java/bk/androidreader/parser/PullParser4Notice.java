/*
 * Parses notices in two steps. A not start tag creates a Notice and copies its attributes, and the
 * matching end tag appends it to the list, so a notice joins the list only once its element
 * closes. Between the two events, n holds the notice being built. Most attributes are stored as
 * raw strings, while new becomes a boolean.
 */
package bk.androidreader.parser;

import bk.androidreader.model.Notice;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullParser4Notice
{

	public static List<Notice> loadData(InputStream inputStream) throws XmlPullParserException, IOException
	{
		List<Notice> notices = null;
		Notice n = null;

		XmlPullParser mParser = android.util.Xml.newPullParser();
		mParser.setInput(new InputStreamReader(inputStream));

		// 开始进行解析
		int type = mParser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			switch (type)
			{
				case XmlPullParser.START_DOCUMENT:
					notices = new ArrayList<Notice>();
					break;
				case XmlPullParser.START_TAG:
					String name = mParser.getName();
					if ("not".equals(name))
					{
						n = new Notice();
						String id = mParser.getAttributeValue(null, "id");
						n.setId(id);

						String from_avatar_url = mParser.getAttributeValue(null, "from_avatar_url");
						n.setFrom_avatar_url(from_avatar_url);
						String fromuid = mParser.getAttributeValue(null, "fromuid");
						n.setFromuid(fromuid);
						String fromuname = mParser.getAttributeValue(null, "fromuname");
						n.setFromuname(fromuname);
						String type2 = mParser.getAttributeValue(null, "type");
						n.setType(type2);
						String New = mParser.getAttributeValue(null, "new");
						// Only "1" sets the new flag. "0", a missing attribute or any other value
						// clears it.
						n.setNew("1".equals(New));
						String authorid = mParser.getAttributeValue(null, "authorid");
						n.setAuthorid(authorid);
						String author = mParser.getAttributeValue(null, "author");
						n.setAuthor(author);
						String author_avatar_url = mParser.getAttributeValue(null, "author_avatar_url");
						n.setAuthor_avatar_url(author_avatar_url);
						String note = mParser.getAttributeValue(null, "note");
						n.setNote(note);
						String dateline = mParser.getAttributeValue(null, "dateline");
						n.setDateline(dateline);

						String fid = mParser.getAttributeValue(null, "fid");
						n.setFid(fid);
						String pid = mParser.getAttributeValue(null, "pid");
						n.setPid(pid);
						String fname = mParser.getAttributeValue(null, "fname");
						n.setFname(fname);
						String tid = mParser.getAttributeValue(null, "tid");
						n.setTid(tid);
						String subject = mParser.getAttributeValue(null, "subject");
						n.setSubject(subject);
						String pageto = mParser.getAttributeValue(null, "pageto");
						n.setPageto(pageto);
						String postnum = mParser.getAttributeValue(null, "postnum");
						n.setPostnum(postnum);
						String anchor = mParser.getAttributeValue(null, "anchor");
						n.setAnchor(anchor);
						String total = mParser.getAttributeValue(null, "total");
						n.setTotal(total);

					}
					break;
				case XmlPullParser.END_TAG:
					// A self-closing not tag still produces a separate END_TAG event from the pull
					// parser, so it is added here too. Resetting n afterwards means a not end tag
					// with no fresh start tag adds null rather than the previous notice again.
					if ("not".equals(mParser.getName()))
					{
						notices.add(n);
						n = null;
					}
					break;
			}
			type = mParser.next();
		}
		return notices;
	}
}
