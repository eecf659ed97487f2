/*
 * Shares a web page to WeChat through the WeChat open SDK. getInstance keeps one static instance.
 * On every call it unregisters any earlier IWXAPI, stores the application context and registers
 * again. shareWebpage wraps the URL in a webpage object, and sendMediaMessage puts it in a media
 * message with an optional title, description and JPEG thumbnail. It then sends the message as a
 * request tagged with the current time and returns the SDK's result.
 */
package com.telrovan.witbook.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShareUtil {
    /**启动对象*/
    private IWXAPI api;
    /**
     * 单例
     */
    public static WeChatShareUtil instance;
    /**
     * 上下文
     */
    private Context context;

    /**
     * Encodes as JPEG at quality 100. When doRecycle is true, the bitmap is recycled after
     * compressing, so the caller must not draw it afterwards.
     */
    private byte[] bitmapToBytes(Bitmap bitmap, boolean doRecycle) {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
        //是否需要回收
        if (doRecycle) {
            bitmap.recycle();
        }
        // The bytes are copied out before close, so a failed close still returns them.
        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
        try {
            localByteArrayOutputStream.close();
            return arrayOfByte;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayOfByte;
        }
    }
    /**
     * 单例获取，每次重新注册到微信
     */
    public static WeChatShareUtil getInstance(Context context){
        // Created lazily the first time this is called, and the same object is reused afterwards.
        if (instance == null) {
            instance = new WeChatShareUtil();
        }
        // Drops the earlier registration before registerWithWeChat replaces api.
        if (instance.api != null) {
            instance.api.unregisterApp();
        }
        // Stores the application context, so the static instance does not keep the passed-in
        // context.
        instance.context = context.getApplicationContext();
        instance.registerWithWeChat();
        return instance;
    }

    /**
     * 在微信中注册 app
     */
    private void registerWithWeChat() {
        //在使用微信开放分享功能前，你需要通过 WXAPIFactory 工厂，获取IWXAPI 的实例。
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // 第一步：将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");

    }
    private boolean sendMediaMessage(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap shareBitmap, String descStr, int scene) {
        // 第二步：封装媒体消息数据模型
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        //消息标题
        if (title != null) {
            msg.title = title;
        }
        //描述分享内容
        if (descStr != null) {
            msg.description = descStr;
        }
        // The thumbnail bitmap is recycled after it is encoded, so callers must not use it after
        // sharing.
        if (shareBitmap != null) {
            //设置缩略图
            msg.thumbData = bitmapToBytes(shareBitmap, true);
        }
        // 第三步：封装要发送的请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //mediaMesaage 需要发送出去的消息内容
        req.message = msg;
        // 用当前时间构造请求标识
        req.transaction = String.valueOf(System.currentTimeMillis());
        //scene 发送到哪 - 好友、朋友圈、收藏。
        req.scene = scene;
        //  第四步：发送请求
        return api.sendReq(req);
    }
    /**
     * 在微信内发送网页文章
     * @param mUrl 网页链接
     * @param title 标题
     * @param shareBitmap 缩略图
     * @param descStr  描述
     * @param scene 发送到哪 - 好友、朋友圈、收藏
     */
    public boolean shareWebpage(final String mUrl, final String title, Bitmap shareBitmap, final String descStr, final int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        //打开分享网页 URL 的链接
        webpage.webpageUrl = mUrl;
        // The URL is not checked here; it goes to sendMediaMessage as given.
        return sendMediaMessage(webpage, title, shareBitmap, descStr, scene);
    }
}
