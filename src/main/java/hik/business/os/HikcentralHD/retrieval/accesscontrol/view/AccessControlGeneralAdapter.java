/*
 * Renders a single-choice list for several filter kinds, with the kind chosen by setGeneralType
 * deciding how each item is cast and labelled. Items are copied into an internal list on
 * construction and by setItems, which also redraws. selectPosition keeps at most one selected
 * position, getView shows the check image on that row, and getSelectedItems turns it back into a
 * one-item list. setGeneralType must be called before selectPosition or getView, because switching
 * on a null enum throws a NullPointerException.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;

import java.util.ArrayList;
import java.util.List;

/**
 * The item type T must match the general type: getView casts items to CERTIFICATION_RESULT,
 * AUTH_TYPE, LOGICAL_RESOURCE_TYPE, Integer, COUNTRY_INDEX or VEHICLE_DIRECTION, and a mismatch
 * throws ClassCastException.
 */
public class AccessControlGeneralAdapter<T> extends BaseAdapter {

  public enum GENERAL_TYPE {
    CERTIFICATION, AUTHENTICATION, RESOURCE_TYPE, VEHICLE_LOG_MARK_STATUS, COUNTRY, PLATE_TYPE, PLATE_COLOR, PLATE_DIRECTION
  }

  private List<T> items = new ArrayList<>();
  private Context context;
  /**
   * Holds at most one entry, because selectPosition clears the list before adding.
   */
  private List<Integer> selectedPositions = new ArrayList<>();
  private GENERAL_TYPE generalType;


  public AccessControlGeneralAdapter(Context context, List<T> items) {
    this.context = context;
    this.items.clear();
    this.items.addAll(items);
  }

  /**
   * With no selection, AUTHENTICATION returns an empty list while every other type, and an unset
   * type, returns null. Otherwise the result holds only the item at the first selected position,
   * for example items [DOOR, ELEVATOR] after selectPosition(1) give [ELEVATOR].
   */
  public List<T> getSelectedItems() {
    List<T> selectedItems ;
    if (generalType == GENERAL_TYPE.CERTIFICATION) {
      if (selectedPositions.size() > 0) {
        selectedItems = new ArrayList<>();
      } else {
        return null;
      }
    } else if (generalType == GENERAL_TYPE.AUTHENTICATION) {
      selectedItems = new ArrayList<>();
      if (selectedPositions.isEmpty()) {
        return selectedItems;
      }
    } else if (generalType == GENERAL_TYPE.RESOURCE_TYPE) {
      if (selectedPositions.size() > 0) {
        selectedItems = new ArrayList<>();
      } else {
        return null;
      }
    } else if (generalType == GENERAL_TYPE.VEHICLE_LOG_MARK_STATUS) {
      if (selectedPositions.size() > 0) {
        selectedItems = new ArrayList<>();
      } else {
        return null;
      }
    } else if (generalType == GENERAL_TYPE.COUNTRY) {
      if (selectedPositions.size() > 0) {
        selectedItems = new ArrayList<>();
      } else {
        return null;
      }
    } else if (generalType == GENERAL_TYPE.PLATE_COLOR) {
      if (selectedPositions.size() > 0) {
        selectedItems = new ArrayList<>();
      } else {
        return null;
      }
    } else if (generalType == GENERAL_TYPE.PLATE_TYPE) {
      if (selectedPositions.size() > 0) {
        selectedItems = new ArrayList<>();
      } else {
        return null;
      }
    } else if (generalType == GENERAL_TYPE.PLATE_DIRECTION) {
      if (selectedPositions.size() > 0) {
        selectedItems = new ArrayList<>();
      } else {
        return null;
      }
    }else {
      return null;
    }

    // The stored position is not checked against the item list, so a position past the end makes
    // this throw IndexOutOfBoundsException.
    selectedItems.add(items.get(selectedPositions.get(0)));
    return selectedItems;
  }

  /**
   * Every listed type behaves the same: the new position replaces any earlier one, so selection is
   * single choice. The list is redrawn so the check image moves.
   */
  public void selectPosition(int position) {
    switch (generalType) {
      case CERTIFICATION:
      case AUTHENTICATION:
      case RESOURCE_TYPE:
      case VEHICLE_LOG_MARK_STATUS:
      case COUNTRY:
      case PLATE_TYPE:
      case PLATE_COLOR:
      case PLATE_DIRECTION:
        selectedPositions.clear();
        selectedPositions.add(position);
        break;
      default:
    }
    notifyDataSetChanged();
  }

  public void setGeneralType(GENERAL_TYPE generalType) {
    this.generalType = generalType;
  }

