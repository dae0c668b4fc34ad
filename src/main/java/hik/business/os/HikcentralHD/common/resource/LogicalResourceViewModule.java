/*
 * Keeps one filter row of a search form in step with the resource type and selection that
 * ResourceManager holds under the key from. The constructor registers the row's type and takes
 * clicks on the row, and refresh writes the type's title and the selected entities' names into it.
 * A click loads every resource of the current type in the background, then offers them in a
 * multi-choice dialog pre-checked from the selection. Dismissing that dialog calls refresh, which
 * reads the selection back from ResourceManager.
 */
package hik.business.os.HikcentralHD.common.resource;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.business.interaction.Interaction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

import java.util.List;

/**
 * 检索条件中的资源行：显示已选资源，点击多选该类型的资源。from 为使用方（2 车辆，3 门禁）
 */
public class LogicalResourceViewModule implements View.OnClickListener {

    /**
     * The whole row: clicks anywhere on it open the chooser, and setVisible shows or hides all of
     * it.
     */
    private final View rootView;
    /**
     * Key under which ResourceManager stores this row's type and selection, so rows built with
     * different keys keep separate ones.
     */
    private final int from;
    private final TextView titleText;
    private final TextView valueText;

    public LogicalResourceViewModule(View rootView, int from, LOGICAL_RESOURCE_TYPE type) {
        this.rootView = rootView;
        this.from = from;
        // Registered before any refresh or click can run, since both read the type back by this
        // key.
        ResourceManager.getInstance().setType(from, type);
        titleText = (TextView) rootView.findViewById(R.id.filter_item_title);
        valueText = (TextView) rootView.findViewById(R.id.filter_item_value);
        rootView.setOnClickListener(this);
    }

    public void setType(LOGICAL_RESOURCE_TYPE type) {
        ResourceManager.getInstance().setType(from, type);
    }

    /**
     * Names are joined with ", " in list order, so entities named A and B show "A, B"; an empty
     * selection shows the localized All string instead of a blank.
     */
    public void refresh() {
        LOGICAL_RESOURCE_TYPE type = ResourceManager.getInstance().getType(from);
        titleText.setText(type.getResId());
        List<IOSBLogicalResourceEntity> selected = ResourceManager.getInstance().getSelected(from);
        StringBuilder builder = new StringBuilder();
        for (IOSBLogicalResourceEntity entity : selected) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(entity.getName());
        }
        valueText.setText(selected.isEmpty() ? rootView.getContext().getString(R.string.os_hcm_All) : builder.toString());
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Captured once, so the loaded list and the dialog title use the same type even if setType
        // runs while loading.
        final LOGICAL_RESOURCE_TYPE type = ResourceManager.getInstance().getType(from);
        // The resources are paged in from the server off the main thread; the list shows after.
        new InteractionExecutor(new Interaction() {
            private List<IOSBLogicalResourceEntity> all;

            @Override
            public void execute() {
                all = ResourceManager.getInstance().getResources(type);
            }

            @Override
            public void onFinish() {
                // Each item's checked state comes from selected.contains, so it depends on how the
                // entities compare for equality.
                final List<IOSBLogicalResourceEntity> selected = ResourceManager.getInstance().getSelected(from);
                String[] names = new String[all.size()];
                boolean[] checked = new boolean[all.size()];
                for (int i = 0; i < all.size(); i++) {
                    names[i] = all.get(i).getName();
                    checked[i] = selected.contains(all.get(i));
                }
                new AlertDialog.Builder(rootView.getContext())
                        .setTitle(type.getResId())
                        .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // which indexes all, built in the same order as names, so the
                                // toggled entity matches the tapped item.
                                if (isChecked) {
                                    selected.add(all.get(which));
                                } else {
                                    selected.remove(all.get(which));
                                }
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                refresh();
                            }
                        }).show();
            }
        }).execute();
    }
}
