/*
 * Hosts the game in a Cocos2d-x activity and relays calls from the native side to Android
 * extension objects. The static test overloads pack an action code and integer arguments into a
 * Message and post it to the static handler. The handler builds a new extension object for each
 * message and dispatches on msg.what. The static field object holds the value sent with a TC_LOGIN
 * request until onActivityResult hands it to TCWeiboExtension.saveData and resets it to 0. The api
 * and wipayExtension fields are set only in onCreate, so messages that need them must come after
 * it. WeChat results reach onResp through handleIntent, which is called in onCreate and
 * onNewIntent.
 */
package com.mivatix.lineboom.wxapi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.mivatix.extension.AccountExtension;
import com.mivatix.extension.SinaWeiboExtension;
import com.mivatix.extension.TCWeiboExtension;
import com.mivatix.extension.TotalPayExtension;
import com.mivatix.extension.UmengExtention;
import com.mivatix.extension.WXExtension;
import com.mivatix.lineboom.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity implements IWXAPIEventHandler{
	/**
	 * Value from the most recent TC_LOGIN message. The one-argument test sends it as msg.obj, and
	 * onActivityResult clears it to 0 after saving a login.
	 */
	private static int object = 0;
	
	private static final int TC_LOGIN = 11;
	private static final int TC_LOGOUT = 12;
	private static final int TC_SHARE = 13;
	public static final int TC_UPDATE = 14;
	
	private static final int ACCOUNT_BEGIN = 15;
	private static final int ALI_PAY = 5;
	
	private static final int WX_SHARE = 41;
	private static final int UMENG_FEEDBACK = 42;
	private static final int UMENG_EVENT = 43;
	
	/**
	 * Static and null until onCreate creates and registers it. onNewIntent depends on it being
	 * set.
	 */
	private static IWXAPI api;
	private static final String APP_ID = "YOUR_WX_APP_ID";
	
	private static TotalPayExtension wipayExtension;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		UmengUpdateAgent.update(this);
				
		api = WXAPIFactory.createWXAPI(MainActivity.getContext(), APP_ID, false);  
		api.registerApp(APP_ID);
		// The intent that launched the activity is passed on too, so a WeChat result that starts
		// this activity still reaches onResp.
		api.handleIntent(this.getIntent(), this);
		
		// Only message 6 uses this field. Until onCreate runs, it is null.
		wipayExtension = new TotalPayExtension(MainActivity.getContext());
	}
	
	@Override
	public void onResume() {
	super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
	super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The intent is stored first so that later getIntent calls return this one, not the launch
		// intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	/**
	 * Reuses the stored object value as the payload. For example, after a TC_LOGIN with obj 3,
	 * test(8) calls updateAlert2 with 3.
	 */
	public static void test(int action){
		Message msg = new Message();
		msg.obj = MainActivity.object;
		msg.what = action;
		
		handler.sendMessage(msg);
	}
	
	/**
	 * Handlers cast obj back to Integer for cases 1, 7, 8, TC_LOGIN and ACCOUNT_BEGIN. UMENG_EVENT
	 * turns it into a String instead, so test(43, 5) records event "5".
	 */
	public static void test(int action, int object){
		Message msg = new Message();
		msg.obj = object;
		msg.what = action;
		
		handler.sendMessage(msg);
	}

	/**
	 * Sets arg1 and arg2 and leaves obj null. Use this form only for cases that read args (4,
	 * TC_UPDATE and 6), since the Integer casts would fail on null.
	 */
	public static void test(int action, int arg1, int arg2){
		Message msg = new Message();
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.what = action;
		
		handler.sendMessage(msg);
	}

	/**
	 * Each call builds a new extension and returns its isLogin result. No instance is cached
	 * between calls.
	 */
	public static boolean isSinaLogin(){
		SinaWeiboExtension sinaExtension = 
    			new SinaWeiboExtension(MainActivity.getContext());
		
		return sinaExtension.isLogin();
	}
		
	public static boolean isTCLogin(){
		TCWeiboExtension tcExtension = 
    			new TCWeiboExtension(MainActivity.getContext());
		
		return tcExtension.isLogin();
	}
	
	public static boolean isNetworkConnected(){
		AccountExtension accountExtension = 
						new AccountExtension(MainActivity.getContext());
		
		return accountExtension.isNetworkConnected();
	}
	
	/**
	 * Runs on the looper the Handler was created with. A msg.what that matches no case is ignored.
	 */
	private static Handler handler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch(msg.what){
				case 1:
				{
					SinaWeiboExtension sinaExtension = 
							new SinaWeiboExtension(MainActivity.getContext());
					
					sinaExtension.logIn((Integer)msg.obj);
					break;
				}
				case 2:{
					SinaWeiboExtension sinaExtension = 
							new SinaWeiboExtension(MainActivity.getContext());
					sinaExtension.logOut();
					break;
				}
				case 3:{
					SinaWeiboExtension sinaExtension = 
							new SinaWeiboExtension(MainActivity.getContext());
					sinaExtension.share();
					break;
				}
				case 4:{
					SinaWeiboExtension sinaExtension = 
							new SinaWeiboExtension(MainActivity.getContext());
					sinaExtension.updateAlert(msg.arg1,msg.arg2);					
					break;
				}
				case 7:{
					SinaWeiboExtension sinaExtension = 
							new SinaWeiboExtension(MainActivity.getContext());
					sinaExtension.updateAlert2((Integer)msg.obj);					
					break;
				}
				case 8:{
					TCWeiboExtension tcWeiboExtension = 
							new TCWeiboExtension(MainActivity.getContext());
					tcWeiboExtension.updateAlert2((Integer)msg.obj);					
					break;
				}
				case TC_LOGIN:
				{			
					// Kept so that onActivityResult can pass the same value to saveData after the
					// login activity returns.
					object = (Integer)msg.obj;
					
					TCWeiboExtension tcExtension = 
							new TCWeiboExtension(MainActivity.getContext());
					tcExtension.logIn((Integer)msg.obj);

					break;
				}
				case TC_LOGOUT:{
					TCWeiboExtension tcExtension = 
							new TCWeiboExtension(MainActivity.getContext());
					tcExtension.logOut();
					break;
				}
				case TC_SHARE:{
					TCWeiboExtension tcExtension = 
							new TCWeiboExtension(MainActivity.getContext());
					tcExtension.share();
					break;
				}
				case TC_UPDATE:{
					TCWeiboExtension tcWeiboExtension = 
							new TCWeiboExtension(MainActivity.getContext());
					tcWeiboExtension.updateAlert(msg.arg1,msg.arg2);					
					break;
				}
				case ACCOUNT_BEGIN:
				{
					AccountExtension accountExtension =
						new AccountExtension(MainActivity.getContext());
					accountExtension.logoutAlert((Integer)msg.obj);
		
					break;
				}
				case 6:
				{
					// Note the swap: arg2 is passed first and arg1 second. So test(6, 10, 20)
					// calls pay(20, 10).
					wipayExtension.pay(msg.arg2,msg.arg1);
					break;
				}
				
				case WX_SHARE:
				{
					WXExtension wxExtension = 
							new WXExtension(MainActivity.getContext());
					wxExtension.share();
					break;
				}
				
				case UMENG_FEEDBACK:
					UmengExtention umengExtention = 
							new UmengExtention(MainActivity.getContext());
					umengExtention.feedback();
					break;
					
				case UMENG_EVENT:
				{
					UmengExtention umengEventExtension = 
							new UmengExtention(MainActivity.getContext());
					// String.valueOf turns a null obj into the text "null" rather than throwing.
					umengEventExtension.event(String.valueOf(msg.obj));
					break;
				}		
			}
		}
    };

	/**
	 * Packs title, orderId, price and the gold amount under the key "type" into the message's data
	 * Bundle. It then posts the message with what set to ALI_PAY.
	 */
	public static void alipay(String title,String orderId,String price,int gold){
		Message msg = new Message();
		msg.what = ALI_PAY;
		
		Bundle data = new Bundle(); 
		data.putString("title", title);
		data.putString("orderId", orderId);
		data.putString("price","0.01");
		data.putInt("type",gold);
		msg.setData(data);
		
		handler.sendMessage(msg);
	}
	
	@Override
	public void onBackPressed() {
		AlertDialog.Builder dialog = new	AlertDialog.Builder(Cocos2dxActivity.getContext());  
		dialog.setIcon(R.drawable.infoicon);
		dialog.setTitle("提示");//设置标题  
		dialog.setMessage("确定要退出游戏吗?");//设置对话框要显示的消息  
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {    
		    @Override    
		    public void onClick(DialogInterface dialog, int which) {    
		    	// After finish, the process is killed, so native game state and static fields such
		    	// as object do not survive.
		    	MainActivity.this.finish(); 
				android.os.Process.killProcess(android.os.Process.myPid());
		    }
		});
		// The listener is empty. The button only dismisses the dialog.
		dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() { 
		    @Override    
		    public void onClick(DialogInterface dialog, int which) {
		    	
		    }
		});
		dialog.show();	
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		
		// The Sina SSO handler takes priority whenever it is non-null. The TC login result is
		// checked only when it is null.
		if (SinaWeiboExtension.mSsoHandler != null) {
            SinaWeiboExtension.mSsoHandler.authorizeCallBack(requestCode, resultCode, intent);
        } else if(requestCode == TCWeiboExtension.REQUEST_LOGIN){
			// Reads the token that the TC login stored in shared persistence.
			String ACCESS_TOKEN = Util.getSharePersistent(MainActivity.getContext(), "ACCESS_TOKEN");
			if (!"".equals(ACCESS_TOKEN)) {
				String OPEN_ID = Util.getSharePersistent(MainActivity.getContext(), "OPEN_ID");

				TCWeiboExtension.saveData("801386468",ACCESS_TOKEN,OPEN_ID,object);
				// Cleared after saving so that a later login starts with no leftover value.
				object = 0;
			}
		}
	}
	
	static { System.loadLibrary("game"); }

	/**
	 * Incoming requests from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// Maps the response code to a string resource. Codes other than OK, cancel and auth denied
		// fall back to errcode_unknown.
		int result = R.string.errcode_unknown;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
}
