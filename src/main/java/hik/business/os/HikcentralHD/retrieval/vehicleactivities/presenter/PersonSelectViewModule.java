/*
 * Person filter that offers a caller-given list of persons after a leading null entry for "all",
 * each labelled by full name. The choice is kept in the shared value store under KEY and read
 * statically through getSelected. Unlike the other filters here, choosing a person notifies no
 * listener.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员条件：给定人员中选一个（null 为全部）
 */
public class PersonSelectViewModule extends ChoiceFilterModule<OSBPersonEntity> {

    private static final String KEY = "person";
    private List<OSBPersonEntity> persons = new ArrayList<>();

    public PersonSelectViewModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_Person);
    }

    public static OSBPersonEntity getSelected() {
        return (OSBPersonEntity) getValue(KEY);
    }

    /**
     * A new person list clears the old choice, since that person may not be in the new list, and
     * then refreshes the display.
     */
    public void setPersons(List<OSBPersonEntity> persons) {
        this.persons = persons;
        putValue(KEY, null);
        updateView();
    }

    /**
     * Clears the stored choice without refreshing the view, so the shared store holds no person
     * after this call.
     */
    public void release() {
        putValue(KEY, null);
    }

    @Override
    protected List<OSBPersonEntity> getOptions() {
        List<OSBPersonEntity> options = new ArrayList<>();
        // The null entry puts the "all" option at position zero, ahead of the given persons.
        options.add(null);
        options.addAll(persons);
        return options;
    }

    @Override
    protected String getLabel(OSBPersonEntity option) {
        return option.getFullName();
    }

    @Override
    protected OSBPersonEntity getCurrent() {
        return getSelected();
    }

    @Override
    protected void onChosen(OSBPersonEntity option) {
        putValue(KEY, option);
        updateView();
    }
}
