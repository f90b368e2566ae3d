/*
 * Lists the member's contacts, each with a fold-out detail panel, an edit button and a delete
 * button. Edit starts the save screen for a result, passing the contact as a Parcelable. Delete
 * marks the name red, asks for confirmation, then sends a delete request through ConnectAsyncTask
 * with mSaveListener as the callback while a modal progress dialog is shown. On success the
 * listener merges the returned data into memberInfo, writes it to file, reloads the list from that
 * file and refreshes the rows. The contact chosen for deletion is handed from the button click to
 * the dialog through the shared field mPhoneBook.
 */
package com.telvirex.sdsj.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FriendBookBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;
import java.util.List;

// 通讯录适配器
public class FriendBookAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private ArrayList<PhoneBook> mPhoneList;
	private Activity activity;
	/**
	 * The hosting activity receives this value in onActivityResult once the edit screen returns.
	 */
	private static final int REQUEST_CODE = 1;
	private AlertDialog.Builder dialog;
	private boolean flag;
	private PhoneBook mPhoneBook;
	private MemberInfo memberInfo;
	private ProgressDialog progressDialog;
	private int size;
	private int index = -1;

	/**
	 * Labels come from R.array.idType_array and are indexed through getPosition, not by the raw
	 * type code.
	 */
	private String[] friendIdArray = null;// 证件种类数组

	public FriendBookAdapter(Activity act, ArrayList<PhoneBook> phoneList,
			MemberInfo memberInfo) {
		this.activity = act;
		// One progress dialog is built here and reused for every delete. It cannot be cancelled,
		// so it stays up until a callback dismisses it.
		prepareProgressDialog();
		this.mPhoneList = phoneList;
		mLayoutInflater = LayoutInflater.from(activity);
		this.memberInfo = memberInfo;
		size = phoneList.size() - 1;
		friendIdArray = activity.getResources().getStringArray(
				R.array.idType_array);
	}

	private void prepareProgressDialog() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(R.string.friend_del_notice);
		progressDialog.setMessage(activity
				.getResources()
				.getString(
						R.string.connecting_and_wait));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
	}

	@Override
	public int getCount() {
		return mPhoneList.size();
	}

	@Override
	public Object getItem(int position) {
		return mPhoneList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.book_listview_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.friendName = (TextView) convertView
					.findViewById(R.id.friendName);
			viewHolder.modifyBut = (Button) convertView
					.findViewById(R.id.book_modify_But);
			viewHolder.delBut = (Button) convertView
					.findViewById(R.id.delFriendBut);
			viewHolder.openBtn = (Button) convertView
					.findViewById(R.id.book_open_But);
			viewHolder.mPhone = (TextView) convertView
					.findViewById(R.id.book_item_phone);
			viewHolder.mIdType = (TextView) convertView
					.findViewById(R.id.book_item_idtype);
			viewHolder.mIdNum = (TextView) convertView
					.findViewById(R.id.book_item_idnum);
			viewHolder.infoLayout = convertView
					.findViewById(R.id.book_item_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.friendName.setText(mPhoneList.get(position).getName());
		viewHolder.mPhone.setText(mPhoneList.get(position).getMobile());
		viewHolder.mIdNum.setText(mPhoneList.get(position).getIdNumber());
		// The stored id type must parse as an int, or NumberFormatException is thrown. getPosition
		// maps 0 to 0, 4 to 1, 5 to 2 and any other code to 0; for example "4" shows the second
		// label in the array.
		viewHolder.mIdType
				.setText(friendIdArray[getPosition(Integer
						.parseInt(mPhoneList.get(position).getIdType()))]);
		Log.i("type", friendIdArray[getPosition(Integer.parseInt(mPhoneList
				.get(position).getIdType()))]);

		PhoneBook currentPhonebook = mPhoneList.get(position);
		// 修改数据,把当前的联系人对象设置为Tag，传到modifyActivity中
		viewHolder.modifyBut.setTag(currentPhonebook);
		// 展开隐藏按钮也需要跟随设置TAG
		viewHolder.openBtn.setTag(viewHolder.infoLayout);
		// The panel's open state sits in a second tag. Its key is a resource id because
		// View.setTag(int, Object) only accepts an application resource id as the key.
		viewHolder.openBtn.setTag(R.anim.popup_exit, flag);
		viewHolder.openBtn.setOnClickListener(new View.OnClickListener() {// 点击打开触发事件

					@Override
					public void onClick(View v) {
						// The plain tag holds the detail panel set at bind time, so the listener
						// needs no row position.
						View layout = (View) v.getTag();// 得到信息布局
						boolean isflag = (Boolean) v
								.getTag(R.anim.popup_exit);// 得到当前标志位
						if (!isflag) {// 如果为关闭
							layout.setVisibility(View.VISIBLE);
							isflag = true;// 打开
							v.setBackgroundResource(R.drawable.more_close_btn);
						} else {
							layout.setVisibility(View.GONE);
							isflag = false;// 关闭
							v.setBackgroundResource(R.drawable.more_open_btn);
						}
						// The flipped state is written back so the next click toggles the other
						// way.
						v.setTag(R.anim.popup_exit, isflag);
					}
				});

		viewHolder.modifyBut.setOnClickListener(new View.OnClickListener() {// 修改按钮

					@Override
					public void onClick(View v) {
						// The edit screen is reached through this implicit action. It gets
						// "modify" set to true and the contact under "phonebook".
						Intent intent = new Intent(
								"telvirex.sdsj.intent.action.BOOK_SAVE_ACTIVITY");
						Bundle bundle = new Bundle();
						bundle.putBoolean("modify", true);
						// The tag is the PhoneBook set during bind; the cast needs PhoneBook to
						// implement Parcelable.
						bundle.putParcelable("phonebook", (Parcelable) v.getTag());
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, REQUEST_CODE);
					}
				});

		// 删除行
		List<Object> objects = new ArrayList<Object>();
		// The contact and its name view travel together in the tag, so the click handler can both
		// pick the contact and recolour the right row.
		objects.add(currentPhonebook);
		objects.add(viewHolder.friendName);
		viewHolder.delBut.setTag(objects);
		viewHolder.delBut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 删除联系人

				List<Object> objects = (List<Object>) v.getTag();
				// The field is read later by the dialog's confirm button, so a second delete click
				// before confirming replaces the contact that will be deleted.
				mPhoneBook = (PhoneBook) objects.get(0);
				TextView txt = (TextView) objects.get(1);
				// Red marks the pending row until either dialog button sets it back to black.
				txt.setTextColor(Color.RED);

				noticeDialog(txt);// 弹出警告框

			}
		});

		return convertView;
	}

	// 弹出警告框
	private void noticeDialog(final TextView txt) {

		dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(
				activity
						.getString(R.string.software_notice));
		dialog.setMessage(
				activity
						.getString(R.string.yes_or_no));

		dialog.setPositiveButton(
				activity
						.getString(R.string.software_enter),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The request is sent only if a contact was picked; either way the dialog
						// closes.
						if (mPhoneBook != null) {
							delFriendBook(mPhoneBook.getIdNumber(),
									mPhoneBook.getMobile(), mPhoneBook.getId(),
									mPhoneBook.getIdType());// 删除某联系人
							txt.setTextColor(Color.BLACK);
						}
						return;
					}
				});
		dialog.setNegativeButton(
				activity
						.getString(R.string.software_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						txt.setTextColor(Color.BLACK);
						return;
					}
				});
		dialog.show();
	}

	class ViewHolder {
		TextView friendName;
		Button modifyBut;
		Button delBut;
		Button openBtn;
		TextView mPhone;
		TextView mIdType;
		TextView mIdNum;
		View infoLayout;
	}

	// 证件类型转换为证件种类数组下标
	public int getPosition(int type) {
		int mtype = 0;
		switch (type) {
		case 0:
			mtype = 0;
			break;
		case 4:
			mtype = 1;
			break;
		case 5:
			mtype = 2;
			break;
		}
		return mtype;
	}

	// 网络请求回调数据，若通过接口验证，则return成功，否则返回失败
	ConnectAsyncTaskListener mSaveListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// Both callbacks do nothing once the activity is finishing, so no dialog or toast is
			// touched on a closing screen.
			if (!(activity).isFinishing()) {
				MemberInfo mInfo = (MemberInfo) data;
				// Only the two stamps and the phone book list are copied into the existing
				// memberInfo, so its other fields stay as they were before the file is written.
				memberInfo.setTimeStamp(mInfo.getTimeStamp());
				memberInfo.setFriendStamp(mInfo.getFriendStamp());
				memberInfo.setPhoneBooks(mInfo.getPhoneBooks());
				FileTools.writeMemberInfoData(activity, memberInfo);
				progressDialog.dismiss();

				// The list is replaced by what was just read back from file, so getCount and
				// getView now follow the stored copy.
				mPhoneList = FileTools.readMemberInfoData(activity)
						.getPhoneBooks();
				notifyDataSetChanged();
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!(activity).isFinishing()) {
				progressDialog.dismiss();
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT)
						.show();
			}

		}

		@Override
		public void onConnectionAborted(int taskTypeID) {
		}
	};

	// 删除某联系人
	public void delFriendBook(String stringIdNumber, String stringPhone,
			String stringId, String mIdType) {
		FriendBookBean mFriendBookBean = new FriendBookBean();// 把要删除的联系人信息赋值给mFriendBookBean
		ConnectAsyncTask mConnectAsyncTask = new ConnectAsyncTask();
		if (mConnectAsyncTask != null) {
			mConnectAsyncTask.cancel(true);
		}

		mFriendBookBean.setUserType(memberInfo.getUserType());
		mFriendBookBean.setUserId(memberInfo.getUserId());
		mFriendBookBean.setName("-4");// -4表示删除单个联系人
		mFriendBookBean.setIdNumber(stringIdNumber);
		mFriendBookBean.setMobile(stringPhone);
		mFriendBookBean.setBookId(stringId);
		mFriendBookBean.setIdType(mIdType);

		mConnectAsyncTask = new ConnectAsyncTask();
		// The context, the request bean, the callback and the task type 31 are passed to execute
		// in this order.
		Object[] objects = { activity, mFriendBookBean, mSaveListener, 31 };
		mConnectAsyncTask.execute(objects);

		// The title is set again before showing because the same dialog object is reused for each
		// delete.
		progressDialog.setTitle(R.string.friend_del_notice);
		progressDialog.show();

	}
}
