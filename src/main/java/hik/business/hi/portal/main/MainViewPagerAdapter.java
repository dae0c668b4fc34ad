/*
 * Pages a list of fragments through FragmentStatePagerAdapter. Before each page is created it
 * removes any fragment already registered under that position's FragmentPagerAdapter-style tag.
 * getItemPosition always returns POSITION_NONE, so setData followed by notifyDataSetChanged
 * re-creates every page from the new list. setPrimaryItem keeps track of the fragment now shown.
 */
package hik.business.hi.portal.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * 存放Fragment对象
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * 当前Fragment
     */
    private Fragment mCurrentFragment;

    private FragmentManager mFragmentManager;

    public MainViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList)
    {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
        mFragmentList.addAll(fragmentList);
    }

    /**
     * Calls FragmentPagerAdapter's private makeFragmentName by reflection. If that fails it logs
     * the error and returns an empty string.
     */
    private String getFragmentTag(int viewId, int index)
    {
        try
        {
            Class<FragmentPagerAdapter> cls = FragmentPagerAdapter.class;
            Class<?>[] parTypes = new Class<?>[2];
            parTypes[0] = Integer.TYPE;
            parTypes[1] = Long.TYPE;
            Method method = cls.getDeclaredMethod("makeFragmentName", parTypes);
            method.setAccessible(true);
            String tag = (String) method.invoke(this, viewId, index);
            Log.e("12345", tag);

            return tag;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    private void removeFragment(ViewGroup container, int index)
    {
        // The removal runs right away, so super.instantiateItem never finds an old fragment under
        // this tag.
        String tag = getFragmentTag(container.getId(), index);
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null)
        {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        mFragmentManager.executePendingTransactions();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return mFragmentList.size();
    }

    public Fragment getCurrentFragment()
    {
        return mCurrentFragment;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Marks every page as changed, so each notifyDataSetChanged destroys and re-creates all
        // pages.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position)
    {
        // An empty list yields null for any position.
        if (mFragmentList.size() == 0)
        {
            return null;
        }

        return mFragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        removeFragment(container, position);
        return super.instantiateItem(container, position);
    }

    public void setData(ViewGroup container, List<Fragment> datas)
    {
        mFragmentList.clear();
        mFragmentList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // Keeps whatever object the pager marks as primary, which getCurrentFragment returns.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
