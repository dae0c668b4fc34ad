/*
 * Presenter of the photo preview screen; it only passes the activity to BasePresenter.
 */
package hik.business.os.HikcentralHD.person.presenter;

import android.app.Activity;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;

/**
 * 照片预览页面的Presenter
 */
public class PhotoPresenter extends BasePresenter {

    public PhotoPresenter(Activity activity) {
        super(activity);
    }
}
