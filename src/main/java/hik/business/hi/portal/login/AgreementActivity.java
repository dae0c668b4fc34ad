/*
 * Shows one document in a WebView. start puts a title resource id and a URL into the intent, and
 * onCreate reads both back, sets the title and loads the URL. Back only closes this screen.
 */
package hik.business.hi.portal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;

/**
 * Shows one of the agreement documents (EULA, privacy policy, open-source licences) from the
 * app's assets.
 */
public class AgreementActivity extends BasePortalActivity {

    /**
     * Intent keys written by start and read in onCreate; the two must stay identical, or onCreate
     * falls back to its defaults.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void start(Context context, int titleRes, String url) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra(EXTRA_TITLE, titleRes);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title extra, the page is titled as the user agreement.
        setTitle(getIntent().getIntExtra(EXTRA_TITLE, R.string.hi_portal_kUserAgreement));
        setNavigationEnabled(false);
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.hi_portal_agreement_web);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
