/*
 * Shows the personal-centre menu as a list whose entries depend on whether a member is stored in
 * the application data and on that member's user type. initValue chooses the title array and the
 * matching icon array, then builds a parallel list of MenuInfo actions by index. initView binds
 * these through MyAdapter, which tags each row with its MenuInfo so the click listener can read
 * the action back. A click starts an activity by its action string, or routes the nologin and card
 * management entries by the member's auth type, or opens a password dialog that empties the stored
 * member data and returns to the login screen. initValue must run before initView, because the
 * adapter and mAppData are set there.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MenuInfo;
import com.telvirex.sdsj.entity.SaveCardInfo;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;
import com.telvirex.sdsj.utils.MyActivityManager;

import java.util.ArrayList;

/**
 * 个人中心列表的类
 * 
 * 
 */
public class InfoViewActivity extends MyActivity {
	/**
	 * 退出系统提类
	 */
	private static final int SHOW_DIALOG_OUT_SYS = 2130968593;
	/**
	 * 未登录提示消息
	 */
	private static final int SHOW_DIALOG_NO_LOGIN = R.anim.dy_flight_anim;
	/**
	 * 应用程序全局变量
	 */
	private ApplicationData mAppData;
	/**
	 * Built in initValue by the same branch that chooses the title and icon arrays, and unset
	 * until then.
	 */
	private MyAdapter adapter;
	/**
	 * 更多菜单列表
	 */
	private ListView mInfoListView;
	/**
	 * 菜单名称数组
	 */
	private String[] infoList;
	/**
	 * 菜单信息列表
	 */
	private ArrayList<MenuInfo> mMenuInfos;
	/**
	 * 主页按钮
	 */
	private ImageView mHome;
	private TextView mName;
	private String info = "";

	private SharedPreferences shared;

	/**
	 * Icons for the seven-entry menu. Index i pairs with title i and with mMenuInfos entry i, so
	 * this order must match the title array and the seven-case switch in initValue.
	 */
	private Integer[] infosLog = { R.drawable.gmbx, R.drawable.khgl,
			R.drawable.icon_chengkexinxi, R.drawable.xgmm, R.drawable.qyml,
			R.drawable.tsjy, R.drawable.logout };

	/**
	 * Icons for the six-entry menu: the seven-entry set without its fourth icon, matching the
	 * six-case switch.
	 */
	private Integer[] infosLog1 = { R.drawable.gmbx, R.drawable.khgl,
			R.drawable.icon_chengkexinxi, R.drawable.qyml, R.drawable.tsjy,
			R.drawable.logout };

	/**
	 * Icons for the menu shown when no user id is stored, one per action in order: nologin,
	 * activate, fltk and cpjs.
	 */
	private Integer[] infosunLog = { R.drawable.logout, R.drawable.mfzc,
			R.drawable.fltk, R.drawable.cpjs };

	/**
	 * Query string that is appended to the connection URL from mAppData when the fltk entry opens
	 * LawInfoActivity.
	 */
	private String url = "?m=55&type=2&code=30302&sourceId=hcbe_jnap";

	private View comBarLayout;

	/**
	 * Sent to the login screen under the key isLogindelf. Nothing in this class changes it, so the
	 * login screen always receives true.
	 */
	private boolean isLogindelf = true;

