package hik.business.hi.portal.main;

/**
 * The main screen on a phone: the "me" page is a tab or the drawer.
 */
public class MainPhoneActivity extends MainActivity {
}
