/*
 * Presenter of the add-staff form and base of the visitor form. On creation it shows the shared
 * photo, observes PhotoBitmapCache and PersonPhotoHelper, and either reuses the person held in
 * AddPersonCache or fetches a new one to get its code. Photos from the camera screen or the
 * gallery all end as a setBitmap on PhotoBitmapCache, which calls update and so redraws the form.
 * save needs that fetched person, fills it from the form and the fillPerson hook, and adds it with
 * the JPEG photo. After a successful add it clears the form, then either fetches the next person
 * or closes the screen.
 */
package hik.business.os.HikcentralHD.person.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

import hik.business.hi.portal.service.IPortalService;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.AddPersonCache;
import hik.business.os.HikcentralHD.person.PhotoBitmapCache;
import hik.business.os.HikcentralHD.person.view.StaffView;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AddPersonInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.FetchPersonInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.control.PersonInfo;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.acshdintegratemodule.me.addperson.CollectDataHolder;
import hik.common.os.acshdintegratemodule.me.addperson.PreviewPhotoAcitivty;
import hik.common.os.acshdintegratemodule.me.addperson.observer.PersonPhotoHelper;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;

/**
 * 添加员工：先向服务器取人员编号，填表并选择人脸照片后添加人员并上传照片
 */
public class StaffPresenter extends BasePresenter implements FetchPersonInteraction.Callback, AddPersonInteraction.Callback, Observer {

    /** Request code of the photo screen; a gallery pick made there comes back under it. */
    private static final int REQUEST_PHOTO = 300;

    private final Activity activity;
    private StaffView view;
    private Fragment fragment;

    public StaffPresenter(Activity activity, StaffView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
        // The cache is a singleton, so a photo picked earlier appears as soon as the form opens.
        view.showPhoto(PhotoBitmapCache.getInstance().getBitmap());
        PhotoBitmapCache.getInstance().addObserver(this);
        PersonPhotoHelper.getInstance().addObserver(this);
        PersonInfo person = AddPersonCache.getInstance().getPerson();
        // A stored person means its code was fetched earlier; the server is asked only when none
        // is stored.
        if (person != null) {
            view.setPersonCode(person.getPersonCode());
        } else {
            new InteractionExecutor(new FetchPersonInteraction(this)).start();
        }
    }

    /**
     * When the form sits in a tab, the photo screen is started from the fragment so its result
     * reaches the fragment, which forwards it here.
     */
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onPhotoClick() {
        // The photo screens are the access module's; its preview shows this form's photo.
        CollectDataHolder.getInstance().setBitmap(PhotoBitmapCache.getInstance().getBitmap());
        Intent intent = new Intent(activity, PreviewPhotoAcitivty.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_PHOTO);
        } else {
            activity.startActivityForResult(intent, REQUEST_PHOTO);
        }
    }

    public void onMeClick() {
        IPortalService service = HiModuleManager.getInstance().getNewObjectWithInterface(IPortalService.class);
        service.startMePage(HiFrameworkApplication.getInstance().getCurrentActivity());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result of REQUEST_PHOTO that carries a content URI is used; anything
        // else, including a cancel, keeps the current photo.
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = decode(data.getData());
        if (bitmap != null) {
            // Setting the cache notifies observers, so this presenter's update redraws the photo.
            PhotoBitmapCache.getInstance().setBitmap(bitmap);
        }
    }

    /**
     * A photo taken on the camera screen and cropped (its file), or the cached bitmap, reaches the form here.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PersonPhotoHelper) {
            // The cropped photo file; the cache then tells this presenter again with the bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile((String) arg);
            if (bitmap != null) {
                PhotoBitmapCache.getInstance().setBitmap(bitmap);
            }
            return;
        }
        // Any other notification comes from PhotoBitmapCache with the new bitmap; after onDestroy
        // the view is null and the notification is dropped.
        if (view != null) {
            view.showPhoto((Bitmap) arg);
        }
    }

    private Bitmap decode(Uri uri) {
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            // Any failure to open or decode yields null. The stream is closed in finally either
            // way, and close errors are ignored.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Lets a form for another kind of person set its own fields before the person is added.
     */
    protected void fillPerson(PersonInfo person) {
    }

    protected int getSuccessMessage() {
        return R.string.os_hcm_AddPersonSuccess;
    }

    public void save() {
        PersonInfo person = AddPersonCache.getInstance().getPerson();
        // The person, and so its code, must already be fetched, and both names must be filled;
        // phone and email may be empty.
        if (person == null || TextUtils.isEmpty(view.getGivenName()) || TextUtils.isEmpty(view.getFamilyName())) {
            HintToast.show(activity, activity.getString(R.string.os_hcm_PleaseEnterNecessary), Toast.LENGTH_SHORT);
            return;
        }
        person.setGivenName(view.getGivenName());
        person.setFamilyName(view.getFamilyName());
        // The full name is the given name, a space and the family name, so "Given" and "Family"
        // give "Given Family".
        person.setFullName(view.getGivenName() + " " + view.getFamilyName());
        person.setPhoneNum(view.getPhone());
        person.setEmail(view.getEmail());
        // Runs after the common fields are set, so a subclass can add to them or overwrite them.
        fillPerson(person);
        byte[] face = null;
        Bitmap bitmap = PhotoBitmapCache.getInstance().getBitmap();
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The photo is sent as JPEG at quality 85. With no photo, face stays null and the
            // person is added without one.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            face = out.toByteArray();
        }
        // Save stays disabled and the loading indicator stays shown until onAddPersonError runs,
        // which undoes both whatever the result.
        view.setSaveEnabled(false);
        view.showLoading();
        new InteractionExecutor(new AddPersonInteraction(this, person, face, null)).start();
    }

    @Override
    public void onAddPersonResult(PersonInfo person, XCError error) {
        if (view == null) {
            return;
        }
        // On success the returned person is kept in the cache and its code is shown; a failure
        // goes to handleError.
        if (XCResultChecker.isSuccess(error)) {
            AddPersonCache.getInstance().setPerson(person);
            view.setPersonCode(person.getPersonCode());
        } else {
            handleError(error);
        }
    }

    @Override
    public void onAddPersonError(XCError error) {
        if (view == null) {
            return;
        }
        view.dismissLoading();
        view.setSaveEnabled(true);
        // An error goes to handleError and keeps both the form and the cached person for another
        // try.
        if (!XCResultChecker.isSuccess(error)) {
            handleError(error);
            return;
        }
        HintToast.show(activity, activity.getString(getSuccessMessage()), Toast.LENGTH_SHORT);
        // Photo and person are cleared so the next form starts empty and fetches a new code.
        PhotoBitmapCache.getInstance().clear();
        AddPersonCache.getInstance().reset();
        view.clearForm();
        if (fragment != null) {
            // The tab stays on the form: the next person gets a new code.
            new InteractionExecutor(new FetchPersonInteraction(this)).start();
        } else {
            activity.finish();
        }
    }

    public void onBackPressed() {
        // Leaving drops the person, so the next form fetches a new code; the photo cache is not
        // cleared here.
        AddPersonCache.getInstance().reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both caches are process-wide singletons, so without removal they would keep calling this
        // finished presenter.
        PhotoBitmapCache.getInstance().deleteObserver(this);
        PersonPhotoHelper.getInstance().deleteObserver(this);
        // With the view null, later callbacks return early.
        view = null;
    }
}
