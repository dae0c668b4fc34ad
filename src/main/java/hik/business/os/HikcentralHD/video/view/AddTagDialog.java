/*
 * Dialog for creating (type 0) or editing (type 1) a playback tag over a time range. newInstance
 * packs the times, name, description, type and per-end offsets into arguments, and onCreateView
 * reads them back. initViews then builds the shown range text according to DSQ support, request
 * time type and DST mode. Tapping the name area asks the callback to edit the name; the new name
 * comes back through TagObservable, which this dialog observes from onCreate to onDestroy. Confirm
 * reports the name, description and, in create mode, possibly shifted times to
 * callback.onTagConfirmed, so setCallback must run before the view is built or tapped.
 */
package hik.business.os.HikcentralHD.video.view;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.business.observable.TagObservable;
import hik.business.os.HikcentralHD.video.contract.TagDialogCallback;
import hik.business.os.HikcentralHD.video.control.PlaybackTimeSettings;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.xcfoundation.XCTime;

import java.util.Observable;
import java.util.Observer;

public class AddTagDialog extends DialogFragment implements View.OnClickListener, Observer {

    /**
     * Static, so one value is shared by every instance; onCreateView overwrites it with this
     * dialog's argument, 0 for create and 1 for edit.
     */
    private static int dialogType;
    private TagDialogCallback callback;
    private View cancelView;
    private View downView;
    private View tagNameArea;
    private TextView tagAreaText;
    private TextView tagNameText;


    /**
     * Range ends read in onCreateView; in create mode onClick may shift them by one hour (3600000)
     * before they are reported.
     */
    private long startTime;
    private long endTime;
    /**
     * Per-end offsets of the tag, used for formatting, the zone suffix and the client-time
     * adjustment.
     */
    private long tagStartOffset;
    private long tagEndOffset;


    private String tagName;
    private TextView descriptionText;
    private String tagDescription;


    /**
     * The bundle keys must match those read in onCreateView; dtype 0 gives the AddTag title and
     * any other value the edit title.
     */
    public static AddTagDialog newInstance(long startTime, long endTime, String tagName, String tagDescription,
                                            int dtype, long startTimeOffset, long endTimeOffset) {
        Bundle bundle = new Bundle();
        bundle.putLong("start", startTime);
        bundle.putLong("end", endTime);
        bundle.putString("tagname", tagName);
        bundle.putString("tagdescription", tagDescription);
        bundle.putInt("dialog_type", dtype);
        bundle.putLong("tag_start_offset", startTimeOffset);
        bundle.putLong("tag_end_offset", endTimeOffset);


        AddTagDialog addTagDialog = new AddTagDialog();
        addTagDialog.setArguments(bundle);
        return addTagDialog;
    }


