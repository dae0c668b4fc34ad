/*
 * Holds one shared Observable through which the portal's screens learn that the account changed;
 * each observer's update receives CHANGE_ACCOUNT_ACTION as its argument.
 */
package hik.business.hi.portal.account;

import java.util.Observable;

/**
 * Tells the portal's screens that the logged-in account changed
 * ("hik.business.hi.portal.CHANGE_ACCOUNT_ACTION").
 */
public class AccountObservable extends Observable {

    public static final String CHANGE_ACCOUNT_ACTION = "hik.business.hi.portal.CHANGE_ACCOUNT_ACTION";

    private static final AccountObservable instance = new AccountObservable();

    public static AccountObservable getInstance() {
        return instance;
    }

    public void notifyAccountChanged() {
        // notifyObservers does nothing unless the changed flag has been set first.
        setChanged();
        notifyObservers(CHANGE_ACCOUNT_ACTION);
    }
}
