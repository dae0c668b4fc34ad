/*
 * Binds a list of floors to rows that show each floor's name and access state, and forwards taps
 * on a row's action buttons to one OnFloorActionListener. A row's state text and highlighted
 * action button come from the floor's policy state and, for controlled floors, its lock state.
 * Tapping a row expands its action panel and collapses any other, with mCurFloor as the shared
 * expand state. setData must supply the floors before any rows appear, and setListener must be
 * called before button taps have any effect.
 */
package hik.business.os.HikcentralHD.map.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIFloor;

import java.util.ArrayList;
import java.util.List;

public class FloorListAdapter extends BaseAdapter {
    /**
     * The adapter keeps its own list, and setData refills it. The caller's list is never held.
     */
    private List<IUIFloor> mData = new ArrayList<>();
    private Context mContext;
    private OnFloorActionListener mListener;
    /**
     * The floor whose action panel is expanded, or null when none is. It is matched by reference,
     * so after setData with new floor objects no row stays expanded.
     */
    private IUIFloor mCurFloor;

    public FloorListAdapter(final Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public IUIFloor getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids are not stable across a setData that reorders floors.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FloorViewHolder holder;
        // A new row is inflated only when there is no recycled view. The holder rides in the
        // view's tag so a recycled row reuses its looked-up child views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.os_hchd_include_floor_list_item, parent, false);
            holder = new FloorViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FloorViewHolder) convertView.getTag();
        }
        final IUIFloor floor = mData.get(position);
        // Every listener is set again on each bind because a recycled row must capture the floor
        // at its new position.
        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles expansion: tapping the open row closes it, and tapping another row
                // moves the panel there. For example, with A open, tapping B sets mCurFloor to B,
                // and tapping B again sets it to null.
                mCurFloor = (mCurFloor == floor) ? null : floor;
                notifyDataSetChanged();
            }
        });
        holder.mNameTextView.setText(floor.getName());
        // The credential text is the default when the policy is not 2, 3 or 4. In that case
        // setSelectedState is not called, so the action buttons keep whatever selection they had.
        String stateDesc = mContext.getString(R.string.os_hcm_AccessWithCredentia);
        int lockType = floor.getLockState();
        int policyType = floor.getPolicyState();
        // policy state: 2 remain open, 3 remain closed, 4 controlled
        if (policyType == 2) {
            stateDesc = mContext.getString(R.string.os_hcm_FreeAccess);
            holder.setSelectedState(holder.mFreeAccessLayout);
        } else if (policyType == 3) {
            stateDesc = mContext.getString(R.string.os_hcm_AccessForbidden);
            holder.setSelectedState(holder.mNoAccessLayout);
        } else if (policyType == 4) {
            // Under a controlled policy, lock state 0 shows credential access and any other value
            // shows temporary access.
            if (lockType == 0) {
                stateDesc = mContext.getString(R.string.os_hcm_AccessWithCredentia);
                holder.setSelectedState(holder.mAuthAccessLayout);
            } else {
                stateDesc = mContext.getString(R.string.os_hcm_TemporaryAccess);
                holder.setSelectedState(holder.mTempAccessLayout);
            }
        }
        holder.mStateTextView.setText(stateDesc);
        holder.mFloorActionLayout.setVisibility((floor == mCurFloor) ? View.VISIBLE : View.GONE);
        // Each action button sends its own fixed operation: temporary access sends OPEN,
        // credential access sends CLOSE, free access sends KEEP_OPEN and no access sends
        // KEEP_CLOSED. A tap does nothing while no listener is set.
        holder.mTempAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onFloorAction(floor, DOOR_OPERATION.OPEN);
                }
            }
        });
        holder.mAuthAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onFloorAction(floor, DOOR_OPERATION.CLOSE);
                }
            }
        });
        holder.mFreeAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onFloorAction(floor, DOOR_OPERATION.KEEP_OPEN);
                }
            }
        });
        holder.mNoAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onFloorAction(floor, DOOR_OPERATION.KEEP_CLOSED);
                }
            }
        });
        return convertView;
    }

    public void setData(List<IUIFloor> floorList) {
        mData.clear();
        // ArrayList.addAll throws a NullPointerException for a null list, and by then the old data
        // has already been cleared.
        mData.addAll(floorList);
        notifyDataSetChanged();
    }

    public void setListener(OnFloorActionListener listener) {
        mListener = listener;
    }

    /**
     * Receives the floor and the operation the user picked from a row's action panel.
     */
    interface OnFloorActionListener {
        void onFloorAction(final IUIFloor floor, DOOR_OPERATION operation);
    }

    /**
     * Caches one row's child views and dims the four action buttons while they are pressed.
     */
    static class FloorViewHolder implements View.OnTouchListener {
        View mItemLayout;
        TextView mNameTextView;
        TextView mStateTextView;
        View mFloorActionLayout;
        View mTempAccessLayout;
        View mAuthAccessLayout;
        View mFreeAccessLayout;
        View mNoAccessLayout;

        FloorViewHolder(View view) {
            mItemLayout = view.findViewById(R.id.floor_item_layout);
            mNameTextView = (TextView) view.findViewById(R.id.floor_item_name_text);
            mStateTextView = (TextView) view.findViewById(R.id.floor_item_state_text);
            mFloorActionLayout = view.findViewById(R.id.floor_action_layout);
            mTempAccessLayout = view.findViewById(R.id.floor_action_temp_access_layout);
            mAuthAccessLayout = view.findViewById(R.id.floor_action_auth_access_layout);
            mFreeAccessLayout = view.findViewById(R.id.floor_action_free_access_layout);
            mNoAccessLayout = view.findViewById(R.id.floor_action_not_access_layout);
            // The touch listeners are attached once per inflated row, not on every bind.
            setListener();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The button is dimmed to 40% opacity on press and restored on release or cancel.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.4f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            // Returning false leaves the event unconsumed, so the adapter's click listeners still
            // fire.
            return false;
        }

        void setListener() {
            mTempAccessLayout.setOnTouchListener(this);
            mAuthAccessLayout.setOnTouchListener(this);
            mFreeAccessLayout.setOnTouchListener(this);
            mNoAccessLayout.setOnTouchListener(this);
        }

        /**
         * When the argument is one of the four action views, exactly that one is marked selected.
         * Any other view clears all four.
         */
        public void setSelectedState(View selectView) {
            mTempAccessLayout.setSelected(selectView == mTempAccessLayout);
            mAuthAccessLayout.setSelected(selectView == mAuthAccessLayout);
            mFreeAccessLayout.setSelected(selectView == mFreeAccessLayout);
            mNoAccessLayout.setSelected(selectView == mNoAccessLayout);
        }
    }
}
