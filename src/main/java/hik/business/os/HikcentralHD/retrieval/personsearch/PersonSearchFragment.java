/*
 * Serves as the container page for person search, pairing a PersonSearchView with a
 * PersonSearchPresenter. It also listens to the AccessControlNotifier singleton while it is alive.
 * Notifier events are passed to the view as notifications. On destruction the fragment unregisters
 * from the notifier and removes the shared "message" session entry that FacePictureFragment reads.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.event.AccessControlNotifier;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.PersonSearchPresenter;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.PersonSearchView;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;

import java.util.Observable;
import java.util.Observer;

public class PersonSearchFragment extends BaseFragment implements PageNavigator, Observer {
    private PersonSearchView view;
    private PersonSearchPresenter presenter;

    /**
     * Implemented by the authentication, face picture and file search fragments; mode is an int
     * passed through unchanged.
     */
    public interface SearchTypeListener {
        void onSearchTypeChanged(int mode);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_person_search;
    }

    @Override
    public void goBack() {
        super.goBack();
        // Navigating back is handed to the activity's own back handling once the base class has
        // run.
        getActivity().onBackPressed();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registration here is paired with the deleteObserver call in onDestroy.
        AccessControlNotifier.getInstance().addObserver(this);
    }

    @Override
    protected void initView() {
        super.initView();
        view = PersonSearchView.create(getActivity(), getRootView());
        presenter = new PersonSearchPresenter(view, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Unregistering keeps the singleton from holding this fragment and calling update on a
        // destroyed view.
        AccessControlNotifier.getInstance().deleteObserver(this);
        // Dropping the key means a later face picture screen does not pick up a stale face id.
        SessionStore.getInstance().remove("message");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only events from the notifier that carry a payload are handled, and the payload is
        // expected to be a NotifyEvent.
        if (o instanceof AccessControlNotifier && arg != null) {
            AccessControlNotifier.NotifyEvent event = (AccessControlNotifier.NotifyEvent) arg;
            view.showNotification(event.type, event.data);
        }
    }
}
