/*
 * A view that displays text and reports selections through a registered callback.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract;

public interface TextCallbackView {

    void setTextCallback(TextCallback textCallback);

    void showText(String text);

}
