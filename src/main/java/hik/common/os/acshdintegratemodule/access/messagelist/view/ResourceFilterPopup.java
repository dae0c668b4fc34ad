/*
 * Full-screen popup for choosing which alarm resources filter the messages. The constructor adds a
 * null-key entry holding every resource to the per-type map, inflates the layout, and creates a
 * SourceSelectPresenter over that map with this popup as its FilterView. It then subscribes to the
 * presenter's selection changes, and each change rebuilds selectionByType in place. OK passes that
 * map to the confirm listener and closes the popup. The cancel button doubles as a
 * select-all/deselect-all toggle whose label records the current mode, and taps on source rows are
 * forwarded to the presenter by position.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.SourceInfo;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.access.messagelist.contract.ResourceState;
import hik.common.os.acshdintegratemodule.access.messagelist.presenter.SourceSelectPresenter;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 消息资源过滤器弹窗.
 * 资源过滤弹窗View.
 */

public class ResourceFilterPopup extends PopupWindow implements View.OnClickListener,
        PopupWindow.OnDismissListener,
        SourceListAdapter.OnSourceClickListener,
        FilterView {
    private Context context;
    private TextView okButton;
    private TextView cancelButton;
    private View filterRoot;
    private ImageView backButton;
    private SourceListAdapter sourceAdapter;
    private XRecyclerView typeList;
    private SourceSelectPresenter presenter;
    private OnFilterConfirmListener listener;
    private View rootView;
    private View areaLayout;
    private String deselectAllText;
    private String selectAllText;
    /**
     * Per-type lists of chosen resources. This may be the caller's own map, and its lists are
     * cleared and refilled in place on each selection change.
     */
    private Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> selectionByType;
    /**
     * Resources offered per message type. The constructor adds a null key whose list holds every
     * resource of all types.
     */
    private Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> itemsByType;
    private List<AlarmResource> allItems = new ArrayList<>();

    public ResourceFilterPopup(Context context, Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> itemsByType, Object od, Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> selectionByType ) {
        super(context);
        this.context = context;
        this.itemsByType = itemsByType;
        this.allItems.clear();
        // Flattening happens before the null key is put, so the combined list does not contain
        // itself. For example, two types with 2 and 3 resources give a null-key list of 5. The
        // caller's map itself gains this entry.
        this.allItems.addAll(flatItems(itemsByType));
        this.itemsByType.put(null, allItems);
        this.selectionByType = selectionByType;

        // These calls must run in this order. findViews needs the content view set by setupPopup.
        // initState uses the cancel button and filter root that findViews found. bindListeners
        // needs the presenter that initState creates.
        setupPopup(context);
        findViews();
        initState();
        bindListeners();
    }

    private List<AlarmResource> flatItems(Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> items) {
        List<AlarmResource> flatted = new ArrayList<>();
        for (SUBSCRIPTION_MSG_TYPE type : items.keySet()) {
            // Types mapped to null are skipped instead of being passed to addAll.
            if (items.get(type) != null) {
                flatted.addAll(items.get(type));
            }
        }

        return flatted;
    }

    private void findViews() {
        areaLayout = (ViewGroup) getContentView().findViewById(R.id.areaLayout);
        filterRoot = getContentView().findViewById(R.id.filter_root);
        typeList = (XRecyclerView) getContentView().findViewById(R.id.list_type);
        typeList.setPullRefreshEnabled(false);
        typeList.setLoadingMoreEnabled(false);
        cancelButton = (TextView) getContentView().findViewById(R.id.video_msg_filter_resource_cancel_button);
        okButton = (TextView) getContentView().findViewById(R.id.video_msg_filter_resource_ok_button);

        backButton = (ImageView) getContentView().findViewById(R.id.back_img);
    }

    private void setupPopup(Context context) {
        this.context = context;

        rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.os_hchd_acs_access_resource_video_msg_filter_layout, null);
        // A tap on the outer container dismisses the popup.
        rootView.findViewById(R.id.access_resource_filter_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceFilterPopup.this.dismiss();
            }
        });
        this.setContentView(rootView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        // Semi-transparent backdrop behind the full-screen content.
        this.setBackgroundDrawable(new ColorDrawable(0x55000000));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setOnDismissListener(this);
    }


    /**
     * 生成一个资源类型项，确保该项在指定列表中不为null。
     */
    private void ensureTypeList(Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> selectionByType, SUBSCRIPTION_MSG_TYPE type) {

        // Afterwards the type always maps to a non-null list, whether it was absent or mapped to
        // null. An existing list is kept.
        if (!selectionByType.containsKey(type)) {
            selectionByType.put(type, new ArrayList<AlarmResource>());
        } else {
            if (selectionByType.get(type) == null) {
                selectionByType.put(type, new ArrayList<AlarmResource>());
            }
        }

    }


    private void initState() {
        deselectAllText = context.getResources().getString(R.string.os_hcm_DeselectAll);
        selectAllText = context.getResources().getString(R.string.os_hcm_SelectAll);

        presenter = new SourceSelectPresenter(context, filterRoot, itemsByType, this);
        // The toggle starts in select-all mode, so its label reads Select All.
        setSelectAllState(false);

        // Without a caller map, a fresh one with an empty card-swipe list is used, so the
        // filterSources call below receives an empty selection.
        if (selectionByType == null) {
            selectionByType = new HashMap<>();
            ensureTypeList(selectionByType, SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD);
        }

        // 初始化显示刷卡记录条目
        presenter.filterSources(SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD, selectionByType.get(SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD));
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        presenter.setListener(new SourceSelectPresenter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<SourceInfo> selectedSources, ResourceState state) {
                // Every stored selection is dropped first, so the map holds only what this
                // callback reports. Each source whose isChecked() returns false is then appended
                // to its message type's list, and the list is created if missing.
                clearSelections();
                for (SourceInfo sourceInfo : selectedSources) {
                    if (!sourceInfo.isChecked()) {
                        SUBSCRIPTION_MSG_TYPE sourceType = sourceInfo.getMessageType();
                        AlarmResource source = sourceInfo.getResource();

                        ensureTypeList(selectionByType, sourceType);
                        List<AlarmResource> sourceList = selectionByType.get(sourceType);
                        sourceList.add(source);
                    }
                }

            }
        });

    }

    /**
     * 清空所有选择
     */
    private void clearSelections() {
        // Lists are emptied in place, so every value must be non-null. ensureTypeList guarantees
        // this for the types it adds.
        for (SUBSCRIPTION_MSG_TYPE type : selectionByType.keySet()) {
            List<AlarmResource> sources = selectionByType.get(type);
            sources.clear();
        }

        if (selectionByType.containsKey(null)) {
            List<AlarmResource> sources = selectionByType.get(null);
            sources.clear();
        }
    }

    public void showAt(View parent) {
        super.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The presenter is notified first. The listener then gets the card-swipe type and the
        // current selection map, so it must be set before OK is pressed.
        if (v == okButton) {
            presenter.notifySelectionChanged();

            listener.onConfirm(SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD, selectionByType);
            ResourceFilterPopup.this.dismiss();
        } else if (v == cancelButton) {
            // The label holds the mode. When it reads Deselect All, a click clears every source
            // and the label becomes Select All. When it reads Select All, the reverse happens. Any
            // other text does nothing.
            String currText = cancelButton.getText().toString();
            if (deselectAllText.equals(currText)) {
                presenter.selectAll(false);
                cancelButton.setText(selectAllText);
            } else if (selectAllText.equals(currText)) {
                presenter.selectAll(true);
                cancelButton.setText(deselectAllText);
            }
        } else if (v == backButton) {
            ResourceFilterPopup.this.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.dismiss();
        ResourceFilterPopup.this.dismiss();
    }


    @Override
    public void onSourceClick(SourceInfo source, int position) {
        // Only the position is passed, and the presenter toggles that entry itself.
        presenter.toggleSource(position);
    }

    /**
     * Receives the confirmed type marker and the per-type selection map.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(Object types, Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> sources);
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void showSources(List<SourceInfo> sources) {
        // The first call creates the adapter and a vertical linear layout manager. Later calls
        // only swap the adapter's list and refresh it.
        if (sourceAdapter == null) {
            sourceAdapter = new SourceListAdapter(context, sources);
            sourceAdapter.setOnSourceClickListener(this);
            typeList.setAdapter(sourceAdapter);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            typeList.setLayoutManager(manager);
        } else {
            sourceAdapter.updateSources(sources);
        }
    }


    @Override
    public void setSelectAllState(boolean selectAll) {
        // The label names the action a click will take: when everything is selected it offers
        // Deselect All.
        if (selectAll) {
            cancelButton.setText(deselectAllText);
        } else {
            cancelButton.setText(selectAllText);
        }
    }
}
