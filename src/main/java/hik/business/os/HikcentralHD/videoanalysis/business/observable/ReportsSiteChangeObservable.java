/*
 * Single shared Observable that tells registered observers that the reports page has switched
 * site; CameraSiteControl's observer casts the data to OSBSiteEntity.
 */
package hik.business.os.HikcentralHD.videoanalysis.business.observable;

import java.util.Observable;

/**
 * 报表页面的站点切换；参数为新的站点（SiteControl）
 */
public class ReportsSiteChangeObservable extends Observable {
    private static final ReportsSiteChangeObservable INSTANCE = new ReportsSiteChangeObservable();

    public static ReportsSiteChangeObservable getInstance() {
        return INSTANCE;
    }

    public void notifyChange(Object data) {
        // Without setChanged first, notifyObservers would skip every observer.
        setChanged();
        notifyObservers(data);
    }
}
