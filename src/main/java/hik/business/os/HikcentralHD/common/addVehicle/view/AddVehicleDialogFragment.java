/*
 * Centred dialog that collects the details of a new vehicle and sends them to AddVehiclePresenter
 * for saving. initView looks up the views, initData creates the presenter and fills the form from
 * setInitialData and server capabilities, and initListener wires the clicks and the date picker.
 * Vehicle list, type, brand and colour are each chosen in a child dialog, which reports back
 * through the matching listener method and updates the selected fields. Begin and end dates share
 * one inline picker, and beginDateSelected records which date it is editing. Save passes every
 * field to the presenter, and onSaveResult closes the dialog when the save succeeds.
 */
package hik.business.os.HikcentralHD.common.addVehicle.view;

import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseCenterDialogFragment;
import hik.business.os.HikcentralHD.common.addVehicle.contract.AddVehicleContract;
import hik.business.os.HikcentralHD.common.addVehicle.presenter.AddVehiclePresenter;
import hik.business.os.HikcentralHD.person.util.LinkedTextWatcher;
import hik.business.os.HikcentralHD.person.util.TextChangeCallback;
import hik.business.os.HikcentralHD.widget.TimePickerView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleBrand;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleColor;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicle;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleType;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.HintToast;

import java.util.Calendar;

/**
 * @description: 添加车辆
 */
