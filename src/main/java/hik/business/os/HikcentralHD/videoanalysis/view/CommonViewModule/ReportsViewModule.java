/*
 * Builds the reports condition screen and relays each tap to the control that owns it. The period
 * row, year stepper and date fields go to the date-type, annual and date-selection controls, while
 * back, resource, analysis type, statistic level and generate go to ReportsControl. The start and
 * stop days live here, both set to today at startup. The calendar panel writes the picked day into
 * whichever field mSelectState names, refreshes the text and submits both days to the
 * date-selection control. All four controls must be set before the user can tap, because the
 * handlers call them without null checks.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.contract.DateAnnualContract;
import hik.business.os.HikcentralHD.videoanalysis.contract.DateSelectionContract;
import hik.business.os.HikcentralHD.videoanalysis.contract.DateTypeContract;
import hik.business.os.HikcentralHD.videoanalysis.control.ReportsControl;
import hik.business.os.HikcentralHD.videoanalysis.widget.calendar.DayBean;
import hik.business.os.HikcentralHD.videoanalysis.widget.calendar.entity.DateSelectionInfo;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 报表页面：周期、日期（年份）、资源、分析类型、统计方式的选择条件和生成按钮；各选择面板的根布局
 */
public class ReportsViewModule extends BaseView implements View.OnClickListener, DateTypeContract.ITimeTypeViewModule,
        DateAnnualContract.IDateAnnualViewModule, DateSelectionContract.IDateSelectionViewModule {

    private ReportsControl mReportsControl;
    private DateTypeContract.IDateTypeControl mDateTypeControl;
    private DateAnnualContract.IDateAnnualControl mDateAnnualControl;
    private DateSelectionContract.IDateSelectionControl mDateSelectionControl;
    private BIDateSelectViewModule mDateSelectViewModule;

    private View backImage;
    private LinearLayout timeTypeLayout;
    private View dateLayout;
    private TextView startDateText;
    private TextView stopDateText;
    private View annualLayout;
    private View yearReduce;
    private View yearAdd;
    private TextView yearText;
    private TextView resourceText;
    private View analysisTypeLayout;
    private TextView analysisTypeText;
    private View statisticLevelLayout;
    private TextView statisticLevelText;
    private View generateButton;

    /**
     * Names the date field the calendar fills; it starts at the start field and is switched by
     * changeSelectState.
     */
    private int mSelectState = DateSelectionContract.SELECT_START;
    private DayBean mStartDay;
    private DayBean mStopDay;

    private ReportsViewModule(Context context, View rootView) {
        super(context, rootView);
    }

    public static ReportsViewModule newInstance(Context context, View rootView) {
        ReportsViewModule module = new ReportsViewModule(context, rootView);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initView() {
        backImage = findViewById(R.id.reports_back_image);
        timeTypeLayout = findViewById(R.id.reports_time_type_layout);
        dateLayout = findViewById(R.id.reports_date_layout);
        startDateText = findViewById(R.id.reports_start_date_text);
        stopDateText = findViewById(R.id.reports_stop_date_text);
        annualLayout = findViewById(R.id.reports_annual_layout);
        yearReduce = findViewById(R.id.reports_year_reduce);
        yearAdd = findViewById(R.id.reports_year_add);
        yearText = findViewById(R.id.reports_year_text);
        resourceText = findViewById(R.id.reports_resource_text);
        analysisTypeLayout = findViewById(R.id.reports_analysis_type_layout);
        analysisTypeText = findViewById(R.id.reports_analysis_type_text);
        statisticLevelLayout = findViewById(R.id.reports_statistic_level_layout);
        statisticLevelText = findViewById(R.id.reports_statistic_level_text);
        generateButton = findViewById(R.id.reports_generate_button);
        // Wraps the calendar panel inside this screen, and its picks come back through the
        // listener set in initListener.
        mDateSelectViewModule = BIDateSelectViewModule.newInstance(findViewById(R.id.reports_calendar_panel));
    }

    @Override
    protected void initData() {
        // Two separate Calendar reads give two independent DayBeans, so changing one day never
        // changes the other.
        mStartDay = toDayBean(Calendar.getInstance());
        mStopDay = toDayBean(Calendar.getInstance());
        showDays();
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        stopDateText.setOnClickListener(this);
        yearReduce.setOnClickListener(this);
        yearAdd.setOnClickListener(this);
        resourceText.setOnClickListener(this);
        analysisTypeLayout.setOnClickListener(this);
        statisticLevelLayout.setOnClickListener(this);
        generateButton.setOnClickListener(this);
        mDateSelectViewModule.setOnSelectTimeListener(new BIDateSelectViewModule.OnSelectTimeListener() {
            @Override
            public void onSelect(Calendar calendar) {
                // Any state other than stop writes the start day, so an unexpected state value
                // falls back to the start field.
                if (mSelectState == DateSelectionContract.SELECT_STOP) {
                    mStopDay = toDayBean(calendar);
                } else {
                    mStartDay = toDayBean(calendar);
                }
                showDays();
                // Both days are sent on every pick, so the control sees the full range even when
                // only one of them changed.
                mDateSelectionControl.submitData(mSelectState, mStartDay, mStopDay);
            }
        });
    }

    private static DayBean toDayBean(Calendar calendar) {
        DayBean dayBean = new DayBean();
        dayBean.setYear(calendar.get(Calendar.YEAR));
        // Calendar months count from 0, so one is added: a Calendar month of 0 becomes month 1 in
        // the DayBean.
        dayBean.setMonth(calendar.get(Calendar.MONTH) + 1);
        dayBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        return dayBean;
    }

    private static String format(DayBean dayBean) {
        // The fixed English locale keeps ASCII digits whatever the device language, and each part
        // is zero-padded, the year to four digits and the month and day to two.
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", dayBean.getYear(), dayBean.getMonth(), dayBean.getDay());
    }

    private void showDays() {
        startDateText.setText(format(mStartDay));
        stopDateText.setText(format(mStopDay));
    }

    public void setReportsControl(ReportsControl reportsControl) {
        mReportsControl = reportsControl;
    }

    /** The start and stop days now shown; the reports control starts from them. */
    public DayBean getStartDay() {
        return mStartDay;
    }

    public DayBean getStopDay() {
        return mStopDay;
    }

    public View getCameraSiteRootView() {
        // Looked up on each call rather than cached, so the panel modules attach to the roots
        // found in this screen's layout.
        return findViewById(R.id.camera_site_rootView);
    }

    public View getEmapSiteRootView() {
        return findViewById(R.id.emap_site_rootView);
    }

    public View getAnalysisTypeRootView() {
        return findViewById(R.id.rootView);
    }

    /**
     * Annual (3) picks a year, custom (4) a start and a stop day, the others one day.
     */
    public void showTimeType(int type) {
        // For type 4 the date row stays visible with both fields. For type 3 the year row replaces
        // the date row, so the stop field's own visibility no longer matters. Any other type shows
        // the date row with only the start field.
        annualLayout.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        dateLayout.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        stopDateText.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    }

    public void showResource(String text) {
        resourceText.setText(text);
    }

    public void showAnalysisTypeView(boolean show) {
        analysisTypeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showAnalysisType(int resId) {
        analysisTypeText.setText(resId);
    }

    public String getAnalysisTypeText() {
        // Returns the text now shown, which is whatever showAnalysisType last set.
        return analysisTypeText.getText().toString();
    }

    public void showStatisticLevelView(boolean show) {
        statisticLevelLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showStatisticLevel(int resId) {
        statisticLevelText.setText(resId);
    }

    @Override
    public void setIDateTypeControl(DateTypeContract.IDateTypeControl control) {
        mDateTypeControl = control;
    }

    @Override
    public void updateGridView(List<DateSelectionInfo> list) {
        // The period row is rebuilt from scratch on every update, so the selected highlight always
        // follows the list given.
        timeTypeLayout.removeAllViews();
        for (final DateSelectionInfo info : list) {
            TextView textView = new TextView(getContext());
            textView.setText(info.getTimeName());
            // setPadding takes raw pixels, not dp, so these gaps scale differently across screen
            // densities.
            textView.setPadding(24, 12, 24, 12);
            textView.setSelected(info.isSelect());
            textView.setTextColor(getContext().getResources().getColor(
                    info.isSelect() ? R.color.os_hchd_selected_color : R.color.os_hchd_text_color));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only reports the type to the control; the highlight changes only when
                    // updateGridView is called again with a new list.
                    mDateTypeControl.tagSelection(info.getType());
                }
            });
            timeTypeLayout.addView(textView);
        }
    }

    @Override
    public void setIDateAnnualControl(DateAnnualContract.IDateAnnualControl control) {
        mDateAnnualControl = control;
    }

    @Override
    public void setYear(int year) {
        yearText.setText(String.valueOf(year));
    }

    @Override
    public void setAddBtnEnable(boolean enable) {
        // Only the add button is switched, and nothing in this class ever disables the reduce
        // button.
        yearAdd.setEnabled(enable);
    }

    @Override
    public void setIDateSelectionControl(DateSelectionContract.IDateSelectionControl control) {
        mDateSelectionControl = control;
    }

    @Override
    public void changeSelectState(int type) {
        // Highlights the active field and opens the calendar, so the next calendar pick lands in
        // that field.
        mSelectState = type;
        startDateText.setSelected(type == DateSelectionContract.SELECT_START);
        stopDateText.setSelected(type == DateSelectionContract.SELECT_STOP);
        mDateSelectViewModule.show(true);
    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            mReportsControl.onBack();
        } else if (v == startDateText) {
            // Tapping a date field does not open the calendar here; it only tells the
            // date-selection control which field was tapped, and the calendar opens in
            // changeSelectState.
            mDateSelectionControl.changeSelectState(DateSelectionContract.SELECT_START);
        } else if (v == stopDateText) {
            mDateSelectionControl.changeSelectState(DateSelectionContract.SELECT_STOP);
        } else if (v == yearReduce) {
            mDateAnnualControl.reduceYear();
        } else if (v == yearAdd) {
            mDateAnnualControl.addYear();
        } else if (v == resourceText) {
            mReportsControl.showResourceView();
        } else if (v == analysisTypeLayout) {
            mReportsControl.showAnalysisTypeView();
        } else if (v == statisticLevelLayout) {
            mReportsControl.changeStatisticLevel();
        } else if (v == generateButton) {
            mReportsControl.generateReport();
        }
    }
}
