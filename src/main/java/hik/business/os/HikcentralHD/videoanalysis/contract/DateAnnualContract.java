/*
 * Links the year stepper of annual reports to its controller, which steps the year, shows it and
 * can disable the increase button.
 */
package hik.business.os.HikcentralHD.videoanalysis.contract;

/**
 * 年报的年份选择
 */
public interface DateAnnualContract {

    interface IDateAnnualControl {
        void addYear();

        void reduceYear();

        void setTimeDetail();
    }

    interface IDateAnnualViewModule {
        void setIDateAnnualControl(IDateAnnualControl control);

        void setYear(int year);

        void setAddBtnEnable(boolean enable);
    }
}
