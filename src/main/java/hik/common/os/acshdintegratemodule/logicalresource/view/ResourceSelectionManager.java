/*
 * Single-method interface reporting how many resources multi-select currently holds.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

/**
 * Counts the resources selected in multi-select mode.
 */
public interface ResourceSelectionManager {

    int getSelectedCount();
}
