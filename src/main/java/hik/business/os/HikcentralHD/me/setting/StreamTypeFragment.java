/*
 * Offers main stream and sub stream as the default video stream, with the current choice read from
 * StreamSettings as index 0 or 1. initData builds two StreamOption rows and marks the saved one.
 * StreamAdapter reports taps back through onStreamSelected, which moves the selection mark and
 * logs the choice. Only when the index differs from the saved one does it reset VideoManager and
 * store the new index; it then saves the portal config and notifies an optional listener.
 */
package hik.business.os.HikcentralHD.me.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.VideoManager;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.config.StreamSettings;
import hik.business.hi.portal.config.PortalConfigManager;

import java.util.ArrayList;

public class StreamTypeFragment extends BaseFragment implements StreamAdapter.OnStreamSelectedListener{

    private RecyclerView streamList;
    private StreamAdapter streamAdapter;
    private OnStreamTypeChangedListener listener;
    /**
     * Position in this list is the stream type itself: 0 is main stream and 1 is sub stream.
     */
    private ArrayList<StreamOption> streamOptions = new ArrayList<>(2);

    public static StreamTypeFragment newInstance(){
        return new StreamTypeFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_setting_fragment_default_stream;
    }

    @Override
    protected void initData() {
        super.initData();
        // Cleared first because this field outlives initData; without it, a repeated call would
        // append a second pair of options.
        streamOptions.clear();
        streamList = getRootView().findViewById(R.id.stream_mode_container);
        streamList.setLayoutManager(new LinearLayoutManager(getActivity()));

        int selected = StreamSettings.getInstance().getStreamType();
        StreamOption mainStream = new StreamOption(getResources().getString(R.string.os_hcm_MainStream), false);
        StreamOption subStream = new StreamOption(getResources().getString(R.string.os_hcm_SubStream), false);
        streamOptions.add(mainStream);
        streamOptions.add(subStream);
        // The saved type is used directly as a list index, so it must be 0 or 1; any other value
        // makes get throw IndexOutOfBoundsException.
        streamOptions.get(selected).setSelected(true);
        streamAdapter = new StreamAdapter(streamOptions, getActivity(), this);
        streamList.addItemDecoration(new ItemSpacingDecoration());
        streamList.setAdapter(streamAdapter);
    }

    public interface OnStreamTypeChangedListener {
        /**
         * 默认码流改变
         *
         * @param index
         */
        void onStreamTypeChanged(int index);
    }


    @Override
    public void onStreamSelected(int index) {

        // Clears every mark before setting the new one, so exactly one option stays selected.
        for (int i = 0; i < streamOptions.size(); i++){
            streamOptions.get(i).setSelected(false);
        }
        streamOptions.get(index).setSelected(true);
        FlurryLogger.logEvent(index == 0?FlurryAnalysisEnum.SETTINGS_DEFAULTSTREAM_MAINSTREAM:FlurryAnalysisEnum.SETTINGS_DEFAULTSTREAM_SUBSTREAM);
        // Playback is reset only on a real change. For example, tapping sub stream while index 1
        // is already saved skips both the reset and the store.
        if (index != StreamSettings.getInstance().getStreamType()) {
            VideoManager.getInstance().reset();
            StreamSettings.getInstance().setStreamType(index);
        }
        streamAdapter.notifyDataSetChanged();
        PortalConfigManager.getInstance().saveConfig();
        if (listener != null){
            listener.onStreamTypeChanged(index);
        }
    }

    /**
     * 设置默认码流改变监听
     *
     * @param listener 默认码流改变回调
     */
    public void setOnStreamTypeChangedListener(OnStreamTypeChangedListener listener) {
        this.listener = listener;
    }
}
