/*
 * Supplies the onboarding ViewPager with one page per OnboardingItem, building each page fragment
 * from the item at the same index. The page count follows the list size, so the list must not be
 * null.
 */
package ro.alvatra.androidlib.base.onboarding;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OnboardingAdapter extends FragmentPagerAdapter {

    private List<OnboardingItem> items;

    public OnboardingAdapter(FragmentManager fragmentManager, List<OnboardingItem> items){
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return OnboardingFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
