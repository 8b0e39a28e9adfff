/*
 * Collects an application for a store subsidy: the user selects one of three categories, attaches
 * up to nine images, enters a phone number, and submits. Submission runs in two requests chained
 * through the handler. The button first uploads the local image files, and the upload reply,
 * message 4006, writes the returned URLs back onto the selected images before confirm posts the
 * form as request 2156. A 4002 reply tagged 2156 closes the screen, and a 4001 reply shows the
 * error text. The category choice in type and the image list listOnlyTrue are shared by the click
 * handlers, the handler and confirm.
 */
package com.briretia.xf.ui;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.ImageBean;
import com.briretia.xf.model.ImageUrl;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.CZAdapter;
import com.briretia.xf.ui.account.bean.CZLBBean;
import com.briretia.xf.ui.common.adapter.ImageViewGridViewAdapter;
import com.briretia.xf.ui.common.picture.PictureUtil;
import com.briretia.xf.ui.common.picture.custom.CustomImgPickerPresenter;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQJXActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The three category options with their type codes, whose checked flags drive the adapter's
     * selection display.
     */
    private List<CZLBBean> bean = new ArrayList<>();
    CZAdapter mAdapter ;
    /**
     * Empty until an option is tapped, and the confirm button refuses to submit while it is still
     * empty.
     */
    String type = "";
    private CustomImgPickerPresenter presenter;
    @BindView(R.id.recly_view_images)
    RecyclerView reclyViewImages;
    /**
     * Number of images the picker may still return, recomputed from listOnlyTrue before each pick.
     */
    private int count = 9;
    /**
     * Adapter's display list, which is listOnlyTrue plus one trailing add tile (location true)
     * while fewer than nine images are present.
     */
    List<ImageBean> list = new ArrayList<>();
    /**
     * Only the picked images, in display order, and this order also pairs each image with its
     * uploaded URL.
     */
    List<ImageBean> listOnlyTrue = new ArrayList<>();

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // msg.what gives the kind of reply, and for 4002 msg.arg1 carries the request code passed
        // to UserApi.postMethod.
        switch (msg.what) {
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                hideProgress();
                NewsResponse resultInfo = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    // Only the application request 2156 closes the screen, while other successful
                    // replies such as 2141 fall through without action.
                    case 2156:
                        finish();
                        break;
                }
                break;
            // Upload reply: msg.obj is JSON text parsed into ImageUrl, and any empty, unparsable
            // or non-http result aborts without submitting the form.
            case 4006:
                hideProgress();
                if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showMessage("上传失败");
                    return;
                }
                ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);
                if (imgbean == null) {
                    showMessage("上传失败");
                    return;
                }
                List<String> url = imgbean.getUrl();
                if (url != null && url.size() > 0 && url.get(0).startsWith("http")) {
                    // The i-th URL goes onto the i-th picked image. For two uploaded files with
                    // URLs [u1, u2], listOnlyTrue[0] gets u1 and listOnlyTrue[1] gets u2, so the
                    // order of the server's URLs must match the upload order.
                    for (int i = 0; i < url.size(); i++) {
                        ImageBean bean = listOnlyTrue.get(i);
                        bean.setImage(url.get(i));
                        listOnlyTrue.set(i, bean);
                    }
                } else {
                    showMessage("上传失败");
                    return;
                }
                // Runs only after every URL has been stored, so ImagesToString in confirm joins
                // the remote URLs and not local paths.
                confirm();
                break;
        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sqjx;
    }
    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("申请店补");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3,this);

        // Three columns, so the three options sit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        bean.add(new CZLBBean("社区中心","1"));
        bean.add(new CZLBBean("运营中心","2"));
        bean.add(new CZLBBean("分公司","3"));
        mAdapter = new CZAdapter(mContext, bean);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the tapped row stays checked. Tapping position 1 checks
                // the second option and sets type to "2".
                for(int i = 0; i < bean.size(); i++){
                    if( position == i){
                        bean.get(i).setChecked(true);
                    }else{
                        bean.get(i).setChecked(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                type = bean.get(position).getType();
            }
        });
        getData();
        reclyViewImages.setNestedScrollingEnabled(false);
        // Tile width for a three-column grid after 60dp of margins. On a 1080px-wide screen at 3x
        // density, 60dp is 180px, so each tile is (1080 - 180) / 3 = 300px.
        displayWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 60)) / 3;
        reclyViewImages.setLayoutManager(new GridLayoutManager(mContext, 3));
        ImageViewGridViewAdapter adapter = new ImageViewGridViewAdapter(mContext, list, displayWidth,1);
        reclyViewImages.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_image_add:
                        if (presenter == null) {
                            presenter = new CustomImgPickerPresenter();
                        }
                        // With 4 images already picked, the picker is limited to 5 more.
                        count = 9 - listOnlyTrue.size();
                        PictureUtil.chooseImage(presenter, count, 1, 1, true,(BaseActivity) mContext, new OnImagePickCompleteListener2() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> images) {
                                if (images == null || images.size() <= 0) {
                                    return;
                                }
                                if (images != null && images.size() > 0) {
                                    for (int i = 0; i < images.size(); i++) {
                                        // Items with an empty path are skipped, so nothing without
                                        // a file reaches the later upload.
                                        if( StringUtil.isNullOrEmpty(images.get(i).path) ) continue;
                                        ImageBean imageBean = new ImageBean();
                                        imageBean.setLocation(false);
                                        // Stores the position of the add tile that opened the
                                        // picker.
                                        imageBean.setPosition(position);
                                        imageBean.setPath(images.get(i).path);
                                        listOnlyTrue.add(imageBean);
                                    }
                                    imagesData(list, listOnlyTrue,adapter);
                                }
                            }
                            @Override
                            public void onPickFailed(PickerError error) {
                            }
                        },null);

                        break;
                    case R.id.iv_del:
                        // The add tile is always appended last, so an image's adapter position
                        // equals its index in listOnlyTrue.
                        listOnlyTrue.remove(position);
                        imagesData(list, listOnlyTrue,adapter);
                        break;
                }
            }
        });
        // The first call shows only the add tile, because listOnlyTrue starts empty.
        imagesData(list, listOnlyTrue,adapter);
    }
    /**
     * Joins the image values with ";" and no trailing separator, so [a, b, c] gives "a;b;c" and an
     * empty list gives "".
     */
    protected String ImagesToString(List<ImageBean> images) {
        String image = "";
        for (int i = 0; i < images.size(); i++) {
            if (i == 0) {
                image += images.get(i).getImage() ;
            } else {
                image += ";" + images.get(i).getImage() ;
            }
        }
        return image;
    }
    /**
     * Rebuilds the display list in place from listOnlyTrue and refreshes the adapter, and it must
     * run after every add or remove.
     */
    private void imagesData(List<ImageBean> list, List<ImageBean> listOnlyTrue,ImageViewGridViewAdapter adapter) {
        list.clear();
        if (list == null) {
            return;
        }

        if (listOnlyTrue != null && listOnlyTrue.size() > 0) {
            list.addAll(listOnlyTrue);
        }
        // At nine images no add tile is appended, which hides the way to pick more.
        if (list.size() < 9) {
            ImageBean imageBean = new ImageBean();
            imageBean.setLocation(true);
            list.add(imageBean);
        }
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }
    /**
     * Posts an empty-parameter request with code 2141, and its reply comes back through handleMsg.
     */
    private void getData() {
        showProgress("");
        Map<String, Object> map = new HashMap<>();
        UserApi.postMethod(handler, mContext, 2141, 2141, map, Urls.RECHARGE, (BaseActivity) mContext);
    }
    /**
     * Sends the application as request 2156. images is included only when there are images, and by
     * this point it holds the URLs set in the 4006 branch.
     */
    private void confirm() {
        showProgress("");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("type", type);
        if( listOnlyTrue != null && listOnlyTrue.size() > 0 ){
            map.put("images", ImagesToString(listOnlyTrue));
        }
        map.put("phone", etInput.getText().toString());
        UserApi.postMethod(handler, mContext, 2156, 2156, map, Urls.ATTAINAPPLY, (BaseActivity) mContext);
    }
    /**
     * Checks category, then images, then phone, and stops at the first one missing with its own
     * message. It does not submit directly; it uploads the files, and the 4006 reply then calls
     * confirm.
     */
    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if( StringUtil.isNullOrEmpty(type) ){
                    showMessage("请选择要申请的奖衔");
                    return;
                }
                if( listOnlyTrue.size() == 0 ){
                    showMessage("请上传营业执照");
                    return;
                }
                if(StringUtil.isNullOrEmpty(etInput.getText().toString())){
                    showMessage("请输入您的电话号码");
                    return;
                }
                if( listOnlyTrue.size() > 0 ){
                    ArrayList<File> files = new ArrayList<File>();
                    for (ImageBean file : listOnlyTrue) {
                        files.add(new File(file.getPath()));
                    }
                    // The user id travels as a query parameter on the upload URL, not in the body.
                    String url = Urls.SAVE_IMG + "?userId=" + UserUtil.getUserId();
                    showProgress("正在上传图片");
                    UserApi.uploadFile(mContext, url, files, handler, (BaseActivity) mContext);
                    return;
                }
                break;
        }
    }
}