	/**
	 * The shared com_bar_layout is hidden. initValue runs before initView because initView reads
	 * mAppData and binds the adapter that initValue builds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.info_view);
		comBarLayout = this.findViewById(R.id.com_bar_layout);
		comBarLayout.setVisibility(View.GONE);
		initValue();
		initView();
	}

	/**
	 * 初始化数据
	 */
	public void initValue() {

		// An empty user id means no member is logged in. The same test recurs in initView and in
		// the click handler.
		mAppData = (ApplicationData) getApplicationContext();
		mMenuInfos = new ArrayList<MenuInfo>();
		if (mAppData.getMemberInfo().getUserId().equals("")) {// 如果用户没有登陆，则显示一个登陆注册界面
			infoList = getResources().getStringArray(
					R.array.left_menu_titles_unlogin);
		} else if (mAppData.getMemberInfo().getUserType().equals("0")) {
			// User type "0" gets the seven-title menu with infosLog. Any other logged-in type gets
			// left_menu_titles1 with infosLog1.
			infoList = getResources().getStringArray(R.array.left_menu_titles);
			adapter = new MyAdapter(InfoViewActivity.this, infoList, infosLog);
		} else {
			infoList = getResources().getStringArray(R.array.left_menu_titles1);
			adapter = new MyAdapter(InfoViewActivity.this, infoList, infosLog1);
		}
		// The action list is chosen by the title count rather than by the branch above. Seven
		// titles get the list with password change at index 3, six titles skip that entry, and any
		// other count is treated as the logged-out menu. Actions are assigned by index, so each
		// switch must follow the order of its string array.
		if (infoList.length == 7) {
			for (int i = 0; i < infoList.length; i++) {
				MenuInfo info = new MenuInfo();
				info.setName(infoList[i]);
				switch (i) {
				case 0:
					info.setAction("telvirex.sdsj.intent.action.REBATE_ACTIVITY");
					break;
				case 1:
					info.setAction("telvirex.sdsj.intent.action.CARD_MANAGEMENT");
					break;
				case 2:

					info.setAction("telvirex.sdsj.intent.action.MEMBER_INFO_CHANGE");
					break;
				case 3:
					info.setAction("telvirex.sdsj.intent.action.MEMBER_PASSWORD_CHANGE");
					break;
				case 4:
					info.setAction("telvirex.sdsj.intent.action.QUERY_BOOK_ACTIVITY");
					break;
				case 5:
					info.setAction("telvirex.sdsj.intent.action.COMPLAINTS_ACTIVITY");
					break;
				case 6:
					// The nologin action at the end of a logged-in menu is not started as an
					// intent. The click listener handles it according to the login state and the
					// auth type.
					info.setAction("nologin");
					break;

				}

				mMenuInfos.add(info);
			}
		} else if (infoList.length == 6) {
			for (int i = 0; i < infoList.length; i++) {
				MenuInfo info = new MenuInfo();
				info.setName(infoList[i]);
				switch (i) {
				case 0:
					info.setAction("telvirex.sdsj.intent.action.REBATE_ACTIVITY");
					break;
				case 1:
					info.setAction("telvirex.sdsj.intent.action.CARD_MANAGEMENT");
					break;
				case 2:

					info.setAction("telvirex.sdsj.intent.action.MEMBER_INFO_CHANGE");
					break;
				case 3:
					info.setAction("telvirex.sdsj.intent.action.QUERY_BOOK_ACTIVITY");
					break;
				case 4:
					info.setAction("telvirex.sdsj.intent.action.COMPLAINTS_ACTIVITY");
					break;
				case 5:
					info.setAction("nologin");
					break;

				}

				mMenuInfos.add(info);
			}
		} else {
			// Only this branch creates the adapter for the logged-out titles, pairing them with
			// infosunLog.
			adapter = new MyAdapter(InfoViewActivity.this, infoList, infosunLog);
			for (int i = 0; i < infoList.length; i++) {
				MenuInfo info = new MenuInfo();
				info.setName(infoList[i]);
				switch (i) {
				case 0:
					info.setAction("nologin");
					break;
				case 1:
					info.setAction("activate");
					break;
				case 2:
					info.setAction("fltk");
					break;
				case 3:
					info.setAction("cpjs");
					break;
				}

				mMenuInfos.add(info);
			}
		}

	}

