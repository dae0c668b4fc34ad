/*
 * Binds the site detail layout: updateSiteDetail fills the title, address and remark texts from a
 * SiteInfo, and taps on the switch and alarm texts are routed to the IControl given through
 * setControl. newInstance calls onCreateView before returning the module.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.SiteDetailContract;

/**
 * 地图站点详情
 */

public class SiteDetailViewModule extends BaseView implements View.OnClickListener, SiteDetailContract.IView {

    private TextView mTitleTextView;
    private TextView mAddressTextView;
    private TextView mRemarkTextView;
    private TextView mSwitchResourceTextView;
    private TextView mUnhandleAlarmTextView;
    private TextView mAlarmNumTextView;


    private SiteDetailContract.IControl mControl;

    public SiteDetailViewModule(View parent) {
        super(parent);
    }

    public static SiteDetailViewModule newInstance(View view) {
        SiteDetailViewModule module = new SiteDetailViewModule(view);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Both text views are assigned in initView, so it must have run before this.
        mSwitchResourceTextView.setOnClickListener(this);
        mUnhandleAlarmTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.site_detail_title_text);
        mAddressTextView = (TextView) findViewById(R.id.site_detail_addr_text);
        mRemarkTextView = (TextView) findViewById(R.id.site_detail_remark_text);
        mSwitchResourceTextView = (TextView) findViewById(R.id.site_detail_switch_text);
        mUnhandleAlarmTextView = (TextView) findViewById(R.id.site_detail_alarm_text);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void setControl(SiteDetailContract.IControl control) {
        mControl = control;
    }

    @Override
    public void updateSiteDetail(SiteInfo site) {
        // The title comes from the nested getSiteInfo() object, while address and remark are read
        // straight off the SiteInfo; site must not be null.
        mTitleTextView.setText(site.getSiteInfo().getName());
        mAddressTextView.setText(site.getLocation());
        mRemarkTextView.setText(site.getRemark());
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id; mControl is used without a check, so setControl must have
        // been called first.
        int id = v.getId();
        if (id == R.id.site_detail_switch_text) {
            mControl.changeSite();
        } else if (id == R.id.site_detail_alarm_text) {
            mControl.goHistoryAlarm();
        }
    }
}
