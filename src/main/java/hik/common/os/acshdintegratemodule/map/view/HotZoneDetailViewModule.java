/*
 * Hot-zone detail screen: a title, a map image, an address and a remark. The control fills these
 * through updateHotZoneDetail and can later replace the picture with updateImage. Tapping the map
 * image asks the control to load the e-map. Views are found in initView and used by initListener,
 * so initView must run first.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.IHotZone;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.HotZoneDetailContract;

/**
 * 热区详情页面；
 */
public class HotZoneDetailViewModule extends BaseView implements View.OnClickListener, HotZoneDetailContract.IView {

    private TextView mTitleTextView;

    private ImageView mEmapImageView;
    private TextView mAddressTextView;

    private TextView mRemarkTextView;

    /**
     * Set through setControl; clicks on the map image depend on it being non-null.
     */
    private HotZoneDetailContract.IControl mControl;

    public static HotZoneDetailViewModule newInstance(View rootView) {
        HotZoneDetailViewModule viewModule = new HotZoneDetailViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    private HotZoneDetailViewModule(View rootView) {
        super(rootView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mEmapImageView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.hotzone_detail_title_text);
        mEmapImageView = (ImageView) findViewById(R.id.hotzone_detail_map_image);
        mAddressTextView = (TextView) findViewById(R.id.hotzone_detail_addr_text);
        mRemarkTextView = (TextView) findViewById(R.id.hotzone_detail_remark_text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the map image is registered with this listener, so other ids are ignored.
        if (id == R.id.hotzone_detail_map_image) {
            mControl.loadEmap();
        }
    }

    @Override
    public void setControl(HotZoneDetailContract.IControl control) {
        this.mControl = control;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    /**
     * Text fields are always overwritten. The image is only replaced when the hot zone has an
     * image with a non-null bitmap. Otherwise the image view keeps whatever it showed before, for
     * example a bitmap delivered earlier through updateImage.
     */
    @Override
    public void updateHotZoneDetail(IHotZone hotZone) {
        mTitleTextView.setText(hotZone.getName());

        mAddressTextView.setText(hotZone.getLocation());
        mRemarkTextView.setText(hotZone.getRemark());

        if (hotZone.getImage() == null) {
            return;
        }
        Bitmap bitmap = hotZone.getImage().getBitmap();
        if (bitmap != null) {
            mEmapImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Sets the bitmap as given, with no null check, unlike updateHotZoneDetail.
     */
    @Override
    public void updateImage(Bitmap bitmap) {
        mEmapImageView.setImageBitmap(bitmap);
    }
}
