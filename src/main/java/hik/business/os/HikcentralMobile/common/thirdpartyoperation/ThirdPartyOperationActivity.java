/*
 * Shows the name and online state of the third-party resource that the opening page left in
 * SessionStore, along with a back button.
 */
package hik.business.os.HikcentralMobile.common.thirdpartyoperation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

/**
 * 第三方资源页：资源由启动方放在 SessionStore 的 "logical_resource"，显示名称和在线状态。
 * SDK 未提供第三方资源的操作接口。
 */
public class ThirdPartyOperationActivity extends BaseActivity {
    private TextView nameText;
    private TextView stateText;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_third_party_operation;
    }

    @Override
    protected void initView() {
        nameText = findViewById(R.id.third_party_name_text);
        stateText = findViewById(R.id.third_party_state_text);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The value is only read, so it stays in the store after this page opens.
        Object resource = SessionStore.getInstance().get("logical_resource");
        // Any other value, or no value, leaves both texts as the layout defines them.
        if (resource instanceof OSTThirdPartyEntity) {
            OSTThirdPartyEntity thirdParty = (OSTThirdPartyEntity) resource;
            nameText.setText(thirdParty.getName());
            stateText.setText(thirdParty.isOnline() ? R.string.os_hcm_Online : R.string.os_hcm_Offline);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.third_party_back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goBack comes from BaseActivity; this page offers no other action.
                goBack();
            }
        });
    }
}
