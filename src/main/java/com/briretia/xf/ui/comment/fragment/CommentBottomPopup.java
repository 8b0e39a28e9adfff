/*
 * Shows a bottom sheet of first-level comments for one item id, with paging, posting, replying,
 * liking, copying, deleting and reporting. initPopupContent binds the views, picks light or dark
 * styling and the adapter mode, wires all listeners, then requests page 1. Every request goes
 * through UserApi.postMethod with the shared handler, and its request code comes back in msg.arg1
 * so the handler can pick the branch that updates list, the adapter and paging. Pending targets
 * live in fields between request and reply: itemIndex and subPosition mark the row a like or
 * reply-load applies to, and relayComment and relayCommentInner mark who a reply goes to.
 */
package com.briretia.xf.ui.comment.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.DailogShowUtil;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.comment.adapter.CommentAdapter;
import com.briretia.xf.ui.comment.bean.CommentBean;
import com.briretia.xf.ui.common.picture.choosePop.ChooseListPop;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.ui.report.ReportReasonActivity;
import com.melladex.base.manager.UiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentBottomPopup extends BottomPopupView {

    private TextView tvTotal;
    private ReclyViewRefresh reclyViewRefresh;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView reclyViewComment;
    /**
     * 1-based page of first-level comments. Load-more increments it, while refresh, post and
     * delete reset it to 1, and a failed list request rolls it back.
     */
    public int pageIndex = 1;

    private CommentAdapter adapter;
    /**
     * The same instance is handed to the adapter, so the handler changes it in place and then
     * notifies the adapter; page 1 replaces its contents and later pages append.
     */
    private List<CommentBean> list = new ArrayList<>();

    private ChooseListPop operatePop;
    /**
     * -1 means no pending target. It is set before a like or reply-load request, read when the
     * reply arrives, then reset to -1.
     */
    private int itemIndex = -1;
    /**
     * -1 means the target is the first-level comment itself; 0 or more indexes the reply inside
     * that comment's listShow.
     */
    private int subPosition = -1;


    private ImageView ivFinish;
    private LinearLayout llBg;
    private TextView btnFinish;
    private LinearLayout llComment;
    private LinearLayout llCommentBg;
    private TextView etComment;
    private ImageView ivShadow;

    private int type = 1;
    /**
     * Item id sent as itemId when loading and posting first-level comments.
     */
    String id = "";

    /**
     * When true, the dark styling and adapter mode 2 are used instead of the light styling and
     * mode 1.
     */
    private boolean isShowVideo;

    /**
     * Only stores the arguments; the views are looked up later in initPopupContent, not here.
     */
    public CommentBottomPopup(@NonNull Context context, String id, int type, boolean isShowVideo) {
        super(context);
        this.mContext = context;
        this.id = id;
        this.type = type;
        this.isShowVideo = isShowVideo;
    }

    /**
     * Must run before any listener or styling code in initPopupContent, which uses these fields
     * without null checks.
     */
    private void initView(){

        llBg = (LinearLayout) findViewById(R.id.ll_bg);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        reclyViewRefresh = (ReclyViewRefresh) findViewById(R.id.recly_view_refresh);
        llComment = (LinearLayout) findViewById(R.id.ll_comment);
        llCommentBg = (LinearLayout) findViewById(R.id.ll_comment_bg);
        etComment = (TextView) findViewById(R.id.et_comment);
        btnFinish = (TextView) findViewById(R.id.btn_finish);
        ivShadow = (ImageView) findViewById(R.id.iv_shadow);

    }

    /**
     *评论成功的回调
     */
    public interface CommentSuccessListen{
        /**
         * Fired only after a first-level post succeeds, not after a reply is posted.
         */
        void onCompletion();
    }

    public void setCommentSuccessListen(CommentSuccessListen commentSuccessListen) {
        this.commentSuccessListen = commentSuccessListen;
    }

    private CommentSuccessListen commentSuccessListen;

    /**
     * Ends both the refresh and load-more animations, whichever is running, and switches the
     * empty-state view by list size. Both the success and failure paths of the list request end
     * here.
     */
    private void refreshShow() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        if (list != null && list.size() > 0) {
            reclyViewRefresh.isHasData(true);
        } else {
            reclyViewRefresh.isHasData(false);
        }

        adapter.notifyDataSetChanged();
    }


    private Context mContext;

    private void setData() {
    }

    public void showMessage(String message) {
        ToastUtil.show(message, mContext);
    }

    public void showProgress(String message){
        DailogShowUtil.dialogShow(mContext);
    }

    /**
     * Delete and post replies do not hide the dialog themselves; they start a page-1 reload, and
     * the dialog is hidden when that list reply arrives.
     */
    public void hideProgress(){
        DailogShowUtil.dialogDissmiss();
    }

    @Override
    protected int getImplLayoutId(){
        // Layout that XPopup inflates as this popup's content.
        return R.layout.comment_bottom_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void initPopupContent() {
        // Order matters: views are bound, listeners wired and the adapter attached before the
        // first getCommentData call at the end.
        super.initPopupContent();

        initView();


        ivFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The bottom bar opens the input for a first-level post; relayComment is cleared whenever
        // the input popup is dismissed, so send takes the setPushCommon path.
        findViewById(R.id.ll_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!UserUtil.isLogin()){
                    UserUtil.loginOperate(mContext);
                    return;
                }
                String hint = "说点儿什么";
                openKeybord(hint, mContext);
            }
        });



        refreshLayout = reclyViewRefresh.getRefreshLayout();
        reclyViewComment = reclyViewRefresh.getReclyView();
        // Pull-to-refresh stays off; load-more starts off and is switched on by the list reply
        // only when the server reports another page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        /**
         * 上拉加载
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Advanced before the request; if it fails the handler steps it back, so page 3
                // failing leaves pageIndex at 2 and the next load-more asks for 3 again.
                pageIndex++;
                getCommentData();
            }
        });
        /**
         * 下来刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getCommentData();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        reclyViewComment.setNestedScrollingEnabled(false);
        reclyViewComment.setLayoutManager(layoutManager);


        llBg.setBackgroundResource(R.drawable.shape_top_bg);
        tvTotal.setTextColor(Color.parseColor("#1C1C1C"));
        ivFinish.setImageResource(R.mipmap.finish_hui);
        // Light styling and adapter mode 1 are the default. The dark branch below replaces the
        // adapter before it is attached, so only the final adapter gets the listeners.
        adapter = new CommentAdapter(mContext, list, 1);

        llComment.setBackgroundResource(R.color.white);
        llCommentBg.setBackgroundResource(R.drawable.comment_bottom_input_bg_hui);
        etComment.setTextColor(Color.parseColor("#333333"));
        ivShadow.setVisibility(View.VISIBLE);


        if(isShowVideo){
            adapter = new CommentAdapter(mContext, list, 2);

            llBg.setBackgroundResource(R.drawable.shape_top_bg_balack);
            tvTotal.setTextColor(Color.parseColor("#ffcccccc"));
            ivFinish.setImageResource(R.mipmap.finish_white);


            llComment.setBackgroundResource(R.color.txt_1C1C1C);
            llCommentBg.setBackgroundResource(R.drawable.comment_bottom_input_bg);
            etComment.setTextColor(Color.parseColor("#ffffff"));
            ivShadow.setVisibility(View.GONE);
        }
        reclyViewComment.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Adapter positions index the shared list directly, since the adapter was built on
                // it.
                CommentBean commentBean = list.get(position);
                switch (view.getId()) {
                    case R.id.ll_zan:
                    case R.id.tv_zan:
                    case R.id.iv_zan:
                        if(!UserUtil.isLogin()){
                            UserUtil.loginOperate(mContext);
                            return;
                        }
                        // Only the first-level like path uses this gate. It is closed here and
                        // reopened by a like or unlike success or by any failure, so taps while a
                        // request is pending are ignored.
                        if (!isSupportClick) {
                            return;
                        }
                        isSupportClick = false;
                        // 0 means not yet liked, so a like is sent; any other value sends an
                        // unlike. Level 1 with subPosition -1 marks the first-level comment as the
                        // target.
                        if (commentBean.getIsSupport() == 0) {
                            support("" + commentBean.getId(), position, 1, -1);
                        } else {
                            supportCancel("" + commentBean.getId(), position, 1, -1);
                        }
                        break;
                    case R.id.tv_pick_down:
                        commentBean.setExpand(true);
                        // The same object is put back; notifyItemChanged rebinds just this row to
                        // show or hide its full text.
                        list.set(position, commentBean);
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_pick_up:
                        commentBean.setExpand(false);
                        list.set(position, commentBean);
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.ll_comment_more:
                        // Remembered so the reply-page response knows which parent row to fill.
                        itemIndex = position;
                        // Fetches more replies only when the server count exceeds the loaded ones,
                        // e.g. commentNum 5 with 2 loaded sends a request. The id of
                        // getLevel2Comment() is passed as the third argument and sent as level2Id.
                        if (commentBean.getCommentNum() > commentBean.getList().size()) {
                            getCommentDataInner(""+commentBean.getId(), ""+(commentBean.getPageIndex()), ""+commentBean.getLevel2Comment().getId());
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(!UserUtil.isLogin()){
                    UserUtil.loginOperate(mContext);
                    return;
                }
                // Only relayComment is set and relayCommentInner stays null, so the reply is
                // posted under this comment with no replyUserId. A placeholder name is used in the
                // hint when the user name is null.
                relayComment = list.get(position);
                String hint = "@"+(list.get(position).getUserName() != null
                        ?list.get(position).getUserName():"示例用户");
                openKeybord(hint, mContext);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Returning true keeps the long press from also firing the item click.
                showOperate(list.get(position));
                return true;//true：长按后无其他动作；false 长按后执行点击事件
            }
        });
        adapter.setOperateListner(new CommentAdapter.OperateListner() {
            @Override
            public void onClick(int type, int position, int subosition, CommentBean commentBean) {
                if(!UserUtil.isLogin()){
                    UserUtil.loginOperate(mContext);
                    return;
                }
                // Stored before the switch; case 3 passes them again to support and supportCancel,
                // which store them once more.
                itemIndex = position;
                subPosition = subosition;
                // type 1 is reply, type 2 (a long press) opens copy / delete / report, type 3 is like or unlike for a reply.
                // position is the parent row and subosition is the reply within it.
                switch (type) {
                    case 1:
                        relayComment = list.get(position);
                        // Reply to a reply: the parent row's id becomes itemId and the tapped
                        // reply's author becomes the reply target.
                        relayCommentInner = commentBean;
                        String hint = "@"+(relayCommentInner.getUserName() != null
                                ?relayCommentInner.getUserName():"示例用户");
                        openKeybord(hint, mContext);
                        break;
                    case 2:
                        showOperate(commentBean);
                        break;
                    // Reply likes skip the isSupportClick gate and show the progress dialog
                    // instead; level 2 with subosition identifies the reply.
                    case 3:
                        if (commentBean.getIsSupport() == 0) {
                            showProgress("");
                            support("" + commentBean.getId(), position, 2, subosition);
                        } else {
                            showProgress("");
                            supportCancel("" + commentBean.getId(), position, 2, subosition);
                        }
                        break;
                    default:
                        break;
                }

            }
        });


        // Initial load of page 1.
        getCommentData();
        setData();

    }


    //操作小弹框
    private void showOperate(CommentBean bean) {
        // Copy is always offered, followed by delete for the user's own comment or report for
        // anyone else's. The switch below matches these exact labels, so labels and cases must
        // stay identical.
        ArrayList<String> listOperate = new ArrayList<>();
        listOperate.clear();
        listOperate.add("复制");
        if (bean.getUserId() == UserUtil.getUserId().longValue()) {
            listOperate.add("删除评论");
        } else {
            listOperate.add("举报评论");
        }
        operatePop = new ChooseListPop(mContext, listOperate, "");
        operatePop.setChooseListen(new ChooseListPop.OnChooseListen() {
            @Override
            public void setOnChoose(String str) {
                switch (str) {
                    case "复制":
                        // Copies the comment content to the clipboard as plain text.
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("示例", bean.getContent());
                        cm.setPrimaryClip(mClipData);
                        showMessage("复制成功");
                        break;
                    case "删除评论":
                        // Nothing is sent unless the user confirms; the delete reply then reloads
                        // page 1.
                        DialogUtil.showDailog(mContext, "删除评论后，将无法撤回", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                showProgress("");
                                delComment("" + bean.getId());
                            }
                        }, null);
                        break;
                    case "举报评论":
                        // Opens the report screen with the comment id and a fixed type of "2".
                        Map<String, String> map = new HashMap<>();
                        map.put("itemId", bean.getId() + "");
                        map.put("type", "2");
                        UiManager.switcher(mContext, map, ReportReasonActivity.class);
                        break;
                }

            }
        });
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .asCustom(operatePop)
                .show();
    }

    /**
     * 最下发评论输入框
     */
    private CommentBean relayComment;
    /**
     * Reply targets: set by the click handlers before openKeybord, read when send fires, cleared
     * when the input popup is dismissed and after a reply post succeeds.
     */
    private CommentBean relayCommentInner;

    /**
     * Builds a new input popup on each call. send shows progress and posts a reply when
     * relayComment is set, otherwise a first-level comment.
     */
    public void openKeybord(String hint, Context context) {
        EditTextBottomPopup inputPop = new EditTextBottomPopup(context, hint);
        inputPop.setOnEditSendClick(new EditTextBottomPopup.OnEditSendClick() {
            @Override
            public void send(String value) {
                showProgress("");
                if (relayComment != null) {
                    setPushCommonReplay(value);
                } else {
                    setPushCommon(value);
                }
            }

            @Override
            public void onDissmiss() {
                // Clearing here makes the next input opened from the bottom bar post a first-level
                // comment.
                relayComment = null;
                relayCommentInner = null;
            }
        });
        new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .asCustom(inputPop)
                .show();
    }

    //获取一级评论
    private void getCommentData() {
        // Reads the current pageIndex, so callers set it first; the reply comes back with request
        // code 1077. mContext is cast to BaseActivity, so the popup has to be created with a
        // BaseActivity context.
        Logger.d(pageIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("level", 1);
        map.put("itemId", id);
        map.put("pageIndex", pageIndex);

        UserApi.postMethod(handler, mContext, 1077, 1075,
                map, Urls.ARTICLE_COMMENT, (BaseActivity) mContext);
    }

    //获取页面统计数据数据
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
    }


    //获取二级评论
    private void getCommentDataInner(String itemId, String pageIndex, String level2PageIndex) {
        // Requests a page of replies for one parent; the value passed as level2PageIndex is sent
        // under level2Id. The reply comes back with request code 1078.
        Map<String, Object> map = new HashMap<>();
        map.put("level", 2);
        map.put("itemId", itemId);
        map.put("level2Id", level2PageIndex);
        map.put("pageIndex", pageIndex);

        UserApi.postMethod(handler, mContext, 1078, 1075,
                map, Urls.ARTICLE_COMMENT_INNER, (BaseActivity) mContext);
    }
    //发布一级评论
    private void setPushCommon(String content) {
        // First-level post for this popup's item id; reply code 1079.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("level", 1);
        map.put("itemId", id);
        map.put("content", content);
        UserApi.postMethod(handler, mContext, 1079, 1075,
                map, Urls.PUSHCOMMENT, (BaseActivity) mContext);


    }

    //发布二级评论
    private void setPushCommonReplay(String content) {
        // Reply post with reply code 1080. itemId comes from the parent comment; replyUserId and
        // replyUserName are added only when replying to a reply, with an empty name when it is
        // null.
        Map<String, Object> map = new HashMap<>();
        map.put("level", 2);
        map.put("userId", UserUtil.getUserId());
        map.put("content", content);
        if (relayComment != null) {
            map.put("itemId", relayComment.getId());
        }
        if (relayCommentInner != null) {
            String toUserId = relayCommentInner.getUserId()+"";
            String toUserName = relayCommentInner.getUserName() != null ? relayCommentInner.getUserName() : "";
            map.put("replyUserId", toUserId);
            map.put("replyUserName", toUserName);
        }

        UserApi.postMethod(handler, mContext, 1080, 1075,
                map, Urls.PUSHCOMMENT, (BaseActivity) mContext);

    }

    //删除评论
    private void delComment(String id) {
        // The parameter shadows the item id field, so "id" here is the comment to delete. The
        // reply comes back with code 1093.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("id", id);
        UserApi.postMethod(handler, mContext, 1093, 1075,
                map, Urls.COMMENT_DEL, (BaseActivity) mContext);

    }

    //评论点赞
    private void support(String commentId, int positions, int level, int subPosition) {
        // The target row is stored before the request so the success branch can update the right
        // counts. Level 1 is a first-level comment and level 2 is a reply; reply code 1081.
        itemIndex = positions;
        this.subPosition = subPosition;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("itemId", commentId);
        map.put("level", level);
        UserApi.postMethod(handler, mContext, 1081, 1075,
                map, Urls.OPERSUPPORT, (BaseActivity) mContext);


    }

    //评论取消点赞
    private void supportCancel(String commentId, int positions, int level, int subPosition) {
        // Mirror of support with reply code 1082; the success branch lowers the count instead of
        // raising it.
        itemIndex = positions;
        this.subPosition = subPosition;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("itemId", commentId);
        map.put("level", level);

        UserApi.postMethod(handler, mContext, 1082, 1075,
                map, Urls.OPERDELSUPPORT, (BaseActivity) mContext);

    }


    public boolean isSupportClick = true;

    // what: 4001 请求失败，4002 请求成功；arg1 为请求类型
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4001:
                    hideProgress();
                    // A failed list request on page 1 clears the list and shows the empty state;
                    // on later pages it only steps pageIndex back, e.g. 3 to 2.
                    if (msg.arg1 == 1077) {
                        if (pageIndex == 1) {
                            list.clear();
                        } else {
                            pageIndex--;
                        }
                        refreshShow();
                    }
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }
                    // Any failure reopens the first-level like gate.
                    isSupportClick = true;
                    break;
                case 4002:
                    // A success whose arg2 differs from the value passed as the fourth argument of
                    // postMethod only hides the dialog.
                    if (msg.arg2 != 1075) {
                        hideProgress();
                        return;
                    }
                    NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                    switch (msg.arg1) {
                        case 1077:
                            hideProgress();
                            List<CommentBean> listFrom = null;
                            if (result.getData() != null) {
                                try {
                                    // A parse failure leaves listFrom null, so page 1 ends up
                                    // empty and later pages add nothing.
                                    listFrom = GsonUtil.GsonToList(result.getData(), CommentBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            // Page 1 replaces the contents and later pages append; an empty page
                            // still refreshes the view and the load-more state.
                            if (pageIndex == 1) {
                                list.clear();
                            }
                            if (listFrom != null && listFrom.size() > 0) {
                                list.addAll(listFrom);
                            }
                            refreshShow();
                            if (refreshLayout != null) {
                                // Load-more is enabled only when page info is present and reports
                                // a next page; a missing page object disables it.
                                if (null != result.getPage() && result.getPage().isHasNext()) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                if (null != result.getPage()){
                                    tvTotal.setText("全部评论(" + result.getPage().getTotalCount() + ")");
                                }
                            }
                            break;
                        case 1078:
                            // The parent's reply list is replaced, not appended. The existing list
                            // object is reused when present and stored as both list and listShow.
                            List<CommentBean> listFromInnerFrom = GsonUtil.GsonToList(result.getData(), CommentBean.class);

                            if ((itemIndex > -1) && (list.size() > itemIndex) && (listFromInnerFrom != null && listFromInnerFrom.size() > 0)) {
                                List<CommentBean> listFromInner = (list.get(itemIndex).getList()) != null ? list.get(itemIndex).getList() : new ArrayList<>();
                                listFromInner.clear();
                                listFromInner.addAll(listFromInnerFrom);
                                list.get(itemIndex).setList(listFromInner);
                                list.get(itemIndex).setListShow(listFromInner);
                                if (null != result.getPage()){
                                    // The next reply page is stored as the server page plus one,
                                    // e.g. server page 2 makes the next ll_comment_more tap
                                    // request page 3.
                                    list.get(itemIndex).setPageIndex((result.getPage().getPageIndex() + 1));
                                }
                                adapter.notifyItemChanged(itemIndex);
                            }
                            itemIndex = -1;
                            break;
                        case 1081:
                            hideProgress();

                            // subPosition -1 selects the first-level comment. The local flag and
                            // count change without a reload, e.g. supportNum 4 becomes 5.
                            if ((itemIndex > -1) && (list.size() > itemIndex) && subPosition == -1) {
                                list.get(itemIndex).setIsSupport(1);
                                list.get(itemIndex).setSupportNum(list.get(itemIndex).getSupportNum() + 1);
                                adapter.notifyItemChanged(itemIndex);
                            }
                            // A reply's like also rebinds the whole parent row, since replies are
                            // drawn inside it.
                            if ((itemIndex > -1) && (list.size() > itemIndex) && (subPosition > -1) && list.get(itemIndex).getListShow() != null && list.get(itemIndex).getListShow().size() > subPosition) {

                                list.get(itemIndex).getListShow().get(subPosition).setIsSupport(1);
                                list.get(itemIndex).getListShow().get(subPosition).setSupportNum(list.get(itemIndex).getListShow().get(subPosition).getSupportNum() + 1);
                                adapter.notifyItemChanged(itemIndex);
                            }
                            // Both targets and the gate are reset, so a late or repeated reply
                            // cannot touch another row.
                            itemIndex = -1;
                            subPosition = -1;
                            isSupportClick = true;
                            break;
                        case 1082:
                            hideProgress();

                            // Same checks as the like branch, but clears the flag and lowers the
                            // count, e.g. 5 becomes 4.
                            if ((itemIndex > -1) && (list.size() > itemIndex) && subPosition == -1) {
                                list.get(itemIndex).setIsSupport(0);
                                list.get(itemIndex).setSupportNum(list.get(itemIndex).getSupportNum() - 1);
                                adapter.notifyItemChanged(itemIndex);
                            }
                            if ((itemIndex > -1) && (list.size() > itemIndex) && (subPosition > -1) && list.get(itemIndex).getListShow() != null && list.get(itemIndex).getListShow().size() > subPosition) {
                                list.get(itemIndex).getListShow().get(subPosition).setIsSupport(0);
                                list.get(itemIndex).getListShow().get(subPosition).setSupportNum(list.get(itemIndex).getListShow().get(subPosition).getSupportNum() - 1);
                                adapter.notifyItemChanged(itemIndex);
                            }
                            itemIndex = -1;
                            subPosition = -1;
                            isSupportClick = true;
                            break;
                        case 1093:
                            // After a delete the list reloads from page 1; the progress dialog
                            // stays up until the list reply hides it.
                            pageIndex = 1;
                            getCommentData();
                            break;
                        case 1079:
                            if ((itemIndex > -1) && (list.size() > itemIndex)) {
                            }
                            // Reloads page 1 after a first-level post. The listener fires as soon
                            // as that reload is requested, before its reply arrives.
                            itemIndex = -1;
                            pageIndex = 1;
                            getCommentData();
                            if(null != commentSuccessListen){
                                commentSuccessListen.onCompletion();
                            }
                            break;
                        case 1080:
                            // Reply targets are cleared so the next input posts a first-level
                            // comment unless a row is tapped again; this path does not fire
                            // commentSuccessListen.
                            relayCommentInner = null;
                            relayComment = null;
                            pageIndex = 1;
                            getCommentData();
                            break;
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Caps the popup at 85% of the window height, e.g. a 2000 px window gives 1700 px.
     */
    @Override
    protected int getMaxHeight() {
        //设置弹窗的最大高度为窗口高度的0.85
        return (int)(XPopupUtils.getWindowHeight(getContext())*0.85f);
    }
}
