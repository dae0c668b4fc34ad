/*
 * Runs the tag-based video search page. The constructor wires three condition rows that open
 * dialogs, refreshes camera resources and sets a today time range under index 0. It also refreshes
 * the condition labels from three singletons whenever a child fragment's view is destroyed. search
 * collects the cameras and time range, fetches every page on a background thread and shows all
 * tags at once. Tapping a tag passes it through SessionStore to a detail dialog.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.resource.LogicalResourceViewModule;
import hik.business.os.HikcentralHD.common.resource.ResourceManager;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.common.model.TimeFilterModel;
import hik.business.os.HikcentralHD.retrieval.common.view.TimeFilterViewModule;
import hik.business.os.HikcentralHD.retrieval.common.view.contract.TimeFilterViewController;
import hik.business.os.HikcentralHD.retrieval.videosearch.VideoSearchFragment;
import hik.business.os.HikcentralHD.retrieval.videosearch.control.manager.TagTypeManager;
import hik.business.os.HikcentralHD.retrieval.videosearch.filter.condition.StorageConfigManager;
import hik.business.os.HikcentralHD.retrieval.videosearch.filter.condition.TagSearchConfig;
import hik.business.os.HikcentralHD.retrieval.videosearch.view.StorageInfoDialogFragment;
import hik.business.os.HikcentralHD.retrieval.videosearch.view.TagInputDialogFragment;
import hik.business.os.HikcentralHD.retrieval.videosearch.view.TagResultDetailDialogFragment;
import hik.business.os.HikcentralHD.retrieval.videosearch.view.TagTypeDialogFragment;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.ITag;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 视频检索（按标签）：相机、时间、标签类型、标签名、码流存储 → 标签列表 → 标签详情（可回放）
 */
public class VideoSearchPresenter extends BasePresenter implements View.OnClickListener {

    /**
     * Index passed to the camera module, TimeFilterModel and ResourceManager.getSelected, so the
     * camera selection and time range are set and read under the same key.
     */
    private static final int FROM = 0;

    private final VideoSearchFragment fragment;
    private final Activity activity;
    private final View conditionLayout;
    private final View searchButton;
    private final TextView tagTypeText;
    private final TextView tagNameText;
    private final TextView storageText;
    private final ListView resultList;
    private final LogicalResourceViewModule cameraModule;
    /**
     * Tags in list order; showTags replaces them together with the adapter, so a clicked position
     * always indexes the matching tag.
     */
    private final List<ITag> tags = new ArrayList<>();
    private AccessControlContract.FilterListener filterListener;

