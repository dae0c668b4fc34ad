/*
 * Declares a card list view, extending MvpView, that shows AlarmResource items with a canLoadMore
 * flag and can scroll to one item, and the callback it reports page changes and card clicks to,
 * set through setCardListCallback.
 */
package hik.common.os.acshdintegratemodule.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;

import java.util.List;

/**
 * 设备详情列表接口协议
 */
public interface CardListContract {

    interface CardListCallback {
        void onPageChanged(PAGE_SERIAL page);

        void onCardClick(AlarmResource card);
    }


    interface CardListView extends MvpView {

        // 刷新列表
        void refresh();

        // 展示新的列表
        void showCards(List<AlarmResource> list, boolean canLoadMore);

        void setCardListCallback(CardListContract.CardListCallback callback);

        void scrollTo(AlarmResource item);
    }
}
