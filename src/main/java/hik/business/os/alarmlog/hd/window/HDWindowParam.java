/*
 * Holds a static, process-wide single-window flag, written only through its setter.
 */
package hik.business.os.alarmlog.hd.window;

public class HDWindowParam {

	private static boolean sIsSingleWindow;


	public static void setIsSingleWindow(boolean isSingleWindow) {
		sIsSingleWindow = isSingleWindow;
	}


}
