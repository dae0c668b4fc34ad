/*
 * Implements the portal's guide delegate by starting GuideActivity straight from the activity it
 * is handed, with no extra flags, so the guide opens in that activity's task.
 */
package com.hikvision.HikCentralHD;

import android.app.Activity;
import android.content.Intent;

import hik.business.hi.portal.delegate.PortalGuideActivityDelegate;
import hik.business.os.HikcentralHD.me.guide.GuideActivity;

/**
 * Opens the first-run guide after a login on the servers that have one.
 */
public class PortalGuideActivityDelegateImpl implements PortalGuideActivityDelegate {

    @Override
    public void startGuideActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }
}
