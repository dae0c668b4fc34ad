/*
 * Free-text person name condition, stored under KEY and read statically through getName for the
 * search query.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;

import java.util.List;

/**
 * 人员姓名条件
 */
public class NameViewModule extends ChoiceFilterModule<String> {

    private static final String KEY = "access_name";

    public NameViewModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_PersonName);
    }

    /**
     * Returns an empty string, never null, when no name has been entered.
     */
    public static String getName() {
        String name = (String) getValue(KEY);
        return name == null ? "" : name;
    }

    public void setName(String name) {
        putValue(KEY, name);
        updateView();
    }

    /**
     * There is no option list because the value comes from text input; getOptions returns null and
     * onChosen does nothing.
     */
    @Override
    protected List<String> getOptions() {
        return null;
    }

    @Override
    protected String getLabel(String option) {
        return option;
    }

    @Override
    protected String getCurrent() {
        return getName();
    }

    @Override
    protected String getCurrentText() {
        return getName();
    }

    @Override
    protected void onChosen(String option) {
    }

    @Override
    protected void onInput(String text) {
        // Input is trimmed before storing, so text of only spaces clears the name to empty.
        setName(text.trim());
    }
}
