/*
 * Single shared Observable for CERTIFICATION_RESULT values; observers added through addObserver
 * receive each result given to notifyChanged as the update argument. getInstance is synchronized,
 * so concurrent first calls create only one instance.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.observable;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;

import java.util.Observable;

/**
 * Passes the chosen certification result (CERTIFICATION_RESULT) to the search page.
 */
public class CertificationReporter extends Observable {

    private static CertificationReporter instance;

    private CertificationReporter() {
    }

    public static synchronized CertificationReporter getInstance() {
        if (instance == null) {
            instance = new CertificationReporter();
        }
        return instance;
    }

    public void notifyChanged(CERTIFICATION_RESULT result) {
        setChanged();
        notifyObservers(result);
    }
}
