/*
 * Builds the retrieval menu grid from server licence flags and opens RetrievalActivity for the
 * entry tapped. create is the only way to build it and calls onCreateView right away. types and
 * items are parallel lists, so grid position i always means types.get(i). That value is put in
 * SessionStore under "type", where RetrievalActivity reads it to pick its fragment. The Me icon is
 * looked up in the tab fragment's tab view, so setTabView must have been called before initView
 * runs.
 */
package hik.business.os.HikcentralHD.retrieval;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

public class RetrievalMainTabViewModule extends BaseView implements AdapterView.OnItemClickListener, RetrievalMainContract.ContractView {

    private FragmentManager fragmentManager;

    private View meImage;
    private GridView gridView;
    private RetrievalMenuAdapter adapter;
    private List<RetrievalMenuItem> items = new ArrayList<>();

    /**
     * Starts at the four search types and is lowered by one when person search is left out.
     */
    private int typeCount = 4;
    /**
     * Order must match items, because onItemClick maps grid positions through this list.
     */
    private List<RETRIEVAL_TYPE> types = new ArrayList<>();

    private RetrievalMainContract.ContractPresenter presenter;

    private RetrievalMainTabFragment tabFragment;

    private RetrievalMainTabViewModule(View view, FragmentManager fragmentManager, RetrievalMainTabFragment tabFragment) {
        super(view);
        this.fragmentManager = fragmentManager;
        this.tabFragment = tabFragment;
    }

    public static RetrievalMainTabViewModule create(View view, FragmentManager fragmentManager, RetrievalMainTabFragment tabFragment) {
        RetrievalMainTabViewModule viewModule = new RetrievalMainTabViewModule(view, fragmentManager, tabFragment);
        viewModule.onCreateView();
        return viewModule;
    }

    /**
     * True if either the archive or the facial-match licence is present.
     */
    private boolean hasRetrievalLicense() {
        return hasArchiveLicense() || hasFacialMatchLicense();
    }

    private boolean hasFacialMatchLicense() {
        return OSBServer.getLicenseDetails().isFacialMatchSupport();
    }

    private boolean hasArchiveLicense() {
        return OSBServer.getLicenseDetails().isArchiveSupport();
    }

    /**
     * Appends without clearing, so a second call would duplicate every entry. VideoSearch and
     * AccessSearch are always added. For example, with no retrieval licence and ANPR on, the
     * result is VideoSearch, AccessSearch, VehicleSearch at positions 0, 1, 2.
     */
    void loadTypes() {

        types.add(RETRIEVAL_TYPE.VideoSearch);

        if (!hasRetrievalLicense()) {
            typeCount -= 1;
        } else {
            types.add(RETRIEVAL_TYPE.PersonSearch);
        }

        types.add(RETRIEVAL_TYPE.AccessSearch);

        // Either the ANPR licence or the car check unit licence enables vehicle search.
        if (OSBServer.getLicenseDetails().isAnprSupport() || OSBServer.getLicenseDetails().isCarCheckUnitSupport()) {
            types.add(RETRIEVAL_TYPE.VehicleSearch);
        }

        for (int i = 0; i < types.size(); i++) {
            RetrievalMenuItem item = new RetrievalMenuItem();
            switch (types.get(i)) {
                case VideoSearch:
                    item.setTitleRes(R.string.os_hcm_VideoSearch);
                    item.setIconRes(R.mipmap.os_hchd_video_search);
                    item.setColorRes(R.color.retrieval_fragment_video_search_menu_color);
                    break;
                case PersonSearch:
                    item.setTitleRes(R.string.os_hcm_PersonSearch);
                    item.setIconRes(R.mipmap.os_hchd_person_search);
                    item.setColorRes(R.color.retrieval_fragment_person_search_menu_color);
                    break;
                case AccessSearch:
                    item.setTitleRes(R.string.os_hcm_IdentityAccessSearch);
                    item.setIconRes(R.mipmap.os_hchd_access_search);
                    item.setColorRes(R.color.retrieval_fragment_identity_access_search_menu_color);
                    break;
                case VehicleSearch:
                    item.setTitleRes(R.string.os_hcm_VehicleSearch);
                    item.setIconRes(R.mipmap.os_hchd_vehicle_search);
                    item.setColorRes(R.color.retrieval_fragment_vehicle_search_menu_color);
                    break;
            }
            items.add(item);
        }
    }

    @Override
    public void setPresenter(RetrievalMainContract.ContractPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces the list and adapter but leaves types alone, so any list passed here must stay
     * aligned with types for taps to open the right screen.
     */
    public void setItems(List<RetrievalMenuItem> items) {
        this.items = items;
        adapter = new RetrievalMenuAdapter(getContext(), items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        loadTypes();
        // items has just been filled by loadTypes.
        setItems(items);
    }

    @Override
    protected void initListener() {
        meImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.APP_TITLEBAR_ME);
                presenter.onMeClick();
            }
        });
    }

    @Override
    protected void initView() {
        // The Me icon belongs to the tab fragment's view, not to this module's own view.
        meImage = tabFragment.getTabView().findViewById(R.id.title_me_image);

        gridView = (GridView) findViewById(R.id.retrieval_gridview);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes types directly; with no retrieval licence, tapping the second cell (i = 1)
        // stores AccessSearch.
        SessionStore.getInstance().put("type", types.get(i));
        Intent intent = new Intent();
        intent.setClass(tabFragment.getActivity(), RetrievalActivity.class);
        tabFragment.getActivity().startActivity(intent);
    }

    /**
     * These values travel through SessionStore and are compared in RetrievalActivity.initData.
     */
    public enum RETRIEVAL_TYPE {
        VideoSearch,
        PersonSearch,
        AccessSearch,
        VehicleSearch
    }
}
