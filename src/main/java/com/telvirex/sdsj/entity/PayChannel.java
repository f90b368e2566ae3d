/*
 * Holds one online-banking payment channel entry with its code, name, image-update marker and
 * three promotion fields, all as strings. The getters for promotion subject, flag and message turn
 * a null field into an empty string. The update-type, code and name getters return whatever was
 * set, null included. The class is plain data, with no parceling or validation.
 */
package com.telvirex.sdsj.entity;

/**
 * 网银入口全部列表
 * 
 */
public class PayChannel {
	/* 
     * 支付促销主题
     */
	private String promotionSubject;
	
	public String getPromotionSubject() {
		return promotionSubject==null?"":promotionSubject;
	}

	public void setPromotionSubject(String promotionSubject) {
		this.promotionSubject = promotionSubject;
	}

    /*
     * 是否支付促销
     */
	private String isPromotion;

	public String getIsPromotion() {
		return isPromotion==null?"":isPromotion;
	}

	public void setIsPromotion(String isPromotion) {
		this.isPromotion = isPromotion;
	}

	/* 
     * 支付促销说明
     */
	private String promotionMsg;
	
	public String getPromotionMsg() {
		return promotionMsg==null?"":promotionMsg;
	}

	public void setPromotionMsg(String promotionMsg) {
		this.promotionMsg = promotionMsg;
	}
	
	/*
	 * 是否有图片更新 
	 * 无更新表明用户已经拥有最新的图片
	 */
	private String updateType;
	
	public String getUpdateType() {
		// Unlike the promotion getters, this returns null when the field was never set.
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	/**
	 * 网银渠道代码
	 */
	private String channelCode;
	private String channelName;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

}
