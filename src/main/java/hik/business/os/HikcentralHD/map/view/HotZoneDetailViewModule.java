/*
 * View half of the hot zone detail dialog. It fills the title, address and remark text views, and
 * loads the hot zone's electronic map into an image view. A click on that image is passed to the
 * presenter's loadEmap. The presenter arrives through setPresenter, and updateHotZoneDetail pushes
 * in the data.
 */
package hik.business.os.HikcentralHD.map.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.HotZoneDetailContract;
import hik.business.os.HikcentralMobile.core.image.ImageLoader;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.EmapControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.IHotZone;

public class HotZoneDetailViewModule extends BaseView implements View.OnClickListener, HotZoneDetailContract.IView {
    private TextView mTitleTextView;
    private ImageView mEmapImageView;
    private TextView mAddressTextView;
    private TextView mRemarkTextView;
    private HotZoneDetailContract.IControl mControl;


    private HotZoneDetailViewModule(View view) {
        super(view);
    }

    /**
     * onCreateView is run right after construction, so callers only ever get a set-up module.
     */
    public static HotZoneDetailViewModule newInstance(View view) {
        HotZoneDetailViewModule module = new HotZoneDetailViewModule(view);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.hotzone_detail_title_text);
        mEmapImageView = (ImageView) findViewById(R.id.hotzone_detail_map_image);
        mAddressTextView = (TextView) findViewById(R.id.hotzone_detail_addr_text);
        mRemarkTextView = (TextView) findViewById(R.id.hotzone_detail_remark_text);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mEmapImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the map image has this listener, so other ids are ignored.
        int id = v.getId();
        if (id == R.id.hotzone_detail_map_image) {
            // mControl is filled only by setPresenter, so the presenter has to be set before the
            // image can be clicked.
            mControl.loadEmap();
        }
    }

    @Override
    public void setPresenter(HotZoneDetailContract.IControl presenter) {
        mControl = presenter;
    }

    @Override
    public void updateHotZoneDetail(IHotZone hotZone) {
        mTitleTextView.setText(hotZone.getName());
        mAddressTextView.setText(hotZone.getLocation());
        mRemarkTextView.setText(hotZone.getRemark());
        // The text fields are always updated. The image is loaded only when an emap exists;
        // otherwise it keeps its previous content.
        if (hotZone.getEmap() == null) {
            return;
        }
        // The emap must actually be an EmapControl or this cast throws. The camera default mipmap
        // is passed as the fallback image.
        ImageLoader.loadEmapImage(getContext(), (EmapControl) hotZone.getEmap(), mEmapImageView,
                R.mipmap.os_hchd_camera_default_w);
    }
}
