/*
 * Display side of the site detail panel. It looks up the title, address, remark, switch-site and
 * alarm texts in the given root view and sends their taps to the control supplied through
 * setPresenter. It fills the texts whenever updateSiteDetail is called. setPresenter must be
 * called before any tap arrives, because onClick uses mControl without checking it.
 */
package hik.business.os.HikcentralHD.map.view;

import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.SiteDetailContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Site;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;

public class SiteDetailViewModule extends BaseView implements View.OnClickListener, SiteDetailContract.IView {

    private TextView mTitleTextView;
    private TextView mAddressTextView;
    private TextView mRemarkTextView;
    private TextView mSwitchResourceTextView;
    private TextView mUnhandleAlarmTextView;
    private TextView mAlarmNumTextView;   //报警数量

    private SiteDetailContract.IControl mControl;

    public SiteDetailViewModule(View rootView) {
        super(rootView);
    }

    public static SiteDetailViewModule newInstance(View rootView) {
        SiteDetailViewModule viewModule = new SiteDetailViewModule(rootView);
        // onCreateView runs here, right after construction, so the returned module is ready to be
        // bound to a control.
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Only the switch and alarm texts respond to taps; the other texts only display data.
        mSwitchResourceTextView.setOnClickListener(this);
        mUnhandleAlarmTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTitleTextView = findViewById(R.id.site_detail_title_text);

        mAddressTextView = findViewById(R.id.site_detail_addr_text);
        mRemarkTextView = findViewById(R.id.site_detail_remark_text);

        mSwitchResourceTextView = findViewById(R.id.site_detail_switch_text);
        mUnhandleAlarmTextView = findViewById(R.id.site_detail_alarm_text);
    }

    @Override
    public void onClick(View view) {
        // Taps are told apart by view id: switching sites goes to changeSite, and the alarm text
        // opens the alarm history.
        int id = view.getId();
        if (id == R.id.site_detail_switch_text) {
            mControl.changeSite();
        } else if (id == R.id.site_detail_alarm_text) {
            mControl.goHistoryAlarm();
        }
    }

    @Override
    public void setPresenter(SiteDetailContract.IControl control) {
        mControl = control;
    }

    @Override
    public void updateSiteDetail(SiteInfo siteInfo) {
        // siteInfo and its site must be non-null. The title comes from the site itself, while
        // location and remark come from siteInfo.
        Site site = siteInfo.getSite();
        mTitleTextView.setText(site.getName());

        mAddressTextView.setText(siteInfo.getLocation());
        mRemarkTextView.setText(siteInfo.getRemark());
    }

}
