/*
 * A bottom popup that collects a comment or a reply and hands it to a listener as a parameter map.
 * The constructor only stores the target ids, the nesting level and the reply recipient. onCreate
 * then finds the views and wires the two buttons. A send builds the map from those stored values
 * plus the current user id, passes it with an id chosen by level, and closes the popup.
 */
package com.briretia.xf.ui.comment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.StringUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class CommentPushDialog extends BottomPopupView {

    private LinearLayout dialogCloseBtn;
    private EditText mEtForumCommon;
    private TextView mForumCommonBtn;
    private OnConfirmCommentListen mOnConfirmCommentListen;
    private Context mContext;
    private int type;
    private int itemId;
    private int levelId;
    /**
     * Level 2 marks a reply: it adds the reply fields to the map and, with a non-empty
     * replyUserName, sets the input hint. Any other value is sent as level 1.
     */
    private int level;
    private int replyUserId;
    private String replyUserName = "";
    public CommentPushDialog(Context context, int type, int itemId, int levelId, int level, int replyUserId, String replyUserName) {
        super(context);
        mContext = context;
        this.type = type;
        this.itemId = itemId;
        this.levelId = levelId;
        this.level = level;
        this.replyUserId = replyUserId;
        this.replyUserName = replyUserName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_fragment_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        dialogCloseBtn = findViewById(R.id.dialog_forum_common_btn);
        mEtForumCommon = (EditText) findViewById(R.id.et_forum_common);
        mForumCommonBtn = (TextView) findViewById(R.id.forum_common_btn);
        if(this.level == 2 && !StringUtil.isNullOrEmpty(this.replyUserName)){
            mEtForumCommon.setHint("回复："+replyUserName);
        }

        mForumCommonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming is used only for this check, so whitespace-only input gets a toast and
                // the popup stays open, while accepted text is sent untrimmed.
                if (StringUtil.isNullOrEmpty(mEtForumCommon.getText().toString().trim())) {
                    ToastUtil.show("请输入评论内容！", mContext);
                    return;
                }
                // Without a listener nothing is sent, but the popup still closes below.
                if (mOnConfirmCommentListen != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    if (level == 2) {
                        params.put("level", 2);
                        params.put("replyUserId", replyUserId);
                        params.put("replyUserName", !StringUtil.isNullOrEmpty(replyUserName) ? replyUserName : "");
                    }else{
                        params.put("level", 1);
                    }
                    params.put("type", type);
                    params.put("userId", UserUtil.getUserId());
                    params.put("content", mEtForumCommon.getText().toString());
                    params.put("itemId", itemId);
                    // Level 1 passes itemId as the second argument and every other level passes
                    // levelId; for example, level 2 with itemId 10 and levelId 55 passes 55.
                    mOnConfirmCommentListen.setConfirmComment(params,level == 1 ? itemId : levelId);
                }
                dismiss();
            }
        });

        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnConfirmCommentListen(OnConfirmCommentListen listen) {
        mOnConfirmCommentListen = listen;
    }

    /**
     * Keys are level, type, userId, content and itemId, plus replyUserId and replyUserName for
     * level 2; a null replyUserName is sent as an empty string.
     */
    public interface OnConfirmCommentListen {
        void setConfirmComment(HashMap params,int levelId);
    }
}
