/*
 * Hosts one of four search screens and picks it from two values in SessionStore, the "message"
 * object and the "type" chosen in the retrieval menu grid. initView begins a fragment transaction,
 * and initData then chooses a fragment, sets the title text and commits that same transaction into
 * the search container. The chosen fragment is also kept as the SearchView callback, so the title
 * bar's filter icon can report its toggled state to it. Fragments report back through
 * updateFilterButton, which shows or hides that icon and sets its state.
 */
package hik.business.os.HikcentralHD.retrieval;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.AccessControlFragment;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.PersonSearchFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.VehicleActivitiesFragment;
import hik.business.os.HikcentralHD.retrieval.videosearch.VideoSearchFragment;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSearchMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.ImageSearchMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.SearchMessage;

public class RetrievalActivity extends BaseActivity implements View.OnClickListener, AccessControlContract.FilterListener {

    /**
     * Set to the fragment shown, except on the person-search path, where it stays null.
     */
    private AccessControlContract.SearchView callback;

    private ImageView backImage;
    private TextView titleText;

    private ImageView filterImage;
    private RelativeLayout titleLayout;

    /**
     * Begun in initView and committed once in initData, so it relies on initView running first.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Called by the hosted fragment through FilterListener to sync the icon; GONE also frees its
     * layout space.
     */
    @Override
    public void updateFilterButton(boolean visible, boolean selected) {
        filterImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        filterImage.setSelected(selected);
    }


    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_retrieval;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        SearchMessage message = (SearchMessage) SessionStore.getInstance().get("message");
        SessionStore.getInstance().put("message", message);

        // Set by RetrievalMainTabViewModule.onItemClick when a grid entry is tapped; it may be
        // null if the screen was opened another way.
        RetrievalMainTabViewModule.RETRIEVAL_TYPE type = (RetrievalMainTabViewModule.RETRIEVAL_TYPE) SessionStore.getInstance().get("type");

        BaseFragment baseFragment;

        // Checked first, so an AccessSearchMessage wins over any type; for example, type
        // VideoSearch together with an AccessSearchMessage still opens the access-control screen.
        if ((message != null && message instanceof AccessSearchMessage) || type == RetrievalMainTabViewModule.RETRIEVAL_TYPE.AccessSearch) {
            titleText.setText(getString(R.string.os_hcm_IdentityAccessSearch));
            AccessControlFragment accessSearchFragment = new AccessControlFragment();
            accessSearchFragment.setFilterListener(this);
            callback = accessSearchFragment;
            baseFragment = accessSearchFragment;

        } else if (type == RetrievalMainTabViewModule.RETRIEVAL_TYPE.VideoSearch) {
            // A non-null message here is cast to ImageSearchMessage, so it must be one; its bitmap
            // is handed on through SessionStore under "bitmap".
            if (message != null) {
                SessionStore.getInstance().put("bitmap", ((ImageSearchMessage) message).getBitmap());
            }

            titleText.setText(getString(R.string.os_hcm_VideoSearch));
            VideoSearchFragment videoSearchFragment = new VideoSearchFragment();
            videoSearchFragment.setListener(this);
            callback = videoSearchFragment;
            baseFragment = videoSearchFragment;
        } else if ((message != null && message instanceof ImageSearchMessage && (type == RetrievalMainTabViewModule.RETRIEVAL_TYPE.PersonSearch || type == null)) || type == RetrievalMainTabViewModule.RETRIEVAL_TYPE.PersonSearch) {
            if (message != null) {
                SessionStore.getInstance().put("bitmap", ((ImageSearchMessage) message).getBitmap());
            }

            titleText.setText(getString(R.string.os_hcm_PersonSearch));
            PersonSearchFragment personSearchFragment = new PersonSearchFragment();
            // Person search commits on its own, hides the whole title bar and returns early, so no
            // filter listener or callback is registered for it.
            fragmentTransaction.replace(R.id.search_fragment_layout, personSearchFragment);
            fragmentTransaction.commit();
            titleLayout.setVisibility(View.GONE);
            return;
        } else {
            titleText.setText(getString(R.string.os_hcm_VehicleSearch));
            VehicleActivitiesFragment vehicleActivitiesFragment = new VehicleActivitiesFragment();
            vehicleActivitiesFragment.setFilterListener(this);
            callback = vehicleActivitiesFragment;
            baseFragment = vehicleActivitiesFragment;
        }

        // Each path reaches exactly one commit of the transaction begun in initView.
        fragmentTransaction.replace(R.id.search_fragment_layout, baseFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        // Runs before initData uses it; the views found below are also read in initData.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        backImage = (ImageView) findViewById(R.id.back_img);
        titleText = (TextView) findViewById(R.id.search_title);
        titleLayout = (RelativeLayout) findViewById(R.id.search_title_fragment_layout);
        filterImage = (ImageView) findViewById(R.id.retrieval_fliter_image);
    }

    @Override
    public void onClick(View view) {
        if (view == backImage) {
            this.finish();
        } else if (view == filterImage) {
            // Toggles first, then passes the new state, so the callback always receives the state
            // now shown.
            filterImage.setSelected(!filterImage.isSelected());
            callback.onFilterSelected(filterImage.isSelected());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because window features have to be requested before any
        // content view is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
    }
}
