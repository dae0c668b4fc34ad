/*
 * Shows a side dialog that lists tag types to filter by (All, Event, Manual, Other) and marks the
 * one passed in the "type" argument. initData reads that argument and attaches an adapter built
 * from buildTypeList. The adapter's rows compare themselves with the fragment's selectedType
 * field. A tap updates that field, refreshes the list, reports the code to TagTypeManager and
 * closes the dialog.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.view;

import android.content.Context;
import android.content.DialogInterface;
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
import hik.business.os.HikcentralHD.retrieval.videosearch.control.manager.TagTypeManager;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TagTypeDialogFragment extends BaseRightDialogFragment {

    private ListView listView;
    /**
     * Starts at 0, the All row, until initData reads the argument.
     */
    private int selectedType = 0;
    private TagTypeAdapter adapter;

    /**
     * The list order is the row order, and the values are the codes passed to TagTypeManager.
     * Position 3, for example, holds code 1 (Other).
     */
    private List<Integer> buildTypeList() {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(2);
        list.add(3);
        list.add(1);
        return list;
    }

    @Override
    protected int getLayoutWidth() {
        // The dialog takes about 36.6% of the screen width. On a 2000 px wide screen that is (int)
        // 732.0 = 732 px.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_tag_type;
    }

    @Override
    protected void initData() {
        // The arguments bundle must be set before the dialog is shown. A missing "type" key reads
        // as 0, so All is checked.
        selectedType = getArguments().getInt("type");

        listView = getRootView().findViewById(R.id.tag_type_list);
        adapter = new TagTypeAdapter(getContext(), buildTypeList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is turned into a type code through the adapter's list, not used
                // directly.
                selectedType = adapter.getType(position);
                // Redraws the rows so the check mark moves to the tapped row before the dialog
                // closes.
                adapter.notifyDataSetChanged();
                TagTypeManager.getInstance().setTagType(selectedType);
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * This is an inner class, so it reads the fragment's selectedType and getString. That means it
     * only works while the fragment is attached.
     */
    class TagTypeAdapter extends BaseAdapter {
        private Context context;
        private List<Integer> types;

        public TagTypeAdapter(Context context, List<Integer> types) {
            this.context = context;
            this.types = types;
        }

        public Integer getType(int position) {
            return types.get(position);
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return getType(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.os_hchd_item_list_tag_type, null);
            }

            TextView nameText = convertView.findViewById(R.id.name_text);
            ImageView selectedImage = convertView.findViewById(R.id.selected_image);
            // Maps each type code to its label string.
            switch (types.get(position)) {
                case 0:
                    nameText.setText(getString(R.string.os_hcm_All));
                    break;
                case 1:
                    nameText.setText(getString(R.string.os_hcm_Other));
                    break;
                case 2:
                    nameText.setText(getString(R.string.os_hcm_TagTypeEvent));
                    break;
                case 3:
                    nameText.setText(getString(R.string.os_hcm_TagTypeManual));
                    break;
            }
            // The Integer is unboxed before comparing, so the values are compared, not the object
            // references.
            if (types.get(position) == selectedType) {
                nameText.setSelected(true);
                selectedImage.setVisibility(View.VISIBLE);
            } else {
                nameText.setSelected(false);
                // INVISIBLE rather than GONE keeps the icon's space, so unselected rows line up
                // with the selected one.
                selectedImage.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
}
