/*
 * Shows a two-row choice between device time and client time and stores the pick in AppSettings.
 * initData builds the rows and wires a TimeTypeAdapter. Its selection callback saves the type,
 * refreshes the rows, updates a time-zone label taken from SessionStore when one is present, and
 * then persists the portal config. Type 1 means device time and 0 means client time throughout.
 */
package hik.business.os.HikcentralHD.me.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import hik.business.hi.portal.config.PortalConfigManager;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.config.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestTimeTypeFragment extends BaseFragment {
    private RecyclerView list;
    private TextView timeZonesText;
    private TextView descriptionText;

    private ArrayList<TimeTypeItem> timeTypes;
    private TimeTypeAdapter adapter;
    /**
     * Maps the type codes 1 and 0 to their string resource ids.
     */
    public HashMap<Integer, Integer> timeTypeStrings;

    /**
     * Stays 1 (device time) until the user picks. The adapter's initial selection comes from
     * AppSettings instead.
     */
    private int selectedType = 1;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_setting_fragment_request_time_type;
    }

    @Override
    protected void initView() {
        super.initView();
        list = getRootView().findViewById(R.id.condition_list);
        descriptionText = getRootView().findViewById(R.id.setting_time_description);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public static RequestTimeTypeFragment newInstance() {
        return new RequestTimeTypeFragment();
    }

    @Override
    protected void initData() {
        super.initData();
        // The label is looked up in SessionStore under this key and may be null, so the selection
        // callback checks it before use.
        timeZonesText = (TextView) SessionStore.getInstance().get("timeZonesTextView");
        timeTypes = new ArrayList<>(2);
        // Device time is listed first with code 1, and client time second with code 0.
        timeTypes.add(new TimeTypeItem(1, getContext().getResources().getString(R.string.os_hcm_DeviceTime)));
        timeTypes.add(new TimeTypeItem(0, getContext().getResources().getString(R.string.os_hcm_ClientTime)));

        timeTypeStrings = new HashMap<>(2);
        timeTypeStrings.put(1, R.string.os_hcm_DeviceTime);
        timeTypeStrings.put(0, R.string.os_hcm_ClientTime);
        adapter = new TimeTypeAdapter(getContext());
        adapter.setItems(timeTypes);
        adapter.setOnTypeSelectedListener(new TimeTypeAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(TimeTypeItem item) {
                // Saving happens on every tap, including a tap on the row that is already
                // selected.
                selectedType = item.type;
                AppSettings.getInstance().setRequestTimeType(selectedType);
                adapter.notifyDataSetChanged();
                adapter.setSelectedType(selectedType);
                if (timeZonesText != null) {
                    // Any code other than 1 is labelled as client time, matching the two rows
                    // built above.
                    if (selectedType == 1) {
                        timeZonesText.setText(AppContextHolder.getInstance().getContext().getResources().getString(R.string.os_hcm_DeviceTime));
                    } else {
                        timeZonesText.setText(AppContextHolder.getInstance().getContext().getResources().getString(R.string.os_hcm_ClientTime));
                    }
                }
                PortalConfigManager.getInstance().saveConfig();
            }
        });

        // The starting check comes from the saved setting and is set before the adapter is
        // attached to the list.
        adapter.setSelectedType(AppSettings.getInstance().getRequestTimeType());
        // Spacing between the rows comes from ItemSpacingDecoration.
        list.addItemDecoration(new ItemSpacingDecoration());
        list.setAdapter(adapter);
    }

}