    public VideoSearchPresenter(VideoSearchFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        activity = fragment.getActivity();
        View root = fragment.getRootView();
        conditionLayout = root.findViewById(R.id.search_condition_layout);
        searchButton = root.findViewById(R.id.search_button);
        resultList = (ListView) root.findViewById(R.id.search_result_list);
        tagTypeText = initRow(root.findViewById(R.id.video_search_tag_type), R.string.os_hcm_TagType);
        tagNameText = initRow(root.findViewById(R.id.video_search_tag_name), R.string.os_hcm_TagName);
        storageText = initRow(root.findViewById(R.id.video_search_storage), R.string.os_hcm_StreamStorageInfo);
        searchButton.setOnClickListener(this);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag reaches the detail dialog through SessionStore under "tag", not through
                // dialog arguments.
                SessionStore.getInstance().put("tag", tags.get(position));
                new TagResultDetailDialogFragment().show(VideoSearchPresenter.this.fragment.getChildFragmentManager(), "TagResultDetailDialogFragment");
            }
        });

        // 相机列表按本次登录重新请求
        ResourceManager.getInstance().refresh();
        // Receives the same FROM index and camera type that search later uses with
        // ResourceManager.
        cameraModule = new LogicalResourceViewModule(root.findViewById(R.id.video_search_camera), FROM, LOGICAL_RESOURCE_TYPE.CAMERA);
        cameraModule.refresh();
        // Builds today from 00:00:00.000; the end below is one day later minus one millisecond,
        // which is 23:59:59.999.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        TimeFilterViewController timeController = TimeFilterViewModule.create(activity, root.findViewById(R.id.time));
        // Controller and model are linked both ways and both put in mode FROM; search later reads
        // the range with TimeFilterModel.get(FROM).
        TimeFilterModel timeModel = new TimeFilterModel();
        timeController.setModel(timeModel);
        timeController.setMode(FROM);
        timeModel.setView(timeController);
        timeModel.setMode(FROM);
        // Set last, after the model and view are linked to each other.
        timeModel.setTimeRange(TIME_FILTER_INTERVAL.TODAY, start, end);
        // 以图检索的图片本页不用
        SessionStore.getInstance().remove("bitmap");
        // Fills the three rows from the singletons, whose values outlive this presenter, so a
        // reopened page shows the previous conditions.
        updateConditions();
        // 条件弹框关闭后显示所选的值
        fragment.getChildFragmentManager().registerFragmentLifecycleCallbacks(
                new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewDestroyed(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f) {
                        // Fires for any direct child fragment whose view is destroyed, including
                        // the detail dialog; the false flag excludes nested fragments. Refreshing
                        // costs only three label updates.
                        updateConditions();
                    }
                }, false);
    }

    /**
     * Sets the title, routes row clicks to onClick (which tells the rows apart by view id) and
     * returns the value TextView for updateConditions.
     */
    private TextView initRow(View row, int titleRes) {
        ((TextView) row.findViewById(R.id.filter_item_title)).setText(titleRes);
        row.setOnClickListener(this);
        return (TextView) row.findViewById(R.id.filter_item_value);
    }

    private void updateConditions() {
        // The stored ints index these arrays directly: tag type 0 All, 1 Other, 2 Event, 3 Manual;
        // storage 0 main stream main storage, 1 main stream auxiliary, 2 sub stream main, 3 sub
        // stream auxiliary. A storage type of 2 therefore shows SubStreamMainStorage.
        int[] typeNames = {R.string.os_hcm_All, R.string.os_hcm_Other, R.string.os_hcm_TagTypeEvent, R.string.os_hcm_TagTypeManual};
        int[] storageNames = {R.string.os_hcm_MainStreamMainStorage, R.string.os_hcm_MainStreamAuxiliaryStorage,
                R.string.os_hcm_SubStreamMainStorage, R.string.os_hcm_SubStreamAuxiliaryStorage};
        tagTypeText.setText(typeNames[TagTypeManager.getInstance().getTagType()]);
        tagNameText.setText(TagSearchConfig.getInstance().getTagName());
        storageText.setText(storageNames[StorageConfigManager.getInstance().getStorageType()]);
    }

    /**
     * Reports the current panel state at once, so a listener attached late still shows whether the
     * condition panel is open.
     */
    public void setFilterListener(AccessControlContract.FilterListener listener) {
        filterListener = listener;
        if (filterListener != null) {
            filterListener.updateFilterButton(true, conditionLayout.getVisibility() == View.VISIBLE);
        }
    }

    public void setConditionVisible(boolean visible) {
        conditionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * No flag is kept here; the disabled search button is what stops a second search while one
     * runs.
     */
    public void onLoadingChanged(boolean isLoading) {
        searchButton.setEnabled(!isLoading);
        if (isLoading) {
            fragment.showLoadingDialog();
        } else {
            fragment.dismissLoadingDialog();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also refreshes labels on resume, picking up changes made while the page was away.
        updateConditions();
    }

    @Override
    public void onClick(View v) {
        // Each dialog gets the current value under "type", an int for tag type and storage and a
        // String for tag name.
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.video_search_tag_type) {
            bundle.putInt("type", TagTypeManager.getInstance().getTagType());
            showDialog(new TagTypeDialogFragment(), bundle);
        } else if (v.getId() == R.id.video_search_tag_name) {
            bundle.putString("type", TagSearchConfig.getInstance().getTagName());
            showDialog(new TagInputDialogFragment(), bundle);
        } else if (v.getId() == R.id.video_search_storage) {
            bundle.putInt("type", StorageConfigManager.getInstance().getStorageType());
            showDialog(new StorageInfoDialogFragment(), bundle);
        } else if (v == searchButton) {
            search();
        }
    }

    private void showDialog(androidx.fragment.app.DialogFragment dialog, Bundle bundle) {
        dialog.setArguments(bundle);
        // The dialog's simple class name serves as the fragment tag.
        dialog.show(fragment.getChildFragmentManager(), dialog.getClass().getSimpleName());
    }

    private static XCTime toXCTime(Calendar calendar) {
        // Uses the zone offset in effect at that exact instant, so each end of the range gets its
        // own offset.
        return new XCTime(calendar.getTimeInMillis(), calendar.getTimeZone().getOffset(calendar.getTimeInMillis()));
    }

    private void search() {
        // Labels are refreshed first, so the shown conditions match what is about to be sent.
        updateConditions();
        conditionLayout.setVisibility(View.GONE);
        if (filterListener != null) {
            filterListener.updateFilterButton(true, false);
        }
        final ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
        // An empty selection means every camera ResourceManager holds; each entry is cast to
        // OSVCameraEntity.
        List<IOSBLogicalResourceEntity> selected = ResourceManager.getInstance().getSelected(FROM);
        for (IOSBLogicalResourceEntity resource : selected.isEmpty()
                ? ResourceManager.getInstance().getResources(LOGICAL_RESOURCE_TYPE.CAMERA) : selected) {
            cameras.add((OSVCameraEntity) resource);
        }
        // The time range is read on the UI thread before the thread starts. Tag type, name and
        // storage are read inside the loop, at the time of each page request.
        TimeFilterModel time = TimeFilterModel.get(FROM);
        final XCTime start = toXCTime(time.getStartTime());
        final XCTime end = toXCTime(time.getEndTime());
        onLoadingChanged(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                final List<ITag> found = new ArrayList<>();
                OSVTagResult result = null;
                // Requests pages 1, 2, 3 and so on until a result is null or reports no more,
                // collecting everything before showing anything. With three pages, it asks for 1,
                // 2 and 3 and stops when page 3 reports no more.
                int page = 1;
                do {
                    result = OSVTagService.requestTagList(cameras, start, end, TagTypeManager.getInstance().getTagType(),
                            TagSearchConfig.getInstance().getTagName(), StorageConfigManager.getInstance().getStorageType(),
                            page++, PagedModel.PAGE_SIZE, error);
                    if (result != null) {
                        for (OSVTagEntity entity : result.getList()) {
                            found.add((ITag) entity);
                        }
                    }
                } while (result != null && result.hasMore());
                // Failure is judged by the last result only, so when a later page fails, tags from
                // earlier pages are still shown alongside the error.
                final boolean failed = result == null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadingChanged(false);
                        // An inactive presenter drops the results after the loading state is
                        // cleared.
                        if (!isActive()) {
                            return;
                        }
                        if (failed) {
                            handleError(error);
                        }
                        // Runs after an error too, so a failed first page leaves the list empty
                        // rather than stale.
                        showTags(found);
                    }
                });
            }
        }).start();
    }

    /**
     * Replaces rather than appends. Each label is the tag name, two spaces, then the camera name,
     * which is empty when there is no camera. A new adapter is set each time.
     */
    private void showTags(List<ITag> found) {
        tags.clear();
        tags.addAll(found);
        List<String> labels = new ArrayList<>();
        for (ITag tag : tags) {
            labels.add(tag.getName() + "  " + (tag.getCamera() == null ? "" : tag.getCamera().getName()));
        }
        resultList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
    }
}
