package ro.alvatra.androidlib.base.walkthrough;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a walkthrough's steps, one fragment per step, in order.
 */
public class WalkthroughAdapter extends FragmentPagerAdapter {

    private final List<WalkthroughStepFragment> fragments;

    public WalkthroughAdapter(FragmentManager fm, List<WalkthroughStepFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<WalkthroughStepFragment> getFragments() {
        return fragments;
    }
}
