/*
 * Holds one link between a payment channel, a pay method and a bank code, plus the same promotion
 * and image-update fields as PayChannel. The promotion subject, flag and message getters return an
 * empty string instead of null.
 */
package com.telvirex.sdsj.entity;

/**
 * 网银入口全部列表 支付关联
 *
 */
public class PayChannelLink {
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
			// Returns null when unset, with no empty-string default here.
			return updateType;
		}

		public void setUpdateType(String updateType) {
			this.updateType = updateType;
		}
		
		/**
		 * The channel code, pay method and bank code are stored and returned exactly as given,
		 * with no null substitution or format check.
		 */
		private String payChannelCode;

		private String payMethod;

		private String bankCode;


		public String getPayChannelCode() {
			return payChannelCode;
		}

		public void setPayChannelCode(String payChannelCode) {
			this.payChannelCode = payChannelCode;
		}

		public String getPayMethod() {
			return payMethod;
		}

		public void setPayMethod(String payMethod) {
			this.payMethod = payMethod;
		}

		public String getBankCode() {
			return bankCode;
		}

		public void setBankCode(String bankCode) {
			this.bankCode = bankCode;
		}

}
