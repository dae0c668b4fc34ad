/*
 * Shows collected usage statistics in two screens that share one RecyclerView: a list of function
 * modules, and, once one is picked, that module's items and summary. initData builds the module
 * list. Tapping a module comes back through ModuleAdapter's callback, which swaps in a
 * FunctionModuleAdapter and the single-module bar, and the back image rebuilds the module list.
 * The picked module is kept in functionModule so the clear button can wipe just its counts, while
 * the reset button wipes all of them. Views must be found in initView before initData and
 * initListener run, because both use the fields directly.
 */
package hik.business.os.HikcentralHD.me.flurryAnalyze;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryStatistics;

public class FlurryAnalyzeFragment extends BaseFragment implements View.OnClickListener,ModuleAdapter.OnModuleSelectedListener{

    private Button resetButton;
    private RecyclerView functionModuleList;
    /**
     * Module shown in the detail screen. Only setupFunctionModule sets it, so it stays null until
     * a module has been picked.
     */
    private FlurryAnalysisEnum.FUNCTION_MODULE functionModule;
    private ModuleAdapter moduleAdapter;
    private FunctionModuleAdapter functionAdapter;
    private TextView titleText;
    private LinearLayout moduleBar;
    private LinearLayout singleModuleBar;
    private ImageView backImage;
    private Button clearButton;


    public  static FlurryAnalyzeFragment newInstance(){
        return new FlurryAnalyzeFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_flurry_analyze;
    }

    @Override
    protected void initData() {
        super.initData();
        setupModuleList();
    }

    /**
     * Creates a fresh adapter each time, so opening a module always reloads its items and summary
     * from FlurryStatistics rather than reusing an earlier adapter.
     */
    private void setupFunctionModule(FlurryAnalysisEnum.FUNCTION_MODULE functionModule) {
        this.functionModule = functionModule;
        functionAdapter = new FunctionModuleAdapter(getContext());
        functionModuleList.setAdapter(functionAdapter);
        functionAdapter.setItems(FlurryStatistics.getInstance().getItems(functionModule));
        functionAdapter.setSummary(FlurryStatistics.getInstance().getSummary(functionModule));
    }

    @Override
    protected void initListener() {
        super.initListener();
        resetButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        resetButton = getRootView().findViewById(R.id.reset_btn);
        functionModuleList = getRootView().findViewById(R.id.function_module);
        functionModuleList.setLayoutManager(new LinearLayoutManager(getContext()));
        moduleBar = getRootView().findViewById(R.id.module_bar);
        singleModuleBar = getRootView().findViewById(R.id.single_module_bar);
        titleText = getRootView().findViewById(R.id.title_container);
        backImage = getRootView().findViewById(R.id.back_image);
        clearButton = getRootView().findViewById(R.id.clear_btn);
    }

    /**
     * Puts the shared header back into the overview state (module bar shown, detail bar and back
     * image hidden) and installs a new ModuleAdapter. This runs both at first load and when going
     * back from a module.
     */
    private void setupModuleList(){
        titleText.setText(R.string.os_hcm_flurry_analyze);
        singleModuleBar.setVisibility(View.GONE);
        moduleBar.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);
        moduleAdapter = new ModuleAdapter(getContext());
        functionModuleList.setAdapter(moduleAdapter);
        moduleAdapter.setOnModuleSelectedListener(this);
        moduleAdapter.setModules(FlurryStatistics.getInstance().getModules());
    }

    @Override
    public void onModuleSelected(FlurryAnalysisEnum.FUNCTION_MODULE functionModule) {
        titleText.setText(functionModule.getmValue());
        singleModuleBar.setVisibility(View.VISIBLE);
        moduleBar.setVisibility(View.GONE);
        backImage.setVisibility(View.VISIBLE);
        setupFunctionModule(functionModule);
    }

    @Override
    public void onClick(View view) {
        // Reset clears every module's statistics, then redraws the module list adapter so the
        // shown counts follow.
        if (view == resetButton){
            clearFlurryStats();
            moduleAdapter.notifyDataSetChanged();
        }
        else if (view == backImage){
            setupModuleList();
        }
        else if (view == clearButton){
            FlurryStatistics.getInstance().clearModule(functionModule);
            functionAdapter.setItems(FlurryStatistics.getInstance().getItems(functionModule));
            functionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空全部统计数据
     */
    void clearFlurryStats() {
        FlurryStatistics.getInstance().clearAll();
    }
}
