/*
 * Supplies one fragment page per channel and chooses the fragment class from the channel's term
 * id. The channel list is kept by reference, so the page count follows the caller's list.
 */
package bk.androidreader.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bk.androidreader.domain.bean.home.ChannelBean;
import bk.androidreader.ui.fragment.ChannelChildFragment;
import bk.androidreader.ui.fragment.HomeContentFragment;
import bk.androidreader.ui.fragment.MostPopularArticleListingFragment;

import java.util.ArrayList;

public class ChannelPagerAdapter extends LifecycleFragmentPagerAdapter {

    private ArrayList<ChannelBean.Data> arrData;

    public ChannelPagerAdapter(@NonNull FragmentManager fm, @NonNull ArrayList<ChannelBean.Data> arrayList) {
        super(fm);
        // The list is stored without copying, so later changes to the caller's list change what
        // getCount returns.
        arrData = arrayList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        int term_id = arrData.get(position).getTerm_id();
        // Two negative term ids are reserved: -1 opens the home feed page and -2 the most-popular
        // listing; any other id opens a generic channel page, so a term id of 42 yields a
        // ChannelChildFragment.
        switch (term_id) {
            case -1:
                return HomeContentFragment.getStartInstance(arrData.get(position));
            case -2:
                return MostPopularArticleListingFragment.getStartInstance(arrData.get(position));
            default:
                return ChannelChildFragment.getStartInstance(arrData.get(position));
        }
    }

    @Override
    public int getCount() {
        return arrData.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }
}
