package hik.business.hi.portal.main;

/**
 * The main screen on a pad: the "me" page opens as its own screen from the title bar.
 */
public class MainHDActivity extends MainActivity {
}
