/*
 * Runs one favourites tab for a single resource type. A PagedModel fetches pages of the login
 * user's favourites, and each load runs through InteractionExecutor and reports back through
 * onLoadError, which redraws the view. In normal mode a tap opens live view of that resource. In
 * edit mode a tap toggles the resource in a checked set and notifies the owning
 * FavoriteDetailPresenter, which gathers picks across tabs. The owner is looked up once, in the
 * constructor, and onDestroy must be called to unregister from it.
 */
package hik.business.os.HikcentralHD.view.presenter;

import android.content.Intent;
import android.widget.Toast;

import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.business.os.HikcentralHD.view.view.FavoriteLoginResourceFragment;
import hik.business.os.HikcentralHD.view.view.FavoriteResourceView;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 一种资源类型的收藏列表：分页加载；点击播放，编辑模式下勾选
 */
public class FavoriteLoginResourcePresenter implements PageLoadTask.Callback {

    private final FavoriteLoginResourceFragment fragment;
    private final FavoriteResourceView view;
    private final PagedModel<AlarmResource> model;
    /**
     * Insertion order means picks play in the order they were tapped, and being a set means a
     * second tap on the same item removes it instead of adding a copy.
     */
    private final Set<AlarmResource> checked = new LinkedHashSet<>();
    private final FavoriteDetailPresenter detailPresenter;
    private boolean editMode;

    public FavoriteLoginResourcePresenter(FavoriteLoginResourceFragment fragment, LOGICAL_RESOURCE_TYPE type) {
        this.fragment = fragment;
        // A null type falls back to cameras; the model captures the one-element array for every
        // request.
        final int[] types = {(type != null ? type : LOGICAL_RESOURCE_TYPE.CAMERA).getValue()};
        model = new PagedModel<AlarmResource>() {
            @Override
            protected Page<AlarmResource> requestPage(int pageIndex, int pageSize, XCError error) {
                OSBLogicalResourceListResult result = OSBServer.getLoginUser()
                        .requestFavoriteList(types, pageIndex, pageSize, error);
                // A missing server result is returned as null rather than as an empty page.
                if (result == null) {
                    return null;
                }
                List<AlarmResource> items = new ArrayList<>();
                for (IOSBLogicalResourceEntity entity : result.getList()) {
                    // Each entity is cast to AlarmResource so it can go into PlayParam; an entity
                    // of any other type throws here.
                    items.add((AlarmResource) entity);
                }
                // The server's hasMore flag tells the model and the view whether another page
                // exists.
                return new Page<>(items, result.hasMore());
            }
        };
        view = FavoriteResourceView.create(fragment.getRootView());
        view.setPresenter(this);
        // Read only once, so a page built while no favourites screen is current never registers
        // and starts outside edit mode.
        detailPresenter = FavoriteDetailPresenter.getCurrent();
        if (detailPresenter != null) {
            detailPresenter.addPage(this);
            // Adopts an edit mode already switched on, so a tab created later shows check boxes at
            // once.
            editMode = detailPresenter.isEditMode();
        }
    }

    public void onUserVisibleChanged(boolean visible) {
        // Loads the first page only while the model is empty; returning to a tab that already has
        // items keeps them without reloading.
        if (visible && model.getItems().isEmpty()) {
            loadData(PAGE_SERIAL.PAGE_FIRST);
        }
    }

    public void clearData() {
        checked.clear();
        // Only the view is emptied; the model keeps its items, so onUserVisibleChanged will not
        // reload.
        view.showResources(new ArrayList<AlarmResource>(), false, editMode, checked);
    }

    public void loadData(PAGE_SERIAL serial) {
        // A new task is built for each call, and its outcome, success included, arrives in
        // onLoadError.
        new InteractionExecutor(new PageLoadTask(model, serial, this)).execute();
    }

    @Override
    public void onLoadError(XCError error) {
        // Ignores the result once the fragment is detached, since the toast needs an Activity.
        if (fragment.getActivity() == null) {
            return;
        }
        view.loadFinished();
        // Toasts only on failure, but redraws in both cases with whatever items the model holds.
        if (!XCResultChecker.isSuccess(error)) {
            HintToast.show(fragment.getActivity(), XCErrorMessage.getMessage(error), Toast.LENGTH_SHORT);
        }
        view.showResources(model.getItems(), model.hasMore(), editMode, checked);
    }

    List<AlarmResource> getChecked() {
        // Returns a copy, so callers cannot change this page's set.
        return new ArrayList<>(checked);
    }

    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Picks are dropped on every mode change, both entering and leaving.
        checked.clear();
        view.showResources(model.getItems(), model.hasMore(), editMode, checked);
    }

    public void onItemClick(AlarmResource resource) {
        if (editMode) {
            // remove returns false when the item is absent, so one call both tests and unchecks:
            // the first tap adds and the second removes.
            if (!checked.remove(resource)) {
                checked.add(resource);
            }
            view.showResources(model.getItems(), model.hasMore(), editMode, checked);
            if (detailPresenter != null) {
                detailPresenter.onCheckedChanged();
            }
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        List<AlarmResource> playList = new ArrayList<>();
        playList.add(resource);
        PlayParam playParam = new PlayParam();
        playParam.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        playParam.setPlayList(playList);
        // Only the tapped resource is played, while every loaded item is passed as the resource
        // list.
        playParam.setResourceList(model.getItems());
        SessionStore.getInstance().put("play_param", playParam);
        fragment.startActivity(new Intent(fragment.getActivity(), VideoActivity.class));
    }

    public void onDestroy() {
        if (detailPresenter != null) {
            // Without this, the owner would keep counting picks from a destroyed page.
            detailPresenter.removePage(this);
        }
    }
}
