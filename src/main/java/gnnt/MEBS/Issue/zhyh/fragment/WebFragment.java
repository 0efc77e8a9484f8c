package gnnt.MEBS.Issue.zhyh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_IssueFunctionKey;

/**
 * Web page of the issue module. It loads the given URL; a page opened by function key, or with
 * no URL, stays blank, since this module knows no address for those keys. The module ID and
 * kind are not used.
 */
public class WebFragment extends Fragment {

    private static final String EXTRA_URL = "extra_url";

    /**
     * @param url       页面地址，可为空
     * @param moduleID  模块ID
     * @param kind      页面类型，如"delivery"
     */
    public static WebFragment newInstance(String url, String moduleID, String kind) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebFragment newInstance(E_IssueFunctionKey functionKey) {
        return newInstance(null, null, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.i_fragment_web, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments().getString(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return view;
    }
}
