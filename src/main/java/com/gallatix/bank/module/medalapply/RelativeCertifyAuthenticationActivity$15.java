package com.gallatix.bank.module.medalapply;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.EducationListBean;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.List;

/**
 * Init result. The tips text is replaced only when the new text is non-empty. On success beans is
 * emptied and refilled from the education list with name, id and an empty price, so an empty or
 * missing list leaves beans empty. A failed response leaves tips and beans unchanged.
 */
class RelativeCertifyAuthenticationActivity$15 implements Response.Listener<String> {
    final RelativeCertifyAuthenticationActivity this$0;
    final OutPacketapplyMedalInitEntity val$outPacket;

    RelativeCertifyAuthenticationActivity$15(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketapplyMedalInitEntity outPacketapplyMedalInitEntity) {
        this.this$0 = relativeCertifyAuthenticationActivity;
        this.val$outPacket = outPacketapplyMedalInitEntity;
    }

    @Override
    public void onResponse(String response) {
        this.this$0.dismissDialog();
        LogFactory.d("test1", "response:" + response);
        InPacketapplyMedalInitEntity inPacket = (InPacketapplyMedalInitEntity) this.this$0.getInPacketEntity(this.val$outPacket.getFunctionName(), response.toString());
        if (this.this$0.praseResult(inPacket)) {
            InPacketapplyMedalInitBody responsebody = inPacket.getResponsebody();
            if (!(responsebody == null || responsebody.getTips() == null || ValueUtil.isStrEmpty(responsebody.getTips()))) {
                this.this$0.tips.setText(responsebody.getTips());
            }
            List<EducationListBean> list1 = responsebody.getEducationList();
            if (this.this$0.beans != null && this.this$0.beans.size() > 0) {
                this.this$0.beans.removeAll(this.this$0.beans);
            }
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    GoodsList goodsList = new GoodsList();
                    goodsList.setGoodsName(((EducationListBean) list1.get(i)).getName());
                    goodsList.setPrice("");
                    goodsList.setGoodsId(((EducationListBean) list1.get(i)).getId());
                    this.this$0.beans.add(goodsList);
                }
            }
        }
    }
}
