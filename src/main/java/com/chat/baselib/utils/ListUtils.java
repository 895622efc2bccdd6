/*
 * Prepares commodity and gift lists for display by marking entries whose default flag is set as
 * selected, and labels the first three commodities with discount text by position; a separate
 * lookup returns the first default commodity.
 */
package com.chat.baselib.utils;

import android.content.Context;

import com.chat.baselib.R;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.publicentity.GiftListEntity;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    /**
     * Changes the given list in place and returns it; a null list yields a new empty list. Every
     * default entry is marked clicked, not just the first.
     */
    public static List<CommodityEntity> setSelectCommodityEntity(Context context, List<CommodityEntity> commodityEntityList) {
        if (commodityEntityList == null) {
            return new ArrayList<>();
        }
        if (commodityEntityList.isEmpty()) {
            return commodityEntityList;
        }
        for (int i = 0; i < commodityEntityList.size(); i++) {
            CommodityEntity entity = commodityEntityList.get(i);
            if (entity.ispDefault()) {
                entity.setClick(true);
            }
            // Positions 0, 1 and 2 get "", "<free>:50%" and "<free>:75%"; in a list of four, the
            // fourth keeps whatever discount it already had.
            if (i == 0) {
                entity.setDiscount("");
            } else if (i == 1) {
                entity.setDiscount(context.getResources().getString(R.string.free) + ":50%");
            } else if (i == 2) {
                entity.setDiscount(context.getResources().getString(R.string.free) + ":75%");
            }
        }

        return commodityEntityList;
    }

    public static CommodityEntity getSelectCommodityEntity(List<CommodityEntity> commodityEntities) {
        if (commodityEntities != null && !commodityEntities.isEmpty()) {
            CommodityEntity commodityEntity = null;
            // Each non-default entry resets the candidate to null, so the result is the first
            // default entry, or null when none is default.
            for (int i = 0; i < commodityEntities.size(); i++) {
                commodityEntity = commodityEntities.get(i);
                if (commodityEntity.ispDefault()) {
                    break;
                } else {
                    commodityEntity = null;
                }
            }
            if (commodityEntity != null) {
                return commodityEntity;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static List<GiftListEntity.GiftListBean> setSelectGiftListBean(List<GiftListEntity.GiftListBean> giftListBeans) {
        if (giftListBeans == null) {
            return new ArrayList<>();
        }
        if (giftListBeans.isEmpty()) {
            return giftListBeans;
        }
        // Only the first default bean is selected; the loop stops there and clears no bean's
        // selection.
        for (int i = 0; i < giftListBeans.size(); i++) {
            GiftListEntity.GiftListBean giftListBean = giftListBeans.get(i);
            if (giftListBean.isgDefault()) {
                giftListBean.setSelection(true);
                break;
            }
        }

        return giftListBeans;
    }
}