    /**
     * Defaults both ends to local-offset formatting, then overrides them only when DSQ is
     * supported, before joining them as "start-end".
     */
    private void initViews(View parent) {

        cancelView = parent.findViewById(R.id.add_tag_cancel);
        downView = parent.findViewById(R.id.add_tag_down);
        tagAreaText = parent.findViewById(R.id.tag_area_text);
        tagNameText = parent.findViewById(R.id.tag_name_content);
        descriptionText = parent.findViewById(R.id.dialog_tag_description);
        descriptionText.setText(tagDescription);
        tagNameText.setText(tagName);
        tagNameArea = parent.findViewById(R.id.tag_name_area);
        tagNameArea.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        downView.setOnClickListener(this);
        // 按时间条所用的本地时区偏移格式化
        String startTimeTmp = TimeUtil.formatTime(startTime, TimeUtil.getGmtOffset(startTime));
        String endTimeTmp = TimeUtil.formatTime(endTime, TimeUtil.getGmtOffset(endTime));


        if (Server.isFunctionSupported(Server.Function.DSQ)) {
            if (AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.DEVICE.getValue()) {// 设备时区
                PlaybackTimeSettings settings = callback.getVideoController().getPlaybackController().getTimeSettings();
                if (dialogType == 0) { // 创建标签
                    if (settings.getDstMode() == 1) { // 快进时间
                        // 设置开始为快进一个小时
                        if (startTime > settings.getDstInfo().getStartTime()) {
                            // The comparison is strict, so a time exactly at the DST start is not
                            // shifted. Example: 3600000 ms more moves a 10:00 label to 11:00.
                            startTimeTmp = TimeUtil.formatTime(startTime + 3600000L, TimeUtil.getGmtOffset(startTime));
                        }

                        // 设置结束时间为快进一个小时
                        if (endTime > settings.getDstInfo().getStartTime()) {
                            endTimeTmp = TimeUtil.formatTime(endTime + 3600000L, TimeUtil.getGmtOffset(endTime));
                        }

                        // 后退
                    } else if (settings.getDstMode() == 2) {

                        // Backward mode: an end strictly after the DST end is shown one hour
                        // earlier, so 10:00 reads 09:00; an end exactly at the DST end is
                        // unchanged.
                        if (startTime > settings.getDstInfo().getEndTime()) {

                            startTimeTmp = TimeUtil.formatTime(startTime - 3600000L, TimeUtil.getGmtOffset(startTime));
                        }

                        if (endTime > settings.getDstInfo().getEndTime()) {
                            endTimeTmp = TimeUtil.formatTime(endTime - 3600000L, TimeUtil.getGmtOffset(endTime));
                        }
                    }

                    // 编辑标签
                } else if (dialogType == 1) {
                    // Edit mode formats with the tag's own stored offsets instead of the local
                    // offset.
                    startTimeTmp = TimeUtil.formatTime(startTime, tagStartOffset);
                    endTimeTmp = TimeUtil.formatTime(endTime, tagEndOffset);

                }


                // In device time the zone suffix always comes from the tag's stored offsets, in
                // both create and edit mode, and is empty when showing the time zone is off.
                String tmpStartMs = AppSettings.getInstance().isShowTimeZone() == true ? TimeUtil.formatOffset(tagStartOffset) : "";
                String tmpEndMs = AppSettings.getInstance().isShowTimeZone() == true ? TimeUtil.formatOffset(tagEndOffset) : "";

                startTimeTmp += tmpStartMs;
                endTimeTmp += tmpEndMs;


            } else if (AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.CLIENT.getValue()) {// 客户端时区

                // Edit mode in client time converts each stored time from the tag's offset to the
                // local offset with toTimeOfGmtOff, then formats the converted stamp with the
                // converted offset.
                if (dialogType == 1) {
                    XCTime startXCTIme = new XCTime(startTime, tagStartOffset);
                    XCTime endXCTIme = new XCTime(endTime, tagEndOffset);
                    startXCTIme.toTimeOfGmtOff(TimeUtil.getGmtOffset(startTime));
                    endXCTIme.toTimeOfGmtOff(TimeUtil.getGmtOffset(endTime));
                    startTimeTmp = TimeUtil.formatTime(startXCTIme.timeStamp, startXCTIme.timeOffset);
                    endTimeTmp = TimeUtil.formatTime(endXCTIme.timeStamp, endXCTIme.timeOffset);
                }
                // The suffix shows the client's local offset. In create mode the time itself keeps
                // the local formatting.
                startTimeTmp += AppSettings.getInstance().isShowTimeZone() == true ? TimeUtil.formatOffset(TimeUtil.toLocalTime(new XCTime(startTime, 28800000L)).timeOffset) :
                        "";
                endTimeTmp += AppSettings.getInstance().isShowTimeZone() == true ? TimeUtil.formatOffset(TimeUtil.toLocalTime(new XCTime(endTime, 28800000L)).timeOffset) :
                        "";
            }
        }

        // Without DSQ support, both ends keep the local formatting and get no zone suffix.
        tagAreaText.setText(startTimeTmp + "-" + endTimeTmp);

        // Title uses the same dialogType test as onClick: 0 means create, anything else shows the
        // edit label.
        TextView textTitle = (TextView) parent.findViewById(R.id.dialog_tag_title);
        textTitle.setText((dialogType == 0) ? R.string.os_hcm_AddTag : R.string
                .os_hcm_EditLable);
    }

