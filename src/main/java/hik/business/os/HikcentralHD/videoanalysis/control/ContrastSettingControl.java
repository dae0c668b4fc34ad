/*
 * Shows a fixed-size dialog for contrast settings and fills it with point and exception entries
 * parsed from a built-in JSON sample. creatDialog inflates the layout, sizes and shows the dialog,
 * then binds a view module to the inflated root and hands it the parsed data. dialogDimiss closes
 * whichever dialog was created last. The data travels as a map from the POINT and EXCEPTION keys
 * to lists of entity objects.
 */
package hik.business.os.HikcentralHD.videoanalysis.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.contract.ContrastSettingContract;
import hik.business.os.HikcentralHD.videoanalysis.entity.ContrastException;
import hik.business.os.HikcentralHD.videoanalysis.entity.ContrastPoint;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.ContrastSettingViewModule;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContrastSettingControl extends BasePresenter implements ContrastSettingContract.IContrastSettingControl {

    private static final String TAG = "ContrastSettingControl";
    private Context mContext;
    private View rootView;
    private Dialog mDialog;
    private ContrastSettingContract.IContrastSettingViewModule mIContrastSettingViewModule;
    /**
     * Keys under which jsonToObject stores the two lists; the view module reads the map it
     * receives by these values.
     */
    public static String POINT = "point", EXCEPTION = "exception";

    public ContrastSettingControl(Context context) {
        super(context);
        this.mContext = context;
    }

    private Map<String, List<Object>> getPointsAndExceptionsData() {
        // Sample payload with two exception entries and two point entries, written with unquoted
        // keys and text values.
        String jsonData = "{exceptions:[{check: 1, name: 温度超限异常, id: 0}, {check: 0, name: 最高温, id: 1}]," +
                "points:[" +
                " {id: 1, name: Point1, check: 1, presetID: 2, cameraID: 709}, {" +
                "id: 1, name: Point2, check: 0, presetID: 2, cameraID: 709}]}";
        return jsonToObject(jsonData);
    }

    /**
     * Each array element is turned back into its JSON text, and Gson builds a ContrastException or
     * ContrastPoint from it; both typed lists are then copied into List<Object> lists. Any
     * exception, such as a missing "exceptions" or "points" array or a malformed element, discards
     * the partial results and returns an empty map, in which neither key is present.
     */
    private Map<String, List<Object>> jsonToObject(String jsonData) {
        Map<String, List<Object>> listMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            System.out.println("exceptions:" + jsonObject.get("exceptions"));
            System.out.println("points:" + jsonObject.get("points"));
            List<ContrastException> contrastExceptions = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("exceptions");
            for (int i = 0; i < jsonArray.length(); i++) {
                String contrast = jsonArray.getString(i);
                ContrastException contrastException = GsonUtil.getGson().fromJson(contrast, ContrastException.class);
                contrastExceptions.add(contrastException);
            }

            List<ContrastPoint> contrastPoints = new ArrayList<>();
            JSONArray jsonArray2 = jsonObject.getJSONArray("points");
            for (int i = 0; i < jsonArray2.length(); i++) {
                String point = jsonArray2.getString(i);
                ContrastPoint contrastPoint = GsonUtil.getGson().fromJson(point, ContrastPoint.class);
                contrastPoints.add(contrastPoint);
            }

            List<Object> exceptions = new ArrayList<>();
            List<Object> points = new ArrayList<>();
            for (ContrastException e : contrastExceptions) {
                exceptions.add(e);
            }
            for (ContrastPoint p : contrastPoints) {
                points.add(p);
            }
            listMap.put(POINT, points);
            listMap.put(EXCEPTION, exceptions);
        } catch (Exception e) {
            return new HashMap<>();
        }
        return listMap;
    }

    public void creatDialog() {
        mDialog = new Dialog(mContext);
        // The view module is built on this rootView, so inflation has to happen before
        // ContrastSettingViewModule.newInstance runs.
        rootView = View.inflate(mContext, R.layout.os_hchd_dialog_bi_contrast_setting, null);
        mDialog.setContentView(rootView);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // getDimension returns pixels as a float for the current density, and the int cast
        // truncates it, so 480.75 px becomes a width of 480.
        int with = (int) mContext.getApplicationContext().getResources().getDimension(R.dimen.contrast_setting_with);
        int height = (int) mContext.getApplicationContext().getResources().getDimension(R.dimen.contrast_setting_height);
        params.width = with;
        params.height = height;
        mDialog.getWindow().setAttributes(params);
        mDialog.show();

        // Each creatDialog call builds a new dialog and a new module, which replace the references
        // held in these fields.
        mIContrastSettingViewModule = ContrastSettingViewModule.newInstance(mContext, rootView);
        mIContrastSettingViewModule.setIContrastSettingControl(this);
        mIContrastSettingViewModule.updateListData(getPointsAndExceptionsData());
    }

    @Override
    public void dialogDimiss() {
        // Before creatDialog has run, mDialog is null and nothing happens; after repeated
        // creatDialog calls, only the latest dialog is dismissed.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
