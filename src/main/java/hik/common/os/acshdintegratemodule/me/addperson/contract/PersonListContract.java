/*
 * Pairs a list view with its presenter for facial match groups. The presenter receives pages of
 * groups and the current selection, and the view handles selection, closing and reload requests.
 */
package hik.common.os.acshdintegratemodule.me.addperson.contract;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;

import java.util.ArrayList;
import java.util.List;

public interface PersonListContract {

    interface PersonListView {

        void close();

        void selectPerson(FacialMatchGroup person);

        void setPersons(List<FacialMatchGroup> persons);

        void refresh();
    }

    interface PersonListPresenter {

        void loadPersons();

        void attachView(PersonListView view);

        void showPersons(ArrayList<FacialMatchGroup> facialMatchGroups, boolean hasMore);

        void updatePersons(List<FacialMatchGroup> personKeys);
    }
}
