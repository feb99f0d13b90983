/*
 * Supplies the five main tabs of a pager, creating a new fragment for each position it is asked
 * for.
 */
package bk.androidreader.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bk.androidreader.ui.fragment.ForumsFragment;
import bk.androidreader.ui.fragment.HomeFragment390;
import bk.androidreader.ui.fragment.MessagesFragment;
import bk.androidreader.ui.fragment.MotherFragment;
import bk.androidreader.ui.fragment.UserCenterFragment;

public class MainViewPagerAdapter extends LifecycleFragmentPagerAdapter {

    public MainViewPagerAdapter(@NonNull final FragmentManager manager) {
        super(manager);
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        // Positions map to tabs: 1 mother, 2 forums, 3 messages, 4 user centre, and 0 home. Any
        // position outside 0 to 4 also falls back to the home fragment.
        switch (position) {

            case 1:
                return new MotherFragment();
            case 2:
                return new ForumsFragment();
            case 3:
                return new MessagesFragment();
            case 4:
                return new UserCenterFragment();
            case 0:
            default:
                return new HomeFragment390();
        }
    }


    @Override
    public int getCount() {
        // Must stay equal to the number of tab cases above; a larger value would only produce
        // extra home fragments.
        return 5;
    }
}
