/*
 * Click handler that shares a screenshot of the result screen as an image message to the WeChat
 * timeline, with a 120×120 PNG thumbnail.
 */
package com.sydato.pageactivity;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

class ShareToWeChatListener implements View.OnClickListener {
	final FinishPageActivity activity;
    
	ShareToWeChatListener(FinishPageActivity finishActivity) {
		this.activity = finishActivity;
	}

	public void onClick(final View view) {
		// 初始化与微信的接口
		activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
		Bitmap bitmap = activity.captureScreen(activity);//获取当前屏幕截图
		WXImageObject imgObj = new WXImageObject(bitmap);//初始化微信图片显示
		WXMediaMessage msg = new WXMediaMessage();//初始化WXMediaMessage对象
		msg.mediaObject = imgObj;
		//压缩bitmap图片
		Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
		bitmap.recycle();
		// Passing true recycles the thumbnail once its PNG bytes are taken.
		msg.thumbData = FinishPageActivity.bitmapToPngBytes(thumbnail, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = activity.appendTimestamp("img");
		req.message = msg;
		// Timeline scene, so the image goes to the user's moments feed rather than to a chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		activity.wxApi.sendReq(req);

	}
    
}
