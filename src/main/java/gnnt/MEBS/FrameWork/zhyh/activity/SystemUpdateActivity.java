package gnnt.MEBS.FrameWork.zhyh.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.R;

/**
 * 系统更新页：显示传入的地址("URL")
 */
public class SystemUpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.web_title)).setText(getString(R.string.app_name));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
