/*
 * Right-side dialog for choosing which stream and storage recordings are searched from. initData
 * reads the current choice from the "type" argument and fills a fixed list of four type codes. An
 * inner adapter shows the codes and marks the selected one. Tapping a row logs an analytics event,
 * stores the new type in the StorageConfigManager singleton and dismisses. Callers therefore read
 * the choice from that manager, not from this dialog.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.videosearch.filter.condition.StorageConfigManager;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * \ingroup video.view
 */

public class StorageInfoDialogFragment extends BaseRightDialogFragment {

    private ListView storageList;
    private StorageTypeAdapter adapter;
    /**
     * Rows map position to code through this list, so the row order follows the order in which the
     * codes are added.
     */
    private List<Integer> storageTypes = new ArrayList<>();
    /**
     * Code of the checked row; it is 0 until initData reads the argument.
     */
    private int selectedStorage = 0;

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        return (int) (ScreenUtil.getScreenWidth() * 0.366F);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_storage_stream_select;
    }

    @Override
    protected void initData() {
        // Expects an arguments bundle holding an int under "type". A missing key gives 0, the
        // first code, because Bundle.getInt defaults to 0.
        Bundle bundle = getArguments();
        selectedStorage = bundle.getInt("type");

        storageList = (ListView) getRootView().findViewById(R.id.stream_storage_list);
        adapter = new StorageTypeAdapter();
        // 0: 主码流主存储, 1: 子码流主存储, 2: 主码流辅存储, 3: 子码流辅存储
        storageTypes.add(0);
        storageTypes.add(1);
        storageTypes.add(2);
        storageTypes.add(3);

        storageList.setAdapter(adapter);
        storageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_TAGFILTERSTORAGESELECT);
                // Example: tapping the third row gives position 2 and code 2. notifyDataSetChanged
                // then redraws the list so that row shows the check before the singleton is
                // updated and the dialog closes.
                selectedStorage = adapter.getStorageType(position);
                adapter.notifyDataSetChanged();
                StorageConfigManager.getInstance().setStorageType(selectedStorage);
                dismiss();
            }
        });
    }

    /**
     * 功能说明：适配器
     */
    private class StorageTypeAdapter extends BaseAdapter {

        /**
         * Maps a row position to its code; a position outside the list throws from List.get.
         */
        public Integer getStorageType(int position) {
            return storageTypes.get(position);
        }

        @Override
        public int getCount() {
            return storageTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return getStorageType(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.os_hchd_item_list_stream_storage_type, parent, false);
            TextView text = (TextView) view.findViewById(R.id.stream_storage_text);
            ImageView selectedImage = (ImageView) view
                    .findViewById(R.id.stream_storage_selected_image);

            // A code outside 0 to 3 keeps whatever text the row layout has by default.
            switch (storageTypes.get(position)) {
                case 0:
                    text.setText(R.string.os_hcm_MainStreamMainStorage);

                    break;
                case 1:
                    text.setText(R.string.os_hcm_SubStreamMainStorage);

                    break;
                case 2:
                    text.setText(R.string.os_hcm_MainStreamAuxiliaryStorage);
                    break;
                case 3:
                    text.setText(R.string.os_hcm_SubStreamAuxiliaryStorage);
                    break;
                default:
                    break;
            }
            // Only the row whose code equals selectedStorage is marked selected and shows the
            // check image. The other rows use INVISIBLE so the image keeps its space and the text
            // does not shift.
            if (storageTypes.get(position) == selectedStorage) {
                text.setSelected(true);
                selectedImage.setVisibility(View.VISIBLE);
            } else {
                text.setSelected(false);
                selectedImage.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }
}
