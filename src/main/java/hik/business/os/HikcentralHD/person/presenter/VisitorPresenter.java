/*
 * Visitor form presenter. It reuses the whole staff flow and changes only the person type and the
 * success message.
 */
package hik.business.os.HikcentralHD.person.presenter;

import android.app.Activity;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.view.VisitorView;
import hik.business.os.HikcentralMobile.core.model.control.PersonInfo;

/**
 * 添加访客：与添加员工相同的流程，人员类型为访客
 */
public class VisitorPresenter extends StaffPresenter {

    /** Person type of a visitor, as OSBPersonEntity.getPersonType() reports it. */
    private static final int PERSON_TYPE_VISITOR = 1;

    public VisitorPresenter(Activity activity, VisitorView view) {
        super(activity, view);
    }

    @Override
    protected void fillPerson(PersonInfo person) {
        // Called from save after the shared fields are set, just before the photo is encoded and
        // the add starts.
        person.setPersonType(PERSON_TYPE_VISITOR);
    }

    @Override
    protected int getSuccessMessage() {
        return R.string.os_hcm_AddVisitorSuccess;
    }
}
