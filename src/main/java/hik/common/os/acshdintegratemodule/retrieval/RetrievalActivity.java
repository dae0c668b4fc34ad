package hik.common.os.acshdintegratemodule.retrieval;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSearchMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.IEventMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.SearchMessage;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.AccessControlFragment;

/**
 * Screen opened from the retrieval grid. What it shows depends on the "message" and "type" entries
 * read from SessionStore.
 */
public class RetrievalActivity extends BaseActivity implements View.OnClickListener {

    private FragmentTransaction fragmentTransaction;

    private ImageView backImage;

    private TextView titleText;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_activity_retrieval;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SearchMessage message = (SearchMessage) SessionStore.getInstance()
                .get("message");
        // Writes the same "message" object straight back, so the entry stays in SessionStore after
        // this screen reads it.
        SessionStore.getInstance().put("message", message);

        RetrievalMainTabViewModule.RETRIEVAL_TYPE retrieval_type =
                (RetrievalMainTabViewModule.RETRIEVAL_TYPE) SessionStore.getInstance().get("type");
        // Because && binds tighter than ||, this reads as (non-null AccessSearchMessage) or
        // (type is AccessSearch). A null message with any other type falls through to the later
        // branches.
        if (message != null && message instanceof AccessSearchMessage || retrieval_type
                == RetrievalMainTabViewModule.RETRIEVAL_TYPE.AccessSearch) {
            titleText.setText(getString(R.string.os_hcm_AccessControlSearch));
            fragmentTransaction.replace(R.id.search_fragment_layout, new AccessControlFragment());
            fragmentTransaction.commit();
        } else if (message != null && message instanceof IEventMessage) {

        } else if (retrieval_type == RetrievalMainTabViewModule.RETRIEVAL_TYPE.VideoSearch) {

        }
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // initData uses fragmentTransaction and titleText, so both must be set here before
        // initData runs.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        backImage = findViewById(R.id.back_img);
        titleText = findViewById(R.id.search_title);
    }

    @Override
    public void onClick(View v) {
        if (v == backImage){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
    }
}
