/*
 * Drives the add-person form: it wires the photo, person ID, name, sex, validity-time and group
 * controls, tracks which required fields are filled, and hands the collected values to the
 * AddPersonListener set through setPresenter. Text watchers and the sex picker update per-field
 * flags and call updateSaveButton, which enables saving only when ID, first and last name are
 * non-empty and a sex label has been confirmed. Text edits, the photo and the confirmed sex label
 * are also stored in the CollectDataHolder singleton. The two validity times share one
 * TimePickerView, with beginTimeSelected recording which field it edits, and updateTime keeps the
 * end after the begin. setPresenter must be called before any click that reaches the presenter.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.base.SimpleTextWatcher;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.IFacialMatchGroup;
import hik.business.os.HikcentralMobile.core.util.RtlLayoutUtils;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.CollectDataHolder;
import hik.common.os.acshdintegratemodule.me.addperson.contract.AddPersonListener;
import hik.common.os.acshdintegratemodule.widget.TimePickerView;
import hik.common.os.hikcentral.widget.HintToast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddPersonView extends BaseView implements View.OnClickListener {
    private ImageView photoView;
    private View takePhotoContainer;
    private EditText personIdEdit;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private TextView sexText;
    private SaveButton saveButton;
    private View sexContainer;
    private View sexPickContainer;
    private View sexPickCancel;
    private View sexPickOk;
    private TextView beginTimeText;
    private TextView endTimeText;
    private RelativeLayout beginTimeButton;
    private RelativeLayout endTimeButton;
    private WheelView sexWheel;
    /**
     * Maps each localized sex label shown in the wheel to the code sent on submit; filled by
     * initSexWheel.
     */
    private HashMap<String, Integer> sexValueMap = new HashMap<>(3);
    /**
     * Starts true, unlike the name flags, so an untouched ID field does not by itself block
     * saving; PersonIdWatcher sets it false once the field becomes empty.
     */
    private boolean personIdValid = true;
    private boolean firstNameValid = false;
    private boolean lastNameValid = false;
    /**
     * Set by setPhoto and cleared by reset; getPhoto reads it.
     */
    private boolean photoSet = false;
    /**
     * Label last picked on the sex wheel; it reaches sexText only when the pick is confirmed with
     * sexPickOk.
     */
    private String selectedSexText = "";
    /**
     * Code from sexValueMap for selectedSexText, passed to onSubmit.
     */
    private int selectedSex;

    private View timerLayout;
    private TimePickerView timePicker;

    /**
     * Which time field the shared picker is editing, true for begin and false for end;
     * onTimeSelected and updateTimeColors both read it.
     */
    private boolean beginTimeSelected = true;
    /**
     * True once the begin time was set by the user rather than left at the form-open default.
     */
    private boolean beginTimeChanged = false;
    private Calendar beginTime = Calendar.getInstance();
    private Calendar endTime = Calendar.getInstance();
    private View timeOkButton;
    private View timeCancelButton;
    private AddPersonListener presenter;

    private View groupContainer;
    private TextView groupSelectText;
    /**
     * Groups chosen in the popup; replaced by the list the popup delivers and passed to onSubmit.
     */
    private List<FacialMatchGroup> selectedGroups = new ArrayList<>();
    private GroupSelectPopup groupPopup;
    private View rootView;
    private Context context;

    public AddPersonView(Context context, View rootView) {
        super(context, rootView);
        this.rootView = rootView;
        this.context = context;
    }

    public static AddPersonView create(View view, Activity activity) {
        AddPersonView addPersonView = new AddPersonView(activity, view);
        addPersonView.onCreateView();
        return addPersonView;
    }

    @Override
    protected void initData() {
        // Builds the wheel and sets the default pick, though sexText stays empty until a pick is
        // confirmed.
        initSexWheel();
        // Begin defaults to now truncated to the minute, matching the minute granularity
        // checkInput compares against; end defaults to two years later.
        beginTime.set(Calendar.SECOND, 0);
        beginTime.set(Calendar.MILLISECOND, 0);
        endTime.set(Calendar.SECOND, 0);
        endTime.add(Calendar.YEAR, 2);
        beginTimeText.setText(TimeUtil.formatTime(beginTime.getTimeInMillis()));
        endTimeText.setText(TimeUtil.formatTime(endTime.getTimeInMillis()));
        // Required fields start empty, so saving starts disabled.
        saveButton.setEnableAndBg(false);
    }

    @Override
    protected void initListener() {
        // Rejects input containing characters that are not allowed in names
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string drops the whole inserted chunk when it holds any of
                // these characters, and null keeps the input unchanged; pasting "a/b" therefore
                // inserts nothing.
                Pattern pattern = Pattern.compile("[/:*\"<>|?\\\\]");
                Matcher matcher = pattern.matcher(source.toString());

                return matcher.find() ? "" : null;
            }
        };

        saveButton.setOnClickListener(this);
        takePhotoContainer.setOnClickListener(this);
        sexText.setOnClickListener(this);
        sexPickCancel.setOnClickListener(this);
        sexContainer.setOnClickListener(this);
        sexPickOk.setOnClickListener(this);
        beginTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        personIdEdit.addTextChangedListener(new PersonIdWatcher());
        firstNameEdit.addTextChangedListener(new FirstNameWatcher());
        lastNameEdit.addTextChangedListener(new LastNameWatcher());
        // Each name is capped at 30 characters here; checkInput also caps the combined byte length
        // of both names.
        firstNameEdit.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(30)});
        lastNameEdit.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(30)});
        timeCancelButton.setOnClickListener(this);
        timeOkButton.setOnClickListener(this);
        groupContainer.setOnClickListener(this);
        timePicker.setCallback(new TimePickerView.TimePickerCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onTimeSelected(Calendar time) {
                // The picked Calendar replaces the stored field, and updateTime then rewrites its
                // label with formatTime and pushes the other field if the order is broken.
                if (beginTimeSelected) {
                    beginTimeChanged = true;
                    beginTime = time;
                    beginTimeText.setText(TimeUtil.formatDateTime(beginTime.getTimeInMillis()));
                } else {
                    endTime = time;
                    endTimeText.setText(TimeUtil.formatDateTime(endTime.getTimeInMillis()));
                }
                updateTime(beginTimeSelected, time);
            }
        });

    }

    @Override
    protected void initView() {
        takePhotoContainer = findViewById(R.id.take_photo_container);
        photoView = findViewById(R.id.icon);
        personIdEdit = findViewById(R.id.tv_person_id);
        firstNameEdit = findViewById(R.id.edit_first_name);
        lastNameEdit = findViewById(R.id.edit_last_name);
        saveButton = findViewById(R.id.btn_save);
        sexWheel = findViewById(R.id.sex_wheel);
        sexText = findViewById(R.id.select_sex_tv);
        sexPickContainer = findViewById(R.id.sex_pick_container);
        sexPickCancel = findViewById(R.id.sex_pick_cancel);
        sexPickOk = findViewById(R.id.sex_pick_ok);
        beginTimeButton = findViewById(R.id.add_person_begin_time_button);
        beginTimeText = findViewById(R.id.add_person_begin_time);
        endTimeButton = findViewById(R.id.add_person_end_time_button);
        endTimeText = findViewById(R.id.add_person_end_time);
        timerLayout = findViewById(R.id.add_person_timer_layout);
        timePicker = getRootView().findViewById(R.id.add_person_time_picker);
        timerLayout.setVisibility(View.GONE);
        timeOkButton = findViewById(R.id.time_pick_ok);
        timeCancelButton = findViewById(R.id.time_pick_cancel);

        sexContainer = findViewById(R.id.sex_container);
        groupContainer = findViewById(R.id.group_container);
        groupSelectText = findViewById(R.id.select_tv);
        groupContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == takePhotoContainer) {
            presenter.onChoosePhoto();
        } else if (v == saveButton) {
            // checkInput may move beginTime up to the current minute, so it must run before the
            // values are read for onSubmit.
            if (checkInput()) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.ME_ADDPERSON_UPLOAD);
                presenter.onSubmit(personIdEdit.getText().toString(), selectedSex, firstNameEdit.getText().toString(),
                        lastNameEdit.getText().toString(), beginTime, endTime, selectedGroups);
            }
        } else if (v == sexText || v == sexContainer) {
            sexPickContainer.setVisibility(View.VISIBLE);
        } else if (v == sexPickCancel) {
            sexPickContainer.setVisibility(View.GONE);
        } else if (v == timeOkButton || v == timeCancelButton) {
            timerLayout.setVisibility(View.GONE);
            updateTimeColors(false);
        } else if (v == sexPickOk) {
            sexPickContainer.setVisibility(View.GONE);
            // sexText is only filled here, and updateSaveButton needs it non-empty, so saving
            // stays disabled until a sex pick is confirmed once.
            sexText.setText(selectedSexText);
            updateSaveButton();
            // The confirmed sex label is stored through CollectDataHolder's setMobile.
            CollectDataHolder.getInstance().setMobile(selectedSexText);
        } else if (v == beginTimeButton) {
            // Tapping begin opens the picker on the begin time, switches to it if the picker is
            // editing the end time, or closes it if already editing begin; the end button below
            // mirrors this.
            if (timerLayout.getVisibility() == View.GONE) {
                timerLayout.setVisibility(View.VISIBLE);
                timePicker.setData(beginTime);
                beginTimeSelected = true;
                updateTimeColors(true);
            } else {
                if (!beginTimeSelected) {
                    timePicker.setData(beginTime);
                    beginTimeSelected = true;
                    updateTimeColors(true);
                } else {
                    // A second tap on the same field closes the picker
                    timerLayout.setVisibility(View.GONE);
                    updateTimeColors(false);
                }
            }
        } else if (v == endTimeButton) {
            if (timerLayout.getVisibility() == View.GONE) {
                timerLayout.setVisibility(View.VISIBLE);
                timePicker.setData(endTime);
                beginTimeSelected = false;
                updateTimeColors(true);
            } else {
                if (beginTimeSelected) {
                    timePicker.setData(endTime);
                    beginTimeSelected = false;
                    updateTimeColors(true);
                } else {
                    timerLayout.setVisibility(View.GONE);
                    updateTimeColors(false);
                }
            }
        } else if (v == groupContainer) {
            // A new popup is built on each tap and starts from the current selection list.
            groupPopup = new GroupSelectPopup(context, rootView, selectedGroups);
            groupPopup.show();

            groupPopup.setOnGroupsSelectedListener(new GroupSelectPopup.OnGroupsSelectedListener() {
                @Override
                public void onGroupsSelected(List<FacialMatchGroup> groups) {
                    // The delivered list replaces the field; an empty list switches the label back
                    // to Select.
                    selectedGroups = groups;
                    if (!RtlLayoutUtils.isEmpty(groups)) {
                        groupSelectText.setText(getString(R.string.os_hcm_Selected));
                    } else {
                        groupSelectText.setText(getString(R.string.os_hcm_Select));
                    }
                    updateSaveButton();
                }
            });
        }
    }

    /**
     * The flag means the picker is open: when open, the field being edited gets the accent color
     * and the other the primary color, and when closed both use the primary color. For example,
     * opening the end field gives begin primary and end accent.
     */
    private void updateTimeColors(boolean isBeginTime) {
        if (isBeginTime) {
            if (!beginTimeSelected) {
                beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                endTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                return;
            }
            beginTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
        } else {
            beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        }
        endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
    }

    // Keeps the end time at least one minute after the begin time
    private void updateTime(boolean beginTimeSelected, Calendar calendar) {
        if (beginTimeSelected) {
            beginTimeText.setText(TimeUtil.formatTime(calendar.getTimeInMillis()));
            // Example: begin set to 10:00 with end at 09:30 moves end to 10:01; equal times also
            // count as out of order, and 1000 * 60 is one minute in milliseconds.
            if (endTime.getTimeInMillis() <= beginTime.getTimeInMillis()) {
                endTime.setTimeInMillis(beginTime.getTimeInMillis() + 1000 * 60);
                endTimeText.setText(TimeUtil.formatTime(endTime.getTimeInMillis()));
            }
        } else {
            endTimeText.setText(TimeUtil.formatTime(calendar.getTimeInMillis()));
            if (beginTime.getTimeInMillis() >= endTime.getTimeInMillis()) {
                // Moving begin back counts as a user change, so checkInput will not later snap it
                // forward to now.
                beginTime.setTimeInMillis(endTime.getTimeInMillis() - 1000 * 60);
                beginTimeChanged = true;
                beginTimeText.setText(TimeUtil.formatTime(beginTime.getTimeInMillis()));
            }
        }
    }

    /**
     * Fills the wheel with the male, female and unknown labels, in that order, mapped to codes 1,
     * 0 and 2; the wheel listener looks up each picked label's code in the map.
     */
    private void initSexWheel() {
        ArrayList<String> items = new ArrayList<>();
        String male = getContext().getResources().getString(R.string.os_hcm_Male);
        items.add(male);
        String female = getContext().getResources().getString(R.string.os_hcm_Female);
        items.add(female);
        String unknow = getContext().getResources().getString(R.string.os_hcm_Unknow);
        items.add(unknow);
        sexValueMap.put(male, 1);
        sexValueMap.put(female, 0);
        sexValueMap.put(unknow, 2);
        sexWheel.setItems(items);
        sexWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                selectedSexText = item;
                selectedSex = sexValueMap.get(selectedSexText);
            }
        });
        // The default pick is male, the wheel's first item.
        selectedSexText = male;
        selectedSex = sexValueMap.get(selectedSexText);
    }

    /**
     * Returns true when the form can be submitted, showing a hint toast for the first failing
     * rule: a missing name or confirmed sex, names over the byte limit, an end time past the fixed
     * upper limit, or a begin time before the current minute.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(firstNameEdit.getText()) || TextUtils.isEmpty(lastNameEdit.getText()) ||
                TextUtils.isEmpty(sexText.getText())) {
            HintToast.show(getContext(), getContext().getResources().getString(R.string.os_hcm_CompleteTip), Toast.LENGTH_SHORT);
        } else {
            try {
                // The full name is limited to 31 bytes in GBK encoding
                int length = firstNameEdit.getText().toString().getBytes("GBK").length
                        + lastNameEdit.getText().toString().getBytes("GBK").length;
                // GBK takes one byte per ASCII character and two per Chinese character, so 10
                // Chinese characters (20 bytes) plus a 12-letter last name (12 bytes) gives 32 and
                // is rejected.
                if (length > 31) {
                    HintToast.show(getContext(), R.string.os_hcm_PersonNameMaxLimit31,
                            Toast.LENGTH_SHORT);
                    return false;
                }
                // TimeUtil returns the limit as a millisecond string, hence the parse.
                String maxTime = TimeUtil.dateTimeToMillis("2037-12-31 23:59:59");
                if (endTime.getTimeInMillis() > Long.parseLong(maxTime)) {
                    HintToast.show(getContext(), R.string.os_hcm_TimeLimitTip, Toast.LENGTH_SHORT);
                    return false;
                }
                Calendar calendar = TimeUtil.toCalendar(Calendar.getInstance().getTimeInMillis());
                // Times are kept to the minute (seconds zeroed), so a begin time earlier than the
                // current minute is rejected.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // A default begin time the user never changed moves up to the current minute.
                if (!beginTimeChanged && calendar.getTimeInMillis() > beginTime.getTimeInMillis()) {
                    beginTime.setTimeInMillis(calendar.getTimeInMillis());
                    // updateTime also pushes the end time forward if the moved begin time reaches
                    // it.
                    updateTime(true, beginTime);
                }
                if (calendar.getTimeInMillis() > beginTime.getTimeInMillis()) {
                    HintToast.show(getContext(), R.string.os_hcm_StartTimeTip, Toast.LENGTH_SHORT);
                    return false;
                }
            } catch (UnsupportedEncodingException e) {
                // On UnsupportedEncodingException the trace is printed and the method returns
                // true.
                e.printStackTrace();
            }
            return true;
        }

        return false;
    }

    /**
     * Sets personIdValid from whether the ID is non-empty and stores a non-empty ID through
     * CollectDataHolder's setAddress.
     */
    private class PersonIdWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            int len = s.length();

            // Drop a leading zero from the person ID
            if (len > 1 && str.startsWith("0")) {
                // Editing s inside afterTextChanged fires this watcher again, so every leading
                // zero goes: "007" becomes "07" and then "7". A lone "0" stays because the length
                // must exceed one.
                s.replace(0, 1, "");
            }

            if (s.toString().length() > 0) {
                personIdValid = true;
                CollectDataHolder.getInstance().setAddress(s.toString());
            } else {
                personIdValid = false;
            }
            updateSaveButton();
        }
    }

    /**
     * Tracks whether the first name is non-empty; a non-empty value is stored through setCode,
     * while clearing the field leaves the stored value as it was.
     */
    private class FirstNameWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                firstNameValid = true;
                CollectDataHolder.getInstance().setCode(s.toString());
            } else {
                firstNameValid = false;
            }
            updateSaveButton();
        }
    }

    /**
     * Works like FirstNameWatcher for the last name, storing it through setName.
     */
    private class LastNameWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                lastNameValid = true;
                CollectDataHolder.getInstance().setName(s.toString());
            } else {
                lastNameValid = false;
            }
            updateSaveButton();
        }
    }

    /**
     * Enables saving only when all three text flags hold and a sex label is confirmed; the photo
     * and groups do not affect it.
     */
    private void updateSaveButton() {
        if (personIdValid && firstNameValid && lastNameValid && !TextUtils.isEmpty(sexText.getText())) {
            saveButton.setEnableAndBg(true);
        } else {
            saveButton.setEnableAndBg(false);
        }
    }

    /**
     * Returns whatever the image view shows, including the default picture; getPhoto returns null
     * instead when no photo was set.
     */
    public Drawable getPhotoDrawable() {
        return photoView.getDrawable();
    }

    /**
     * The photo taken for the person; null until one is set (the default picture is no photo).
     */
    public Drawable getPhoto() {
        return photoSet ? photoView.getDrawable() : null;
    }

    public void setPhoto(Bitmap photo) {
        photoView.setImageBitmap(photo);
        // The bitmap is also handed to CollectDataHolder.
        CollectDataHolder.getInstance().setBitmap(photo);
        photoSet = true;
        updateSaveButton();
    }

    public void setPresenter(AddPersonListener presenter) {
        this.presenter = presenter;
    }

    public void fillPersonId(String personId) {
        // Only fills an empty field, so an ID the user typed is kept; setText triggers
        // PersonIdWatcher, which strips leading zeros and updates the flag.
        if (TextUtils.isEmpty(personIdEdit.getText().toString())) {
            personIdEdit.setText(personId);
        }
    }

    public void showGroups(List<IFacialMatchGroup> groups) {

    }

    public void reset() {
        // Clearing the text fields fires their watchers, which mark them invalid; the begin and
        // end times, the sex code and beginTimeChanged keep their values.
        sexText.setText("");
        firstNameEdit.setText("");
        lastNameEdit.setText("");
        personIdEdit.setText("");
        photoView.setImageResource(R.mipmap.os_hchd_photo_default);
        // Cleared after the text resets; the watchers never store empty text, so those calls put
        // nothing back into the holder.
        CollectDataHolder.getInstance().clear();
        saveButton.setEnableAndBg(false);
        sexPickContainer.setVisibility(View.GONE);
        photoSet = false;

        groupSelectText.setText(getString(R.string.os_hcm_Select));
        selectedGroups.clear();
    }

}
