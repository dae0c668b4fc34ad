/*
 * Runs the portal's entry screen. onCreate either shows the host's loading layout for one second
 * through a main-thread handler, or goes straight to the form. showLoginForm binds the fields,
 * fills them from PortalCounterStore and wires the document links and the login button. login
 * checks the input, stores the agreement's acceptance and hands the credentials to
 * PortalLoginDelegate. Its callback hides the loading indicator and routes to onLoginSuccess or
 * onLoginFailed. changeUser is read once in onCreate, is passed to the delegate, and decides
 * whether success opens the main screen or only closes this one.
 */
package hik.business.hi.portal.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.hi.portal.R;
import hik.business.hi.portal.config.PortalConfigManager;
import hik.business.hi.portal.config.PortalStyleConfig;
import hik.business.hi.portal.data.PortalCounterStore;
import hik.business.hi.portal.delegate.PortalGuideActivityDelegate;
import hik.business.hi.portal.delegate.PortalLoginDelegate;
import hik.business.hi.portal.main.MainActivity;
import hik.common.os.xcfoundation.XCError;

/**
 * The launcher: the host's loading page for a moment, then the login form (server address, port,
 * user name, password, the agreements). A login opens the main screen, and the first-run guide
 * when the host set one; a login as another user returns to the page it came from.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Both extras are read in onCreate; the account page sets both to true when the user logs in
     * as someone else.
     */
    public static final String EXTRA_SKIP_LOADING = "skip_loading";
    public static final String EXTRA_CHANGE_USER = "change_user";

    /**
     * How long the loading layout stays before the form replaces it, in milliseconds.
     */
    private static final long LOADING_TIME = 1000L;

    /**
     * Bound to the main looper so the delayed switch to the form runs on the UI thread; onDestroy
     * clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private EditText addressEdit;
    private EditText portEdit;
    private EditText userEdit;
    private EditText passwordEdit;
    private CheckBox agreeCheck;
    private TextView errorText;
    private boolean changeUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeUser = getIntent().getBooleanExtra(EXTRA_CHANGE_USER, false);
        int loadingLayout = PortalConfigManager.getInstance().getLoadingLayout();
        // A loading layout of 0 means the host configured none, so the form shows at once.
        if (getIntent().getBooleanExtra(EXTRA_SKIP_LOADING, false) || loadingLayout == 0) {
            showLoginForm();
            return;
        }
        setContentView(loadingLayout);
        setImage(R.id.hi_portal_loading_logo, PortalStyleConfig.getInstance().getLoadingLogo());
        setImage(R.id.hi_portal_loading_copyright, PortalStyleConfig.getInstance().getCopyrightImage());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the user left during the delay, the form is not inflated into a closing
                // activity.
                if (!isFinishing()) {
                    showLoginForm();
                }
            }
        }, LOADING_TIME);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending switch to the form, so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setImage(int viewId, int resId) {
        ImageView imageView = (ImageView) findViewById(viewId);
        // A resource id of -1 is skipped and leaves the layout's own image; a layout without this
        // view id is skipped too.
        if (imageView != null && resId != -1) {
            imageView.setImageResource(resId);
        }
    }

    private void showLoginForm() {
        setContentView(R.layout.hi_portal_activity_login);
        addressEdit = (EditText) findViewById(R.id.hi_portal_login_address);
        portEdit = (EditText) findViewById(R.id.hi_portal_login_port);
        userEdit = (EditText) findViewById(R.id.hi_portal_login_user);
        passwordEdit = (EditText) findViewById(R.id.hi_portal_login_password);
        agreeCheck = (CheckBox) findViewById(R.id.hi_portal_login_agree);
        errorText = (TextView) findViewById(R.id.hi_portal_login_error);

        PortalCounterStore store = PortalCounterStore.getInstance();
        addressEdit.setText(store.getHost());
        portEdit.setText(String.valueOf(store.getPort()));
        userEdit.setText(store.getUserName());
        // The box starts checked once the agreement has been accepted at some earlier login.
        agreeCheck.setChecked(store.isAgreementAccepted());

        bindDocument(R.id.hi_portal_login_eula, R.string.hi_portal_kEULA);
        bindDocument(R.id.hi_portal_login_privacy, R.string.hi_portal_kPrivacyPolicy);
        bindDocument(R.id.hi_portal_login_open_source, R.string.hi_portal_kOpenSourceLicence);
        findViewById(R.id.hi_portal_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /** The URL is read at the click, since the auth module sets it on each return to the foreground. */
    private void bindDocument(int viewId, final int titleRes) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PortalConfigManager config = PortalConfigManager.getInstance();
                // The title resource picks the URL; any title other than the EULA or the privacy
                // policy gets the open-source URL.
                String url = titleRes == R.string.hi_portal_kEULA ? config.getUserAgreementUrl()
                        : titleRes == R.string.hi_portal_kPrivacyPolicy ? config.getPrivacyPolicyUrl()
                        : config.getOpenSourceUrl();
                AgreementActivity.start(LoginActivity.this, titleRes, url);
            }
        });
    }

    private void login() {
        String host = addressEdit.getText().toString().trim();
        String port = portEdit.getText().toString().trim();
        String userName = userEdit.getText().toString().trim();
        // The password is not trimmed, so leading and trailing spaces are part of it.
        String password = passwordEdit.getText().toString();
        // Checks run in the form's order and stop at the first failure, so only one message shows
        // at a time.
        if (TextUtils.isEmpty(host)) {
            showPrompt(R.string.hi_portal_kServerAddress);
            return;
        }
        // "8080" passes; "80a", "-1" and "" show the port prompt, which keeps parseInt below from
        // seeing a sign or letter.
        if (TextUtils.isEmpty(port) || !TextUtils.isDigitsOnly(port)) {
            showPrompt(R.string.hi_portal_kPort);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            showPrompt(R.string.hi_portal_kUserName);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showPrompt(R.string.hi_portal_kPassWord);
            return;
        }
        // The agreement has its own message instead of the "please input" pattern.
        if (!agreeCheck.isChecked()) {
            errorText.setText(R.string.hi_portal_kPleaseAgreeAgreement);
            return;
        }
        // Stored before the login call, so the box stays checked next time even if this login
        // fails.
        PortalCounterStore.getInstance().setAgreementAccepted(true);
        errorText.setText("");
        // Shown here and hidden in the callback for both outcomes.
        PortalLoginDelegate.setLoadingVisible(this, true);
        PortalLoginDelegate.login(host, Integer.parseInt(port), userName, password, changeUser,
                new PortalLoginDelegate.LoginCallback() {
                    @Override
                    public void onLoginFinished(boolean success, XCError error) {
                        PortalLoginDelegate.setLoadingVisible(LoginActivity.this, false);
                        if (success) {
                            onLoginSuccess();
                        } else {
                            onLoginFailed(error);
                        }
                    }
                });
    }

    private void showPrompt(int fieldRes) {
        // The message is the generic input prompt, a space, then the missing field's name.
        errorText.setText(getString(R.string.os_hcm_PleaseInput) + " " + getString(fieldRes));
    }

    private void onLoginSuccess() {
        // In change-user mode only this screen closes, which returns to the screen that started
        // it.
        if (changeUser) {
            finish();
            return;
        }
        // The main screen starts before the guide, so the guide opens above it.
        MainActivity.start(this);
        PortalGuideActivityDelegate guide = PortalConfigManager.getInstance().getGuideActivityDelegate();
        // The guide shows at most once: only when the host supplied a delegate, and the flag is
        // set before it starts.
        if (guide != null && !PortalCounterStore.getInstance().isGuideShown()) {
            PortalCounterStore.getInstance().setGuideShown(true);
            guide.startGuideActivity(this);
        }
        // Closes the login screen so back from the main screen does not return to it.
        finish();
    }

    private void onLoginFailed(XCError error) {
        String message = null;
        // The host's error listener may turn the error into text; with no listener, or a null or
        // empty text, the generic failure message shows.
        if (PortalConfigManager.getInstance().getErrorControlListener() != null) {
            message = PortalConfigManager.getInstance().getErrorControlListener().getErrorMessage(error);
        }
        errorText.setText(TextUtils.isEmpty(message) ? getString(R.string.hi_portal_kLoginFailed) : message);
    }
}
