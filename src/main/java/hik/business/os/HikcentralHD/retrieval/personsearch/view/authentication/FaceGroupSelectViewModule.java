/*
 * Lets the user pick several face comparison groups in a multi-choice dialog. The first show()
 * loads all groups page by page on a background thread and caches them, and later calls open the
 * dialog directly. A failed load leaves `loaded` false so the next show() retries. The selection
 * lives in `selected` as group keys with empty device lists; it pre-checks the dialog items, and a
 * copy goes to the listener when the user confirms.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.authentication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import hik.business.os.HikcentralHD.retrieval.personsearch.contract.authentication.FaceGroupSelectContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人脸比对组多选：首次弹出时加载服务器上的全部比对组，确定后回调选中结果
 */
public class FaceGroupSelectViewModule extends BaseView implements FaceGroupSelectContract.IView {

    private FaceGroupSelectContract.SelectListener listener;
    private final ArrayList<OSVFacialMatchGroup> groups = new ArrayList<>();
    /**
     * The values are always empty lists here. Matching dialog items to this map depends on the
     * group's equals and hashCode.
     */
    private final HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> selected = new HashMap<>();
    /**
     * Set only after a complete successful load, and only on the UI thread.
     */
    private boolean loaded;

    public FaceGroupSelectViewModule(View rootView) {
        super(rootView);
    }

    public static FaceGroupSelectViewModule newInstance(View rootView) {
        FaceGroupSelectViewModule viewModule = new FaceGroupSelectViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public void setListener(FaceGroupSelectContract.SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (loaded) {
            showDialog();
            return;
        }
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<OSVFacialMatchGroup> found = new ArrayList<>();
                XCError error = new XCError();
                OSVFacialMatchGroupResult result;
                int page = 1;
                // The first page is always requested, and more follow while hasMore is true. With
                // 45 groups and a page size of 20, pages 1, 2 and 3 are fetched.
                do {
                    result = OSVFacialMatchGroupService.requestFacialMatchGroupList(page++, PagedModel.PAGE_SIZE, error);
                    if (result != null) {
                        found.addAll(result.getList());
                    }
                } while (result != null && result.hasMore());
                // Success depends on the final request only. If a later page fails, groups
                // gathered from earlier pages are discarded and the previous `groups` stay.
                final boolean success = result != null;
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (success) {
                            loaded = true;
                            groups.clear();
                            groups.addAll(found);
                        }
                        // The dialog opens even after a failure. On a first failed load it has no
                        // items.
                        showDialog();
                    }
                });
            }
        }).start();
    }

    private void showDialog() {
        String[] names = new String[groups.size()];
        // Shared by the item listener and the OK handler. Edits live here until OK, so Cancel
        // leaves `selected` untouched.
        final boolean[] checked = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            names[i] = groups.get(i).getName();
            checked[i] = selected.containsKey(groups.get(i));
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilt from scratch, so groups unchecked in the dialog drop out of the
                        // selection.
                        selected.clear();
                        for (int i = 0; i < groups.size(); i++) {
                            if (checked[i]) {
                                selected.put(groups.get(i), new ArrayList<OSVFaceMatchDeviceEntity>());
                            }
                        }
                        if (listener != null) {
                            // Passes a copy, so later changes to `selected` do not alter the map
                            // the listener holds.
                            listener.onFaceGroupSelected(new HashMap<>(selected));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
