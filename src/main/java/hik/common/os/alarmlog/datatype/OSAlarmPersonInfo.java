/*
 * Links an alarm to a person entity and an integer similarity score, both stored as given with no
 * range check.
 */
package hik.common.os.alarmlog.datatype;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/**
 * 报警关联的人员
 */
public class OSAlarmPersonInfo {

    private OSBPersonEntity mPerson;

    private int mSimilarity;

    public OSBPersonEntity getPerson() {
        return mPerson;
    }

    public void setPerson(OSBPersonEntity person) {
        mPerson = person;
    }

    public int getSimilarity() {
        return mSimilarity;
    }

    public void setSimilarity(int similarity) {
        mSimilarity = similarity;
    }
}
