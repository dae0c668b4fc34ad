/*
 * Builds the module's entries for the framework's "me" and settings pages. For this module it
 * returns one clickable "me" row, which places a PersonCollectFragment in the caller's container.
 * It returns no setting rows. Each row is inflated from a shared layout and given a title and
 * optional icon. Its click handler looks up the activity in front at click time and swaps the
 * fragment into the given container id.
 */
package hik.common.os.acshdintegratemodule;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.acshdintegratemodule.me.addperson.CollectDataHolder;
import hik.common.os.acshdintegratemodule.me.addperson.PersonCollectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * me和setting
 */
public class MeAndSettingDelegate implements IHiItemViewDelegateV2 {
    /**
     * 添加人员采集项
     */
    @Override
    public List<View> getMeItemViewsOfModule(Context context, int containerId, String moduleName, List<String> menuKeys) {
        // Other modules get null rather than an empty list, so the caller must treat null as "no
        // items".
        if (!"B_OS_ACSHDIntegrateModule".equals(moduleName)) {
            return null;
        }

        List<View> views = new ArrayList<>();
        // A single fragment instance is created per call and captured by the row's click listener,
        // so repeated clicks reuse that same instance.
        View personCollectView = createMeItemView(context, context.getResources().getString(R.string.os_hcm_PersonCollect),
                R.mipmap.os_hchd_addpesoner, containerId, PersonCollectFragment.newInstance());
        views.add(personCollectView);
        return views;
    }

    @Override
    public List<View> getSettingItemViewsOfModule(Context context, int i, String s, List<String> list) {
        // Whether or not the module name matches, null is returned, so this module adds no setting
        // rows.
        if (!"B_OS_ACSHDIntegrateModule".equals(s)) {
            return null;
        }

        List<View> views = new ArrayList<>();
        return null;
    }

    private View createMeItemView(Context context, String title, int imageRes, int containerId, final Fragment fragment) {
        // The view is inflated without a parent, so layout parameters from the root of the item
        // layout are not applied until the caller adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_me_item_table, null);
        TextView mainText = (TextView) view.findViewById(R.id.main_text);
        mainText.setText(title);
        // An imageRes of 0 means "no icon" and hides the image view.
        if (imageRes != 0) {
            ImageView leftImage = (ImageView) view.findViewById(R.id.left_image);
            leftImage.setImageResource(R.mipmap.os_hchd_addpesoner);
        } else {
            view.findViewById(R.id.left_image).setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is read at click time, not from the inflation context, so the
                // transaction runs on whatever activity is in front then.
                Activity activity = HiFrameworkApplication.getInstance().getCurrentActivity();
                // Clicks are ignored unless that activity is a FragmentActivity, because a support
                // fragment manager is needed.
                if (activity instanceof FragmentActivity) {
                    // The collect flag is set before the transaction, so it is already true when
                    // the fragment is attached.
                    if (fragment instanceof PersonCollectFragment)
                        CollectDataHolder.getInstance().setChecked(true);
                    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
                }
            }
        });

        return view;
    }
}
