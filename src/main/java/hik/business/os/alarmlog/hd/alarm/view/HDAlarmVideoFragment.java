/*
 * Shows up to four alarm resources in a fixed grid of slots, each an image and a name, and opens
 * playback for the slot the user taps. A caller passes the resource list and the alarm through
 * setData before the view is created. onViewCreated then binds the slot views and creates the
 * HDAlarmVideoFragmentControl, and for each resource it fills a slot and asks the control for an
 * image. Bitmaps come back through setImage, which finds the slot from the resource's position in
 * the list, and the control is destroyed along with the view.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.control.HDAlarmVideoFragmentControl;

import java.util.ArrayList;

public class HDAlarmVideoFragment extends Fragment implements OnClickListener {

    /**
     * Shared by setup, setImage and onClick. List positions 0 to 3 map to slots 1 to 4, so the
     * order of this list decides where each resource appears.
     */
    private ArrayList<AlarmResource> mLogicalResourceList;
    private ImageView mImageView1;
    private ImageView mImageView2;
    private ImageView mImageView3;
    private ImageView mImageView4;
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;
    private TextView mTextView4;
    private LinearLayout mImage2Layout;
    private LinearLayout mImage3Layout;
    private LinearLayout mImage4Layout;
    private HDAlarmVideoFragmentControl mControl;
    private AlarmItem mAlarm;
    private View mRootView;

    private LinearLayout mLayoutLineTwo;
    /**
     * Read only in initView: when it is true there, the second row of slots is removed with GONE.
     */
    private boolean isHide = false;

    public void hideLayoutLineTwo(boolean isHide) {
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. initDataAndListener attaches listeners only for positions
        // the list had at setup, so a tap on slot n reaches get(n - 1) only when that entry
        // existed then.
        if (v == mImageView1) {
            mControl.goToPlayback(mLogicalResourceList.get(0), mAlarm);
        } else if (v == mImageView2) {
            mControl.goToPlayback(mLogicalResourceList.get(1), mAlarm);
        } else if (v == mImageView3) {
            mControl.goToPlayback(mLogicalResourceList.get(2), mAlarm);
        } else if (v == mImageView4) {
            mControl.goToPlayback(mLogicalResourceList.get(3), mAlarm);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.os_hchd_item_pager_alarm_detail, container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mControl is created in onViewCreated, so this relies on the view having been created
        // before it is destroyed.
        mControl.destroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initView binds the slot views that initDataAndListener writes to,
        // and initControl must run before initDataAndListener because each resource triggers
        // mControl.requestImage.
        initView();
        initControl();
        initDataAndListener();
    }

    /**
     * Only stores the references. The slots are filled in onViewCreated, so calling this after the
     * view exists does not refresh them.
     */
    public void setData(ArrayList<AlarmResource> resources, AlarmItem alarm) {
        this.mLogicalResourceList = resources;
        mAlarm = alarm;
    }

    public void setImage(Bitmap bitmap, AlarmResource resource) {
        ImageView view = null;
        // indexOf matches with equals and gives -1 for an unknown resource. For -1, or any
        // position past 3, view stays null and the bitmap is dropped.
        switch (mLogicalResourceList.indexOf(resource)) {
            case 0:
                view = mImageView1;
                break;
            case 1:
                view = mImageView2;
                break;
            case 2:
                view = mImageView3;
                break;
            case 3:
                view = mImageView4;
                break;
        }

        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    private void initControl() {
        mControl = new HDAlarmVideoFragmentControl(this);
    }

    private void initDataAndListener() {
        // With no data set, the slots keep their layout defaults and no images are requested.
        if (mLogicalResourceList == null) {
            return;
        }
        // INVISIBLE keeps each slot's space, so the grid does not shift, and the loop reveals only
        // slots that have a resource. For example, two resources leave slots 3 and 4 blank but
        // still in place. Slot 1 is not hidden here.
        mImage2Layout.setVisibility(View.INVISIBLE);
        mImage3Layout.setVisibility(View.INVISIBLE);
        mImage4Layout.setVisibility(View.INVISIBLE);

        for (int i = 0; i < mLogicalResourceList.size(); i++) {
            if (i == 0) {
                mTextView1.setText(mLogicalResourceList.get(i).getName());
                mImageView1.setOnClickListener(this);
            } else if (i == 1) {
                mTextView2.setText(mLogicalResourceList.get(i).getName());
                mImage2Layout.setVisibility(View.VISIBLE);
                mImageView2.setOnClickListener(this);
            } else if (i == 2) {
                mTextView3.setText(mLogicalResourceList.get(i).getName());
                mImage3Layout.setVisibility(View.VISIBLE);
                mImageView3.setOnClickListener(this);
            } else if (i == 3) {
                mTextView4.setText(mLogicalResourceList.get(i).getName());
                mImage4Layout.setVisibility(View.VISIBLE);
                mImageView4.setOnClickListener(this);
            }

            // Runs for every resource in the list, including any past the fourth, whose image
            // setImage then ignores.
            mControl.requestImage(mLogicalResourceList.get(i));
        }
    }

    private void initView() {
        mImageView1 = mRootView.findViewById(R.id.alarm_detail_video_image_1);
        mImageView2 = mRootView.findViewById(R.id.alarm_detail_video_image_2);
        mImageView3 = mRootView.findViewById(R.id.alarm_detail_video_image_3);
        mImageView4 = mRootView.findViewById(R.id.alarm_detail_video_image_4);

        mTextView1 = mRootView.findViewById(R.id.alarm_detail_video_text_1);
        mTextView2 = mRootView.findViewById(R.id.alarm_detail_video_text_2);
        mTextView3 = mRootView.findViewById(R.id.alarm_detail_video_text_3);
        mTextView4 = mRootView.findViewById(R.id.alarm_detail_video_text_4);

        mImage2Layout = mRootView.findViewById(R.id.alarm_detail_video_image_2_layout);
        mImage3Layout = mRootView.findViewById(R.id.alarm_detail_video_image_3_layout);
        mImage4Layout = mRootView.findViewById(R.id.alarm_detail_video_image_4_layout);

        mLayoutLineTwo = mRootView.findViewById(R.id.alarm_detail_video_layout_2);

        if(isHide) {
            mLayoutLineTwo.setVisibility(View.GONE);
        }
    }

}
