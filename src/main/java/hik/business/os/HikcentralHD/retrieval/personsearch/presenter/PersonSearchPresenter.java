/*
 * Builds the person search tabs from the server licence and hands them to the view. It then
 * consumes a one-shot picture left in SessionStore under bitmap, so an incoming image starts a
 * search at once. All the work happens in the constructor, and the presenter keeps only the view.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.personsearch.AuthenticationFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.FacePictureFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.FileSearchFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.PersonSearchFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.PersonSearchView;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员检索：按许可放入检索页（人脸比对：抓拍、认证；档案：档案检索），
 * 带图进入（"bitmap"）时直接以该图检索
 */
public class PersonSearchPresenter extends BasePresenter {

    private final PersonSearchView view;

    public PersonSearchPresenter(PersonSearchView view, PersonSearchFragment fragment) {
        super(fragment.getContext());
        this.view = view;
        OSBLicenseDetails license = OSBServer.getLicenseDetails();
        boolean facialMatch = license.isFacialMatchSupport();
        boolean archive = license.isArchiveSupport();
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Tab order follows the licence. With both features it is capture, file, authentication.
        // With facial match only it is capture, then authentication. With archive only there is a
        // single file tab.
        if (facialMatch) {
            pages.add(new FacePictureFragment());
            titles.add(fragment.getString(R.string.os_hcm_SearchCaptrue));
        }
        if (archive) {
            pages.add(new FileSearchFragment());
            titles.add(fragment.getString(R.string.os_hcm_SearchFile));
        }
        if (facialMatch) {
            pages.add(new AuthenticationFragment());
            titles.add(fragment.getString(R.string.os_hcm_Authentication));
        }
        view.setPages(fragment.getChildFragmentManager(), pages, titles);
        Bitmap bitmap = (Bitmap) SessionStore.getInstance().get("bitmap");
        // The picture is removed right away, so only this presenter uses it and a later open does
        // not reuse it.
        SessionStore.getInstance().remove("bitmap");
        // With no licensed tab the picture is dropped. Otherwise capture search is used whenever
        // facial match is licensed, and file search when it is not.
        if (bitmap != null && !pages.isEmpty()) {
            view.showNotification(facialMatch ? SecondSearchStatus.Captue_Search : SecondSearchStatus.File_Search, bitmap);
        }
    }
}
