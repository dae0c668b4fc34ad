/*
 * Licence-plate filter that takes free text. onInput stores the trimmed plate under KEY, keeps the
 * existing full-search flag under KEY_FULL, then tells the optional listener that input is
 * finished. Both values live in the shared value store and are read statically. An unset plate
 * reads as "" and an unset flag as false.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;

import java.util.List;

/**
 * 车牌号条件；fullSearch 为精确匹配
 */
public class PlateInputModule extends ChoiceFilterModule<String> {

    private static final String KEY = "vehicle_plate";
    private static final String KEY_FULL = "vehicle_plate_full";
    private OnInputFinishListener listener;

    public interface OnInputFinishListener {
        void onFinish();
    }

    public PlateInputModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_LicensePlateNumber);
    }

    public static String getPlate() {
        String plate = (String) getValue(KEY);
        return plate == null ? "" : plate;
    }

    public static boolean isFullSearch() {
        // Boolean.TRUE.equals treats both a missing entry and a stored false as false, and it
        // never unboxes a null.
        return Boolean.TRUE.equals(getValue(KEY_FULL));
    }

    public void setPlate(String plate, boolean fullSearch) {
        putValue(KEY, plate);
        putValue(KEY_FULL, fullSearch);
        updateView();
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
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
        return getPlate();
    }

    @Override
    protected String getCurrentText() {
        return getPlate();
    }

    @Override
    protected void onChosen(String option) {
    }

    @Override
    protected void onInput(String text) {
        // Typed input changes only the plate. The full-search flag is carried over from what
        // setPlate last stored, so only a direct call to setPlate can change it.
        setPlate(text.trim(), isFullSearch());
        if (listener != null) {
            listener.onFinish();
        }
    }
}
