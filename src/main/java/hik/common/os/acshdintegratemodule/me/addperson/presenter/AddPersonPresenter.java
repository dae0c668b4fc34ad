/*
 * Drives the add-person form: it fetches a person model, lets the user pick a face photo from
 * camera or album, collects chosen groups, and submits everything through AddPersonInteraction.
 * The view calls in through AddPersonListener and ChoosePhotoListener, and background interactions
 * reply through their callbacks. PersonPhotoHelper notifies it of a finished photo path.
 * CollectDataHolder holds the shared person model and photo state, so onSubmit only works after a
 * fetch has stored a model. The constructor registers an observer that onDetach must remove.
 */
package hik.common.os.acshdintegratemodule.me.addperson.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AddPersonInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.FetchPersonInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;
import hik.business.os.HikcentralMobile.core.model.control.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.IFacialMatchGroup;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.UtilsTransActivity;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.CameraActivity;
import hik.common.os.acshdintegratemodule.me.addperson.CollectDataHolder;
import hik.common.os.acshdintegratemodule.me.addperson.CropActivity;
import hik.common.os.acshdintegratemodule.me.addperson.PersonCollectFragment;
import hik.common.os.acshdintegratemodule.me.addperson.PreviewPhotoAcitivty;
import hik.common.os.acshdintegratemodule.me.addperson.contract.AddPersonListener;
import hik.common.os.acshdintegratemodule.me.addperson.contract.ChoosePhotoListener;
import hik.common.os.acshdintegratemodule.me.addperson.observer.PersonPhotoHelper;
import hik.common.os.acshdintegratemodule.me.addperson.view.AddPersonView;
import hik.common.os.acshdintegratemodule.me.addperson.view.ChoosePhotoDialog;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AddPersonPresenter extends BasePresenter
        implements AddPersonInteraction.Callback, FetchPersonInteraction.Callback,
        ChoosePhotoListener, AddPersonListener, Observer {

    /**
     * Created only in onChoosePhoto, while onCameraSelected and onAlbumSelected dismiss it, so
     * they must follow that call.
     */
    private ChoosePhotoDialog photoDialog;
    /**
     * Groups gathered from group-selection results. Each result is appended rather than merged,
     * and then the whole list is shown.
     */
    private List<IFacialMatchGroup> selectedPersons = new ArrayList<>();
    private final Activity activity;
    private PersonCollectFragment personListView;
    private AddPersonView photoView;

    /**
     * Needs the fragment already attached, since its activity and root view are read here.
     * Registering with PersonPhotoHelper keeps this presenter referenced by the helper until
     * onDetach removes it.
     */
    public AddPersonPresenter(PersonCollectFragment personListView) {
        super(personListView.getActivity());
        this.activity = personListView.getActivity();
        this.personListView = personListView;
        photoView = AddPersonView.create(personListView.getRootView(), activity);
        photoView.setPresenter((AddPersonListener) this);
        PersonPhotoHelper.getInstance().addObserver(this);
    }

    /**
     * Shows the loading state and runs AddPersonInteraction in the background, and both result
     * callbacks dismiss that state. Each FacialMatchGroup is already an OSVFacialMatchGroup, so
     * the copy only changes the list type the interaction expects.
     */
    private void submitPerson(PersonInfo person, List<FacialMatchGroup> groups, byte[] faceImgBytes) {
        photoView.showLoading();
        ArrayList<OSVFacialMatchGroup> selectedGroups = new ArrayList<>();
        for (FacialMatchGroup group : groups) {
            OSVFacialMatchGroup laced = group;
            selectedGroups.add(laced);
        }
        AddPersonInteraction interaction = new AddPersonInteraction(this, person, faceImgBytes, selectedGroups);
        new InteractionExecutor(interaction).execute();
    }

    /**
     * Asks FetchPersonInteraction for a fresh person model. onSubmit without a model, onResume,
     * refreshGroups and a successful add all go through here.
     */
    private void fetchGroups() {
        FetchPersonInteraction interaction = new FetchPersonInteraction(this);
        new InteractionExecutor(interaction).execute();
    }

    @Override
    public void onCameraSelected() {
        photoDialog.dismiss();
        // Camera capture also asks for storage. The rationale hook re-requests at once. A denial
        // only shows a hint when some permission was denied forever, so a plain refusal gives no
        // feedback.
        PermissionUtils.permission(PermissionConstants.CAMERA,
                PermissionConstants.STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                Intent intent = new Intent(personListView.getActivity(), CameraActivity.class);
                personListView.startActivity(intent);
            }

            @Override
            public void onDenied(List<String> granted, List<String> deniedForever) {
                if (!deniedForever.isEmpty()) {
                    HintToast.show(activity, R.string.os_hcm_NoPermission, Toast.LENGTH_SHORT);
                }
            }
        }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }
        }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            List<FacialMatchGroup> selectedGroups = (List<FacialMatchGroup>) SessionStore.getInstance().get("group");
            // With no stored list there is nothing to add, so the groups already shown stay as
            // they are.
            if (selectedGroups == null) {
                return;
            }
            for (FacialMatchGroup group : selectedGroups) {
                selectedPersons.add(group);
            }
            photoView.showGroups(selectedPersons);
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Resolves the URI to a file path through the MediaStore DATA column, and
                // CropActivity then receives that path, not the URI.
                Cursor cursor = activity.getContentResolver().
                        query(uri, filePathColumn, null,
                                null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // An empty query result only shows the storage hint, and no crop screen is opened.
                if (cursor.getCount() == 0) {
                    cursor.close();
                    HintToast.show(activity, R.string.os_hcm_AndroidStoragePermissionHint, Toast.LENGTH_SHORT);
                    return;
                }
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                Intent intent = new Intent(activity, CropActivity.class);
                intent.putExtra("photo_path", picturePath);
                activity.startActivityForResult(intent, 200);
            }
        }
    }

    @Override
    public void onAddPersonResult(PersonInfo person, XCError error) {
        photoView.dismissLoading();
        if (!XCResultChecker.isSuccess(error)) {
            handleError(error);
        } else {
            CollectDataHolder.getInstance().setModel(person);
            photoView.fillPersonId(person.getPersonCode());
        }
    }

    @Override
    public void onAddPersonError(XCError error) {
        photoView.dismissLoading();
        if (XCResultChecker.isSuccess(error)) {
            HintToast.show(activity, activity.getResources().getString(R.string.os_hcm_AddPersonSuccess),
                    Toast.LENGTH_SHORT);
            photoView.reset();
            fetchGroups();
            SelectedPersonCache.getInstance().clear();
        } else {
            handleError(error);
        }
    }

    @Override
    public void onSubmit(String personCode, int gender, String givenName, String familyName, Calendar beginDate, Calendar endDate, List<FacialMatchGroup> selectedGroups) {
        PersonInfo person = CollectDataHolder.getInstance().getModel();
        if (person == null) {
            fetchGroups();
            return;
        }
        // An empty code keeps whatever code the model already has, such as the one filled in after
        // a fetch.
        if (!TextUtils.isEmpty(personCode)) {
            person.setPersonCode(personCode);
        }
        person.setGivenName(givenName);
        person.setFamilyName(familyName);
        // Joins the given and family names with one space, so "Ana" and "Lee" give "Ana Lee", and
        // an empty family name leaves a trailing space.
        person.setFullName(givenName + " " + familyName);
        person.setGenderType(gender);
        person.setValidBeginTime(TimeUtil.toXCTime(beginDate));
        person.setValidEndTime(TimeUtil.toXCTime(endDate));
        byte[] faceImgByte = null;
        // The photo must be a BitmapDrawable. It is sent as a JPEG at quality 100, and with no
        // photo the face bytes stay null.
        if (photoView.getPhoto() != null) {
            Drawable photo = photoView.getPhoto();
            Bitmap bitmap = ((BitmapDrawable) photo).getBitmap();
            //封装二进制
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            faceImgByte = baos.toByteArray();
        }
        submitPerson(person, selectedGroups, faceImgByte);
    }

    @Override
    public void onAlbumSelected() {
        photoDialog.dismiss();
        // 文件读写权限
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        personListView.startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onDenied() {
                        HintToast.show(activity, R.string.os_hcm_AndroidStoragePermissionHint, Toast.LENGTH_SHORT);
                    }
                }).
                rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }).request();
    }

    @Override
    public void onChoosePhoto() {
        // A photo already held opens the preview instead of the source dialog, and the preview
        // reuses request code 100.
        if (CollectDataHolder.getInstance().getBitmap() != null) {
            Intent intent = new Intent(personListView.getActivity(), PreviewPhotoAcitivty.class);
            personListView.startActivityForResult(intent, 100);
        } else {
            photoDialog = new ChoosePhotoDialog();
            photoDialog.setListener(this);
            photoDialog.show(personListView.getActivity().getFragmentManager(), "chooseIcon");
        }
    }

    @Override
    public void onDetach() {
        PersonPhotoHelper.getInstance().deleteObserver(this);
    }

    public void refreshGroups() {
        fetchGroups();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CollectDataHolder.getInstance().isChecked()) {
            photoView.reset();
            CollectDataHolder.getInstance().setChecked(false);
        }
        refreshGroups();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PersonPhotoHelper) {
            String photoPath = (String) arg;
            if (!TextUtils.isEmpty(photoPath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                if (bitmap != null) {
                    photoView.setPhoto(bitmap);
                }
            }
        }
    }
}
