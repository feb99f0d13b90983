package bk.androidreader.adapter;

import com.google.android.gms.ads.AdView;

/**
 * The older thread list's adapter: Config keeps the ad rows (ViewHolderAD, ViewHolderAdmob) that the
 * older thread list shows between its threads, so that they live across the list's pages.
 */
public class ListViewAdapter4Threadlist {

	public static class ViewHolderAD {
	}

	public static class ViewHolderAdmob {
		public AdView adView;
	}
}
