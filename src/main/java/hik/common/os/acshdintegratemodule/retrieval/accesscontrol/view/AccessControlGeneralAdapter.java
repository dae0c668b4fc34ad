/*
 * Backs a single-choice list whose rows can be certification results, authentication types,
 * resource types, countries or several vehicle-related kinds, chosen by GENERAL_TYPE. The caller
 * passes in the items, sets the type, then marks a choice with setSelectedPosition, which
 * refreshes the list. getView draws each row's label from its item and shows a check image on the
 * chosen row, and getSelectedItems reads the choice back. All three read the type field in switch
 * or if chains, so setType must run first; a switch on a null type throws a NullPointerException.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

public class AccessControlGeneralAdapter<T> extends BaseAdapter {

    private Context context;
    /**
     * The adapter's own list, filled by addAll in the constructor. Items added to or removed from
     * the caller's list later do not reach the rows.
     */
    private List<T> items = new ArrayList<T>();
    /**
     * Indexes of the chosen rows. setSelectedPosition clears the list before adding, so it holds
     * at most one entry, and only entry 0 is read.
     */
    private List<Integer> selectedPositions = new ArrayList<Integer>();
    private GENERAL_TYPE type;

    public AccessControlGeneralAdapter(Context context, List<T> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Returns a one-element list with the item at the chosen index, for example [items.get(2)]
     * after setSelectedPosition(2). Returns null when nothing has been chosen or the type is not
     * one of the listed values, so callers must check for null.
     */
    public List<T> getSelectedItems() {
        if (type == GENERAL_TYPE.CERTIFICATION) {
            if (selectedPositions.size() > 0) {
                List<T> results = new ArrayList<>();
                results.add(items.get(selectedPositions.get(0)));
                return results;
            }
        } else if (type == GENERAL_TYPE.AUTHENTICATION) {
            if (selectedPositions.size() > 0) {
                List<T> results = new ArrayList<>();
                results.add(items.get(selectedPositions.get(0)));
                return results;
            }
        } else if (type == GENERAL_TYPE.RESOURCE_TYPE) {
            if (selectedPositions.size() > 0) {
                List<T> results = new ArrayList<>();
                results.add(items.get(selectedPositions.get(0)));
                return results;
            }
        } else if (type == GENERAL_TYPE.VEHICLE_LOG_MARK_STATUS) {
            if (selectedPositions.size() > 0) {
                List<T> results = new ArrayList<>();
                results.add(items.get(selectedPositions.get(0)));
                return results;
            }
        } else if (type == GENERAL_TYPE.COUNTRY) {
            if (selectedPositions.size() > 0) {
                List<T> results = new ArrayList<>();
                results.add(items.get(selectedPositions.get(0)));
                return results;
            }
        } else if (type == GENERAL_TYPE.PLATE_COLOR) {
            if (selectedPositions.size() > 0) {
                List<T> results = new ArrayList<>();
                results.add(items.get(selectedPositions.get(0)));
                return results;
            }
        } else if (type == GENERAL_TYPE.PLATE_TYPE) {
            if (selectedPositions.size() > 0) {
                List<T> results = new ArrayList<>();
                results.add(items.get(selectedPositions.get(0)));
                return results;
            }
        } else if (type == GENERAL_TYPE.PLATE_DIRECTION) {
            if (selectedPositions.size() > 0) {
                List<T> results = new ArrayList<>();
                results.add(items.get(selectedPositions.get(0)));
                return results;
            }
        }
        return null;
    }


    /**
     * For every listed type this replaces any earlier choice, so choosing row 5 after row 2 leaves
     * [5]. It then asks the list to redraw so the check mark moves to the new row.
     */
    public void setSelectedPosition(int position) {
        switch (type) {
            case CERTIFICATION:// 验证类型，单选
            case AUTHENTICATION:// 验证方式
            case RESOURCE_TYPE:
            case VEHICLE_LOG_MARK_STATUS:
            case COUNTRY:
            case PLATE_COLOR:
            case PLATE_TYPE:
            case PLATE_DIRECTION:
                selectedPositions.clear();
                selectedPositions.add(position);
                break;
        }
        notifyDataSetChanged();
    }

    public void setType(GENERAL_TYPE type) {
        this.type = type;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates the row layout only when no recycled view is passed in. The child views it finds
     * are stored in a ViewHolder tag, so later calls reuse them instead of searching again.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_dialog_general_adapter_item_layout, parent, false);

            holder.textView = view.findViewById(R.id.general_adapter_text_view);
            holder.imageView = view.findViewById(R.id.general_adapter_image_view);
            holder.colorView = view.findViewById(R.id.color_view);
            holder.colorLayout = (LinearLayout) view.findViewById(R.id.color_layout);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Each branch casts the item to the enum that matches the type, so the items must be of
        // that enum or a ClassCastException follows. Types whose branch is empty leave the row's
        // views as they were.
        switch (type) {
            case CERTIFICATION:
                CERTIFICATION_RESULT model_certification_type = (CERTIFICATION_RESULT) items.get(position);

                holder.textView.setText(model_certification_type.getResId());

                // The check image shows only on the row whose position equals the single stored
                // selection.
                if (selectedPositions.size() > 0 && selectedPositions.get(0) == position) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case RESOURCE_TYPE:
                LOGICAL_RESOURCE_TYPE models = (LOGICAL_RESOURCE_TYPE) items.get(position);
                // Only CAMERA and UVSS get a label here. A row with any other resource type keeps
                // the text it already had.
                if (models == LOGICAL_RESOURCE_TYPE.CAMERA) {
                    holder.textView.setText(context.getResources().getString(R.string.os_hcm_Camera));
                } else if (models == LOGICAL_RESOURCE_TYPE.UVSS) {
                    holder.textView.setText(context.getResources().getString(R.string.os_hcm_CarCheckUnit));
                }
                if (selectedPositions.size() > 0 && selectedPositions.get(0) == position) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case AUTHENTICATION:
                AUTH_TYPE model_auth_type = (AUTH_TYPE) items.get(position);
                holder.textView.setText(model_auth_type.getResId());
                // Uses contains instead of comparing entry 0. The result is the same because the
                // list holds at most one index.
                if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case VEHICLE_LOG_MARK_STATUS:
                break;
            case COUNTRY:
                COUNTRY_INDEX modeCountry = (COUNTRY_INDEX) items.get(position);
                holder.textView.setText(modeCountry.getDes());
                if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case PLATE_COLOR:
                break;
            case PLATE_TYPE:
                break;
            case PLATE_DIRECTION:
                break;
        }
        return view;
    }

    /**
     * Selects which row binding and which selection rule the adapter applies. Every value is
     * handled as a single choice in setSelectedPosition.
     */
    public enum GENERAL_TYPE {
        CERTIFICATION, AUTHENTICATION,
        RESOURCE_TYPE, VEHICLE_LOG_MARK_STATUS,
        COUNTRY, PLATE_TYPE,PLATE_COLOR,
        PLATE_DIRECTION
    }

    /**
     * Child views of one row, looked up once at inflation and reused through the view's tag.
     */
    class ViewHolder {
        private TextView textView;
        private View colorView;
        private LinearLayout colorLayout;
        private ImageView imageView;
    }
}