public class AddVehicleDialogFragment extends BaseCenterDialogFragment
        implements View.OnClickListener, AddVehicleContract.View,
        VehicleBrandDialogFragment.OnBrandSelectedListener,
        VehicleColorDialogFragment.OnVehicleColorSelectListener,
        VehicleListDialogFragment.OnVehicleListSelectListener,
        VehicleTypeDialogFragment.OnVehicleTypeSelectListener {

    private AddVehicleContract.Presenter presenter;
    private TextView cancelText;
    private TextView saveText;
    private EditText plateNameInput;
    private TextView vehicleListLabel;
    private TextView vehicleListName;
    private ImageView vehicleListArrow;
    private EditText ownerNameInput;
    private EditText ownerPhoneInput;
    private TextView vehicleTypeLabel;
    private TextView vehicleTypeName;
    private ImageView vehicleTypeArrow;
    private TextView brandLabel;
    private TextView brandName;
    private ImageView brandArrow;
    private TextView colorLabel;
    private TextView colorName;
    private ImageView colorArrow;
    private TextView beginDateText;
    private TextView beginDateLabel;
    private TextView endDateText;
    private TextView endDateLabel;
    private TimePickerView datePicker;
    private TextView pickerCancelText;
    private TextView pickerOkText;
    private Group pickerGroup;
    /**
     * Filled by setInitialData and read again from the input on save; initData calls length() on
     * it, so it must not be null by then.
     */
    private String plateNumber;
    private IVehicleType selectedVehicleType;
    private IVehicleBrand selectedBrand;
    private IVehicleColor selectedColor;
    /**
     * The only selection that save requires; type, brand and colour may stay null.
     */
    private IVehicle selectedVehicleList;
    /**
     * True while the inline picker edits the begin date, false while it edits the end date; set by
     * the date label clicks.
     */
    private boolean beginDateSelected;
    /**
     * Both dates start at construction time; initData clears their seconds and moves the end two
     * years ahead.
     */
    private Calendar beginDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    private Group version141Group;
    private EditText givenNameInput;
    private EditText familyNameInput;

    public static AddVehicleDialogFragment newInstance() {
        return new AddVehicleDialogFragment();
    }

    // Keeps the end time at least one minute after the begin time
    private void updateDateText(boolean beginDate, Calendar data) {
        // The parameter shadows the field, so the Calendar fields are reached through this;
        // onTimePicked has already stored data in the matching field before calling here. Example:
        // end 10:00, begin picked at 10:30, so end becomes 10:31 and both texts are reformatted
        // with formatDisplayTime.
        if (beginDate) {
            beginDateText.setText(TimeUtil.formatDisplayTime(data.getTimeInMillis()));
            if (this.endDate.getTimeInMillis() > this.beginDate.getTimeInMillis()) {
                return;
            }
            this.endDate.setTimeInMillis(this.beginDate.getTimeInMillis() + 60000);
            endDateText.setText(TimeUtil.formatDisplayTime(this.endDate.getTimeInMillis()));
        } else {
            endDateText.setText(TimeUtil.formatDisplayTime(data.getTimeInMillis()));
            // Mirror case: picking end 08:00 while begin is 08:00 is not strictly later, so begin
            // moves back to 07:59.
            if (this.beginDate.getTimeInMillis() < this.endDate.getTimeInMillis()) {
                return;
            }
            this.beginDate.setTimeInMillis(this.endDate.getTimeInMillis() - 60000);
            beginDateText.setText(TimeUtil.formatDisplayTime(this.beginDate.getTimeInMillis()));
        }
    }

    private boolean isInputValid() {
        // Plate is checked as read from the input on save; the remaining fields are optional and
        // are passed as they are.
        return !ListUtil.isEmpty(plateNumber) && selectedVehicleList != null;
    }

    @Override
    public void onBrandSelected(IVehicleBrand brand) {
        selectedBrand = brand;
        brandName.setText(selectedBrand.getName());
    }

    @Override
    public void onItemSelected(IVehicleColor color) {
        selectedColor = color;
        colorName.setText(selectedColor.getName());
    }

    /**
     * The three onItemSelected overloads come from different listener interfaces and are told
     * apart only by parameter type.
     */
    @Override
    public void onItemSelected(IVehicle vehicleList) {
        selectedVehicleList = vehicleList;
        vehicleListName.setText(selectedVehicleList.getName());
    }

    @Override
    public void onItemSelected(IVehicleType vehicleType) {
        selectedVehicleType = vehicleType;
        vehicleTypeName.setText(selectedVehicleType.getName());
    }

    /**
     * Must be called before the dialog's data is initialised, since initData copies these values
     * into the views.
     */
    public void setInitialData(String initialPlate, IVehicleType type, IVehicleBrand brand, IVehicleColor color) {
        plateNumber = initialPlate;
        selectedVehicleType = type;
        selectedBrand = brand;
        selectedColor = color;
    }

    @Override
    protected int getLayoutHeight() {
        // The window height can be a layout constant such as MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2); both are below maxHeight, so the computed height wins. Example: screen 1600,
        // status bar 48 gives (1552 * 0.875) = 1358 pixels.
        int defaultDialogHeight = getDialog().getWindow().getAttributes().height;
        int maxHeight = (int) ((ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight()) * 0.875f);
        return defaultDialogHeight < maxHeight ? maxHeight : defaultDialogHeight;
    }

    @Override
    public void onSaveResult(boolean success) {
        // A failed save leaves the dialog open with the user's input intact; no message is shown
        // from here.
        if (success) {
            HintToast.show(getContext(), R.string.os_hcm_OperationSucceeds);
            goBack();
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_add_vehicle;
    }

    @Override
    protected void initData() {
        // The presenter exists only from this point, so clicks that call it depend on initData
        // having run.
        presenter = new AddVehiclePresenter(this);
        // Without vehicle list permission the version141 group and the date picker group are
        // hidden.
        if (!presenter.hasVehicleListPermission()) {
            version141Group.setVisibility(View.GONE);
            pickerGroup.setVisibility(View.GONE);
        }
        if (!VersionUtil.isAtLeast(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
            givenNameInput.setVisibility(View.GONE);
            familyNameInput.setVisibility(View.GONE);
            ownerNameInput.setVisibility(View.VISIBLE);
        } else {
            givenNameInput.setVisibility(View.VISIBLE);
            familyNameInput.setVisibility(View.VISIBLE);
            ownerNameInput.setVisibility(View.GONE);
        }
        plateNameInput.setText(plateNumber);
        // Puts the cursor after the initial plate text; throws if setInitialData left the plate
        // null.
        plateNameInput.setSelection(plateNumber.length());
        if (selectedVehicleType != null) {
            vehicleTypeName.setText(selectedVehicleType.getName());
        }
        if (selectedBrand != null) {
            brandName.setText(selectedBrand.getName());
        }
        if (selectedColor != null) {
            colorName.setText(selectedColor.getName());
        }
        // Example: opened at 09:15:42, begin shows 09:15:00 and end shows the same minute two
        // years later.
        beginDate.set(Calendar.SECOND, 0);
        endDate.set(Calendar.SECOND, 0);
        this.endDate.add(Calendar.YEAR, 2);
        beginDateText.setText(TimeUtil.formatDisplayTime(beginDate.getTimeInMillis()));
        endDateText.setText(TimeUtil.formatDisplayTime(endDate.getTimeInMillis()));
    }

    @Override
    protected void initListener() {
        cancelText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        vehicleListLabel.setOnClickListener(this);
        vehicleListName.setOnClickListener(this);
        vehicleListArrow.setOnClickListener(this);
        vehicleTypeLabel.setOnClickListener(this);
        vehicleTypeName.setOnClickListener(this);
        vehicleTypeArrow.setOnClickListener(this);
        brandLabel.setOnClickListener(this);
        brandName.setOnClickListener(this);
        brandArrow.setOnClickListener(this);
        colorLabel.setOnClickListener(this);
        colorName.setOnClickListener(this);
        colorArrow.setOnClickListener(this);
        beginDateText.setOnClickListener(this);
        beginDateLabel.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        endDateLabel.setOnClickListener(this);
        datePicker.setCallback(new TimePickerView.OnTimePickedListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onTimePicked(Calendar data) {
                if (beginDateSelected) {
                    beginDate = data;
                    beginDateText.setText(TimeUtil.formatPickerTime(beginDate.getTimeInMillis()));
                } else {
                    endDate = data;
                    endDateText.setText(TimeUtil.formatPickerTime(endDate.getTimeInMillis()));
                }
                updateDateText(beginDateSelected, data);
            }
        });
        pickerCancelText.setOnClickListener(this);
        pickerOkText.setOnClickListener(this);
        // Pairs the given and family name inputs with each other; the change callbacks do nothing
        // here.
        givenNameInput.addTextChangedListener(new LinkedTextWatcher(givenNameInput, familyNameInput, new TextChangeCallback() {
            @Override
            public void onTextChanged() {

            }
        }));
        familyNameInput.addTextChangedListener(new LinkedTextWatcher(familyNameInput, givenNameInput, new TextChangeCallback() {
            @Override
            public void onTextChanged() {

            }
        }));
    }

    @Override
    protected void initView() {
        // Taps outside the dialog do not close it, so unsaved input is not lost by accident; only
        // the cancel text or a successful save closes it.
        getDialog().setCanceledOnTouchOutside(false);
        cancelText = (TextView) findViewById(R.id.add_vehicle_cancel_text);
        saveText = (TextView) findViewById(R.id.add_vehicle_save_text);
        plateNameInput = (EditText) findViewById(R.id.add_vehicle_vehicle_name_input);
        // The leading asterisk marks plate and vehicle list as the required fields, matching
        // isInputValid.
        plateNameInput.setHint("*" + getString(R.string.os_hcm_LicensePlateNumber));

        vehicleListLabel = (TextView) findViewById(R.id.add_vehicle_vehicle_list_label_text);
        vehicleListLabel.setText("*" + getString(R.string.os_hcm_SelectVehicleList));
        vehicleListName = (TextView) findViewById(R.id.add_vehicle_vehicle_list_name_text);
        vehicleListArrow = (ImageView) findViewById(R.id.add_vehicle_vehicle_list_arrow_image);
        ownerNameInput = (EditText) findViewById(R.id.add_vehicle_owner_name_input);
        ownerPhoneInput = (EditText) findViewById(R.id.add_vehicle_owner_phone_input);
        vehicleTypeLabel = (TextView) findViewById(R.id.add_vehicle_vehicle_type_label_text);
        vehicleTypeName = (TextView) findViewById(R.id.add_vehicle_vehicle_type_name_text);
        vehicleTypeArrow = (ImageView) findViewById(R.id.add_vehicle_vehicle_type_arrow_image);
        brandLabel = (TextView) findViewById(R.id.add_vehicle_vehicle_brand_label_text);
        brandName = (TextView) findViewById(R.id.add_vehicle_vehicle_brand_name_text);
        brandArrow = (ImageView) findViewById(R.id.add_vehicle_vehicle_brand_arrow_image);
        colorLabel = (TextView) findViewById(R.id.add_vehicle_vehicle_color_label_text);
        colorName = (TextView) findViewById(R.id.add_vehicle_vehicle_color_name_text);
        colorArrow = (ImageView) findViewById(R.id.add_vehicle_vehicle_color_arrow_image);
        beginDateText = (TextView) findViewById(R.id.add_vehicle_begin_date_text);
        beginDateLabel = (TextView) findViewById(R.id.add_vehicle_begin_date_label_text);
        endDateText = (TextView) findViewById(R.id.add_vehicle_end_date_text);
        endDateLabel = (TextView) findViewById(R.id.add_vehicle_end_date_label_text);
        datePicker = (TimePickerView) findViewById(R.id.add_vehicle_date_picker);
        pickerCancelText = (TextView) findViewById(R.id.add_vehicle_picker_cancel_text);
        pickerOkText = (TextView) findViewById(R.id.add_vehicle_picker_ok_text);
        pickerGroup = (Group) findViewById(R.id.add_vehicle_picker_group);
        version141Group = (Group) findViewById(R.id.add_vehicle_version141_group);
        givenNameInput = (EditText) findViewById(R.id.add_vehicle_owner_givenname_input);
        familyNameInput = (EditText) findViewById(R.id.add_vehicle_owner_familyname_input);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_vehicle_cancel_text) {
            dismiss();
        } else if (id == R.id.add_vehicle_save_text) {
            // Takes the plate from the input at save time, so edits after setInitialData count.
            plateNumber = plateNameInput.getText().toString();
            if (!isInputValid()) {
                HintToast.show(getContext(), R.string.os_hcm_PleaseEnterNecessary);
                return;
            }
            // All three name fields are sent whichever ones initData made visible; a hidden field
            // normally stays empty.
            String ownerName = ownerNameInput.getText().toString();
            String familyName = familyNameInput.getText().toString();
            String givenName = givenNameInput.getText().toString();
            String ownerPhone = ownerPhoneInput.getText().toString();
            presenter.saveVehicle(plateNumber, ownerName, familyName, givenName,
                    ownerPhone, selectedVehicleType, selectedBrand,
                    selectedColor, beginDate, endDate, selectedVehicleList);
        } else if (id == R.id.add_vehicle_vehicle_list_label_text
                || id == R.id.add_vehicle_vehicle_list_name_text
                || id == R.id.add_vehicle_vehicle_list_arrow_image) {
            // Each picker dialog gets this fragment as listener, the presenter's options and the
            // current selection to mark; the choice returns through onItemSelected or
            // onBrandSelected.
            VehicleListDialogFragment vehicleListDialogFragment = VehicleListDialogFragment.newInstance();
            vehicleListDialogFragment.setListener(this);
            vehicleListDialogFragment.setData(presenter.getVehicleList(), selectedVehicleList);
            showDialog(vehicleListDialogFragment, "VehicleListDialogFragment");
        } else if (id == R.id.add_vehicle_vehicle_type_label_text
                || id == R.id.add_vehicle_vehicle_type_name_text
                || id == R.id.add_vehicle_vehicle_type_arrow_image) {
            VehicleTypeDialogFragment vehicleTypeDialogFragment = VehicleTypeDialogFragment.newInstance();
            vehicleTypeDialogFragment.setListener(this);
            vehicleTypeDialogFragment.setData(presenter.getVehicleTypeList(), selectedVehicleType);
            showDialog(vehicleTypeDialogFragment, "VehicleTypeDialogFragment");
        } else if (id == R.id.add_vehicle_vehicle_brand_label_text
                || id == R.id.add_vehicle_vehicle_brand_name_text
                || id == R.id.add_vehicle_vehicle_brand_arrow_image) {
            VehicleBrandDialogFragment vehicleBrandDialogFragment = VehicleBrandDialogFragment.newInstance();
            vehicleBrandDialogFragment.setOnBrandSelectedListener(this);
            vehicleBrandDialogFragment.setBrandData(presenter.getBrandList(), selectedBrand);
            showDialog(vehicleBrandDialogFragment, "VehicleBrandDialogFragment");
        } else if (id == R.id.add_vehicle_vehicle_color_label_text
                || id == R.id.add_vehicle_vehicle_color_name_text
                || id == R.id.add_vehicle_vehicle_color_arrow_image) {
            VehicleColorDialogFragment vehicleColorDialogFragment = VehicleColorDialogFragment.newInstance();
            vehicleColorDialogFragment.setColorListener(this);
            vehicleColorDialogFragment.setData(presenter.getColorList(), selectedColor);
            showDialog(vehicleColorDialogFragment, "VehicleColorDialogFragment");
        } else if (id == R.id.add_vehicle_begin_date_text
                || id == R.id.add_vehicle_begin_date_label_text) {
            // Highlights the begin text, opens the inline picker on the begin date and routes the
            // next picked time to it.
            beginDateText.setSelected(true);
            endDateText.setSelected(false);
            pickerGroup.setVisibility(View.VISIBLE);
            beginDateSelected = true;
            datePicker.setData(beginDate);
        } else if (id == R.id.add_vehicle_end_date_text
                || id == R.id.add_vehicle_end_date_label_text) {
            beginDateText.setSelected(false);
            endDateText.setSelected(true);
            pickerGroup.setVisibility(View.VISIBLE);
            beginDateSelected = false;
            datePicker.setData(endDate);
        } else if (id == R.id.add_vehicle_picker_cancel_text
                || id == R.id.add_vehicle_picker_ok_text) {
            // Picked times are already written into the fields by onTimePicked, so cancel and OK
            // both just hide the picker and clear the highlight.
            beginDateText.setSelected(false);
            endDateText.setSelected(false);
            pickerGroup.setVisibility(View.GONE);
        }
    }
}
