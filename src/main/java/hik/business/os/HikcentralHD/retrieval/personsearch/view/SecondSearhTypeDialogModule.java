/*
 * Right-side dialog that lists the second-search kinds a picture can be searched by, filtered by
 * server protocol version and license, and forwards the chosen kind with the picture. Create it
 * through newInstance; setBitmap must be called before a row tap has any effect, and setListener
 * is optional. Once a picture is set, a tap dismisses the dialog and hands picture and kind to the
 * listener, or to AccessControlNotifier when no listener was set.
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

public class SecondSearhTypeDialogModule extends BaseRightDialogFragment {
    private ListView typeListView;
    private PersonSearchTypeAdapter adapter;
    private TypeSelectListener listener;
    private Bitmap bitmap;
    private List<SecondSearchStatus> statusList = new ArrayList<>();

    public static SecondSearhTypeDialogModule newInstance() {
        SecondSearhTypeDialogModule dialogFragment = new SecondSearhTypeDialogModule();
        return dialogFragment;
    }
    /**
     * Needs typeListView from initView, so it must run after initView; the list is cleared first
     * so a reload does not duplicate rows.
     */
    private void loadStatusList() {
        statusList.clear();
        EnumSet<SecondSearchStatus> types = EnumSet.allOf(SecondSearchStatus.class);
        if (VersionUtil.isAtLeast(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
            // Iterates in enum declaration order. File_Search needs archive support and the other
            // three kinds need facial-match support, so archive support without facial match
            // leaves File_Search as the only row.
            for (SecondSearchStatus type : types) {
                if (type == SecondSearchStatus.File_Search) {
                    if (!OSBServer.getLicenseDetails().isArchiveSupport()) {
                        continue ;
                    }
                } else if (type == SecondSearchStatus.Captue_Search
                        || type == SecondSearchStatus.Authentication_Target
                        || type == SecondSearchStatus.Authentication_Verification) {
                    if(!OSBServer.getLicenseDetails().isFacialMatchSupport()) {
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

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutWidth() {
        // About 36.6% of the screen width, truncated to whole pixels.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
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
                // Taps made before setBitmap are ignored and leave the dialog open; position maps
                // straight into statusList, the list the adapter was built on.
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
        public void onTypeSelected(Bitmap bitmap, SecondSearchStatus secondSearchStatus);
    }
}
