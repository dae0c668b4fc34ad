/*
 * Drives a map screen whose map is a web page inside a WebView, and connects that page to a native
 * toolbar and to a controller. Native actions become JavaScript calls of the form
 * javascript:webinterface.<function>(<param>), which run in the page. The page calls back through
 * a bridge object registered under the name "mobileinterface". Those callbacks are posted to
 * mHandler and then forwarded to the controller, and many of them reply to the page with another
 * signal. Most click branches and all page callbacks that do work dereference mControl, so
 * setControl must run before the user or the page can trigger them.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.business.MapJSInterface;
import hik.common.os.acshdintegratemodule.map.contract.MapContract;

import java.util.Locale;

public class MapViewModule extends BaseView implements View.OnClickListener, MapContract.IView {

    /**
     * Set to null by onDestroy. executeJavascript checks for that and returns silently, so signals
     * sent after teardown are dropped.
     */
    private WebView mWebView;

    /**
     * Created in initData and handed to the WebView as the "mobileinterface" bridge. Its callbacks
     * arrive through WebViewCBImpl.
     */
    private MapJSInterface mMapJSInterface;

    // 无GIS图
    private LinearLayout mNoGisLayout;
    // 工具栏
    private RelativeLayout mToolsContainerLayout;
    // 返回按钮
    private ImageView mBackImageView;
    // 右侧工具栏
    private LinearLayout mRightToolsLayout;
    // 多选按钮
    private ImageView mCheckImageView;
    // 多选按钮分割线
    private View mCheckImageViewLine;
    // 标牌按钮
    private ImageView mLabelImageView;
    // 筛选按钮
    private ImageView mFilterImageView;
    // 电子地图菜单布局
    private LinearLayout mMenuEmapLayout;
    // 电子地图按钮
    private ImageView mEmapImageView;
    // 播放列表夹手柄
    private ImageView mHandleImageView;
    private RelativeLayout mHandleLayout;
    // 多选布局
    private RelativeLayout mMultiSelectLayout;
    // 多选 取消按钮
    private TextView mSelectCancelTextView;
    // 多选 已选择数量
    private TextView mSelectNumTextView;
    // 多选 播放按钮
    private TextView mSelectPlayTextView;

    // 标牌创建布局
    private FrameLayout mLabelCreateLayout;
    // 标牌创建 -> 取消按钮
    private TextView mLabelCancelTextView;
    // 标牌创建 -> 确定按钮
    private TextView mLabelOKTextView;

    // 播放列表容器
    private LinearLayout mVideoLayout;

    /**
     * Receives selection, playback, dialog and data requests. It must be assigned through
     * setControl before clicks or page callbacks reach code that uses it.
     */
    private MapContract.IControl mControl;

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs this view. Page
     * callbacks post here so that WebView calls and view updates run on that thread, not on the
     * thread that delivered the callback.
     */
    private Handler mHandler = new Handler();

    /**
     * Private, so instances come only from newInstance, which also builds the view hierarchy.
     */
    private MapViewModule(View view) {
        super(view);
    }

    /**
     * Runs onCreateView straight after construction so callers always receive a view with its
     * widgets looked up.
     */
    public static MapViewModule newInstance(View view) {
        MapViewModule module = new MapViewModule(view);
        module.onCreateView();
        return module;
    }

    /**
     * The param is pasted in without quoting, so it must already be a valid JavaScript expression.
     * For example, ("signalChangeMap", "12") gives "javascript:webinterface.signalChangeMap(12)",
     * and a null param formats as the literal null.
     */
    private String buildJSUrl(String functionName, String param) {
        return String.format("javascript:%s.%s(%s)", "webinterface", functionName, param);
    }

    /**
     * From KitKat on, evaluateJavascript runs the string and discards the result. There the
     * "javascript:" prefix parses as a statement label, so the same string works on both paths.
     * Older versions fall back to loadUrl with the javascript: URL.
     */
    private void executeJavascript(final String js) {
        if (mWebView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else {
            mWebView.loadUrl(js);
        }
    }

    /**
     * Sends the cancel signal only while the label-creation overlay is showing, so callers can
     * invoke this freely without sending repeated cancels to the page.
     */
    private void hideLabelCreate() {
        if (mLabelCreateLayout.getVisibility() == View.VISIBLE) {
            executeJavascript(buildJSUrl("signalCancelDrawCenterLabelIcon", null));
            mLabelCreateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the page to add the label first, then to cancel the center-drawing icon, and then
     * hides the overlay. This completes the flow that the label-create OK button leaves open.
     */
    @Override
    public void addLabel(String id) {
        executeJavascript(buildJSUrl("signalAddLabelIcon", id));
        executeJavascript(buildJSUrl("signalCancelDrawCenterLabelIcon", null));
        mLabelCreateLayout.setVisibility(View.GONE);
    }

    @Override
    public void cancelEditLabel() {
        // Only cancels the center icon. It leaves the overlay's visibility as it is.
        executeJavascript(buildJSUrl("signalCancelDrawCenterLabelIcon", null));
    }

    @Override
    public void changeMap(String id) {
        // Closes any pending label creation before switching, so the page's center icon and the
        // overlay do not carry over to the new map.
        hideLabelCreate();
        executeJavascript(buildJSUrl("signalChangeMap", id));
    }

    @Override
    public void changeSite(String siteId) {
        executeJavascript(buildJSUrl("signalChangeSite", siteId));
    }

    @Override
    public void deleteLabel(String id) {
        executeJavascript(buildJSUrl("signalDeleteLabelIcon", id));
    }

    @Override
    public void editLabel(String id) {
        executeJavascript(buildJSUrl("signalEditLabelIcon", id));
    }

    @Override
    public void filterResource(String param) {
        executeJavascript(buildJSUrl("signalFilterIcons", param));
    }

    @Override
    public View getVideoView() {
        return mVideoLayout;
    }

    @Override
    protected void initData() {
        // JavaScript must be enabled for both directions of the bridge. File access and universal
        // access from file URLs are turned off.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置DOM存储API开启
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every navigation itself instead of handing
                // it to another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Delegates to the default WebViewClient behaviour, which cancels loads that hit
                // an SSL error.
                super.onReceivedSslError(view, handler, error);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

        });


        mMapJSInterface = new MapJSInterface(new WebViewCBImpl());
        // The page reaches this object as "mobileinterface", while outgoing calls target the
        // page's "webinterface" object. The two names are fixed by the page's contract.
        mWebView.addJavascriptInterface(mMapJSInterface, "mobileinterface");

    }

    /**
     * Routes all ten tappable controls to onClick, which tells them apart by view id.
     */
    @Override
    protected void initListener() {
        mBackImageView.setOnClickListener(this);
        mCheckImageView.setOnClickListener(this);
        mLabelImageView.setOnClickListener(this);
        mFilterImageView.setOnClickListener(this);
        mEmapImageView.setOnClickListener(this);
        mHandleImageView.setOnClickListener(this);
        mSelectCancelTextView.setOnClickListener(this);
        mSelectPlayTextView.setOnClickListener(this);

        mLabelCancelTextView.setOnClickListener(this);
        mLabelOKTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.map_webview);

        mNoGisLayout = (LinearLayout) findViewById(R.id.map_no_gis_layout);
        mToolsContainerLayout = (RelativeLayout) findViewById(R.id.map_tools_layout);
        mBackImageView = (ImageView) findViewById(R.id.map_back_image);
        mRightToolsLayout = (LinearLayout) findViewById(R.id.map_right_tool_layout);
        mCheckImageView = (ImageView) findViewById(R.id.map_check_image);
        mCheckImageViewLine = findViewById(R.id.map_check_image_line);
        mLabelImageView = (ImageView) findViewById(R.id.map_label_image);
        mFilterImageView = (ImageView) findViewById(R.id.map_filter_image);
        mMenuEmapLayout = (LinearLayout) findViewById(R.id.map_menu_emap_layout);
        mEmapImageView = (ImageView) findViewById(R.id.map_static_image);
        mHandleImageView = (ImageView) findViewById(R.id.map_drawer_handle_image);
        mHandleLayout = (RelativeLayout) findViewById(R.id.map_drawer_handle_image_layout);
        mMultiSelectLayout = (RelativeLayout) findViewById(R.id.map_multi_select_layout);
        mSelectCancelTextView = (TextView) findViewById(R.id.map_select_cancel_text);
        mSelectNumTextView = (TextView) findViewById(R.id.map_select_number_text);
        mSelectPlayTextView = (TextView) findViewById(R.id.map_select_play_text);
        mLabelCreateLayout = (FrameLayout) findViewById(R.id.map_create_label_layout);
        mLabelCancelTextView = (TextView) findViewById(R.id.map_label_create_cancel_text);
        mLabelOKTextView = (TextView) findViewById(R.id.map_label_create_ok_text);
        mVideoLayout = (LinearLayout) findViewById(R.id.map_video_layout);
        // The playlist container starts hidden. The handle button asks the controller to toggle
        // it, and getVideoView exposes it for that.
        mVideoLayout.setVisibility(View.GONE);

        // 隐藏多选按钮
        mCheckImageView.setVisibility(View.GONE);
        mCheckImageViewLine.setVisibility(View.GONE);
    }

    @Override
    public void loadGISMap(String url) {
        // Loads the map page itself. The page then requests language, license, site, map and
        // resources through the bridge callbacks below.
        mWebView.loadUrl(url);
    }


    /**
     * Multi-select swaps the toolbar for the selection bar and back. When cancelling, the
     * controller clears its selection before the page stops selecting. When playing, the page
     * stops selecting first and then the controller starts playback.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.map_back_image) {  // 返回按钮
            HiFrameworkApplication.getInstance().getCurrentActivity().finish();
        } else if (viewId == R.id.map_check_image) { // 多选
            hideLabelCreate();
            // 进入多选模式
            mToolsContainerLayout.setVisibility(View.GONE);
            mMultiSelectLayout.setVisibility(View.VISIBLE);
            executeJavascript(buildJSUrl("signalStartSelectIcons", null));
        } else if (viewId == R.id.map_select_cancel_text) {  // 多选模式下的取消按钮
            mToolsContainerLayout.setVisibility(View.VISIBLE);
            mMultiSelectLayout.setVisibility(View.GONE);
            // 退出多选模式
            mControl.cancelSelect();
            executeJavascript(buildJSUrl("signalStopSelectIcons", null));
        } else if (viewId == R.id.map_select_play_text) { // 多选模式下的播放按钮
            mToolsContainerLayout.setVisibility(View.VISIBLE);
            mMultiSelectLayout.setVisibility(View.GONE);
            // 退出多选模式
            executeJavascript(buildJSUrl("signalStopSelectIcons", null));
            mControl.startPlay();
        } else if (viewId == R.id.map_label_image) { // 标牌按钮
            // 创建标牌
            executeJavascript(buildJSUrl("signalDrawCenterLabelIcon", null));
            mLabelCreateLayout.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.map_label_create_cancel_text) { // 创建标牌 -> 取消按钮
            executeJavascript(buildJSUrl("signalCancelDrawCenterLabelIcon", null));
            mLabelCreateLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.map_label_create_ok_text) { // 创建标牌 -> 确定按钮
            // Hides the overlay without cancelling the center icon, which stays on the map while
            // the label dialog is open. addLabel or cancelEditLabel later removes it.
            mControl.showDialog("fragment_label_edit");
            mLabelCreateLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.map_filter_image) { // 筛选按钮
            mControl.showDialog("fragment_resource_filter");
        } else if (viewId == R.id.map_static_image) { // emap按钮
            hideLabelCreate();
            mControl.showDialog("fragment_static_map");
        } else if (viewId == R.id.map_drawer_handle_image) { //播放列表夹手柄
            // 切换显示和隐藏状态
            mControl.showOrHideVideoView();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the cache including disk files and loads a blank page before destroying. Nulling
        // the field turns later executeJavascript calls into no-ops.
        mWebView.clearCache(true);
        mWebView.loadUrl("about:blank");
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void promptMapNotExist() {
        showToast(R.string.os_hcm_MapNotExist);
    }

    @Override
    public void promptNoPlayResource() {
        showToast(R.string.os_hcm_ResUnrelateTip);
    }

    @Override
    public void setControl(MapContract.IControl control) {
        mControl = control;
    }

    @Override
    public void setPresenter(BasePresenter p) {

    }

    @Override
    public void showNoGIS() {
        // Shows the no-map placeholder and hides both the right toolbar and the playlist handle.
        // showPlayListHandleImage can bring the handle back.
        mNoGisLayout.setVisibility(View.VISIBLE);
        mRightToolsLayout.setVisibility(View.GONE);
        mHandleImageView.setVisibility(View.GONE);
    }


    @Override
    public void showPlayListHandleImage() {
        mHandleImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateEmapBtnVisibility(boolean show) {
        mMenuEmapLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateSelectNum(int selectedNum) {
        // With a "Select" label and 3 items this shows "Select(3)". The play button is hidden
        // whenever the count is zero or below.
        mSelectNumTextView.setText(String.format(Locale.getDefault(), "%s(%d)",
                getContext().getString(R.string.os_hcm_Select), selectedNum));
        mSelectPlayTextView.setVisibility(selectedNum <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Receives the page's requests and events from the bridge. Every non-empty handler posts its
     * work to mHandler, and the get* handlers answer by sending the matching signal back to the
     * page.
     */
    private class WebViewCBImpl implements MapJSInterface.IWebViewCallBack {

        @Override
        public void getAlarmInfo(String id) {

        }

        @Override
        public void getLanguage() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalLanguage", mControl.getLanguage()));
                }
            });
        }

        @Override
        public void getLicense() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalLicense", mControl.getLicense()));
                }
            });
        }

        @Override
        public void getMapID() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalMapID", mControl.getMapID()));
                }
            });
        }

        @Override
        public void getResource() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalResource", mControl.getResource()));
                }
            });
        }

        @Override
        public void getSessionAndToken(String id) {
            // Unlike the other getters, this one reads the session info from the controller on the
            // calling thread and only posts the reply.
            final String sessionInfo = mControl.getSessionInfo(id);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalSessionAndToken", sessionInfo));
                }
            });
        }

        @Override
        public void getSiteID() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalSiteID", mControl.getSiteID()));
                }
            });
        }

        @Override
        public void onError(final String path) {
            // Passes the failing path to the controller on the handler's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControl.handleMapError(path);
                }
            });
        }

        @Override
        public void onIconClick(final String id) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Dismisses a pending label creation before the resource detail opens.
                    hideLabelCreate();
                    mControl.showResourceDetail(id);
                }
            });
        }

        @Override
        public void onIconDeselected(final String id) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControl.editSelectResource(id, false);
                }
            });
        }

        @Override
        public void onIconSelected(final String id) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // If the controller reports that the selection limit is reached, a toast is
                    // shown and the resource is not added to the controller's selection.
                    if (!mControl.canSelectMore()) {
                        showToast(R.string.os_hcm_NoMoreSelected);
                        return;
                    }
                    mControl.editSelectResource(id, true);
                }
            });
        }

        @Override
        public void onIconsSelected(String resourceIds) {

        }
    }
}
