/*
 * Pages an alarm's resources across a ViewPager using four HDAlarmVideoFragment instances created
 * once in the constructor. setData splits up to sixteen resources into groups of four and hands
 * each group, with the alarm, to its fragment. It then sets the page count to the number of groups
 * used. getItemPosition returns POSITION_NONE, so the pager replaces its pages on every
 * notifyDataSetChanged.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;

import java.util.ArrayList;

public class HDAlarmPagerAdapter extends FragmentStatePagerAdapter {
    private int mCount = 0;
    private ArrayList<HDAlarmVideoFragment> mFragments = new ArrayList<>();
    private ArrayList<AlarmResource> mResources = new ArrayList<>();

    public HDAlarmPagerAdapter(FragmentManager fm) {
        super(fm);
        for (int i = 0; i < 4; i++) {
            this.mFragments.add(new HDAlarmVideoFragment());
        }
    }

    @Override
    public int getCount() {
        return this.mCount;
    }

    public void setData(AlarmItem alarmItem) {
        this.mResources.clear();
        if (alarmItem.getAlarmResources() != null) {
            this.mResources.addAll(alarmItem.getAlarmResources());
        }
        // For example, 6 resources give ceil(1.5) = 2 pages, 0 resources give 0 pages, and 20
        // resources are capped at 4 pages. Resources past the sixteenth are never shown.
        this.mCount = Math.min(4, (int) Math.ceil(this.mResources.size() / 4.0d));
        // Up to four resources per page, at most four pages
        ArrayList<AlarmResource> firstPage = new ArrayList<>();
        ArrayList<AlarmResource> secondPage = new ArrayList<>();
        ArrayList<AlarmResource> thirdPage = new ArrayList<>();
        ArrayList<AlarmResource> fourthPage = new ArrayList<>();
        // The first fragment hides its second line when there are two or fewer resources, and
        // shows it otherwise.
        if (this.mResources.size() <= 2) {
            this.mFragments.get(0).hideLayoutLineTwo(true);
        } else {
            this.mFragments.get(0).hideLayoutLineTwo(false);
        }
        for (int i = 0; i < this.mResources.size(); i++) {
            if (i < 4) {
                firstPage.add(this.mResources.get(i));
            } else if (i >= 4 && i < 8) {
                secondPage.add(this.mResources.get(i));
            } else if (i >= 8 && i < 12) {
                thirdPage.add(this.mResources.get(i));
            } else if (i >= 12 && i < 16) {
                fourthPage.add(this.mResources.get(i));
            }
        }
        // Only fragments within the page count receive new data; the rest keep what they held
        // before and are hidden by getCount.
        int size = this.mResources.size();
        if (size <= 4) {
            this.mFragments.get(0).setData(firstPage, alarmItem);
        } else if (size <= 8) {
            this.mFragments.get(0).setData(firstPage, alarmItem);
            this.mFragments.get(1).setData(secondPage, alarmItem);
        } else if (size <= 12) {
            this.mFragments.get(0).setData(firstPage, alarmItem);
            this.mFragments.get(1).setData(secondPage, alarmItem);
            this.mFragments.get(2).setData(thirdPage, alarmItem);
        } else {
            this.mFragments.get(0).setData(firstPage, alarmItem);
            this.mFragments.get(1).setData(secondPage, alarmItem);
            this.mFragments.get(2).setData(thirdPage, alarmItem);
            this.mFragments.get(3).setData(fourthPage, alarmItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public HDAlarmVideoFragment getItem(int position) {
        return this.mFragments.get(position);
    }

    /**
     * Reporting every page as changed makes FragmentStatePagerAdapter remove and re-add the
     * fragments after setData, so the new groups appear.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
