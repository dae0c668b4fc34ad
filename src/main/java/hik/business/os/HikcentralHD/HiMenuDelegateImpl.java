/*
 * Supplies the fragment and the title bar view for each of this module's five tab identifiers.
 * getMenuFragment creates the fragment and parks it in a map under its identifier. getMenuTitle
 * then inflates the matching title layout, hands it to the parked fragment and empties the map.
 * The pairing therefore needs getMenuFragment for an identifier to run before getMenuTitle for
 * that same identifier, with no other title request in between. Otherwise the title view is still
 * returned, but no fragment receives it.
 */
package hik.business.os.HikcentralHD;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import hik.business.os.HikcentralHD.logicalresource.LogicalResourceTabFragment;
import hik.business.os.HikcentralHD.person.PersonTabFragment;
import hik.business.os.HikcentralHD.retrieval.RetrievalMainTabFragment;
import hik.business.os.HikcentralHD.videoanalysis.VideoAnalysisTabFragment;
import hik.business.os.HikcentralHD.view.ViewTabFragment;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;

import java.util.HashMap;

/**
 * 该类作为IHiMenuDelegateV2的实现类，提供各菜单的Fragment和标题栏
 */
public class HiMenuDelegateImpl implements IHiMenuDelegateV2
{

    // 暂存刚创建的Fragment，用于绑定随后创建的标题栏
    private HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();

    @Override
    public Fragment getMenuFragment(String identifier)
    {
        // A null identifier returns null without touching the map.
        if(null == identifier){
            return null;
        }
        Fragment fragment = null;
        switch (identifier) {
            case "hcppad_resource":         //资源
                fragment = new LogicalResourceTabFragment();
                break;
            case "hcppad_view":             //视图
                fragment = new ViewTabFragment();
                break;
            case "hcppad_invertigation":    //调查
                fragment = new RetrievalMainTabFragment();
                break;
            case "hcppad_videoanalysis":    //智能分析
                fragment = new VideoAnalysisTabFragment();
                break;
            case "hcppad_person":           //人员
                fragment = new PersonTabFragment();
                break;
            default:
                break;
        }
        // An unknown identifier still stores a null entry, which the next title request clears. A
        // second fragment request for the same identifier replaces the first fragment before its
        // title is bound.
        fragments.put(identifier, fragment);
        return fragment;
    }

    @Override
    public View getMenuTitle(Context context, String identifier)
    {
        View titleView = null;
        // An identifier outside the five cases returns null and leaves the map untouched.
        switch (identifier) {
            case "hcppad_resource":         //资源
                titleView = createLogicalResourceTabTitle(context, identifier);
                break;
            case "hcppad_view":             //视图
                titleView = createViewTabTitle(context, identifier);
                break;
            case "hcppad_invertigation":    //调查
                titleView = createRetrievalTabTitle(context, identifier);
                break;
            case "hcppad_videoanalysis":    //智能分析
                titleView = createVideoAnalysisTabTitle(context, identifier);
                break;
            case "hcppad_person":           //人员
                titleView = createPersonTabTitle(context, identifier);
                break;
            default:
                break;
        }
        return titleView;
    }

    @Override
    public boolean startMenuActivity(Context context, String identifier)
    {
        // Returns false for every identifier and context.
        return false;
    }

    /**
     * 资源管理tab的title
     */
    private View createLogicalResourceTabTitle(Context context, String identifier) {
        // Inflated against a frame so the title keeps its own height in the main screen's title area.
        View titleView = LayoutInflater.from(context).inflate(R.layout.os_hchd_logicalres_tab_title,
                new android.widget.FrameLayout(context), false);
        // Each create method binds the title through a setter specific to its fragment class:
        // setTitleView, setView, setTabView or setRootView. It then clears the whole map, even
        // when no fragment was found.
        LogicalResourceTabFragment fragment = (LogicalResourceTabFragment)fragments.get(identifier);
        if (fragment != null) {
            fragment.setTitleView(titleView);
        }
        fragments.clear();
        return titleView;
    }

    /**
     * 预览tab的titleview
     */
    private View createViewTabTitle(Context context, String identifier) {
        // Unlike the resource tab, the remaining titles are inflated with a null parent, so layout
        // attributes on the layout's root element are not applied.
        View titleView = LayoutInflater.from(context).inflate(R.layout.os_hchd_view_tab_title, null);
        ViewTabFragment fragment = (ViewTabFragment)fragments.get(identifier);
        if (fragment != null) {
            fragment.setView(titleView);
        }
        fragments.clear();
        return titleView;
    }

    /**
     * 录像检索titleView
     */
    private View createRetrievalTabTitle(Context context, String identifier) {
        View titleView = LayoutInflater.from(context).inflate(R.layout.os_hchd_retrieval_tab_title, null);
        RetrievalMainTabFragment fragment = (RetrievalMainTabFragment)fragments.get(identifier);
        if (fragment != null) {
            fragment.setTabView(titleView);
        }
        fragments.clear();
        return titleView;
    }

    private View createVideoAnalysisTabTitle(Context context, String identifier) {
        View titleView = LayoutInflater.from(context).inflate(R.layout.os_hchd_videoanalysis_title_layout, null);
        VideoAnalysisTabFragment fragment = (VideoAnalysisTabFragment)fragments.get(identifier);
        if (fragment != null) {
            fragment.setTitleView(titleView);
        }
        fragments.clear();
        return titleView;
    }

    private View createPersonTabTitle(Context context, String identifier) {
        View titleView = LayoutInflater.from(context).inflate(R.layout.os_hchd_person_tab_title_layout, null);
        PersonTabFragment fragment = (PersonTabFragment)fragments.get(identifier);
        if (fragment != null) {
            fragment.setRootView(titleView);
        }
        fragments.clear();
        return titleView;
    }
}
