/*
 * Callbacks the add-person view sends to its presenter: activity results, a form submission with
 * code, gender, names, validity window and groups, the photo choice, and resume and detach.
 */
package hik.common.os.acshdintegratemodule.me.addperson.contract;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;

import java.util.Calendar;
import java.util.List;

public interface AddPersonListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSubmit(String personCode, int gender, String givenName, String familyName, Calendar beginTime, Calendar endTime, List<FacialMatchGroup> groups);

    void onChoosePhoto();

    void onDetach();

    void onResume();
}
