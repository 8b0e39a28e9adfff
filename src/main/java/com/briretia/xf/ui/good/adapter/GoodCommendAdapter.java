/*
 * Binds each product review to a good_item_commend row: three star ratings, a circular avatar, a
 * masked user name, the text, the date and a three-column photo grid. For the photos, convert
 * splits the review's image field into URLs and wraps each URL in an ImageBean for a new
 * ImageViewGridViewAdapter. It keeps the same URLs in a list, which a tap on a photo passes with
 * its position to PictureShowUtil. The grid cell size is the height worked out once in the
 * constructor.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.util.StringUtil;
import com.hedgehog.ratingbar.RatingBar;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.model.ImageBean;
import com.briretia.xf.ui.common.adapter.ImageViewGridViewAdapter;
import com.briretia.xf.ui.good.bean.GoodCommentBean;
import com.briretia.xf.utils.PictureShowUtil;
import com.briretia.xf.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//评价
public class GoodCommendAdapter extends MyBaseQuickAdapter<GoodCommentBean, BaseViewHolder> implements Serializable {
        private Context mContext;
        private List<GoodCommentBean> mList;
        private int height;

    public GoodCommendAdapter(Context context,List<GoodCommentBean> list) {
        super(R.layout.good_item_commend,list);
        this.mContext = context;
        this.mList = list;
        // One third of the screen width less 45 dp; e.g. 1080 px minus 135 px from dp2px gives
        // (1080 - 135) / 3 = 315, which is handed to each image grid below.
        height= (ScreenUtil.getScreenWidth(context)-ScreenUtil.dp2px(context,45.0))/3;
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodCommentBean item) {

        ImageView imageView= helper.getView(R.id.icon_iv);
        RatingBar evaluate_good= helper.getView(R.id.evaluate_good);
        RatingBar evaluate_shop= helper.getView(R.id.evaluate_shop);
        RatingBar evaluate_send= helper.getView(R.id.evaluate_send);
        evaluate_good.setStar((float) item.getDescrStar());
        evaluate_shop.setStar((float) item.getSellerStar());
        evaluate_send.setStar((float) item.getLogisticsStar());

        Glides.getInstance().loadCircle(mContext, !StringUtil.isNullOrEmpty(item.getUserHeader())?item.getUserHeader():"", imageView,R.drawable.default_header, 200,200);
        // A non-empty name goes through hideNickName; otherwise a fixed anonymous label is shown.
        helper.setText(R.id.name_tv,!StringUtil.isNullOrEmpty(item.getUserName())? StringUtil.hideNickName(item.getUserName()):"匿名");
        helper.setText(R.id.tv_content,item.getContent()!=null?item.getContent():"");
        // Keeps the first ten characters of the creation time; a non-empty value shorter than ten
        // makes substring throw.
        helper.setText(R.id.time_tv,!StringUtil.isNullOrEmpty(item.getCreateTime())?item.getCreateTime().substring(0,10):"");

        // 评价图片
        List<ImageBean> listImage=new ArrayList<>();
        List<String> listImageUrl=new ArrayList<>();
        listImage.clear();
        listImageUrl.clear();
        // Each string from getStringArr becomes one ImageBean, with image and path set to the same
        // value, and is also added to listImageUrl in the same order, so a grid position indexes
        // the matching URL.
        String[] listStr= Utils.getStringArr(item.getImages());
        for (String string : listStr) {
            ImageBean imageBean = new ImageBean();
            imageBean.setImage(string);
            imageBean.setPath(string);
            listImageUrl.add(string);
            listImage.add(imageBean);
        }

        RecyclerView reclyViewImages = helper.getView(R.id.recly_view_images);
        // A fresh three-column layout manager and adapter are set on every bind, so a recycled row
        // never shows the previous review's photos.
        GridLayoutManager manager=new GridLayoutManager(mContext,3) ;
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        reclyViewImages.setNestedScrollingEnabled(false);
        reclyViewImages.setLayoutManager(manager);
        ImageViewGridViewAdapter adapterImage=new ImageViewGridViewAdapter(mContext,listImage,height,8);
        adapterImage.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_image) {
                    PictureShowUtil.imageShow(mContext, position,listImageUrl);
                }
            }
        });
        reclyViewImages.setAdapter(adapterImage);
    }
}
