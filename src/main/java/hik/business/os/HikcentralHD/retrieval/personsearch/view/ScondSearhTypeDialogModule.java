/*
 * Right-side dialog that lists the second-search kinds a picture can be searched by and forwards
 * the chosen kind together with that picture. loadStatusList builds the list from the server
 * protocol version and the license, and that one list backs both the adapter and the click
 * lookups. A tap does nothing until setBitmap has supplied a picture; after that a tap dismisses
 * the dialog and hands picture and kind to the listener when one is set, otherwise to
 * AccessControlNotifier.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.event.AccessControlNotifier;
import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.PersonSearchTypeAdapter;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class ScondSearhTypeDialogModule extends BaseRightDialogFragment {
    private ListView typeListView;
    private PersonSearchTypeAdapter adapter;
    private TypeSelectListener listener;
    private Bitmap bitmap;
    private List<SecondSearchStatus> statusList = new ArrayList<>();
    private void loadStatusList() {
        // Clearing first keeps a second load from duplicating rows.
        statusList.clear();
        EnumSet<SecondSearchStatus> types = EnumSet.allOf(SecondSearchStatus.class);
        if (VersionUtil.isAtLeast(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
            for (SecondSearchStatus type : types) {
                if (type == SecondSearchStatus.File_Search) {
                    if (!OSBServer.getLicenseDetails().isArchiveSupport()) {
                        continue;
                    }
                }
                statusList.add(type);
            }
        } else {
            statusList.add(SecondSearchStatus.Captue_Search);
        }
        adapter = new PersonSearchTypeAdapter(getContext(), statusList);
        typeListView.setAdapter(adapter);
    }

    private Handler handler = new Handler();

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected int getLayoutWidth() {
        // About 36.6% of the screen width, truncated to whole pixels: a 2000 px screen gives 732
        // px.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fretype_layout;
    }

    @Override
    protected void initData() {
        loadStatusList();
    }

    @Override
    protected void initListener() {
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes statusList directly, which works because the adapter was built
                // on that same list.
                if (bitmap != null) {
                    dismiss();
                    if(listener != null){
                        listener.onTypeSelected(bitmap,statusList.get(position));
                    }else{
                        AccessControlNotifier.getInstance().notifySecondSearch(bitmap, statusList.get(position));
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        typeListView = getRootView().findViewById(R.id.type_list);
    }

    public interface TypeSelectListener{
         void onTypeSelected(Bitmap bitmap, SecondSearchStatus secondSearchStatus);
    }
}
