/*
 * Shows a share panel that sends a titled link, with an optional image, to WeChat, QQ, QQ Zone or
 * Sina Weibo. onCreate builds one Frontia share content from the launching intent's extras and
 * reveals only the platform buttons that were asked for. onclick routes each button. QQ and QQ
 * Zone share at once, WeChat first opens a list that PlatformClickListener handles, and Weibo
 * first opens ShareWeiboAct to collect a comment. That comment comes back through
 * onActivityResult, which then shares. Each Frontia share reports through ShareCallback, which
 * closes this screen.
 */
package com.meldetor.etommer.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.cn.yb.dialog.listdialog.ListDialog;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.Constants;
import com.meldetor.etommer.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@SuppressLint("ResourceAsColor")
public class ShareActivity extends BaseActivity {
    /**
     * Built once in onCreate and reused by every Frontia share. onActivityResult replaces its text
     * before the Weibo share.
     */
    private FrontiaSocialShareContent shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        shareContent = new FrontiaSocialShareContent();
        shareContent.setTitle(getIntent().getStringExtra("title"));
        shareContent.setContent(getIntent().getStringExtra("content"));
        shareContent.setLinkUrl(getIntent().getStringExtra("link"));
        AQuery aq = new AQuery(getActivity());
        // Only an image already held in AQuery's cache is attached, so if nothing is cached the
        // content carries no image.
        Bitmap src = aq.getCachedImage(getIntent().getStringExtra("bitmapUrl"));

        shareContent.setImageData(src);

        // A null array, which is what shareLink sends, shows all four buttons. Otherwise each id
        // reveals its own buttons: "0" WeChat, "1" Weibo, and "2" both QQ buttons. Any other id is
        // ignored, and a duplicate only repeats a visibility call.
        String[] plats = getIntent().getStringArrayExtra("platform_ids");

        if (plats == null) {
            findViewById(R.id.share_weixin).setVisibility(View.VISIBLE);
            findViewById(R.id.share_tengxun).setVisibility(View.VISIBLE);
            findViewById(R.id.share_tengxun_qq).setVisibility(View.VISIBLE);
            findViewById(R.id.share_xinlang).setVisibility(View.VISIBLE);

        } else {
            for (String string : plats) {
                if (string.equals("0")) findViewById(R.id.share_weixin).setVisibility(View.VISIBLE);
                else if (string.equals("2")) {
                    findViewById(R.id.share_tengxun).setVisibility(View.VISIBLE);
                    findViewById(R.id.share_tengxun_qq).setVisibility(View.VISIBLE);
                } else if (string.equals("1")) findViewById(R.id.share_xinlang).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed. A touch above the top
        // edge of the share panel closes the screen, so tapping outside the panel dismisses it.
        if (event.getY() < findViewById(R.id.share_sharelay).getTop()) {
            finish();
        }
        return super.onTouchEvent(event);
    }

    public void onclick(View v) {

        // Views with any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.share_weixin:
                ListDialog listDialog = new ListDialog(this);
                // Row order matters here. PlatformClickListener passes the tapped position
                // straight to shareToWeChat as the scene, so rows 0 and 1 must match the WeChat
                // SDK's scene values 0 and 1.
                String[] items = {"微信好友", "微信朋友圈"};
                listDialog.setItems(items, new PlatformClickListener(this));
                listDialog.setTitle("分享到");
                listDialog.setTitleColor(R.color.green);
                listDialog.show();
                break;
            case R.id.share_xinlang:
                // Weibo goes through a comment screen first. Request code 100 is what
                // onActivityResult checks before it completes this share.
                Intent i = new Intent(getActivity(), ShareWeiboAct.class);
                i.putExtra("content", getIntent().getStringExtra("content"));
                i.putExtra("bitmapUrl", getIntent().getStringExtra("bitmapUrl"));
                startActivityForResult(i, 100);
                break;
            case R.id.share_tengxun_qq:
                Frontia.getSocialShare().share(shareContent, FrontiaAuthorization.MediaType.QQFRIEND.toString(),
                        new ShareCallback(this));
                break;
            case R.id.share_tengxun:
                Frontia.getSocialShare().share(shareContent, FrontiaAuthorization.MediaType.QZONE.toString(),
                        new ShareCallback(this));
                break;
            case R.id.share_cancel:
                finish();
                break;
        }

    }

    /**
     * Sends the link to the WeChat app directly, outside Frontia, so no ShareCallback is created
     * on this path.
     */
    final void shareToWeChat(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        api.registerApp(Constants.WX_APP_ID);
        // If the WeChat client is not installed, a toast is shown and nothing is sent.
        // PlatformClickListener still closes the screen afterwards.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getIntent().getStringExtra("link");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getIntent().getStringExtra("title");
        msg.description = getIntent().getStringExtra("content");
        AQuery aq = new AQuery(getActivity());
        // The thumbnail comes from AQuery's cache with a target width of 100. When nothing is
        // cached the app icon is used instead, so the message always has a thumbnail.
        Bitmap src = aq.getCachedImage(getIntent().getStringExtra("bitmapUrl"), 100);
        if (src == null) src = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        msg.setThumbImage(src);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from the Weibo comment screen triggers a share. A back press
        // leaves the result at RESULT_CANCELED, so nothing is sent. The comment goes in front of
        // the original content, for example "Nice\n\n" + content.
        if (resultCode == RESULT_OK && requestCode == 100) {
            Toast.makeText(this, "正在分享到新浪微博，请稍等...", Toast.LENGTH_SHORT).show();
            shareContent.setContent(data.getStringExtra("data") + getIntent().getStringExtra("content"));
            Frontia.getSocialShare().share(shareContent, FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
                    new ShareCallback(this));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
