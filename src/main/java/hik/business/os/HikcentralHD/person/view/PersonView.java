/*
 * Person tab view with two entry rows that start the add-staff and add-visitor activities, plus an
 * optional title-bar me button that opens the portal me page. Instances come from create, which
 * runs the BaseView onCreateView step so that initView finds the rows before initListener attaches
 * the clicks. setRootView may be called later with the title bar.
 */
package hik.business.os.HikcentralHD.person.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hik.business.hi.portal.service.IPortalService;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.AddStaffActivity;
import hik.business.os.HikcentralHD.person.AddVisitorActivity;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;

/**
 * 人员tab（服务器支持访客时）：添加员工和添加访客两个入口
 */
public class PersonView extends BaseView implements View.OnClickListener {

    private final Activity activity;
    private View meImage;
    private View addStaffLayout;
    private View addVisitorLayout;

    private PersonView(Activity activity, View rootView) {
        super(activity, rootView);
        this.activity = activity;
    }

    /**
     * The private constructor and this factory together ensure onCreateView has run before the
     * view is handed out.
     */
    public static PersonView create(Activity activity, View rootView) {
        PersonView view = new PersonView(activity, rootView);
        view.onCreateView();
        return view;
    }

    /**
     * A null titleView, or a title bar without the me image, leaves meImage null, so its branch in
     * onClick never matches.
     */
    public void setRootView(View titleView) {
        meImage = titleView != null ? titleView.findViewById(R.id.title_me_image) : null;
        if (meImage != null) {
            meImage.setOnClickListener(this);
        }
    }

    @Override
    protected void initView() {
        addStaffLayout = findViewById(R.id.person_tab_add_staff_layout);
        addVisitorLayout = findViewById(R.id.person_tab_add_visitor_layout);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        addStaffLayout.setOnClickListener(this);
        addVisitorLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == addStaffLayout) {
            activity.startActivity(new Intent(activity, AddStaffActivity.class));
        } else if (v == addVisitorLayout) {
            activity.startActivity(new Intent(activity, AddVisitorActivity.class));
        } else if (v == meImage) {
            // A new portal service object is fetched on each tap and launched from the activity
            // the framework reports as current, which is not necessarily this.activity.
            IPortalService service = HiModuleManager.getInstance().getNewObjectWithInterface(IPortalService.class);
            service.startMePage(HiFrameworkApplication.getInstance().getCurrentActivity());
        }
    }
}
