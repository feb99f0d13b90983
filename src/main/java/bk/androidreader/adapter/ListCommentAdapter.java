/*
 * Lists comments followed by one footer row. Each comment row shows the author avatar, loaded
 * asynchronously with a placeholder until it arrives. The author, bold comment text and dateline
 * are rendered together as HTML. The footer layout depends on whether any comments exist, and
 * addNewData appends a further batch of comments and refreshes the list.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Comment;

import com.ilovn.app.util.AsyncLoadImage;

import java.net.URLDecoder;
import java.util.List;

public class ListCommentAdapter extends BaseAdapter {
	private List<Comment> commentlist;
	private Context mContext;

	public ListCommentAdapter(Context con, List<Comment> comments) {
		mContext = con;
		commentlist = comments;
		asyncLoadImage = new AsyncLoadImage();
	}

	public void addNewData(List<Comment> addcomment) {
		// This appends to the very list given to the constructor, so the caller's list grows as
		// well.
		commentlist.addAll(addcomment);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// one extra row for the footer
		return commentlist.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		
		return commentlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position 0 gets id 0 only when comments exist, the footer keeps -1, and other rows use
		// their position. For example, with 2 comments the count is 3 and positions 0, 1, 2 give
		// ids 0, 1, -1. With no comments, the lone footer at 0 gets -1.
		long id = -1;
		if(position == 0){
			if(this.getCount() - 1 > 0){
				id = 0;
			}
		}else if(position == this.getCount() - 1){
			
		}else{
			id = position;
		}
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// With no comments, only the footer row is shown.
		if(commentlist != null){
			if(position == this.getCount() - 1){
				// The "more" footer is chosen when there are comments, the "no more" footer otherwise.
				if(this.getCount() > 1){
					view = LayoutInflater.from(mContext).inflate(R.layout.listfooter_more, null);
				}else{
					view = LayoutInflater.from(mContext).inflate(R.layout.listfooter_nomore, null);
				}
			}else{
				// Rows are not recycled: each call inflates a new row and holder, and convertView
				// is ignored.
				final ViewHolder holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, null);
				holder.img_head = (ImageView) view.findViewById(R.id.imagehead);
				holder.contents = (TextView) view.findViewById(R.id.contents);
				final Comment comment = commentlist.get(position);
				if(comment != null){
					view.setTag(comment);
					String url = URLDecoder.decode(comment.getAuthorIcon());
					// The decoded URL is kept as a tag so the callback can check that the view
					// still wants this image before setting it.
					holder.img_head.setTag(url);
					Drawable cacheImage = null;
					if(URLUtil.isNetworkUrl(url)) { 
						cacheImage = asyncLoadImage.loadDrawable(url, new AsyncLoadImage.ImageCallback(){
							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								
								if(imageUrl.equals(holder.img_head.getTag().toString()))
									holder.img_head.setImageDrawable(imageDrawable);
								
							}
						});
					}
					// A non-null drawable returned by loadDrawable is shown at once. Otherwise the
					// empty_photo placeholder stays until imageLoaded delivers the image.
					if(cacheImage != null){
						holder.img_head.setImageDrawable(cacheImage);
					}else{
						holder.img_head.setImageResource(R.drawable.empty_photo);
					}
					// The comment text is wrapped in <b> before HTML parsing, so it appears bold
					// between the author name and the dateline.
					holder.contents.setText(Html.fromHtml(comment.getAuthor() + "\t <b>" + comment.getComment() + "</b>\t" + comment.getDateline()));
				}
			}
		}
		return view;
	}
	
	/**
	 * Created in the constructor and shared by all rows.
	 */
	private AsyncLoadImage asyncLoadImage;

	static class ViewHolder{
		ImageView img_head;
		TextView contents;
	}
}
