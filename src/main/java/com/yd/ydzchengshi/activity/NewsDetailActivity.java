/*
 * Shows one news article and its comments, and lets the user share it, add it to favorites or
 * write a comment. Each network request goes through HttpInterface with mHandler, and
 * myHandleMessage handles each reply by msg.what: 1 for the detail, 24 for comments, 15 for a
 * posted comment, 10 for a favorite and 37 for sharing. The detail reply is parsed into
 * currentBean and then starts the comments request, and the comments reply is what fills in the
 * title, body, picture and date. Both replies are also cached per article id, so onCreate can
 * replay them through SendMessage when there is no network. Writing a comment happens on another
 * screen, and onActivityResult reloads the comments when that screen reports success.
 */
package com.yd.ydzchengshi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzchengshi.beans.CommentBean;
import com.yd.ydzchengshi.beans.CustomerNavigationBean;
import com.yd.ydzchengshi.beans.NewsDetailBean;
import com.yd.ydzchengshi.http.HttpInterface;
import com.yd.ydzchengshi.http.SendMessage;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.YidongApplication;
import com.yd.ydzchengshi.tools.ACache;
import com.yd.ydzchengshi.tools.ImageLoader;
import com.yd.ydzchengshi.tools.MyUtil;
import com.yd.ydzchengshi.widget.ReduceHtml2Text;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * startActivityForResult is called with this value only for the comment screen, so
     * onActivityResult can match it by equality.
     */
    private static final int REQUEST_CODE = 0;

    TextView titleTxt;
    TextView backBtn;
    ImageView picImg;
    TextView titleSubTxt;
    TextView timeTxt;
    Button commentLabel;
    LinearLayout commentLay;
    TextView contentTxt;
    TextView tv_news_comment;
    InputMethodManager imm;

    /**
     * id is the article id from the intent extra "id" and is part of both cache keys, "newsDetail"
     * + id and "newsComments" + id; id1 is the uid sent with a posted comment, and it is empty
     * when nobody is logged in.
     */
    private String id, id1;
    private ImageView share_ll, comment_ll, collect_ll;
    /**
     * When the comment field gains focus, the soft keyboard is hidden, so no typing happens here;
     * a tap on the field instead opens the comment screen through onClick. When the field loses
     * focus, its hint is set again.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            if (arg1) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
            } else {
                contentEdit.setHint("写评论赚积分");
            }
        }
    };

    ImageView commentBtn;
    EditText contentEdit;

    LinearLayout bottomLay;
    TextView optTxt;
    private RelativeLayout rl_link;
    private WebView wb_webview;

    private ScrollView scrollView;

    /**
     * Holds the article's fromurl, unless the web_app string resource differs from "isnowebapp";
     * in that case the resource value is loaded instead.
     */
    private String linkUrl;

    // 更多分享
    ImageView shareBtn;
    ImageView favBtn;
    private WebView contentWb;
    private Spannable sp;

    /**
     * Html.fromHtml calls this for each image source. The bitmap is fetched synchronously from the
     * URL, so the caller must be off the main thread, as in startHtmlImg. If the fetch throws, it
     * returns null. The bounds come from the width and height that setHtmlBackground returns, each
     * reduced by 50: for example width 720 and height 480.0 give bounds 0, 0, 670, 430.
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable;
            try {
                Bitmap bitmap = YidongApplication.AsyncImageLoader.loadImageFromUrl(source);
                drawable = new BitmapDrawable(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            Map<String, Object> map = YidongApplication.ImageLoader.setHtmlBackground(drawable,
                    mActivity);

            // The map must hold an Integer under "width" and a Double under "height"; any other
            // boxed type makes these casts throw ClassCastException.
            int width = (Integer) map.get("width");
            double height = (Double) map.get("height");
            drawable.setBounds(0, 0, width - 50, (int) height - 50);
            return drawable;
        }
    };

    /**
     * Handles only what 35, which the startHtmlImg thread posts; it runs on the main thread,
     * closes the progress dialog and loads the raw summary HTML into contentWb.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 35:
                    closeProgress();
                    contentWb.loadData(currentBean.getSummary(), "text/html", "UTF-8");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Set to this in onCreate; it is the context for requests, caches and intents throughout.
     */
    NewsDetailActivity mActivity;
    /**
     * The navigation entry from the intent, or the first entry of navigationDatas when none was
     * passed; its tid is the first half of the favorite key.
     */
    CustomerNavigationBean currentNavigation;
    /**
     * Holds the article parsed from the what 1 reply. The what 24 handler, onClick and
     * onActivityResult all read it, so they rely on a detail reply having arrived first.
     */
    NewsDetailBean currentBean;
    private NewsDetailBean pBean;
    String navigationTitle;
    ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
    ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
    int Which = 0;

    // 收藏类型 传入tid|id
    String url = "", tid_N = "", bid_N = "", infoid_N = "", userName = "",
            score1 = "", score2 = "", score3 = "", score4 = "";
    boolean isClicked = false;
    private String mSate;

    private String uid = "";

    /**
     * currentPage and commentId go into every comments request; isDianPin is set after a post
     * succeeds, so the next what 24 reply shows the success toast and clears the comment field.
     */
    int currentPage = 1;
    boolean isDianPin = false;
    String commentId = "";
    private ACache aCache;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests store data (what 40) and extra store info (what 6), using the bid of the first
        // news entry and the current region; no case in myHandleMessage handles 40 or 6.
        HttpInterface.getStore(mActivity, mHandler, 1, 40, "", YidongApplication.App.getNews()
                .get(0).getBid_N(), "", "", YidongApplication.App.getRegion(), "", "", "1", "20",
                id, "");
        HttpInterface.getStoreExtinfo(mActivity, mHandler, 1, 6, id);
        Intent intent = getIntent();
        this.id = intent.getStringExtra("id");
        mActivity = this;
        navigationTitle = intent.getStringExtra("title");
        navigationDatas = (ArrayList<CustomerNavigationBean>) intent.getSerializableExtra("data");
        currentNavigation = (CustomerNavigationBean) intent.getSerializableExtra(
                "currentNavigaiton");
        // When no current navigation is passed, the first entry of the "data" list becomes current
        // and is marked clicked, so that list must be non-empty in this case.
        if (currentNavigation == null) {
            currentNavigation = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }
        // The heading takes the intent title only when it is non-empty; otherwise it keeps its
        // layout text.
        if (navigationTitle != null && navigationTitle.length() > 0) {
            titleTxt.setText(navigationTitle);
        }
        // The cache is taken from this activity's context, and the what 1 and what 24 handlers
        // write to it.
        aCache = ACache.get(mActivity);
        // Offline, this article's cached detail goes to mHandler as what 1 and, when cached, its
        // comments as what 24.
        if (aCache.getAsString("newsDetail" + id) != null && !MyUtil.checkNet(mActivity)) {
            new SendMessage(mHandler, 1, aCache.getAsString("newsDetail" + id));
            String comments = aCache.getAsString("newsComments" + id);
            if (comments != null) {
                new SendMessage(mHandler, 24, comments);
            }
        } else {
            // Used when the device is online, or when no detail is cached for this id: the detail
            // is fetched fresh, and its reply in turn requests the comments.
            getNewsDetail();
        }
    }

    @Override
    protected void initUI() {
        picImg = (ImageView) findViewById(R.id.pic);
        picImg.setVisibility(View.GONE);
        contentEdit = (EditText) findViewById(R.id.content_e);
        contentEdit.setFocusable(true);

        contentEdit.setOnClickListener(this);
        commentLabel = (Button) findViewById(R.id.comment_label);
        commentLay = (LinearLayout) findViewById(R.id.comment_lay);
        bottomLay = (LinearLayout) findViewById(R.id.bottom);
        optTxt = (TextView) findViewById(R.id.opt);
        rl_link = (RelativeLayout) findViewById(R.id.rl_link);
        wb_webview = (WebView) findViewById(R.id.wb_webview);
        wb_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格,为0就是不给滚动条一个空间
        wb_webview.getSettings().setJavaScriptEnabled(true);
        wb_webview.getSettings().setAllowFileAccess(false);
        wb_webview.getSettings().setBuiltInZoomControls(true);
        wb_webview.getSettings().setUseWideViewPort(true);
        wb_webview.getSettings().setLoadWithOverviewMode(true);
        wb_webview.getSettings().setDomStorageEnabled(true);

        scrollView = (ScrollView) findViewById(R.id.scrollview);
        titleTxt = (TextView) findViewById(R.id.head_title);
        titleSubTxt = (TextView) findViewById(R.id.title_sub);
        contentWb = (WebView) findViewById(R.id.content_tv);
        contentWb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentWb.getSettings().setJavaScriptEnabled(true);
        contentWb.getSettings().setAllowFileAccess(false);
        contentWb.getSettings().setBuiltInZoomControls(false);
        contentWb.getSettings().setSupportZoom(false);
        contentWb.getSettings().setDefaultTextEncodingName("utf-8");
        timeTxt = (TextView) findViewById(R.id.time);
        backBtn = (TextView) findViewById(R.id.back);
        share_ll = (ImageView) findViewById(R.id.share_ll);
        comment_ll = (ImageView) findViewById(R.id.comment_ll);
        // The share icon appears only when the application has at least one share target;
        // otherwise it stays hidden and gets no click listener.
        if (YidongApplication.App.getSharelists().size() > 0) {
            share_ll.setVisibility(View.VISIBLE);
            share_ll.setOnClickListener(this);
        } else {
            share_ll.setVisibility(View.GONE);
        }
        collect_ll = (ImageView) findViewById(R.id.collect_ll);
        // With no favorite entries, the favorite icon and the comment icon are both hidden and the
        // favorite icon gets no listener.
        if (YidongApplication.App.getCollection().size() > 0) {
            collect_ll.setVisibility(View.VISIBLE);
            collect_ll.setOnClickListener(this);
        } else {
            collect_ll.setVisibility(View.GONE);
            comment_ll.setVisibility(View.GONE);
        }
        comment_ll.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        optTxt.setOnClickListener(this);
        // A touch makes the field focusable and requests focus, which fires the focus listener and
        // hides the keyboard. It also hides the favorite and comment icons. It returns false, so
        // the click still reaches onClick and opens the comment screen.
        contentEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
                if (YidongApplication.App.getSharelists().size() > 0) {
                    share_ll.setVisibility(View.VISIBLE);
                }
                collect_ll.setVisibility(View.GONE);
                comment_ll.setVisibility(View.GONE);
                return false;
            }
        });
        contentEdit.setOnFocusChangeListener(mOnFocusChangeListener);
        // A touch on the scroll area drops focus from the comment field and shows the share and
        // favorite icons again if they have entries; the comment icon stays hidden in both
        // branches. Returning false lets the scroll go on.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                contentEdit.setFocusable(false);
                contentEdit.setFocusableInTouchMode(false);
                contentEdit.clearFocus();
                if (YidongApplication.App.getSharelists().size() > 0) {
                    share_ll.setVisibility(View.VISIBLE);
                }
                if (YidongApplication.App.getCollection().size() > 0) {
                    collect_ll.setVisibility(View.VISIBLE);
                    comment_ll.setVisibility(View.GONE);
                } else {
                    collect_ll.setVisibility(View.GONE);
                    comment_ll.setVisibility(View.GONE);
                }
                return false;
            }
        });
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
        return R.layout.activity_newsdetail;
    }

    /**
     * Closes the screen, like the back case in onClick.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_ll:
                // Share data is passed through application-wide fields before showShare runs: tid
                // "1", the article's bid and id, its title, its summary with the HTML tags
                // removed, and its image URL.
                YidongApplication.App.setTid("1");
                YidongApplication.App.seteventid(currentBean.getBid_N());
                YidongApplication.App.setT_id(currentBean.getId_N());
                YidongApplication.App.setTitle(currentBean.getTitle());
                mContent = ReduceHtml2Text.removeHtmlTag(currentBean.getSummary());
                YidongApplication.App.setContent(mContent);
                YidongApplication.App.setPicture(currentBean.getImgurl());
                showShare();
                break;
            case R.id.content_e:
                // Comments are written on a separate screen. REQUEST_CODE is matched in
                // onActivityResult, which reloads comments on RESULT_OK.
                Intent intent = new Intent(mActivity, YellowDetailsCommentActivity.class);
                intent.putExtra("id", currentBean.getId_N());
                intent.putExtra("sate", "5");
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.collect_ll:
                // The favorite key joins the navigation tid and the article id with a bar: tid "3"
                // and id "125" give "3|125".
                url = currentNavigation.getTid_N() + "|" + currentBean.getId_N();
                Log.e("url", "url:" + url);
                // A logged-in user sends addFav, whose reply comes back as what 10. Otherwise the
                // login screen opens with the navigation list, this article, the title and this
                // class name as the screen to return to, and this screen finishes.
                if (YidongApplication.App.getCurrentBean() != null) {
                    showProgress();
                    HttpInterface.addFav(this, mHandler, 0, 10, currentBean.getTitle(), url);
                    break;
                } else {
                    makeToast(getString(R.string.store_need_login_label));
                    Intent intent2 = new Intent(mActivity, LoginNewActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("data", navigationDatas);
                    bundle3.putSerializable("newsList", currentBean);
                    intent2.putExtras(bundle3);
                    intent2.putExtra("name", navigationTitle);
                    intent2.putExtra("login_success_activity", NewsDetailActivity.class.getName());
                    startActivity(intent2);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    finish();
                    break;
                }
            case R.id.comment_ll:
                // Posts the trimmed text of the comment field. Text that is empty after trimming
                // only shows a toast and sends nothing.
                String content = contentEdit.getText().toString().trim();
                if (content != null && content.length() > 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() must return a view here, because its window token is read.
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (YidongApplication.App.getCurrentBean() != null) {
                        userName = YidongApplication.App.getCurrentBean().getTruename();
                        // A truename that is literally the text "null" is replaced by the guest
                        // label, which a user who is not logged in also gets, with an empty uid.
                        if (userName != null && userName.length() > 0 && userName.equals("null")) {
                            userName = "游客";
                        }
                        id1 = YidongApplication.App.getCurrentBean().getUid();
                    } else {
                        userName = "游客";
                        id1 = "";
                    }
                    showProgress();
                    // The post reply comes back as what 15.
                    HttpInterface.postComment(mActivity, mHandler, 0, 15, currentBean.getId_N(), id1,
                            userName, content, score1, score2, score3, score4, tid_N, bid_N, "", "");
                } else {
                    makeToast("请输入要评论的内容!");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取资讯详细
     */
    public void getNewsDetail() {
        showProgress();
        if (YidongApplication.App.getCurrentBean() != null) {
            uid = YidongApplication.App.getCurrentBean().getUid();
        } else {
            uid = "";
        }
        HttpInterface.getNewsDetail(this, mHandler, 1, 1, uid, YidongApplication.App.getNews()
                .get(0).getBid_N(), id);
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        String str = msg.getData().getString("msg");
        if (str != null && str.equals("")) {
            makeToast(str);
            closeProgress();
            return;
        } else {
            switch (msg.what) {
                // 弹出菜单分享
                case 37:
                    share(1, currentNavigation.getId_N(), currentBean.getId_N());
                    break;
                // Detail reply: parse the article, choose inline or linked display, then request
                // the comments; the on-screen fields are filled later, in case 24.
                case 1:
                    closeProgress();
                    try {
                        // The raw reply is cached under the article's id before parsing, so it is
                        // what the offline path in onCreate reads later.
                        aCache.put("newsDetail" + id, str);
                        JSONObject obj = new JSONObject(str);
                        if (obj != null && obj.length() > 0) {
                            JsonObjectParse parser = new JsonObjectParse(obj.toString(),
                                    NewsDetailBean.class);
                            Log.e("objxx", parser.getObj().toString());
                            currentBean = (NewsDetailBean) parser.getObj();
                            // A non-empty summary shows the picture and the inline content view,
                            // and an empty one hides the picture; the link check below can still
                            // override both.
                            if (currentBean.getSummary().length() > 0) {
                                picImg.setVisibility(View.VISIBLE);
                                contentWb.setVisibility(View.VISIBLE);
                            } else {
                                picImg.setVisibility(View.GONE);
                            }
                            // A non-empty fromurl switches to link mode: the inline content,
                            // sub-title, picture and date are hidden, and the page loads in
                            // wb_webview under rl_link.
                            if (currentBean.getFromurl().length() > 0) {
                                contentWb.setVisibility(View.GONE);
                                wb_webview.setVisibility(View.VISIBLE);
                                rl_link.setVisibility(View.VISIBLE);
                                titleSubTxt.setVisibility(View.GONE);
                                picImg.setVisibility(View.GONE);
                                timeTxt.setVisibility(View.GONE);
                                linkUrl = currentBean.getFromurl();
                                if (!getResources().getString(R.string.web_app)
                                        .equals("isnowebapp")) {
                                    linkUrl = getResources().getString(R.string.web_app);
                                }
                                wb_webview.loadUrl(linkUrl);
                            } else {
                                picImg.setVisibility(View.VISIBLE);
                            }
                            // Comments are requested for what 24. The bid comes from the first
                            // index bean's first customer data entry.
                            HttpInterface.getComments(mActivity, mHandler, 1, 24, "", YidongApplication.App.getIndexBeans().get(0).getCustomerData().get(0).getBid_N(), currentBean.getId_N(), currentPage, 10, commentId);
                        } else {
                            // A JSON object with no keys is treated as no data.
                            makeToast("暂无数据!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        makeToast("出错了!");
                    }
                    break;
                // Post reply: only State "0" with Message "OK" counts as success. A missing key
                // stays empty and counts as failure.
                case 15:
                    try {
                        JSONObject obj = new JSONObject(str);
                        String state = "";
                        String message = "";
                        if (obj.has("State")) {
                            state = obj.getString("State");
                        }
                        if (obj.has("Message")) {
                            message = obj.getString("Message");
                        }
                        if (state.equals("0") && message.equals("OK")) {
                            isDianPin = true;
                            // After a successful post, comments are reloaded with the article's
                            // own bid and a page size of 1000000000, and isDianPin makes that
                            // reply confirm the post.
                            HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentBean.getBid_N(), currentBean.getId_N(), currentPage, 1000000000, commentId);
                        } else {
                            makeToast("评论失败!");
                        }
                        closeProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        makeToast("出错了!");
                        closeProgress();
                    }
                    break;
                // Favorite reply: State "0" with Message "OK" is success, State "107" means the
                // article is already a favorite, and anything else is failure.
                case 10: {
                    try {
                        JSONObject obj = new JSONObject(str);
                        String state = "";
                        String message = "";
                        if (obj.has("State")) {
                            state = obj.getString("State");
                        }
                        if (obj.has("Message")) {
                            message = obj.getString("Message");
                        }
                        if (state.equals("0") && message.equals("OK")) {
                            makeToast("收藏成功!");
                        } else if (state.equals("107")) {
                            makeToast("已经收藏过了哦~");
                        } else {
                            makeToast("收藏失败!");
                        }
                        closeProgress();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        makeToast("出错了!");
                        closeProgress();
                    }
                }
                break;
                // Comments reply: rebuild the comment rows, then fill the article fields from
                // currentBean. The fields are filled even when there are no comments. The offline
                // path sends what 1 before what 24, so currentBean is set by the time this runs.
                case 24:
                    closeProgress();
                    try {
                        // Comments are cached for the offline path in onCreate.
                        aCache.put("newsComments" + id, str);
                        JSONArray arrays = new JSONArray(str);
                        // A non-empty array replaces commentList and all rows. An empty array only
                        // hides the layout and leaves the old rows in it.
                        if (arrays.length() > 0) {
                            commentList.clear();
                            commentLay.removeAllViews();
                            for (int i = 0; i < arrays.length(); ++i) {
                                JSONObject obj = arrays.getJSONObject(i);
                                JsonObjectParse parser = new JsonObjectParse(obj.toString(),
                                        CommentBean.class);
                                CommentBean bean = (CommentBean) parser.getObj();
                                commentList.add(bean);
                            }
                            commentLay.setVisibility(View.VISIBLE);
                            if (isDianPin) {
                                makeToast("评论成功!");
                                contentEdit.setText("");
                                isDianPin = false;
                            }
                            generateDynamicCommentLayout(commentList);
                        } else {
                            commentLay.setVisibility(View.GONE);
                        }
                        titleSubTxt.setText(currentBean.getTitle());
                        // The summary is loaded with a null base URL, so relative links inside it
                        // do not resolve against any site.
                        if (currentBean.getSummary() != null && currentBean.getSummary().length() > 0) {
                            contentWb.loadDataWithBaseURL(null, currentBean.getSummary(), "text/html", "utf-8", null);
                        }
                        if (currentBean.getIspic().equalsIgnoreCase("Y")) {
                            if (currentBean.getImgurl() != null && currentBean.getImgurl().length() > 0
                                    && (currentBean.getImgurl().contains("http://")
                                    || currentBean.getImgurl().contains("https://"))) {
                                ImageLoader.setUSBackground(currentBean.getImgurl(), picImg);
                            } else {
                                picImg.setVisibility(View.GONE);
                            }
                        } else {
                            picImg.setVisibility(View.GONE);
                        }
                        timeTxt.setText(currentBean.getCreatedate_D());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        makeToast("出错了!");
                        closeProgress();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inflates one row per comment, showing the user name, date and note, and adds it to
     * commentLay. Existing rows are not cleared here, so the caller must remove them first, as
     * case 24 does.
     */
    public void generateDynamicCommentLayout(ArrayList<CommentBean> allList) {
        for (int i = 0; i < allList.size(); ++i) {
            View view = LayoutInflater.from(this).inflate(R.layout.comment_listview_item, null);
            TextView tv1 = (TextView) view.findViewById(R.id.name);
            TextView tv2 = (TextView) view.findViewById(R.id.time);
            TextView tv3 = (TextView) view.findViewById(R.id.content);
            CommentBean bean = allList.get(i);
            tv1.setText(bean.getUsername());
            tv2.setText(bean.getCreatedate_D());
            tv3.setText(bean.getNote());
            commentLay.addView(view);
        }
        commentLay.invalidate();
    }

    /**
     * Builds a Spannable from the summary on a new thread, because imageGetter downloads images
     * synchronously. It then posts what 35 so the handler can finish on the main thread.
     */
    private void startHtmlImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sp = (Spannable) Html.fromHtml(currentBean.getSummary(), imageGetter, null);
                Message msg = new Message();
                msg.what = 35;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentBean.getBid_N(), currentBean.getId_N(), currentPage, 1000000000, commentId);
            }
        }
    }
}
