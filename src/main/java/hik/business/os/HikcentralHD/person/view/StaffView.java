/*
 * Add-staff form view: it finds the photo, name, code, phone and email widgets, exposes trimmed
 * field values and display setters, and routes photo, save and me taps to a StaffPresenter. It is
 * built through create, so onCreateView has filled the widget fields before any setter runs.
 * setPresenter must be called before taps do anything, and setRootView attaches the optional title
 * bar.
 */
package hik.business.os.HikcentralHD.person.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.presenter.StaffPresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;

/**
 * 添加员工表单：人脸照片、名、姓、人员编号、电话、邮箱，保存按钮
 */
public class StaffView extends BaseView implements View.OnClickListener {

    private final Activity activity;
    private View titleView;
    private View meImage;
    private ImageView photoImage;
    private EditText givenNameEdit;
    private EditText familyNameEdit;
    private TextView personCodeText;
    private EditText phoneEdit;
    private EditText emailEdit;
    private View saveButton;
    private StaffPresenter presenter;

    /**
     * Protected rather than private so that VisitorView can reuse the whole form.
     */
    protected StaffView(Activity activity, View rootView) {
        super(activity, rootView);
        this.activity = activity;
    }

    public static StaffView create(Activity activity, View rootView) {
        StaffView view = new StaffView(activity, rootView);
        view.onCreateView();
        return view;
    }

    /**
     * The tab's title bar, whose "me" button opens the portal's me page. May be null (the
     * AddStaffActivity has none).
     */
    public void setRootView(View titleView) {
        this.titleView = titleView;
        meImage = titleView != null ? titleView.findViewById(R.id.title_me_image) : null;
        if (meImage != null) {
            meImage.setOnClickListener(this);
        }
    }

    public void setPresenter(StaffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        photoImage = findViewById(R.id.staff_photo_image);
        givenNameEdit = findViewById(R.id.staff_given_name_edit);
        familyNameEdit = findViewById(R.id.staff_family_name_edit);
        personCodeText = findViewById(R.id.staff_person_code_text);
        phoneEdit = findViewById(R.id.staff_phone_edit);
        emailEdit = findViewById(R.id.staff_email_edit);
        saveButton = findViewById(R.id.staff_save_button);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        photoImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Null restores the default person placeholder; clearForm resets the photo this way.
     */
    public void showPhoto(Bitmap bitmap) {
        if (bitmap != null) {
            photoImage.setImageBitmap(bitmap);
        } else {
            photoImage.setImageResource(R.mipmap.os_hchd_person_photo_default);
        }
    }

    /**
     * The person code is shown in a read-only TextView, and no getter reads it back.
     */
    public void setPersonCode(String code) {
        personCodeText.setText(code);
    }

    /**
     * Each getter trims surrounding whitespace, so an input of only spaces comes back as an empty
     * string.
     */
    public String getGivenName() {
        return givenNameEdit.getText().toString().trim();
    }

    public String getFamilyName() {
        return familyNameEdit.getText().toString().trim();
    }

    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    public String getEmail() {
        return emailEdit.getText().toString().trim();
    }

    public void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    /**
     * Resets every field, including the read-only person code and the photo.
     */
    public void clearForm() {
        givenNameEdit.setText("");
        familyNameEdit.setText("");
        phoneEdit.setText("");
        emailEdit.setText("");
        personCodeText.setText("");
        showPhoto(null);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before setPresenter are ignored rather than failing.
        if (presenter == null) {
            return;
        }
        if (v == photoImage) {
            presenter.onPhotoClick();
        } else if (v == saveButton) {
            presenter.save();
        } else if (v == meImage) {
            presenter.onMeClick();
        }
    }
}
