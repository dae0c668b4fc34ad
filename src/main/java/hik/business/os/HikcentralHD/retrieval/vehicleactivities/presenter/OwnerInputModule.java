/*
 * Vehicle-owner filter that takes free text instead of a pick from a list: getOptions returns null
 * and onChosen does nothing. onInput stores the trimmed text under KEY in the shared value store,
 * refreshes the view and reports the text to the optional listener. getOwner is static and returns
 * an empty string when no value is stored.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;

import java.util.List;

/**
 * 车主姓名条件
 */
public class OwnerInputModule extends ChoiceFilterModule<String> {

    private static final String KEY = "vehicle_owner";
    private OnOwnerInputListener listener;

    public interface OnOwnerInputListener {
        void onOwnerInput(String owner);
    }

    public OwnerInputModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_VehicleOwner);
    }

    public static String getOwner() {
        String owner = (String) getValue(KEY);
        return owner == null ? "" : owner;
    }

    public void setOwner(String owner) {
        putValue(KEY, owner);
        updateView();
    }

    public void setOnOwnerInputListener(OnOwnerInputListener listener) {
        this.listener = listener;
    }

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
        return getOwner();
    }

    @Override
    protected String getCurrentText() {
        return getOwner();
    }

    @Override
    protected void onChosen(String option) {
    }

    @Override
    protected void onInput(String text) {
        // Trimming before storing means surrounding spaces are never kept: "  abc " is stored as
        // "abc", and input made only of spaces becomes the empty string.
        setOwner(text.trim());
        if (listener != null) {
            // The listener receives the stored value read back, so it sees the same trimmed text
            // as getOwner.
            listener.onOwnerInput(getOwner());
        }
    }
}
