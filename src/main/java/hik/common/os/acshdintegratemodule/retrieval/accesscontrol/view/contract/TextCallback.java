/*
 * Callback that receives the text the user selected.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract;

public interface TextCallback {

    void onTextSelected(String text);

}
