/*
 * Loads the public or private views when built and shows their names; tapping a name plays all of
 * that view's cameras in live view. The request starts in the constructor through
 * InteractionExecutor. The views list kept here is filled in onFinish in the same order as the
 * names shown, so a row position indexes straight into it.
 */
package hik.business.os.HikcentralHD.view.presenter;

import android.content.Intent;
import android.widget.Toast;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.business.os.HikcentralHD.view.view.ViewDetailActivity;
import hik.business.os.HikcentralHD.view.view.ViewDetailView;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.business.interaction.Interaction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraService;
import hik.common.os.hcmvideobusiness.domian.OSVViewEntity;
import hik.common.os.hikcentral.widget.HintToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共/私有视图列表：点击视图后在视频页面播放它的全部摄像机
 */
public class ViewDetailPresenter {

    private final ViewDetailActivity activity;
    private final ViewDetailView view;
    /**
     * Its positions match the names passed to showViews, so openView can index it directly.
     */
    private final List<OSVViewEntity> views = new ArrayList<>();

    public ViewDetailPresenter(ViewDetailActivity activity, final int viewType) {
        this.activity = activity;
        view = ViewDetailView.create(activity.getRootView());
        view.setPresenter(this);
        // Any type other than VIEW_TYPE_PRIVATE is titled as public.
        view.setTitle(viewType == ViewTabPresenter.VIEW_TYPE_PRIVATE ? R.string.os_hcm_PrivateView : R.string.os_hcm_PublicView);
        new InteractionExecutor(new Interaction() {
            private List<OSVViewEntity> result;

            @Override
            public void execute() {
                // The fetched list is kept in a field of the interaction so onFinish can read it
                // after execute returns.
                result = OSVCameraService.requestViewList(viewType, mError);
            }

            @Override
            public void onFinish() {
                // A failed request toasts the message but still refreshes the list, which is empty
                // when no result came back.
                if (!XCResultChecker.isSuccess(mError)) {
                    HintToast.show(ViewDetailPresenter.this.activity, XCErrorMessage.getMessage(mError), Toast.LENGTH_SHORT);
                }
                // Cleared first, so a result replaces the old views instead of adding to them.
                views.clear();
                if (result != null) {
                    views.addAll(result);
                }
                List<String> names = new ArrayList<>();
                for (OSVViewEntity entity : views) {
                    names.add(entity.getName());
                }
                view.showViews(names);
            }
        }).execute();
    }

    public void onBack() {
        activity.finish();
    }

    public void openView(int position) {
        List<AlarmResource> cameras = new ArrayList<>();
        // position must be within the loaded views; a view whose camera list is null counts as
        // having no cameras.
        List<OSVCameraEntity> list = views.get(position).getCameraList();
        if (list != null) {
            for (OSVCameraEntity camera : list) {
                // Each camera entity is cast to AlarmResource so it fits PlayParam.
                cameras.add((AlarmResource) camera);
            }
        }
        if (cameras.isEmpty()) {
            // A view without cameras opens nothing.
            return;
        }
        PlayParam playParam = new PlayParam();
        playParam.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        playParam.setPlayList(cameras);
        playParam.setResourceList(cameras);
        // Passed through the session store under "play_param", the same key the favourites pages
        // use, with all cameras as both play list and resource list.
        SessionStore.getInstance().put("play_param", playParam);
        activity.startActivity(new Intent(activity, VideoActivity.class));
    }
}
