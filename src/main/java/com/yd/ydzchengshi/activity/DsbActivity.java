/*
 * Shows a question-and-answer screen. onCreate fills the header, question and answer text views
 * from the "name", "q" and "a" intent extras, and initUI makes the back view close the activity.
 * Replies that BaseActivity's mHandler delivers to myHandleMessage with what 1 are parsed into a
 * DiyBean. The bean's note is loaded into webView when check finds the com.adobe.flashplayer
 * package installed. On layout style "4" the back key asks for confirmation, then finishes every
 * tracked activity and ends the process.
 */
package com.yd.ydzchengshi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.beans.CustomerNavigationBean;
import com.yd.ydzchengshi.beans.DiyBean;
import com.yd.ydzchengshi.http.HttpInterface;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DsbActivity extends BaseActivity implements View.OnClickListener{
	TextView headTitle;
	TextView headTitleTv;
	TextView hotTitle;
	WebView webView;
	DiyBean currentBean;
	DsbActivity mActivity;
	/**
	 * Declared with an empty list, but the class never reads or fills it.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas=new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigation;
	private HorizontalScrollView scrollView;
	TextView questionTv;
	TextView answerTv;
	TextView backBtn;
	GridView gd;
	String titleName;
	String url = "http://weibo.com/u/1000000000/home?wvr=5";
	/**
	 * Created when the activity is constructed, so AndroidBridge's posted Runnable runs on that
	 * thread's looper.
	 */
	private final Handler handler = new Handler();
	int Which = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		// The activity must be started with extras, because getExtras() returning null makes this
		// line throw before any view is filled.
		titleName=getIntent().getExtras().getString("name");
		String question=getIntent().getExtras().getString("q");
		String answer=getIntent().getExtras().getString("a");
		// The lookups come after super.onCreate, so the layout from getLayoutId must already be in
		// place by then.
		headTitleTv=(TextView) findViewById(R.id.head_title);
		questionTv=(TextView) findViewById(R.id.question);
		questionTv.setText(question);
		answerTv=(TextView) findViewById(R.id.answer);
		answerTv.setText(answer);
		headTitleTv.setText(titleName);
	}
	
	
	
	/**
	 * currentNavigation is never assigned in this class, so calling this as written fails on
	 * getId_N().
	 */
	private void getDiy() {
		showProgress();
		HttpInterface.getDiy(mActivity, mHandler, 1, 1, currentNavigation.getId_N());
	}
	
	protected void initUI() {
		backBtn=(TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
	}

	

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content=msg.getData().getString("msg");
		// Only an empty "msg" string takes the toast path; null or any non-empty content falls
		// through to the what switch.
		if(content!=null&&content.equals("")){
			makeToast(content);
			closeProgress();
		}else{
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					// A reply that is not a JSON object throws JSONException, which is only
					// printed, and nothing is shown.
					JSONObject json=new JSONObject(content);
					Log.d("diy", json.toString());
					if(json!=null&&json.length()>0){
						JsonObjectParse parse=new JsonObjectParse(json.toString(), DiyBean.class);
						currentBean=(DiyBean)parse.getObj();
						// This local url hides the field of the same name, so the field keeps its
						// initial value.
						String url=currentBean.getNote();
						// check picks the branch. With the package present the note is loaded as a
						// URL, otherwise install() runs.
						boolean isInstall=check();
						if(isInstall){
							webView.loadUrl(url);
						}else {
							install();
						}
					}else{
						makeToast("暂无数据!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
			
		}
	}
      
	
	 /** 
     * 检查应用是否安装 
     */  
    private boolean check() {  
        boolean b = false;  
        PackageManager pm = getPackageManager();  
        // Walks every installed package and stops at the first name match. An empty list leaves b
        // false.
        List<PackageInfo> listPack = pm.getInstalledPackages(PackageManager.GET_SERVICES);  
        for (PackageInfo info : listPack) {  
            if ("com.adobe.flashplayer".equals(info.packageName)) {  
                b = true;  
                break;  
            } else {  
                b = false;  
            }  
        }  
        return b;  
    } 
    
    private void install() {  
    }  


	/**
	 * goMarket posts through handler, so startActivity runs on that looper and opens the market
	 * details page for the same package.
	 */
	private class AndroidBridge {  
        public void goMarket() {  
            handler.post(new Runnable() {  
                public void run() {  
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);  
                    installIntent.setData(Uri.parse("market://details?id=com.adobe.flashplayer"));  
                    startActivity(installIntent);  
                }  
            });  
        }  
          
    }  
	
	
	
	/**
	 * Loads each followed link into the same WebView and returns true, so navigation stays inside
	 * the view instead of going to another app.
	 */
	public class WebViewClientEmb extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url); //使用当前webview处理跳转
			return true; //true表示此事件在此处被处理，不需要再广播
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_dsb;
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key, with a non-null style bean whose layout is "4", gets the dialog;
		// every other case goes to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(YidongApplication.App.getStyleBean()!=null){
				if(YidongApplication.App.getStyleBean().getLayout().equals("4")){
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);  
					alertDialog.setTitle("消息");  
					alertDialog.setMessage("确认退出!");  
					 // 取消监听 不作操作 让对话框消失即可  
					alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
					    public void onClick(DialogInterface dialog, int which) {  
					    
					    }  
					});  
					// 确认退出：关闭所有Activity并结束进程  
					alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {  
					    public void onClick(DialogInterface dialog, int which) {  
					    	// Skips null entries and ones already finishing, then System.exit ends
					    	// the process even if some finish calls are still pending.
					    	for(int i=0;i<YidongApplication.App.activities.size();i++){
								if(YidongApplication.App.activities.get(i)!=null&&!YidongApplication.App.activities.get(i).isFinishing()){
									YidongApplication.App.activities.get(i).finish();
								}
							}
							System.exit(0);	
					    }  
					});  
					alertDialog.show(); 
					// Consuming the key keeps this activity open until a dialog button is chosen.
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
}