  /**
   * Replaces the contents of the internal list rather than keeping the caller's list, so later
   * changes to the passed list are not seen until setItems is called again.
   */
  public void setItems(List<T> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return (items == null) ? 0 : items.size();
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
   * Rows are recycled through the ViewHolder stored as the view's tag, so child views are looked
   * up only when a row is first inflated.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;
    View view;
    if (convertView == null) {
      viewHolder = new ViewHolder();
      view = LayoutInflater.from(context)
          .inflate(R.layout.os_hchd_dialog_general_adapter_item_layout, parent, false);
      viewHolder.textView = (TextView) view.findViewById(R.id.general_adapter_text_view);
      viewHolder.imageView = (ImageView) view.findViewById(R.id.general_adapter_image_view);
      viewHolder.colorView = view.findViewById(R.id.color_view);
      viewHolder.colorLayout = (LinearLayout) view.findViewById(R.id.color_layout);
      viewHolder.splitView = view.findViewById(R.id.split_view);
      view.setTag(viewHolder);
    } else {
      view = convertView;
      viewHolder = (ViewHolder) view.getTag();
    }

    // The divider is hidden only on the last row, for example with 3 items position 2 gives 2 + 1
    // == 3 and the divider is GONE.
    viewHolder.splitView.setVisibility(items.size() == position + 1 ? View.GONE : View.VISIBLE);

    switch (generalType) {
      case CERTIFICATION:
        CERTIFICATION_RESULT entity = (CERTIFICATION_RESULT) items.get(position);
        viewHolder.textView.setText(entity.getResId());

        // selectedPositions has at most one entry, so comparing its first element and using
        // contains, as other branches do, give the same answer.
        if (selectedPositions.size() > 0 && selectedPositions.get(0) == position) {
          viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageView.setVisibility(View.GONE);
        }
        break;
      case AUTHENTICATION:
        AUTH_TYPE authentication = (AUTH_TYPE) items.get(position);
        viewHolder.textView.setText(authentication.getResId());
        if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
          viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageView.setVisibility(View.GONE);
        }
        break;
      // The label comes from a fixed string per resource type, covering camera, car check unit,
      // door and elevator.
      case RESOURCE_TYPE:
        LOGICAL_RESOURCE_TYPE resourceType = (LOGICAL_RESOURCE_TYPE) items.get(position);
        if (resourceType == LOGICAL_RESOURCE_TYPE.CAMERA) {
          viewHolder.textView.setText(context.getResources().getString(R.string.os_hcm_Camera));
        } else if (resourceType == LOGICAL_RESOURCE_TYPE.UVSS) {
          viewHolder.textView.setText(context.getResources().getString(R.string.os_hcm_CarCheckUnit));
        } else if (resourceType == LOGICAL_RESOURCE_TYPE.DOOR) {
          viewHolder.textView.setText(context.getResources().getString(R.string.os_hcm_Door));
        } else if (resourceType == LOGICAL_RESOURCE_TYPE.ELEVATOR) {
        viewHolder.textView.setText(context.getResources().getString(R.string.os_hcm_Elevator));
      }
        if (selectedPositions.size() > 0 && selectedPositions.get(0) == position) {
          viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageView.setVisibility(View.GONE);
        }
        break;
      // Integer items map -1 to All, 1 to Marked and 0 to Unmarked.
      case VEHICLE_LOG_MARK_STATUS:
        int status = (Integer) items.get(position);
        if (status == -1) {
          viewHolder.textView.setText(context.getResources().getString(R.string.os_hcm_All));
        } else if (status == 1) {
          viewHolder.textView.setText(context.getResources().getString(R.string.os_hcm_Marked));
        } else if(status == 0){
          viewHolder.textView.setText(context.getResources().getString(R.string.os_hcm_Unmarked));
        }
        if (selectedPositions.size() > 0 && selectedPositions.get(0) == position) {
          viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageView.setVisibility(View.GONE);
        }
        break;
      case COUNTRY:
        COUNTRY_INDEX countryIndex = (COUNTRY_INDEX) items.get(position);
        viewHolder.textView.setText(countryIndex.getDes());
        if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
          viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageView.setVisibility(View.GONE);
        }
        break;
      case PLATE_DIRECTION:
        VEHICLE_DIRECTION vehicleDirection = (VEHICLE_DIRECTION) items.get(position);
        viewHolder.textView.setText(vehicleDirection.getDes());

        if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
          viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageView.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
    return view;
  }

  /**
   * Caches the row's child views once per inflated row.
   */
  class ViewHolder {
    private TextView textView;
    private ImageView imageView;
    private View colorView;
    private LinearLayout colorLayout;
    private View splitView;
  }
}
