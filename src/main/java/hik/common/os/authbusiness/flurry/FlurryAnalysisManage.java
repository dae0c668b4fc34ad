/*
 * Eager singleton whose hooks are empty and whose visibility check always reports false.
 */
package hik.common.os.authbusiness.flurry;

/**
 * The analytics session that follows the activities. No analytics service is linked in, so it is
 * never shown and opening or closing it does nothing.
 */
public class FlurryAnalysisManage {

    /**
     * Created when the class loads, so getInstanse never returns null.
     */
    private static final FlurryAnalysisManage instance = new FlurryAnalysisManage();

    public static FlurryAnalysisManage getInstanse() {
        return instance;
    }

    /**
     * Callers that gate UI on this always get false.
     */
    public boolean isShowFlurryAnalysisManage() {
        return false;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