	/**
	 * Reloads the shown name from mAppData on return, so a name changed on another screen appears
	 * here. mName is already bound because initView ran in onCreate.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		mName.setText(mAppData.getMemberInfo().getName());
	}

	/**
	 * 初始化控件
	 */
	public void initView() {

		mInfoListView = (ListView) findViewById(R.id.info_listview);
		mName = (TextView) findViewById(R.id.info_user_name);
		mHome = (ImageView) findViewById(R.id.home);
		// The name line stays hidden while no user id is stored.
		if (mAppData.getMemberInfo().getUserId().equals("")) {
			mName.setVisibility(View.GONE);
		} else {
			mName.setVisibility(View.VISIBLE);
			mName.setText(mAppData.getMemberInfo().getName());

		}

		mInfoListView.setAdapter(adapter);
		mInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The MenuInfo comes from the row's keyed tag, which getView sets. It does not
				// come from getItem, which only returns the position.
				MenuInfo info = (MenuInfo) arg1
						.getTag(MyAdapter.OBJECT_KEY);
				Log.i("menuInfo", info.getAction());
				if (info.getAction() != null) {
					if (info.getAction().equals("nologin")) {
						// With no user id, nologin opens the login screen. The screen gets the
						// isLogindelf flag inside a bundle, and this activity finishes.
						if (mAppData.getMemberInfo().getUserId().equals("")) {
							Intent it = new Intent(
									"telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
							it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							Bundle b = new Bundle();
							b.putBoolean("isLogindelf", isLogindelf);
							it.putExtra("bundle", b);

							startActivity(it);
							finish();
						} else if (mAppData.getMemberInfo().getAuthType()
								.equals("1")) {
							// Auth types "0" to "4" each open their own login activity with
							// checkout set to true, compared here without trimming. Any other
							// value falls through to the password dialog.
							Intent it = new Intent(
									"telvirex.sdsj.intent.action.SINA_AUTHOR_LOGIN");
							it.putExtra("checkout", true);
							startActivity(it);
						} else if (mAppData.getMemberInfo().getAuthType()
								.equals("0")) {
							Intent it = new Intent(
									"telvirex.sdsj.intent.action.RENREN_AUTHOR_LOGIN");
							it.putExtra("checkout", true);
							startActivity(it);
						} else if (mAppData.getMemberInfo().getAuthType()
								.equals("3")) {
							Intent it = new Intent(
									"telvirex.sdsj.intent.action.KAIXIN_OAUTH_ACTIVITY");
							it.putExtra("checkout", true);
							startActivity(it);
						} else if (mAppData.getMemberInfo().getAuthType()
								.equals("4")) {
							Intent it = new Intent(getApplicationContext(),
									TecentWeiboAuthorLanding.class);
							it.putExtra("checkout", true);
							startActivity(it);
						} else if (mAppData.getMemberInfo().getAuthType()
								.equals("2")) {
							Intent it = new Intent(getApplicationContext(),
									TecentQQlanding.class);
							it.putExtra("checkout", true);
							startActivity(it);
						} else {
							// onCreateDialog builds this dialog on first use. The member must type
							// the stored password before the local data is emptied.
							showDialog(SHOW_DIALOG_NO_LOGIN);
						}
					} else if (info.getAction().equals("activate")) {
						Intent it = new Intent(
								"telvirex.sdsj.intent.action.REGIT_MEMBER");
						it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(it);
					} else if (info.getAction().equals("fltk")) {
						Intent it = new Intent(InfoViewActivity.this,
								LawInfoActivity.class);
						// The full address is the configured connection URL followed by the fixed
						// query string in url.
						it.putExtra("url", mAppData.getConnURL() + url);
						startActivity(it);
					} else if (info.getAction().equals("cpjs")) {
						Intent it = new Intent(InfoViewActivity.this,
								ProductPresentationActivity.class);
						startActivity(it);

					} else if (info.getAction().equals(
							"telvirex.sdsj.intent.action.CARD_MANAGEMENT")) {

						// Card management is routed by the trimmed auth type. Types "0" to "4"
						// open the matching login activity with checkCard set to true. Anything
						// else opens the password confirm screen, which receives this action under
						// the key action.
						String authType = mAppData.getMemberInfo()
								.getAuthType();
						if (authType.trim().equals("0")) {
							Intent intent = new Intent(
									"telvirex.sdsj.intent.action.RENREN_AUTHOR_LOGIN");
							intent.putExtra("checkCard", true);
							startActivity(intent);
						} else if (authType.trim().equals("1")) {
							Intent intenn = new Intent(
									"telvirex.sdsj.intent.action.SINA_AUTHOR_LOGIN");
							intenn.putExtra("checkCard", true);
							startActivity(intenn);
						} else if (authType.trim().equals("2")) {
							Intent intenn = new Intent(getApplicationContext(),
									TecentQQlanding.class);
							intenn.putExtra("checkCard", true);
							startActivity(intenn);

						} else if (authType.trim().equals("3")) {
							Intent intent = new Intent(
									"telvirex.sdsj.intent.action.KAIXIN_OAUTH_ACTIVITY");
							intent.putExtra("checkCard", true);
							startActivity(intent);

						} else if (authType.trim().equals("4")) {
							Intent intent = new Intent(getApplicationContext(),
									TecentWeiboAuthorLanding.class);
							intent.putExtra("checkCard", true);
							startActivity(intent);
						} else {
							// 去密码确认界面
							Intent it = new Intent(
									"telvirex.sdsj.intent.action.PASSWORD_CONFIRM_ACTIVITY");
							Bundle b = new Bundle();
							b.putString("action", info.getAction());
							it.putExtras(b);
							it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(it);
						}

					} else {
						// The remaining entries, such as rebate or member info change, hold a
						// complete intent action string and are started directly.
						Intent it = new Intent(info.getAction());
						it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(it);
					}
				}
			}
		});
		// The home button passes this activity to MyActivityManager's backhomeActivity.
		mHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MyActivityManager.getScreenManager().backhomeActivity(
						InfoViewActivity.this);
			}
		});
	}

	/**
	 * showDialog calls this the first time an id is requested. Each positive button calls
	 * removeDialog first, so the next request rebuilds the dialog, which also resets the password
	 * field.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case SHOW_DIALOG_OUT_SYS:// 退出
			// Confirming pops every activity tracked by MyActivityManager, then kills the process
			// and exits the VM. Cancel only dismisses the dialog.
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					// 设置带一个OK和一个Cancel的对话框
					.setMessage(R.string.out_sys_info)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(SHOW_DIALOG_OUT_SYS);
									MyActivityManager.getScreenManager()
											.popAllActivity();
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
									System.exit(0);
								}
							})
					.setNegativeButton(R.string.software_cancel, null).create();
			break;
		case SHOW_DIALOG_NO_LOGIN:
			// 未登录
			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.password_com, null);
			final EditText passwordEdit = (EditText) v.findViewById(R.id.edit);
			passwordEdit.setText("");
			dialog = new AlertDialog.Builder(this)
					.setTitle("请输入密码")
					.setView(v)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									removeDialog(SHOW_DIALOG_NO_LOGIN);
									// The trimmed input is hashed with JavaUtil.toMD5 and compared
									// with the password held in the current member info.
									String inputMD5 = JavaUtil
											.toMD5(passwordEdit.getText()
													.toString().trim());
									if (inputMD5.equals(mAppData
											.getMemberInfo().getPassword())) {
										// On a match the member is replaced by an empty MemberInfo
										// with an empty phone book. Empty address and saved-card
										// lists are also written through FileTools before the
										// login screen is opened and this activity finishes.
										MemberInfo memberInfo = new MemberInfo();
										memberInfo
												.setPhoneBooks(new ArrayList<>());
										FileTools.writeMemberInfoData(
												InfoViewActivity.this,
												memberInfo);
										FileTools
												.writeAddress(
														InfoViewActivity.this,
														new ArrayList<>());
										mAppData.setMemberInfo(memberInfo);

										ArrayList<SaveCardInfo> saveCardlist = new ArrayList<SaveCardInfo>();
										FileTools
												.writeMemberCardFileData(
														InfoViewActivity.this,
														saveCardlist);
										Intent it = new Intent(
												"telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
										it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										Bundle b = new Bundle();
										Log.i("isLogindelf",
												isLogindelf + "");
										b.putBoolean("isLogindelf", isLogindelf);
										it.putExtra("bundle", b);
										startActivity(it);
										finish();
									} else {
										// A wrong password only shows a toast. Because
										// removeDialog already ran, the next nologin click shows a
										// fresh, empty dialog.
										Toast.makeText(
												InfoViewActivity.this,
												getString(R.string.password_error_info),
												Toast.LENGTH_SHORT).show();
									}

								}
							}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Serves one row per entry in mMenuInfos and takes the title and icon at the same index from
	 * the arrays passed in. Those arrays must have at least as many entries as mMenuInfos.
	 */
	class MyAdapter extends BaseAdapter {

		/**
		 * Keyed view tags need an application resource id as their key, so a resource constant
		 * serves as the key for the row's MenuInfo.
		 */
		public static final int OBJECT_KEY = R.anim.popup_exit;

		private String[] infos = null;
		private Integer[] infosLog = null;
		private Context context;

		public MyAdapter(Context context, String[] infos, Integer[] infosLog) {
			this.context = context;
			this.infos = infos;
			this.infosLog = infosLog;
		}

		@Override
		public int getCount() {
			// The count comes from the shared mMenuInfos list, not from infos.
			return mMenuInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are recycled. A new row stores its ViewHolder in the plain tag and a reused row
			// reads it back. The keyed tag is separate and is rewritten for every position.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.more_info_item, null);
				viewHolder = new ViewHolder();
				viewHolder.mLog = (ImageView) convertView
						.findViewById(R.id.more_item_log);
				viewHolder.mTitle = (TextView) convertView
						.findViewById(R.id.more_item_title);
				convertView.setTag(viewHolder);
			} else {

				viewHolder = (ViewHolder) convertView.getTag();
			}
			Log.i("mMenuInfos", mMenuInfos.size() + "");
			MenuInfo info = mMenuInfos.get(position);

			convertView.setTag(OBJECT_KEY, info);
			viewHolder.mLog.setImageResource(infosLog[position]);
			viewHolder.mTitle.setText(infos[position]);

			return convertView;
		}

		class ViewHolder {

			ImageView mLog;
			TextView mTitle;
		}
	}
}
