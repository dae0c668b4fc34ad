/*
 * Fills a settings dialog with two grids: points in four columns and exception indicators in two
 * columns. Each grid uses a ContrastSetAdapter in its own mode. updateListData feeds both grids
 * from one map keyed by those same mode constants. OK and Cancel both only ask the control to
 * dismiss the dialog.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.contract.ContrastSettingContract;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter.ContrastSetAdapter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.hikcentral.widget.XGridView;

import java.util.List;
import java.util.Map;

public class ContrastSettingViewModule extends BaseView implements View.OnClickListener, ContrastSettingContract.IContrastSettingViewModule {

    private ContrastSettingContract.IContrastSettingControl mIContrastSettingControl;


    private ContrastSetAdapter mPointAdapter;
    private ContrastSetAdapter mExceptionAdapter;
    private TextView okTextView;
    private TextView cancelTextView;
    private XGridView gvPoints;
    private XGridView gvLndicators;
    private Context mContext;

    private ContrastSettingViewModule(Context context,View rootView) {
        super(context,rootView);
        mContext = context;
    }

    public static ContrastSettingViewModule newInstance(Context context, View rootView) {
        ContrastSettingViewModule contrastSettingViewModule = new ContrastSettingViewModule(context,rootView);
        contrastSettingViewModule.onCreateView();
        return contrastSettingViewModule;
    }


    @Override
    protected void initData() {
        // Both adapters start with no data and are filled later by updateListData. The grids come
        // from initView, so initView must run before this.
        mPointAdapter = new ContrastSetAdapter(mContext,null,ContrastSetAdapter.POINT);
        mExceptionAdapter = new ContrastSetAdapter(mContext,null,ContrastSetAdapter.EXCEPTION);
        gvPoints.setNumColumns(4);
        gvLndicators.setNumColumns(2);

        gvPoints.setAdapter(mPointAdapter);
        gvLndicators.setAdapter(mExceptionAdapter);

    }

    @Override
    protected void initListener() {
        okTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        okTextView = (TextView) getRootView().findViewById(R.id.constrastSettingOk);
        cancelTextView = (TextView) getRootView().findViewById(R.id.constrastSettingCancel);
        this.gvPoints = (XGridView) getRootView().findViewById(R.id.constrastSettingPoints);
        this.gvLndicators = (XGridView) getRootView().findViewById(R.id.constrastSettingLndicators);
    }


    @Override
    public void setIContrastSettingControl(ContrastSettingContract.IContrastSettingControl control) {
        mIContrastSettingControl = control;
    }

    @Override
    public void updateListData(Map<String, List<Object>>   data) {
        // Each list is looked up by the adapter's mode constant, and a missing key passes null to
        // setData.
        mPointAdapter.setData(data.get(ContrastSetAdapter.POINT));
        mExceptionAdapter.setData(data.get(ContrastSetAdapter.EXCEPTION));
    }

    @Override
    public void onClick(View v) {
        // Both buttons take the same path, and this view reads no selection before dismissing.
        if (v == okTextView || v == cancelTextView) {
            mIContrastSettingControl.dialogDimiss();
        }
    }
}
