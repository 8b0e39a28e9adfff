package com.briretia.xf.ui.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.model.LunBoBean;

import java.util.List;

/**
 * Invite posters for the carousel. Each card is the poster image with the user's QR code (url),
 * nick name (itemName) and invite code (content) on it; the screen saves the centred card's view
 * as a picture, so everything shown belongs to the card.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private List<LunBoBean> data;

    public GalleryAdapter(List<LunBoBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LunBoBean bean = data.get(position);
        Glides.getInstance().load(holder.itemView.getContext(), StringUtil.isEmpty(bean.getImage()), holder.ivPoster, R.drawable.placeholder_gray);
        Glides.getInstance().load(holder.itemView.getContext(), StringUtil.isEmpty(bean.getUrl()), holder.ivCode, R.drawable.placeholder_gray);
        holder.tvName.setText(StringUtil.isEmpty(bean.getItemName()));
        holder.tvInviteCode.setText("邀请码：" + StringUtil.isEmpty(bean.getContent()));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPoster;
        ImageView ivCode;
        TextView tvName;
        TextView tvInviteCode;

        ViewHolder(View itemView) {
            super(itemView);
            ivPoster = itemView.findViewById(R.id.iv_poster);
            ivCode = itemView.findViewById(R.id.iv_code);
            tvName = itemView.findViewById(R.id.tv_name);
            tvInviteCode = itemView.findViewById(R.id.tv_invite_code);
        }
    }
}
