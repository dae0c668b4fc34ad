package hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch;

import android.os.Bundle;
import androidx.annotation.Nullable;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.event.AccessControlNotifier;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.filesearch.RevealAllPresenter;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * Closes itself whenever AccessControlNotifier reports a change. It is registered from initData
 * until onDestroy.
 */
public class FileSearchRevealAllActivity extends BaseActivity implements Observer {

    private RevealAllPresenter presenter;


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        RevealAllView view = new RevealAllView(this, getRootView());
        presenter = new RevealAllPresenter(view);
        // This must stay paired with deleteObserver in onDestroy, or the singleton keeps a
        // reference to the finished activity.
        AccessControlNotifier.getInstance().addObserver(this);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_file_search_revealall;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccessControlNotifier.getInstance().deleteObserver(this);

    }
    /**
     * Called when the observed object is changed. An application calls an
     * <tt>Observable</tt> object's <code>notifyObservers</code> method to have all
     * the object's observers notified of the change.
     *
     * @param o   the observable object.
     * @param arg an argument passed to the <code>notifyObservers</code>
     */
    @Override
    public void update(Observable o, Object arg) {
        // Any notification from AccessControlNotifier finishes the screen, whatever arg holds.
        // Other observables are ignored.
        if (o instanceof AccessControlNotifier) {
            finish();
        }
    }
}
