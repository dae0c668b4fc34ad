/*
 * Feeds facial match groups into a group selection list and records what the user selects. It acts
 * as the list's view. The constructor builds the list presenter from GroupSelectView, attaches
 * itself and passes the current selection. It then shows groups from the page held by
 * ResourceModelManager or fetches the first page. Selection changes go to SelectedPersonCache, and
 * the delivered list goes to the GroupSelectPopup.
 */
package hik.common.os.acshdintegratemodule.me.addperson.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.FacialMatchGroupInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;
import hik.business.os.HikcentralMobile.core.model.manager.FacialMatchGroupPage;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.common.os.acshdintegratemodule.me.addperson.contract.PersonListContract;
import hik.common.os.acshdintegratemodule.me.addperson.view.GroupSelectPopup;
import hik.common.os.acshdintegratemodule.me.addperson.view.GroupSelectView;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

public class PersonGroupPresenter extends BasePresenter
        implements FacialMatchGroupInteraction.Callback, PersonListContract.PersonListView {

    /**
     * Shared page taken from ResourceModelManager. Fetches are given this object, and onLoadError
     * reads the groups back from it.
     */
    private FacialMatchGroupPage groupData;
    private GroupSelectPopup view;
    private PersonListContract.PersonListPresenter presenter;
    /**
     * Selection passed in by the caller and pushed to the list once, at construction.
     */
    private List<FacialMatchGroup> selectedPersons;

    public PersonGroupPresenter(Context context, View rootView, GroupSelectPopup view, List<FacialMatchGroup> selectedList) {
        super(context);
        this.view = view;
        // The list presenter gets this object as its view before any selection or groups are
        // pushed to it.
        presenter = GroupSelectView.create(rootView);
        presenter.attachView(this);
        this.selectedPersons = selectedList;
        presenter.updatePersons(selectedPersons);
        loadGroups();
    }

    /**
     * Uses the page already held by ResourceModelManager. An empty page triggers a fetch, while a missing
     * page does nothing.
     */
    private void loadGroups() {
        groupData = ResourceModelManager.getInstance().getFacialMatchGroupPage();
        if (groupData == null) {
            return;
        }
        ArrayList<OSVFacialMatchGroup> groups = groupData.getGroups();
        if (!groups.isEmpty()) {
            ArrayList<FacialMatchGroup> personGroups = new ArrayList<>();
            for (OSVFacialMatchGroup group : groups) {
                FacialMatchGroup personGroup = (FacialMatchGroup) group;
                // These are the page's own objects, so clearing the selected flag here also
                // changes them in the shared page.
                personGroup.setSelected(false);
                personGroups.add(personGroup);
            }
            presenter.showPersons(personGroups, groupData.hasMore());
        } else {
            fetchGroups();
        }
    }

    private void fetchGroups() {
        // Always asks for the first page, even on refresh, and passes the current page object.
        FacialMatchGroupInteraction interaction = new FacialMatchGroupInteraction(groupData, PAGE_SERIAL.PAGE_FIRST, this);
        new InteractionExecutor(interaction).execute();
    }

    @Override
    public void close() {
        view.dismiss();
    }

    @Override
    public void selectPerson(FacialMatchGroup person) {
        if (person.isSelected()) {
            SelectedPersonCache.getInstance().addPerson(person);
        } else {
            SelectedPersonCache.getInstance().removePerson(person);
        }
    }

    @Override
    public void setPersons(List<FacialMatchGroup> persons) {
        view.deliverGroups(persons);
    }

    @Override
    public void refresh() {
        fetchGroups();
    }

    @Override
    public void onLoadError(XCError error) {
        presenter.loadPersons();
        if (XCResultChecker.isSuccess(error)) {
            ArrayList<OSVFacialMatchGroup> groups = groupData.getGroups();
            ArrayList<FacialMatchGroup> personGroups = new ArrayList<>();
            for (OSVFacialMatchGroup group : groups) {
                FacialMatchGroup personGroup = (FacialMatchGroup) group;
                personGroups.add(personGroup);
            }
            presenter.showPersons(personGroups, groupData.hasMore());
        } else {
            handleError(error);
        }
    }
}
