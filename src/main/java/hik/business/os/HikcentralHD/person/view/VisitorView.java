/*
 * Visitor form that reuses StaffView's widgets and behaviour unchanged; its own create factory
 * returns the subclass after onCreateView has run.
 */
package hik.business.os.HikcentralHD.person.view;

import android.app.Activity;
import android.view.View;

/**
 * 添加访客表单：与员工表单相同的字段
 */
public class VisitorView extends StaffView {

    private VisitorView(Activity activity, View rootView) {
        super(activity, rootView);
    }

    public static VisitorView create(Activity activity, View rootView) {
        VisitorView view = new VisitorView(activity, rootView);
        view.onCreateView();
        return view;
    }
}
