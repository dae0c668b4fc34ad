/*
 * Declares the two roles of a message list screen. The view sends lock, unlock, mark, search and
 * title-image taps to the presenter, and asks it to filter messages. The presenter sends lists
 * back through showMessages and sets the view's visibility.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.contract;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ILockableMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.MessageEvent;

import java.util.List;
import java.util.Map;

/**
 * 消息列表的契约类
 */
public interface MessageListContract {

  interface MessageListPresenter {


    void onLock(ILockableMsg msg);


    void onUnlock(MessageEvent iuiBaseMsg);

    void onMark(MessageEvent iuiBaseMsg);

    void onSearch(Context context, MessageEvent iuiBaseMsg);

    void onTitleImageClick();

    /**
     * Returns only the messages that match the given value and the chosen resources for each type;
     * the view calls it for each new list and again when a filter is confirmed.
     */
    List<MessageEvent> filterMessages(Object value, Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> types);

    Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> getFilterTypes();


  }

  interface MessageListView {

    void setPresenter(MessageListContract.MessageListPresenter presenter);

    void showMessages(List<MessageEvent> iuiBaseMsgs);

    void setVisible(boolean visible);
  }
}
