/*
 * Forwards the game's pay request to the channel SDK. It copies the order id, product id, product
 * name and price from the engine's EventArgs into a PayInfor, keeps the order id on the activity
 * and calls SuperHelper pay. Each of the three outcomes is only logged under the tag "pay".
 */
package com.synodex.slg.ship;

import com.ixbetro.shell.utils.Log;
import com.mofang.api.EventArgs;
import com.mofang.api.IPayHandler;
import com.supersdk.common.bean.PayInfor;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;

/**
 * Description: 支付处理
 */
public class PoolSDKPayHandler implements IPayHandler {
	private Ixbetro_PoolSDKActivity activity;
	public PoolSDKPayHandler(Ixbetro_PoolSDKActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPay(EventArgs args) {
		Log.e("pay", "call sdk pay");
		// The order id stays in activity.transactionid after this call returns, whatever the SDK
		// answers.
		activity.transactionid = args.getEventData("orderId");
		PayInfor payInfor = new PayInfor();
		payInfor.setOrder_id(activity.transactionid);// 游戏订单号
		payInfor.setProduct_id(args.getEventData("productId"));// 商品ID
		payInfor.setProduct_name(args.getEventData("productName"));// 商品名称
		payInfor.setPrice(args.getEventData("price"));// 价格
		SuperHelper.geApi().pay(payInfor, new PayListen() {

			@Override
			public void defeat(String json) {
				Log.e("pay", "call sdk pay defeat json:" + json);
			}

			@Override
			public void pay_defeat(String json) {
				Log.e("pay", "call sdk pay pay_defeat json:" + json);
			}

			@Override
			public void pay_success(String json) {
				Log.e("pay", "call sdk pay pay_success json:" + json);
			}
		});
	}
}
