/*
 * Shows a product's introduction, fetched as HTML, in a WebView and opens a full-screen image
 * viewer when a picture in it is tapped. onCreateView inflates and binds the layout once and runs
 * init, which calls getCustomerInfo and getSerIntro; later calls reuse the cached view.
 * getSerIntro posts SerDetailActivity.mSerId, then on the UI thread either loads the returned HTML
 * or shows a fallback message. When the page finishes, addImageClickListener injects script that
 * passes the tapped image and all image URLs to MJavascriptInterface.openImage, which starts
 * BigImgActivity.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SerDetailFragment extends BaseFragment {
    @BindView(R.id.wvSerIntro)
    public WebView wvSerIntro;
    @BindView(R.id.tvNoIntro)
    public TextView tvNoIntro;
    /**
     * Root view kept across onCreateView calls, so binding, the request and the WebView setup run
     * only on the first call.
     */
    public View mSerIntroView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mSerIntroView == null) {
            mSerIntroView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_detail_introduction, container, false);
            unbinder = ButterKnife.bind(this, mSerIntroView);
            init();
            lazyLoad();
        }
        // 删除当前根布局的mView避免mView子类已经有父级的错误
        ViewGroup viewGroup = (ViewGroup) mSerIntroView.getParent();
        // Null on first creation; on a later call the cached view may still sit in its old parent,
        // and adding a view that already has a parent throws.
        if (viewGroup != null) {
            viewGroup.removeView(mSerIntroView);
        }
        return mSerIntroView;
    }

    /**
     * Empty; loading happens right away in init.
     */
    @Override
    public void lazyLoad() {
    }

    public void init() {
        getCustomerInfo();
        getSerIntro();
    }

    /**
     * 创建页面实例
     */
    public static SerDetailFragment newInstance() {
        // The Bundle stays empty; the product id is read from SerDetailActivity.mSerId, not from
        // arguments.
        Bundle args = new Bundle();
        SerDetailFragment fragment = new SerDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载商品/服务介绍
     */
    public void getSerIntro() {
        // SerDetailActivity.mSerId must already be set when init runs.
        final RequestBody requestBody = new FormBody.Builder()
                .add("id", SerDetailActivity.mSerId)
                .build();
        final Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.shop-service.example/api/goods/pub/product/introduce")
                .post(requestBody)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //此方法虽然也在子线程中运行，但不允许在此方法中进行更新UI的操作，否则报错
                if (response.isSuccessful()) {
                    try {
                        final String serInfoContent = response.body().string();
                        getActivity().runOnUiThread(new Runnable() {
                            @SuppressLint({"ClickableViewAccessibility", "SetTextI18n", "SetJavaScriptEnabled"})
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(serInfoContent);
                                    // data holds the introduction as an HTML string; if the key is
                                    // absent, getString throws and the catch below logs it.
                                    String introHtml = jsonObject.getString("data");
                                    // When Utils.isNotEmptyStr returns true, the HTML from "data" is
                                    // rendered; otherwise the no-introduction text is shown
                                    // instead.
                                    if (Utils.isNotEmptyStr(introHtml)) {
                                        wvSerIntro.setVisibility(View.VISIBLE);
                                        tvNoIntro.setVisibility(View.GONE);
                                        // Text is scaled to 90% and wide content is fitted to the
                                        // screen width.
                                        wvSerIntro.getSettings().setTextZoom(90);
                                        wvSerIntro.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                                        wvSerIntro.getSettings().setUseWideViewPort(true);
                                        wvSerIntro.getSettings().setLoadWithOverviewMode(true);
                                        // 启用js交互
                                        wvSerIntro.getSettings().setJavaScriptEnabled(true);
                                        // 和js交互
                                        wvSerIntro.addJavascriptInterface(new MJavascriptInterface(getActivity()), "imagelistener");
                                        wvSerIntro.setLayerType(View.LAYER_TYPE_NONE, null);
                                        wvSerIntro.getSettings().setLoadsImagesAutomatically(true);
                                        wvSerIntro.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

                                        wvSerIntro.loadDataWithBaseURL(null, Utils.getHtmlData(introHtml), "text/html", "utf-8", null);

                                        // Set in the same UI-thread task as the load call, before
                                        // any page callback can run, so onPageFinished for this
                                        // content triggers the image-click injection.
                                        wvSerIntro.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public void onPageFinished(WebView view, String url) {
                                                super.onPageFinished(view, url);
                                                addImageClickListener();
                                            }

                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                // Returning true cancels navigation from any link in
                                                // the introduction, so the WebView keeps showing
                                                // this content.
                                                return true;
                                            }

                                            @RequiresApi(api = Build.VERSION_CODES.N)
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                                                // The same for the request-based callback used from
                                                // API 24 (N) on.
                                                return true;
                                            }

                                            @Override
                                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                                handler.cancel(); // 证书校验失败时中止加载
                                            }


                                        });
                                    } else {
                                        tvNoIntro.setVisibility(View.VISIBLE);
                                        // When mAuthStatus is true one tip is shown; otherwise
                                        // another tip followed by GlobalVar.orgPhoneNum in
                                        // parentheses.
                                        if (SerDetailActivity.mAuthStatus) {
                                            tvNoIntro.setText(getString(R.string.ser_detail_noser_tip1));
                                        } else {
                                            tvNoIntro.setText(getString(R.string.ser_detail_noser_tip) + "(" + GlobalVar.orgPhoneNum + ")");
                                        }

                                        wvSerIntro.setVisibility(View.GONE);
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    // 注入js函数监听
    public final void addImageClickListener() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        wvSerIntro.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");  " +
                "var array=new Array();  " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}" +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()      {          " +
                "imagelistener.openImage(this.src,array);      " +
                "}  " +
                "}" +
                "})()");
    }

    // js通信接口
    public class MJavascriptInterface {

        public Activity context;

        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img, String[] imgUrl) {
            ArrayList<String> imgList = addImages(imgUrl);
            int clickPosition = imgList.indexOf(img);
            Intent intent = new Intent();
            intent.setClass(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", imgList);
            intent.putExtra("clickPosition", clickPosition);
            context.startActivity(intent);
            // 在js获取了所以图片的url，调用该方法并将所有图片的url传入
        }

        // 用于去掉重复添加的图片Url，筛选出所有的图片Url
        public final ArrayList<String> addImages(String[] imgUrl) {
            ArrayList<String> list = new ArrayList<>();
            Set<String> set = new HashSet<>();
            for (String str : imgUrl) {
                // HashSet.add returns false for a URL already seen, so only the first occurrence
                // is kept and page order is preserved.
                boolean isAdd = set.add(str);
                if (isAdd) {
                    list.add(str);
                }
            }
            return list;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from destroy are ignored; super.onDestroy has already run.
        try {
            wvSerIntro.destroy();
        } catch (Exception e) {
        }
    }
}
