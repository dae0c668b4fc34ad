/*
 * Drives a two-pane alarm filter panel inside a horizontally scrolling container. The first pane
 * shows four condition rows (mark, priority, acknowledgement status, category) with their current
 * choices, and the second pane has a title and a RecyclerView of options. Tapping a row records
 * its type, sets the title, fills the list and scrolls the container sideways. Picking an option
 * stores it in one of four mDefault* fields, relabels the row and scrolls back to 0. Mark and
 * status options are built locally, while priority and category are requested through the control
 * set by setControl and are shown only when updatePriorityData or updateCategoryData is called.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.RtlLayoutUtils;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.HDAlarmFilterEntity;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFilterControl;
import hik.business.os.alarmlog.hd.constant.HD_ALARM_FILTER_TYPE;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.ArrayList;
import java.util.HashMap;

public class HDAlarmFilterOtherConditionViewModule extends HDBaseViewModule implements View.OnClickListener {

    /**
     * Condition type codes passed to updateFilterList and to HD_ALARM_FILTER_TYPE.getDescription
     * for the list title. Inside onClick, -1 stands for "no condition row was tapped".
     */
    public static final int ALARM_FILTER_MARK = 0;
    public static final int ALARM_FILTER_PRIORITY = 1;
    public static final int ALARM_FILTER_STATUS = 2;
    public static final int ALARM_FILTER_CATEGORY = 3;

    private View mStatusContainer;
    private View mPriorityContainer;
    private View mMarkContainer;
    private View mCategoryContainer;

    private TextView mMarkContent;
    private TextView mPriorityContent;
    private TextView mStatusContent;
    private TextView mCategoryContent;


    private TextView mTitle;
    private View mBack;
    private RecyclerView mRec;
    private HDHorizationScrollLinearLayout mView;

    /**
     * Type of the condition list most recently opened, written in onClick.
     */
    private int mCurrentConditionType;
    /**
     * Current mark filter value: -1 all, 1 marked, 0 unmarked, the same keys as mMarkStatusMap and
     * the same values as markStatusData. It stays at the int default 0 until setParam or
     * resetParam runs.
     */
    private int mDefaultMarkStatus;

    /**
     * Current acknowledgement filter value: -1 all, 1 acknowledged, 0 unacknowledged, matching
     * mAffirmStatusMap and mAffirmStatusData.
     */
    private int mDefaultAlarmStatus;

    /**
     * A null priority means no priority restriction; getPriorityText shows the "All" string for
     * it.
     */
    private OSAlarmPriority mDefaultPriority;

    /**
     * A null category means no category restriction; getCategoryText shows the "All" string for
     * it.
     */
    private OSAlarmCategory mDefaultCategory;


    /**
     * Option rows for the mark list, each pairing a filter value with its localized label, filled
     * in initData.
     */
    private ArrayList<HDAlarmFilterEntity> markStatusData;
    private ArrayList<HDAlarmFilterEntity> mAffirmStatusData;

    /**
     * Static lookups from a filter value (-1, 1, 0) to a string resource id. updateView uses them
     * to label rows without the option lists, and all instances share them.
     */
    public static HashMap<Integer, Integer> mMarkStatusMap;
    public static HashMap<Integer, Integer> mAffirmStatusMap = new HashMap<>(3);
    public static HashMap<Integer, Integer> mTimeTypeMap;

    private IHDAlarmFilterControl mControl;


    /**
     * Label for a category row: the "All" string for null, otherwise the category's own name,
     * otherwise a name looked up from its number in AlarmStaticDataUtils.
     */
    private String getCategoryText(OSAlarmCategory osAlarmCategory) {
        if (osAlarmCategory == null) {
            return getContext().getResources().getString(R.string.os_hcm_All);
        } else if (osAlarmCategory.getName() != null) {
            return osAlarmCategory.getName();
        } else {
            String categoryText = AlarmStaticDataUtils.getInstance().getCategoryNameByNumber(osAlarmCategory.getNumber());
            return categoryText;
        }
    }

    static {
        // Filled once when the class loads, before any instance can read the maps.
        mAffirmStatusMap.put(-1, R.string.os_hcm_All);
        mAffirmStatusMap.put(1, R.string.os_hcm_Acknowledged);
        mAffirmStatusMap.put(0, R.string.os_hcm_Unacknowledged);

        mMarkStatusMap = new HashMap<>(3);
        mMarkStatusMap.put(-1, R.string.os_hcm_All);
        mMarkStatusMap.put(1, R.string.os_hcm_Marked);
        mMarkStatusMap.put(0, R.string.os_hcm_Unmarked);

    }

    /**
     * Private so that instances come only from newInstance, which also runs the base class's
     * onCreateView.
     */
    private HDAlarmFilterOtherConditionViewModule(View rootView) {
        super(rootView);
    }

    public static HDAlarmFilterOtherConditionViewModule newInstance(View root) {
        HDAlarmFilterOtherConditionViewModule hdAlarmFilterTypeViewModule = new HDAlarmFilterOtherConditionViewModule(root);
        hdAlarmFilterTypeViewModule.onCreateView();
        return hdAlarmFilterTypeViewModule;
    }

    @Override
    protected void initData() {
        // The order of adds is the order of rows in the list, and each value must match a key of
        // the static maps so that updateView and the list show the same label.
        mAffirmStatusData = new ArrayList<>(3);
        mAffirmStatusData.add(new HDAlarmFilterEntity(-1, getContext().getResources().getString(R.string.os_hcm_All)));
        mAffirmStatusData.add(new HDAlarmFilterEntity(1, getContext().getResources().getString(R.string.os_hcm_Acknowledged)));
        mAffirmStatusData.add(new HDAlarmFilterEntity(0, getContext().getResources().getString(R.string.os_hcm_Unacknowledged)));
        markStatusData = new ArrayList<>(2);
        markStatusData.add(new HDAlarmFilterEntity(-1, getContext().getResources().getString(R.string.os_hcm_All)));
        markStatusData.add(new HDAlarmFilterEntity(1, getContext().getResources().getString(R.string.os_hcm_Marked)));
        markStatusData.add(new HDAlarmFilterEntity(0, getContext().getResources().getString(R.string.os_hcm_Unmarked)));
    }

    @Override
    protected void initListener() {
        // All four condition rows and the back button share onClick, which tells them apart by
        // reference.
        mMarkContainer.setOnClickListener(this);
        mPriorityContainer.setOnClickListener(this);
        mStatusContainer.setOnClickListener(this);
        mCategoryContainer.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The container scrolled between the rows pane (x = 0) and the list pane.
        mView = (HDHorizationScrollLinearLayout) getRootView().findViewById(R.id.filter_container);
        mMarkContainer = findViewById(R.id.mark_container);
        mPriorityContainer = findViewById(R.id.priority_container);
        mStatusContainer = findViewById(R.id.status_container);
        mCategoryContainer=findViewById(R.id.category_container);
        mMarkContent = (TextView) findViewById(R.id.mark_content);
        mPriorityContent = (TextView) findViewById(R.id.priority_content);
        mStatusContent = (TextView) findViewById(R.id.status_content);
        mCategoryContent =  (TextView) findViewById(R.id.category_content);
        mTitle = (TextView) findViewById(R.id.filter_condition_title);
        mBack = findViewById(R.id.filter_back);
        mRec = (RecyclerView) findViewById(R.id.condition_list);
        mRec.setLayoutManager(new LinearLayoutManager(getContext()));
        // The alrm3container view is shown only when the server reports ALARM_AFFIRM support;
        // otherwise it is GONE and takes no space.
        findViewById(R.id.alrm3container).setVisibility(Server.isFunctionSupported(Server.Function.ALARM_AFFIRM)?View.VISIBLE:View.GONE);

        ImageView img1 = (ImageView) findViewById(R.id.into_img01);
        ImageView img2 = (ImageView) findViewById(R.id.into_img02);
        ImageView img3 = (ImageView) findViewById(R.id.into_img03);
        ImageView img4 = (ImageView) findViewById(R.id.into_img04);
        int resid;
        // The arrow image depends on layout direction, using a mirrored image for right-to-left.
        // img4 is set after the branch from whichever resid was chosen.
        if (RtlLayoutUtils.isRtl(getContext())) {
            resid = R.mipmap.os_hchd_rtl_into;
            img1.setBackgroundResource(resid);
            img2.setBackgroundResource(resid);
            img3.setBackgroundResource(resid);
        } else {
            resid = R.mipmap.into;
            img1.setBackgroundResource(resid);
            img2.setBackgroundResource(resid);
            img3.setBackgroundResource(resid);
        }
        img4.setBackgroundResource(resid);

    }


    @Override
    public void onClick(View v) {
        // -1 stays when the back button was tapped, so that path only scrolls back. A row tap
        // stores the type, sets the title, fills the list, then scrolls 376dp (converted to
        // pixels) over 300 ms.
        int type = -1;
        if (v == mMarkContainer) {
            type = ALARM_FILTER_MARK;
        } else if (v == mPriorityContainer) {
            type = ALARM_FILTER_PRIORITY;
        } else if (v == mStatusContainer) {
            type = ALARM_FILTER_STATUS;
        } else if (v == mCategoryContainer) {
            type=ALARM_FILTER_CATEGORY;
        } else if (v == mBack) {
            scrollBack();
        }
        if (type != -1) {
            mCurrentConditionType = type;
            mTitle.setText(HD_ALARM_FILTER_TYPE.getDescription(type));
            updateFilterList(type);
            mView.smoothScrollTo(ScreenUtil.dpToPx(getContext(), 376.0F), 0, 300);
        }
    }

    /**
     * Returns the container to x = 0. Used by the back button and after every option pick.
     */
    private void scrollBack() {
        mView.smoothScrollTo(0, 0, 300);
    }

    /**
     * Builds a fresh adapter on each call, with the shared filter row layout, and replaces
     * whatever adapter the list held. The current mDefaultCategory is passed in to mark the
     * selected row. Picking a row stores the category, relabels the category row and scrolls back.
     */
    public void updateCategoryData(final ArrayList<OSAlarmCategory> list){
        HDAlarmProcessCategoryListAdapter adapter = new HDAlarmProcessCategoryListAdapter(getContext()) {
            @Override
            public int getResId() {
                return R.layout.alarm_filter_list_item;
            }
        };
        adapter.setmListener(new HDAlarmProcessCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OSAlarmCategory data) {
                mDefaultCategory=data;
                mCategoryContent.setText(getCategoryText(data));
                scrollBack();
            }
        });
        adapter.setDefaultCategory(mDefaultCategory);
        adapter.setData(list);
        mRec.setAdapter(adapter);
    }

    /**
     * Same flow as updateCategoryData, but for priorities: the pick is stored in mDefaultPriority
     * and shown on the priority row.
     */
    public void updatePriorityData(final ArrayList<OSAlarmPriority> list) {
        HDAlarmProcessPriorityListAdapter adapter = new HDAlarmProcessPriorityListAdapter(getContext()) {
            @Override
            public int getResId() {
                return R.layout.alarm_filter_list_item;
            }
        };
        adapter.setmListener(new HDAlarmProcessPriorityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OSAlarmPriority data) {
                mDefaultPriority = data;
                mPriorityContent.setText(getPriorityText(data));
                scrollBack();
            }
        });
        adapter.setDefaultPriority(mDefaultPriority);
        adapter.setData(list);
        mRec.setAdapter(adapter);
    }

    /**
     * Same fallback chain as getCategoryText: "All" for null, then the level name, then a name
     * looked up by level number.
     */
    private String getPriorityText(OSAlarmPriority priority){
        if (priority == null) {
            return getContext().getResources().getString(R.string.os_hcm_All);
        } else if(priority.getLevelName()!=null){
            return priority.getLevelName();
        } else {
            String priorityText = AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(priority.getLevel());
            return priorityText;
        }
    }

    /**
     * Lists the local acknowledgement options. The pick's value goes to mDefaultAlarmStatus and
     * its label is copied straight to the status row.
     */
    private void updateAffirmStatusFilterData() {
        HDAlarmAffirmStatusFilterAdapterHD adapter = new HDAlarmAffirmStatusFilterAdapterHD(getContext());
        adapter.setData(mAffirmStatusData);
        adapter.setmListener(new HDAlarmAffirmStatusFilterAdapterHD.OnItemClickListener() {
            @Override
            public void onItemClick(HDAlarmFilterEntity data) {
                mDefaultAlarmStatus = data.value;
                mStatusContent.setText(data.name);
                scrollBack();
            }
        });
        adapter.setDefaultAlarmStatus(mDefaultAlarmStatus);
        mRec.setAdapter(adapter);
    }

    /**
     * Lists the local mark options. The pick's value goes to mDefaultMarkStatus and its label to
     * the mark row.
     */
    private void updateMarkFilterData() {
        HDAlarmMarkStatusFilterAdapter adapter = new HDAlarmMarkStatusFilterAdapter(getContext());
        adapter.setData(markStatusData);
        adapter.setmListener(new HDAlarmMarkStatusFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HDAlarmFilterEntity data) {
                mDefaultMarkStatus = data.value;
                mMarkContent.setText(data.name);
                scrollBack();
            }
        });
        adapter.setDefaultMarkStatus(mDefaultMarkStatus);
        mRec.setAdapter(adapter);
    }

    /**
     * Mark and status fill the list at once from local data. Priority and category only ask
     * mControl, so the list keeps its previous adapter until the matching update method is called.
     * setControl must therefore run before those rows are tapped.
     */
    private void updateFilterList(int filterType) {
        switch (filterType) {
            case ALARM_FILTER_MARK:
                updateMarkFilterData();
                break;
            case ALARM_FILTER_PRIORITY:
                mControl.getProprityData();
                break;
            case ALARM_FILTER_STATUS:
                updateAffirmStatusFilterData();
                break;
            case ALARM_FILTER_CATEGORY:
                mControl.getCategoryData();
                break;
            default:
                break;
        }
    }

    /**
     * Relabels all four rows from the stored values, using the resource id from the static maps
     * for mark and status. For example, mDefaultMarkStatus 1 gives os_hcm_Marked.
     */
    private void updateView() {
        mPriorityContent.setText(getPriorityText(mDefaultPriority));
        mCategoryContent.setText(getCategoryText(mDefaultCategory));
        mMarkContent.setText(mMarkStatusMap.get(mDefaultMarkStatus));
        mStatusContent.setText(mAffirmStatusMap.get(mDefaultAlarmStatus));
    }


    /**
     * Getters return the current selections: -1 and null mean "all".
     */
    public int getDefaultAlarmStatus() {
        return mDefaultAlarmStatus;
    }

    public OSAlarmCategory getDefaultCategory() {
        return mDefaultCategory;
    }

    public int getDefaultMarkStatus() {
        return mDefaultMarkStatus;
    }

    public OSAlarmPriority getDefaultPriority() {
        return mDefaultPriority;
    }

    /**
     * Resets every condition to "all" (-1 or null) and relabels the rows.
     */
    public void resetParam() {
        mDefaultMarkStatus = -1;
        mDefaultAlarmStatus = -1;
        mDefaultPriority = null;
        mDefaultCategory = null;
        updateView();
    }


    /**
     * Needed before priority or category lists are opened, because updateFilterList calls it
     * without a null check.
     */
    public void setControl(IHDAlarmFilterControl control) {
        mControl = control;
    }

    /**
     * Stores the four values as given and relabels the rows. The int values need to be -1, 0 or 1
     * to have an entry in the static label maps.
     */
    public void setParam(int mDefaultMarkStatus,
                         int mDefaultAlarmStatus,
                         OSAlarmPriority mDefaultPriority,
                         OSAlarmCategory mDefaultCategory) {
        this.mDefaultMarkStatus = mDefaultMarkStatus;
        this.mDefaultAlarmStatus = mDefaultAlarmStatus;
        this.mDefaultPriority = mDefaultPriority;
        this.mDefaultCategory = mDefaultCategory;
        updateView();
    }

    public static int getAlarmFilterMark() {
        return ALARM_FILTER_MARK;
    }
}
