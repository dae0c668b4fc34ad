/*
 * Drives the favourites screen by building one FavoriteLoginResourceFragment per resource type the
 * server offers and coordinating the page presenters that register with it. A static field points
 * to the live instance, so page presenters find it in their constructors, add themselves, and
 * later remove themselves. Edit mode and the playback selection are then spread to and gathered
 * from every registered page. This instance must exist before its pages' presenters, because a
 * page that finds no current presenter never registers.
 */
package hik.business.os.HikcentralHD.view.presenter;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.business.os.HikcentralHD.view.contract.favorite.FavoritePresenter;
import hik.business.os.HikcentralHD.view.view.FavoriteDetailActivity;
import hik.business.os.HikcentralHD.view.view.FavoriteLoginResourceFragment;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页面：每种资源类型一页；编辑模式下各页勾选的资源一起播放
 */
public class FavoriteDetailPresenter implements FavoritePresenter {

    /** The favourites screen now open; its pages register with it. */
    private static FavoriteDetailPresenter sCurrent;

    private final FavoriteDetailActivity activity;
    /**
     * Filled by page presenters through addPage, emptied through removePage or onDestroy, and kept
     * in registration order.
     */
    private final List<FavoriteLoginResourcePresenter> pages = new ArrayList<>();
    private boolean editMode;

    public FavoriteDetailPresenter(FavoriteDetailActivity activity) {
        this.activity = activity;
        // Set before any fragment is created, so page presenters built afterwards can find this
        // instance.
        sCurrent = this;
        List<LOGICAL_RESOURCE_TYPE> types = favoriteTypes();
        List<Fragment> fragments = new ArrayList<>();
        for (LOGICAL_RESOURCE_TYPE type : types) {
            fragments.add(FavoriteLoginResourceFragment.newInstance(type));
        }
        activity.setFragments(fragments, types);
        // The tab strip is hidden when only cameras are offered. For example, a licence with none
        // of the extra features and third-party support disabled yields exactly one type.
        activity.setTabVisible(types.size() > 1);
    }

    static FavoriteDetailPresenter getCurrent() {
        return sCurrent;
    }

    /**
     * Cameras always; the other types as the server's licence offers them.
     */
    private static List<LOGICAL_RESOURCE_TYPE> favoriteTypes() {
        List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();
        // Cameras are always first, so the list has at least one entry even without licence
        // details.
        types.add(LOGICAL_RESOURCE_TYPE.CAMERA);
        OSBLicenseDetails license = OSBServer.getLicenseDetails();
        if (license != null) {
            if (license.isAcsSupport()) {
                types.add(LOGICAL_RESOURCE_TYPE.DOOR);
            }
            if (license.isCarCheckUnitSupport()) {
                types.add(LOGICAL_RESOURCE_TYPE.UVSS);
            }
            if (license.isRadarSupport()) {
                types.add(LOGICAL_RESOURCE_TYPE.RADAR);
            }
            if (license.isElevatorSupport()) {
                types.add(LOGICAL_RESOURCE_TYPE.ELEVATOR);
            }
        }
        // Checked outside the licence block, so third-party favourites can appear even when no
        // licence details come back.
        if (OSBServer.getThirdPartyEnable()) {
            types.add(LOGICAL_RESOURCE_TYPE.THIRD_PARTY);
        }
        return types;
    }

    void addPage(FavoriteLoginResourcePresenter page) {
        pages.add(page);
    }

    void removePage(FavoriteLoginResourcePresenter page) {
        // List.remove drops the first equal entry; removing a page that never registered changes
        // nothing.
        pages.remove(page);
    }

    boolean isEditMode() {
        return editMode;
    }

    void onCheckedChanged() {
        // Recounts checked items across every page on each change, so the count stays right when
        // picks span several tabs.
        activity.updatePlayCount(getChecked().size());
    }

    private List<AlarmResource> getChecked() {
        List<AlarmResource> checked = new ArrayList<>();
        for (FavoriteLoginResourcePresenter page : pages) {
            // Each page returns a copy of its set, so the combined list can be handed on without
            // touching any page's state.
            checked.addAll(page.getChecked());
        }
        return checked;
    }

    @Override
    public void onEditModeChanged(boolean isEdit) {
        editMode = isEdit;
        for (FavoriteLoginResourcePresenter page : pages) {
            // Each page clears its picks on a mode change, which is why entering edit mode can
            // reset the count to 0 without asking the pages.
            page.setEditMode(isEdit);
        }
        if (isEdit) {
            // Leaving edit mode leaves the count as it was.
            activity.updatePlayCount(0);
        }
    }

    @Override
    public void playAll() {
        List<AlarmResource> checked = getChecked();
        // With nothing picked, play does nothing.
        if (checked.isEmpty()) {
            return;
        }
        PlayParam playParam = new PlayParam();
        playParam.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        playParam.setPlayList(checked);
        playParam.setResourceList(checked);
        // Hands the parameters to VideoActivity through the shared session store under
        // "play_param", not the Intent, with the same list as both play list and resource list.
        SessionStore.getInstance().put("play_param", playParam);
        activity.startActivity(new Intent(activity, VideoActivity.class));
    }

    @Override
    public void onDestroy() {
        pages.clear();
        // Clears the static pointer only while it still refers to this instance, so a newer screen
        // created before this one is destroyed stays current.
        if (sCurrent == this) {
            sCurrent = null;
        }
    }
}
