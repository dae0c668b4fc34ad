/*
 * Shows the details of one access-control record in a side dialog sized to 61.4% of the screen
 * width, delegating the content to AccessControlDetailPresenter. setRecord may arrive before or
 * after the presenter exists: the record is always stored, pushed immediately when a presenter is
 * present, and otherwise pushed by initData when it creates the presenter. onDetach releases that
 * presenter.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.view;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.AccessControlDetailPresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

public class AccessControlDetailDialogFragment extends BaseRightDialogFragment {

  AccessControlDetailPresenter presenter;
  private AccessControlRecord record;

  public void setRecord(AccessControlRecord entity) {
    this.record = entity;
    if (presenter!=null){
      presenter.setRecord(record);
    }
  }

  /**
   * For a 2000 px wide screen this gives (int)(2000 * 0.614) = 1228 px.
   */
  @Override
  protected int getLayoutWidth() {
    return (int)(ScreenUtil.getScreenWidth()*0.614f);
  }

  @Override
  protected int getResourceId() {
    return R.layout.os_hchd_dialog_card_swipe_record_detail;
  }

  /**
   * The presenter is only built once; a record stored earlier by setRecord is applied here.
   */
  @Override
  protected void initData() {
    if (presenter == null) {
      presenter = new AccessControlDetailPresenter(this.getActivity(), getRootView());
      if (record!=null){
        presenter.setRecord(record);
      }
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.release();
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }
}
