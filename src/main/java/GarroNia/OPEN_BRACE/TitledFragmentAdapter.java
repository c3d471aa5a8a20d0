/*
 * Backs a ViewPager with fragments and titles added at runtime, kept in two parallel lists.
 * addItem and clearItems change both lists together, so index i in one matches index i in the
 * other.
 */
package GarroNia.OPEN_BRACE;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TitledFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void clearItems(){
        fragments.clear();
        titles.clear();
    }

    public void addItem(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * TabLayout.setupWithViewPager takes each tab's text from here.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