    public void setCallback(TagDialogCallback viewController) {
        callback = viewController;
    }

    @Override
    public void onClick(View view) {
        // Cancel and confirm fall through to dismiss; the name area and any other view return
        // early and keep the dialog open.
        if (view == cancelView) {
            // 取消：直接关闭
        } else if (view == downView) {
            if (dialogType == 0) {
                // 创建标签时按时区及夏令时调整时间
                PlaybackTimeSettings settings = callback.getVideoController().getPlaybackController().getTimeSettings();
                if (Server.isFunctionSupported(Server.Function.DSQ)
                        && AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.CLIENT.getValue()) {// 客户端时区
                    // Each end moves by the difference between the local offset and the tag
                    // offset; if the local offset exceeds the tag offset by 3600000, the time
                    // moves 3600000 earlier.
                    startTime -= (TimeUtil.toLocalTime(new XCTime(startTime, 28800000L)).timeOffset - tagStartOffset);
                    endTime -= (TimeUtil.toLocalTime(new XCTime(endTime, 28800000L)).timeOffset - tagEndOffset);
                } else if (Server.isFunctionSupported(Server.Function.DST)) {
                    if (settings.isDstEnabled()) {
                        if (settings.getDstMode() == 1) {
                            // 设置开始为快进一个小时
                            if (startTime > settings.getDstInfo().getStartTime()) {
                                startTime += 3600000L;
                            }

                            // 设置结束时间为快进一个小时
                            if (endTime > settings.getDstInfo().getStartTime()) {
                                endTime += 3600000L;
                            }
                            // 后退
                        } else if (settings.getDstMode() == 2) {
                            if (startTime > settings.getDstInfo().getEndTime()) {
                                startTime -= 3600000L;
                            }

                            if (endTime > settings.getDstInfo().getEndTime()) {
                                endTime -= 3600000L;
                            }

                        }
                    }
                }

                // The times may have been adjusted above; the offsets are passed unchanged.
                callback.onTagConfirmed(tagNameText.getText().toString(), descriptionText.getText().toString(), startTime, endTime, 0, tagStartOffset, tagEndOffset);


            } else if (dialogType == 1) {
                // Edit mode reports the times exactly as received, with no DST or offset
                // adjustment.
                callback.onTagConfirmed(tagNameText.getText().toString(), descriptionText.getText().toString(), startTime, endTime, 1, tagStartOffset, tagEndOffset);
            }

        } else {
            if (view == tagNameArea) {
                callback.onEditTagName(tagNameText.getText().toString());
            }
            return;
        }

        this.dismiss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with deleteObserver in onDestroy, so name updates are
        // received for the whole fragment lifetime.
        TagObservable.getInstance().addObserver(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments come from newInstance; every field read here must be set before initViews,
        // which formats from them.
        Bundle bundle = getArguments();
        startTime = bundle.getLong("start");
        endTime = bundle.getLong("end");
        tagStartOffset = bundle.getLong("tag_start_offset");
        tagEndOffset = bundle.getLong("tag_end_offset");
        tagName = bundle.getString("tagname");
        tagDescription = bundle.getString("tagdescription");
        dialogType = bundle.getInt("dialog_type");
        View view = inflater.inflate(R.layout.os_hchd_add_tag_dialog, null);
        initViews(view);
        // The dialog window is plain and untitled, cannot be closed by touching outside, slides in
        // from the bottom and starts with the soft keyboard hidden.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_addtag_bg));
        window.setWindowAnimations(R.style.os_hchd_animation_bottom_popup);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TagObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object object) {
        // Only TagObservable events are handled, and their payload is taken to be the new name
        // String.
        if (observable instanceof TagObservable) { // 更新标签名
            String tagName = (String) object;
            tagNameText.setText(tagName);
        }
    }
}
