/*
 * Lists bound third-party accounts and lets the user unbind each one. getView fills the account
 * name and a label chosen from the type code, and tags the unbind button with its OAuthCard. The
 * adapter handles the click itself: it stamps the card with the signed-in member's user id and
 * type from ApplicationData, starts a ConnectAsyncTask with mQueryListener and shows a loading
 * dialog. Each listener outcome closes that dialog and shows a toast, and success asks the
 * activity to query the cards again.
 */
package com.telvirex.sdsj.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.OAuthCard;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.ui.OAuthCardManageActivity;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

/**
 * 第三方cardAdapter
 * 
 */
public class OAuthCardAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Held as the concrete activity because the adapter calls its dialog methods and queryCards,
	 * which plain Context lacks.
	 */
	private OAuthCardManageActivity context;
	private ArrayList<OAuthCard> oAuthCards;
	private ConnectAsyncTask mConnectAsyncTask;

	public OAuthCardAdapter(OAuthCardManageActivity context,
			ArrayList<OAuthCard> oAuthCards) {
		this.context = context;
		this.oAuthCards = oAuthCards;
	}

	@Override
	public int getCount() {
		return oAuthCards.size();
	}

	@Override
	public Object getItem(int position) {
		return oAuthCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (null == convertView) {
			convertView = context.getLayoutInflater().inflate(
					R.layout.list_oauth_card_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.type = (TextView) convertView
					.findViewById(R.id.oauthName);
			viewHolder.unbind = (Button) convertView.findViewById(R.id.unbind);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(oAuthCards.get(position).getoAuthName());
		String oAuthType = oAuthCards.get(position).getoAuthType();
		// Type codes "0" to "3" map to four provider labels. The code is compared with equals on
		// the returned string, so a null type throws NullPointerException.
		if (oAuthType.equals("0")) {
			viewHolder.type.setText("人人网认证");
		} else if (oAuthType.equals("1")) {
			viewHolder.type.setText("新浪微博认证");
		} else if (oAuthType.equals("2")) {
			viewHolder.type.setText("腾讯QQ认证");
		} else if (oAuthType.equals("3")) {
			viewHolder.type.setText("开心网认证");
		}
		// The tag is the list's own OAuthCard object, so the user fields set in onClick are
		// written onto that list element.
		viewHolder.unbind.setTag(oAuthCards.get(position));
		// One listener instance serves every row, and the button's tag is what tells the rows
		// apart.
		viewHolder.unbind.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Relies on the tag set in getView being an OAuthCard; any other tag makes this cast
		// throw.
		OAuthCard authCard=(OAuthCard)v.getTag();
		ApplicationData appData=(ApplicationData)context.getApplicationContext();
		authCard.setUserId(appData.getMemberInfo().getUserId());
		authCard.setUserType(appData.getMemberInfo().getUserType());
		unbindOAuth(authCard);
	}
	private void unbindOAuth(OAuthCard authCard){
		
		mConnectAsyncTask=new ConnectAsyncTask();
		// 49 is the action code for unbinding an OAuth account
		Object[] objects={context,authCard,mQueryListener,49};
		mConnectAsyncTask.execute(objects);
		// The loading dialog shown here is removed by each of the three callbacks, whatever the
		// result.
		context.showDialog(OAuthCardManageActivity.SHOW_DIALOG_CONNECT);
	}
	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

		@Override
		public void onConnectionAborted(int httpState) {
			// Skips all UI work if the activity is gone or finishing when the reply arrives.
			if (context != null && !context.isFinishing()) {
				context.removeDialog(OAuthCardManageActivity.SHOW_DIALOG_CONNECT);
				Toast.makeText(context,
						context.getString(R.string.connect_abnormal_all),
						Toast.LENGTH_LONG).show();

			}
		}

		@Override
		public void onReturnSuccess(Object obj) {
			if (context != null && !context.isFinishing()) {
				context.removeDialog(OAuthCardManageActivity.SHOW_DIALOG_CONNECT);
				Toast.makeText(context, "取消绑定成功", Toast.LENGTH_LONG).show();
				// Calls back into the activity to query the cards again after a successful unbind.
				context.queryCards();
			}
		}

		@Override
		public void onReturnFail(String msg) {
			if (context != null && !context.isFinishing()) {
				context.removeDialog(OAuthCardManageActivity.SHOW_DIALOG_CONNECT);
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			}
		}

	};

	class ViewHolder {
		TextView name;
		TextView type;
		Button unbind;
	}

}
