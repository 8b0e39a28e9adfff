/*
 * Handles a tap on one option of a goods spec picker and recomputes the state of every option in
 * every spec group. isSelect is treated as 0 for selectable, 1 for selected and 2 for unavailable.
 * A tap toggles the option within its group and records it under the group name in the shared
 * selected map. Each option is then tested against the result map, first by its own id and then by
 * the sorted, comma-joined ids of it combined with the current picks of the other groups. When
 * every group has a pick, the joined id string is sent to the handler as 1099; otherwise 1100 is
 * sent.
 */
package com.briretia.xf.ui.good.popwindow;

import android.os.Handler;
import android.os.Message;

import com.briretia.xf.ui.good.adapter.GoodStandPropertiesAdapter;
import com.briretia.xf.ui.good.bean.GoodStandOperateBean;
import com.briretia.xf.ui.good.bean.GoodStandPropertiesBean;
import com.briretia.xf.ui.good.goodsku.GoodSku;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodStandItemClickListener implements
        GoodStandPropertiesAdapter.OnRecyclerViewItemListener {
    /**
     * 栏目数据模型
     */

    private GoodStandOperateBean mOperateData;
    /**
     * 筛选子项数据模型
     */

    private GoodStandPropertiesAdapter mGoodStandAdapter;
    private Handler handler;
    private int isLimit = 0;

    public GoodStandItemClickListener(GoodStandOperateBean mOperateData, GoodStandPropertiesAdapter mGoodStandAdapter, Handler handler, int isLimit) {
        this.mOperateData = mOperateData;
        this.mGoodStandAdapter = mGoodStandAdapter;
        this.handler = handler;
        this.isLimit = isLimit;
    }

    @Override
    public void onItemClickListener(int position) {
        // 点击的子项不可选时直接返回
        if (mGoodStandAdapter.getGoodStandPropertiesBeans().get(position)
                .getIsSelect() == 2) {
            // Tapping an unavailable option changes nothing and sends no message.
            return;
        }
        // 遍历每个子项数据模型
        for (GoodStandPropertiesBean entity : mGoodStandAdapter
                .getGoodStandPropertiesBeans()) {
            // 判断当前子项是否等于点击的子项
            if (entity.equals(mGoodStandAdapter.getGoodStandPropertiesBeans()
                    .get(position))) {
                // 获取全局组名
                String key = mGoodStandAdapter.getGroupName();
                // 判断当前选中项是否就是该子项
                if (mGoodStandAdapter.getCurrentSelectedItem() != null && mGoodStandAdapter.getCurrentSelectedItem().equals(entity)) {
                    // Tapping the current pick deselects it, so the map drops below the group
                    // count and 1100 is sent at the end.
                    entity.setIsSelect(0);
                    mGoodStandAdapter.setCurrentSelectedItem(null);
                    mOperateData.getSelectedMap().remove(key);
                } else {
                    entity.setIsSelect(1);
                    mGoodStandAdapter.setCurrentSelectedItem(entity);
                    mOperateData.getSelectedMap().put(key, entity);
                }
            } else {
                // Other options of the group fall back to 0 unless they are unavailable, which
                // keeps at most one pick per group.
                entity.setIsSelect(entity.getIsSelect() == 2 ? 2 : 0);
            }
        }
        // 已经选中的子项集 先删除旧数据
        mOperateData.getSelectedEntities().clear();

        // 遍历每个内层容器
        for (int i = 0; i < mOperateData.getmStandAdapter().size(); i++) {
            // 判断当前内层容器是否有选中项
            if (mOperateData.getmStandAdapter().get(i)
                    .getCurrentSelectedItem() != null) {
                // Rebuilt from each group's current pick in group order, so the list holds at most
                // one entry per group.
                mOperateData
                        .getSelectedEntities()
                        .add(mOperateData
                                .getmStandAdapter()
                                .get(i)
                                .getCurrentSelectedItem());
            }
        }
        // 遍历每个容器
        for (int i = 0; i < mOperateData.getmStandAdapter().size(); i++) {
            // 遍历每个子控件
            for (GoodStandPropertiesBean entity : mOperateData.getmStandAdapter()
                    .get(i).getGoodStandPropertiesBeans()) {
                // First pass: an option whose own id is not a result key becomes 2; otherwise it
                // is 1 only when it is its group's pick. The second pass reads this value only to
                // keep a 1.
                if (isLimit == 1) {
                    if (mOperateData.getResult().get(entity.getId() + "") == null) {
                        entity.setIsSelect(2);
                        // 如果当前项等于容器内的某项 并且当前选择项就是他自己
                    } else if (entity.equals(mOperateData.getmStandAdapter().get(i).getCurrentSelectedItem())) {
                        entity.setIsSelect(1);
                        // 不相等 未选中
                    } else {
                        entity.setIsSelect(0);
                    }
                } else {
                    if (mOperateData.getResult().get(entity.getId() + "") == null) {
                        entity.setIsSelect(2);
                        // 如果当前项等于容器内的某项 并且当前选择项就是他自己
                    } else if (entity.equals(mOperateData.getmStandAdapter().get(i).getCurrentSelectedItem())) {
                        entity.setIsSelect(1);
                        // 不相等 未选中
                    } else {
                        entity.setIsSelect(0);
                    }
                }

                // 已经选中的子项集
                // 以下代码为合并和排序的
                List<GoodStandPropertiesBean> cacheSelected = new ArrayList<>();
                // The candidate comes first, so the stable sort below keeps it ahead of any
                // current pick that has the same standId.
                cacheSelected.add(entity);
                cacheSelected.addAll(mOperateData.getSelectedEntities());
                // 冒泡排序 从小到大
                for (int j = 0; j < cacheSelected.size() - 1; j++) {
                    for (int k = 0; k < cacheSelected.size() - 1 - j; k++) {
                        if (cacheSelected.get(k).getStandId() > cacheSelected
                                .get(k + 1).getStandId()) {
                            GoodStandPropertiesBean cacheEntity = cacheSelected
                                    .get(k);
                            cacheSelected.set(k, cacheSelected.get(k + 1));
                            cacheSelected.set(k + 1, cacheEntity);
                        }
                    }
                }
                // 去除同一规格组的重复项
                for (int j = 0; j < cacheSelected.size() - 1; j++) {
                    for (int k = 0; k < cacheSelected.size() - 1 - j; k++) {
                        if (cacheSelected.get(k).getStandId() == cacheSelected
                                .get(k + 1).getStandId()) {
                            // Keeps the earlier item, so the candidate replaces its group's pick
                            // instead of joining it. For example, candidate 12 in group 2 with
                            // picks 5 (group 1) and 11 (group 2) sorts to [5,12,11] and becomes
                            // [5,12].
                            cacheSelected.remove(k + 1);
                        }
                    }
                }

                // Ids are cast to int and sorted numerically, so [12,5] gives "5,12,"; the
                // trailing comma is trimmed below to match the result keys.
                int array[] = new int[cacheSelected.size()];
                for (int j = 0; j < cacheSelected.size(); j++) {
                    array[j] = (int) cacheSelected.get(j).getId();
                }
                Arrays.sort(array);
                StringBuffer buffer = new StringBuffer();
                for (int selectedEntity : array) {
                    buffer.append(selectedEntity + ",");
                }
                // 合并和排序结果


                if (isLimit == 1) {
                    // The buffer always holds at least the candidate, so trimming one character is
                    // safe. This combination check has the last word: a found key leaves 1 or 0,
                    // even after a first-pass 2.
                    if (mOperateData.getResult().get(buffer.substring(0, buffer.length() - 1)) != null) {
                        entity.setIsSelect(entity.getIsSelect() == 1 ? 1 : 0);
                    } else {
                        entity.setIsSelect(2);
                    }
                } else {
                    if (mOperateData.getResult().get(buffer.substring(0, buffer.length() - 1)) != null) {
                        entity.setIsSelect(entity.getIsSelect() == 1 ? 1 : 0);
                    } else {
                        entity.setIsSelect(2);
                    }
                }


            }
            // Refreshes the group once, after all of its options are updated.
            mOperateData.getmStandAdapter().get(i).notifyDataSetChanged();
        }
        // 如果选中的栏目数量 与数据模型的栏目数量相等 说明属性齐全
        if (mOperateData.getSelectedMap().size() ==mOperateData. getGroupNameList().size()) {
            // 存放选中项ID
            List<Integer> list = new ArrayList<>();
            // 遍历成员数据模型
            for (String  groupName: mOperateData.getGroupNameList()) {
                // 遍历选中栏目数据模型
                for (String k : mOperateData.getSelectedMap().keySet()) {
                    // 如果相等
                    if (groupName.equals(k)) {
                        // 储存ID
                        list.add((int) mOperateData.getSelectedMap().get(k).getId());
                    }
                }
            }
            // 排序选中子项ID
            String specId =  GoodSku.setSequence(list);
            // 1099 carries the spec id as obj, while 1100 is sent with no payload.
            Message _Msg = new Message();
            _Msg.what = 1099;
            _Msg.obj = specId;
            handler.sendMessage(_Msg);

        } else {
            Message msg = new Message();
            msg.what = 1100;
            handler.sendMessage(msg);
        }
    }
}
