package app.ui.listeners;

import android.view.View;

import com.elvalio.itelmobiledialer.did.FileUploadWebViewActivity;
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int type;

    public LongClickHandler(int type) {
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0:
                String URL = FileUploadWebViewActivity.pageUrl;
                break;
            default:
                int mode = WebViewActivity.stability;
                break;
        }
        return true;
    }
}
