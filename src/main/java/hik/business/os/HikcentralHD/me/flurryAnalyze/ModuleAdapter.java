/*
 * Adapter listing the function modules whose statistics can be viewed. setModules replaces the
 * list and rebinds every row. Each row shows the module's getmValue() text, and a tap hands that
 * module to the OnModuleSelectedListener. The listener can be set before or after the rows are
 * bound, because it is read when the tap happens, not at bind time.
 */
package hik.business.os.HikcentralHD.me.flurryAnalyze;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;

/**
 * 统计的功能模块列表，点击一行打开该模块的统计
 */
public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder> {

    /**
     * Receives the module of the tapped row; the adapter keeps no selection of its own.
     */
    public interface OnModuleSelectedListener {
        void onModuleSelected(FlurryAnalysisEnum.FUNCTION_MODULE functionModule);
    }

    private final Context context;
    private List<FlurryAnalysisEnum.FUNCTION_MODULE> modules = new ArrayList<>();
    private OnModuleSelectedListener listener;

    public ModuleAdapter(Context context) {
        this.context = context;
    }

    public void setModules(List<FlurryAnalysisEnum.FUNCTION_MODULE> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    public void setOnModuleSelectedListener(OnModuleSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.os_hchd_item_list_common_check, parent, false);
        return new ModuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        final FlurryAnalysisEnum.FUNCTION_MODULE module = modules.get(position);
        holder.nameText.setText(module.getmValue());
        // A new click listener is set on every bind, because a recycled row view must report the
        // module it shows now, not the one from its earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onModuleSelected(module);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return modules == null ? 0 : modules.size();
    }

    static class ModuleViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;

        ModuleViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.common_check_item_name_text);
            // No selection is kept here, so the row's check mark is always hidden.
            itemView.findViewById(R.id.common_check_item_mark_image).setVisibility(View.GONE);
        }
    }
}
