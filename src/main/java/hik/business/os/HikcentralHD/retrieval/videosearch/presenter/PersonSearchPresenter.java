/*
 * Passes the fragment's context to BasePresenter and keeps no state or behaviour of its own.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.presenter;

import hik.business.os.HikcentralHD.retrieval.videosearch.view.PersonSearchDialogFragment;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;

/**
 * 人员查询列表对话框的Presenter（第一版中没有页面打开该对话框，列表内容未知）
 */
public class PersonSearchPresenter extends BasePresenter {

    public PersonSearchPresenter(PersonSearchDialogFragment fragment) {
        super(fragment.getContext());
    }
}
