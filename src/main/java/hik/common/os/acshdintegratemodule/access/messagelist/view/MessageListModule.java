/*
 * Shows messages in a ListView, and one shared click listener handles every tap on rows and
 * title-bar buttons. The module is built through create(). The filter state confirmed in the
 * filter popup is kept in this view, and showMessages applies it again to each incoming list
 * through presenter.filterMessages. The filter, settings and title buttons are taken from a cached
 * title-menu view, not from this module's own root.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ILockableMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.MessageEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUnlockableMsg;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.os.acshdintegratemodule.MenuTitleCache;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.access.messagelist.contract.MessageListContract;

import java.util.List;
import java.util.Map;

/**
 * 消息列表展示类
 */
public class MessageListModule extends BaseView implements MessageListContract.MessageListView {

  private ListView listView;

  private MessageListContract.MessageListPresenter presenter;

  private EventListAdapter adapter;

  private ImageView filterButton;

  /**
   * Chosen resources for each type from the last confirmed filter; while it is null, showMessages
   * passes lists through unfiltered.
   */
  private Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> filterTypes;

  /**
   * Value from the last filter confirm; it is passed back both to the popup and to filterMessages.
   */
  private Object filterValue;

  private ImageView settingButton;


  private SettingPopup settingPopup;

  private ImageView titleImage;

  /**
   * Static flags shared by every instance; each new SettingPopup is built from them, and this
   * class never assigns them.
   */
  public static boolean alarmEnabled;

  public static boolean recordEnabled;


  // 筛选菜单
  private ResourceFilterPopup filterPopup;

  /**
   * Private, so instances come only from create, which also runs onCreateView.
   */
  private MessageListModule(View view) {
    super(view);
  }

  public static MessageListModule create(View view) {
    MessageListModule messageListModule = new MessageListModule(view);
    messageListModule.onCreateView();
    return messageListModule;
  }

  @Override
  public void setPresenter(MessageListContract.MessageListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showMessages(List<MessageEvent> iuiBaseMsgs) {
    Logger.debug("MessageListViewModule   list", "" + iuiBaseMsgs.size());
    // Builds the adapter here if initData has not yet created it, so a list that arrives early is
    // not lost.
    if (adapter == null) {
      adapter = new EventListAdapter(getContext(), clickListener);
      listView.setAdapter(adapter);
    }
    // Applies the last confirmed filter again to each new list; for example, once a filter is
    // confirmed, a fresh batch goes through filterMessages and only the matching messages reach
    // the adapter.
    if (filterTypes != null) {
      iuiBaseMsgs =
          presenter.filterMessages(filterValue,
              filterTypes);
    }
    Logger.debug("MessageListViewModule   iuiBaseMsgs", "" + iuiBaseMsgs.size());
    adapter.setEvents(iuiBaseMsgs);
  }

  @Override
  public void setVisible(boolean visible) {
    getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void initData() {
    adapter = new EventListAdapter(getContext(), clickListener);
    listView.setAdapter(adapter);
  }

  @Override
  protected void initListener() {
    filterButton.setOnClickListener(clickListener);
    settingButton.setOnClickListener(clickListener);
    titleImage.setOnClickListener(clickListener);
    getRootView().setOnClickListener(clickListener);
  }

  @Override
  protected void initView() {
    // The title buttons live in the menu view cached under the key acspad_accessrecord, so they
    // are looked up there; findViewById on this module's root would not find them.
    View titleMenuView = MenuTitleCache.getInstance().getView("acspad_accessrecord");
    listView = (ListView) findViewById(R.id.message_list);
    filterButton = (ImageView) titleMenuView.findViewById(R.id.alarm_fragment_filter_button);
    settingButton = (ImageView) titleMenuView.findViewById(R.id.alarm_fragment_event_trigger_button);
    titleImage = (ImageView) titleMenuView.findViewById(R.id.title_me_image);

  }

  /**
   * Chooses what to do by view id; the row buttons carry their MessageEvent as the view tag, and a
   * missing tag means nothing is done.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.mark_img) {
        MessageEvent iuiBaseMsg = (MessageEvent) v.getTag();
        if (iuiBaseMsg == null || presenter == null) {
          return;
        }
        presenter.onMark(iuiBaseMsg);
      } else if (id == R.id.lock_img) {
        MessageEvent iuiBaseMsg = (MessageEvent) v.getTag();
        if (iuiBaseMsg == null || presenter == null) {
          return;
        }
        // A lockable message goes to onLock, otherwise an unlockable one goes to onUnlock; a
        // message that is neither is ignored.
        if (iuiBaseMsg instanceof ILockableMsg) {
          ILockableMsg msg = (ILockableMsg) iuiBaseMsg;
          presenter.onLock(msg);
        } else if (iuiBaseMsg instanceof IUnlockableMsg) {
          presenter.onUnlock(iuiBaseMsg);
        }
      } else if (id == R.id.search_img) {
        MessageEvent iuiBaseMsg = (MessageEvent) v.getTag();
        if (iuiBaseMsg == null) {
          return;
        }
        presenter.onSearch(getContext(), iuiBaseMsg);
      } else if (id == R.id.alarm_fragment_filter_button) {
        filterButton.setSelected(!filterButton.isSelected());
        // Any open filter popup is closed and replaced by a new one, which starts from the current
        // filterValue and filterTypes.
        if (filterPopup != null && filterPopup.isShowing()) {
          filterPopup.dismiss();
        }
        filterPopup =
            new ResourceFilterPopup(getContext(), presenter.getFilterTypes(),
                filterValue, filterTypes);
        filterPopup.showAt(filterButton);
        filterPopup
            .setOnFilterConfirmListener(new ResourceFilterPopup.OnFilterConfirmListener() {

              @Override
              public void onConfirm(Object result,
                                    Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> types) {
                // Saves the confirmed filter so later showMessages calls apply it again, then
                // filters right away through the presenter and refreshes the adapter.
                filterValue = result;
                filterTypes = types;
                List<MessageEvent> msgs =
                    presenter.filterMessages(result, types);
                adapter.setEvents(msgs);
              }
            });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            // Clears the toggled button state whenever the popup goes away, including a tap
            // outside it.
            filterButton.setSelected(false);
          }
        });
      } else if (id == R.id.alarm_fragment_event_trigger_button) {
        settingButton.setSelected(!settingButton.isSelected());
        // Same replace-on-reopen pattern as the filter popup, seeded from the static alarmEnabled
        // and recordEnabled flags.
        if (settingPopup != null && settingPopup.isShowing()) {
          settingPopup.dismiss();
        }
        settingPopup = new SettingPopup(getContext(), alarmEnabled, recordEnabled);
        settingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override public void onDismiss() {
            settingButton.setSelected(false);
          }
        });
        settingPopup.showAtAnchor(settingButton);
        // SettingListener declares no methods, so this instance handles no callbacks.
        settingPopup.setListener(new SettingPopup.SettingListener() {
        });
      } else if (id == R.id.title_me_image) {
        presenter.onTitleImageClick();
      }
    }
  };

}
