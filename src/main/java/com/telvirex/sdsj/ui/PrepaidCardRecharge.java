/*
 * Drives a prepaid-card recharge screen: it loads cached pay types, channel links, banks and
 * form-field definitions through FileTools, builds one input row per field for the chosen pay
 * type, and asks the server for the recharge rule list as soon as it is created. The user picks a
 * rule, which sets the amount, picks a bank in a separate activity, and fills in the card fields.
 * Pressing pay checks the fields, joins them into one card-info string and hands it with a
 * randomly chosen RSAInfo entry to a FlightOrderPayBean sent through ConnectAsyncTask. The form
 * container's tag holds the filtered field list, and its children are added in that list's order,
 * so the tag and the children must stay in step. Server replies come back through two listeners
 * that dismiss the wait dialog and then show a toast or an error dialog.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.PayChannelAdapter;
import com.telvirex.sdsj.adapter.RulesAdapter;
import com.telvirex.sdsj.entity.BankInfo;
import com.telvirex.sdsj.entity.FieldInfo;
import com.telvirex.sdsj.entity.FlightOrderPayBean;
import com.telvirex.sdsj.entity.PayChannel;
import com.telvirex.sdsj.entity.PayChannelLink;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.PrepaidCardRules;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;
import com.telvirex.sdsj.widgets.MyEditText;

import java.util.ArrayList;
import java.util.Random;

public class PrepaidCardRecharge extends MyActivity implements View.OnClickListener {

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; the two connect ids build the
	 * same non-cancelable wait dialog.
	 */
	public static final int DIALOG_SHOW_CONNECT_ASCOW = 2130968677;
	public static final int DIALOG_SHOW_CONNECT = 2130968678;
	public static final int DIALOG_SHOW_ERROR = 4131;
	public static final int DIALOG_SHOW_PAY_ERROR = 4132;
	public static final int SHOW_DIALOG_IDTYE = 4133;
	public static final int SHOW_HELP_INFO = 4134;// 帮助说明dialog值
	/**
	 * Request codes for startActivityForResult, told apart again in onActivityResult.
	 */
	public static final int REQUEST_CODE_PAYTYPE = 101;
	public static final int REQUEST_CODE_BANK = 102;

	private ConnectAsyncTask mConnectAsyncTask;
	private TextView mPayTypeGrid;
	/**
	 * Selector text of the most recently built "S" row; clicking it opens the SHOW_DIALOG_IDTYE
	 * list, and payForTicket reads its text as that field's value.
	 */
	private TextView fieldIdType;
	private LinearLayout mInputView;
	private Button mPay;
	private TextView mBankName;
	private TextView mpayEdit;
	private EditText mMonth;
	private ListView listview;
	private ArrayList<PayProduct> mPayTypes;
	private ArrayList<PayChannelLink> mAllPayChannelLinks;
	private ArrayList<BankInfo> mBankInfos;
	/**
	 * Every form-field definition read from the cache; addFormViews keeps only the entries whose
	 * pay type matches the selected one.
	 */
	private ArrayList<FieldInfo> payform; 
	private BankInfo mSelectedBankInfo;
	private FlightOrderPayBean mFlightOrderPayBean;
	private ApplicationData mAppData;
	private String mErrorMessage;
	/**
	 * Options of the last "S" field, split on commas from its field mask; the SHOW_DIALOG_IDTYE
	 * dialog lists them and writes the picked one into fieldIdType.
	 */
	private String[] array;
	private ImageView mBankLog;
	private AnimationDrawable ad;
	// 促销
	private ArrayList<PayChannelLink> mAllPayPromotionLinks;
	private PayChannelAdapter mPayPromotionAdapter;
	private ArrayList<PayChannel> mPayPromotions;
	private ArrayList<PayChannelLink> mPayPromotionLinks;

	private boolean mIsPromotion = false;
	/**
	 * Index into mPayTypes of the current pay type; it starts at 0, matching valueToView, and
	 * changes only when the pay-type picker returns.
	 */
	private int PayTypeIndex = 0;
	/**
	 * Bank position returned by the bank picker, sent back to it as the preselected row on the
	 * next launch.
	 */
	private int bankIndex = 0;
	private PayChannelAdapter mPayChannelAdapter;
	private ArrayList<PayChannel> mPayChannels;
	private ArrayList<PayChannelLink> mPayChannelLinks;
	int mBankPosition = -1;
	private ArrayList<PrepaidCardRules> rules;
	private RulesAdapter rulesAd;
	/**
	 * Rule the user last tapped, or the first rule once the rule list loads; the amount sent to
	 * the server is read from mpayEdit, which is set together with this field.
	 */
	PrepaidCardRules slectPrepaid;

	private String helpstr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.prepaid_card_recharge);
		setActivityName("预付费卡充值");
		// Order matters: initValues fills mPayTypes and payform before initViews builds the form
		// from the first pay type, and valueToView needs the bank views that initViews looks up.
		initValues();
		initViews();
		valueToView();
		initListener();
		queryPerpaidRule();// 充值规则列表
	}

	/**
	 * Binds the loaded rules to the list; tapping a row marks it selected in the adapter and
	 * copies that rule's pay amount into the amount view.
	 */
	public void initList() {
		rulesAd = new RulesAdapter(this, rules);
		listview.setAdapter(rulesAd);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				rulesAd.setSelectedPosition(position);
				rulesAd.notifyObservers();
				slectPrepaid = rules.get(position);
				mpayEdit.setText(rules.get(position).getPayMoney());
			}
		});

	}

	private void initValues() {
		// Loads pay types first so that the list is ready for initViews; mAppData supplies the
		// member credentials that payForTicket copies into the request.
		queryAllTypes();
		mPayChannels = new ArrayList<PayChannel>();
		mPayChannelLinks = new ArrayList<PayChannelLink>();
		mPayPromotions = new ArrayList<PayChannel>();
		mPayPromotionLinks = new ArrayList<PayChannelLink>();
		mBankInfos = new ArrayList<BankInfo>();
		mAppData = (ApplicationData) getApplicationContext();
		payform = FileTools.readFormFileData(this);
	}

	/**
	 * Every message, whatever its content, rebuilds the rule list through initList; the rule
	 * listener posts here once the rules have arrived.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			initList();
		}
	};
	/**
	 * Builds the pay-type list and the channel-link list from cache, dropping pay types coded "P5"
	 * and links whose pay method is "P1".
	 */
	private void queryAllTypes() {
		// 读取缓存中的数据
		// 读取充值类型
		mPayTypes = FileTools.readPayTypeFileData(this);
		
		// 去掉支付方式为P5的充值类型
		for(int i =0;i<mPayTypes.size();i++){
			if(mPayTypes.get(i).getPayCode().equals("P5")){
				mPayTypes.remove(i);
			}
		}
		
		
		// 读取关联数据
		mAllPayChannelLinks = new ArrayList<PayChannelLink>();
		// Copies only the links whose pay method is not "P1" into mAllPayChannelLinks; the raw
		// list from the file is not kept.
		ArrayList<PayChannelLink> payChannelLinks = FileTools
				.readPayChannelLinkFileData(this);
		int linkSize = payChannelLinks.size();
		for (int index = 0; index < linkSize; index++) {
			// 去掉支付方式为P1的关联
			if(!payChannelLinks.get(index).getPayMethod().equals("P1")){
				mAllPayChannelLinks.add(payChannelLinks.get(index));
			}
		}
	}

	/**
	 * 显示到界面
	 */
	private void valueToView() {
		// Shows the first pay type and loads its banks, so at least one pay type and one matching
		// bank must be cached.
		mPayTypeGrid.setText(mPayTypes.get(0).getPayName());
		getAllBanks(mPayTypes.get(0).getPayCode());
	}

	/**
	 * Rebuilds the card-input rows for a pay code: it keeps the fields whose pay type equals the
	 * code's first two characters (so the code needs at least two), then inflates one row per
	 * field, adds it at the field's index and tags it with its FieldInfo.
	 */
	void addFormViews(String payCode) {

		mInputView.removeAllViews();
		int num = payform.size();
		Log.i("mun", "" + num);
		ArrayList<FieldInfo> filds = new ArrayList<FieldInfo>();
		for (int i = 0; i < num; i++) {
			FieldInfo fieldInfo = payform.get(i);
			Log.i("bankcode", fieldInfo.getPayType());
			// Only the first two characters decide the match; a code "P2xx" selects the fields
			// whose pay type is "P2".
			String bankPaytype = payCode.substring(0, 2);
			Log.i("paycode", bankPaytype);
			if (fieldInfo.getPayType().equals(bankPaytype)) {
				filds.add(fieldInfo);
			}
		}

		// The filtered list is stored as the container's tag, and payForTicket reads it back to
		// know how many rows exist and in which order.
		mInputView.setTag(filds);
		int length = filds.size();
		if (length > 0) {
			int n = 0;
			// The inner loop raises n once per field, so n reaches length after one pass and the
			// outer loop body runs once.
			while (n < length) {
				for (int i = 0; i < length; i++) {

					FieldInfo fd = filds.get(i);
					View view;
					// Type "S" rows show a tappable value instead of a text box; the first mask
					// option is the default, and each such row overwrites fieldIdType and array.
					if (fd.getFieldType().equals("S") ) {
						view = getLayoutInflater().inflate(
								R.layout.card_info_spinner, null);
						TextView fieldName = (TextView) view
								.findViewById(R.id.field_name);
						fieldIdType = (TextView) view
								.findViewById(R.id.field_spinner);
						fieldIdType.setOnClickListener(this);
						fieldName.setText(fd.getFieldName());
						array = fd.getFieldMask().split(",");
						fieldIdType.setText(array[0]);

					} else {
						view = getLayoutInflater().inflate(
								R.layout.card_info_row, null);

						TextView fieldName = (TextView) view
								.findViewById(R.id.field_name);
						MyEditText fieldValue = (MyEditText) view
								.findViewById(R.id.field_value);
						View layout = view
								.findViewById(R.id.card_input_layout);
						// 获得（）里面的值
						String name = fd.getFieldName();
						
						// Text in parentheses becomes the hint: "有效期(格式MMYY)" has "(" at index 3
						// and length 11, giving the label "有效期" and the hint "格式MMYY", since the
						// last character is dropped as the closing bracket.
						if(name.contains("(")){
							int position=name.indexOf("(");
							int size=name.length();
							String subString=name.substring(0, position);
							String notice=name.substring(position+1,size-1);
							
						fieldName.setText(subString);
						fieldValue.setHint(notice);
						}else 
							fieldName.setText(name);
							
						// The CVV row gets a different input background from all other rows.
						if(name.equals("验证码")){
							layout.setBackgroundResource(R.drawable.input_bg_2);
						}else{
							layout.setBackgroundResource(R.drawable.input_bg);
						}
						LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 5, 0, 5);
						layout.setLayoutParams(lp); 

						// These checks compare the full field name, parentheses included, while
						// the visible label has already been cut down.
						if (name.equals("卡号")) {
							fieldValue
									.setInputType(InputType.TYPE_CLASS_NUMBER);
							fieldValue
									.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											19) });
							FileTools.bankCardNumAddSpace(fieldValue);
						} else if (name.equals("有效期(格式MMYY)")) {
							fieldValue
									.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											5) });
							fieldValue
									.setInputType(InputType.TYPE_CLASS_NUMBER);

							// The expiry text is five characters such as "09/15", which
							// payForTicket splits around the separator at index 2.
							fieldValue.setHint("格式MMYY(如:09/15)");
							FileTools.availableNumAddSpace(fieldValue);

						} else if (name.equals("验证码")) {

							fieldValue
									.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											3) });
							fieldValue
									.setInputType(InputType.TYPE_CLASS_NUMBER);
						} else if (name.equals("电话")) {

							fieldValue.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									11) });
							fieldValue
									.setInputType(InputType.TYPE_CLASS_PHONE);
						} else if (name.equals("号码")) {
							fieldValue
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									18) });
						}

					}

					// The FieldInfo tag lets payForTicket recover each row's type and sequence
					// when it visits the rows out of order.
					view.setTag(fd);
					mInputView.addView(view, i);

					n++;
				}
			}

		} 
	}

	private void initViews() {
		mPayTypeGrid = (TextView) findViewById(R.id.pre_pay_type);
		mPay = (Button) findViewById(R.id.pre_bottom_layout);
		mBankName = (TextView) findViewById(R.id.pay_bank);
		mInputView = (LinearLayout) findViewById(R.id.add_card_info);
		listview = (ListView) findViewById(R.id.rule_lsit);
		mpayEdit = (TextView) findViewById(R.id.pre_pay_edit);
		mBankLog = (ImageView) findViewById(R.id.icon_bank_log);
		
		// Builds the form for the first pay type right away, before any picker has run; the
		// pay-type index starts at 0 to match.
		addFormViews(mPayTypes.get(0).getPayCode());
	}

	private void initListener() {

		// Both clicks, and the selector clicks set in addFormViews, go through this activity's
		// onClick.
		mPay.setOnClickListener(this);
		mBankName.setOnClickListener(this);

	}

	/**
	 * 关闭键盘
	 */
	public void collapseSoftInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// toggleSoftInput switches the keyboard's current state rather than only hiding it, and
		// runs only when the input method is active.
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 通过充值类型，获取相应的银行
	 * 
	 * @param payType
	 */
	private void getAllBanks(String payType) {
		// Keeps the banks whose pay type, cut at the first "-" when that is past index 0, equals
		// payType, so "P2-A" counts as "P2"; a bank code already kept is skipped, so the first
		// entry for each code wins.
		mBankInfos.clear();
		ArrayList<BankInfo> bankInfos = FileTools.readBankFileData(this);
		int size = bankInfos.size();
		for (int i = 0; i < size; i++) {
			String checkPayCode = bankInfos.get(i).getPayType();
			int position = checkPayCode.indexOf("-");
			if (position > 0) {
				checkPayCode = checkPayCode.substring(0, position);
			}
			if (checkPayCode.equals(payType)) {
				// 查看银行去重
				boolean isRepeat = false;
				int bankSelected = mBankInfos.size();
				for (int k = 0; k < bankSelected; k++) {
					if (mBankInfos.get(k).getBankCode()
							.equals(bankInfos.get(i).getBankCode())) {
						isRepeat = true;
						break;
					}
				}
				if (!isRepeat) {
					mBankInfos.add(bankInfos.get(i));
				}
			}
		}
		// Selects the first matching bank, so the filtered list must not be empty.
		updateBankInfo(0);
	}

	/**
	 * Collects the links for the given pay method and, for each, the cached channel with the same
	 * code, taking each channel code only once; the first link for a channel copies its promotion
	 * flag, subject and message onto that channel object.
	 */
	public void updatePayChannel(String payTypeCode) {

		// 更新充值渠道
		ArrayList<PayChannel> payChannels = FileTools
				.readPayChannelFileData(this);
		int size = mAllPayChannelLinks.size();
		int payChannelSize = payChannels.size();
		mPayChannelLinks.clear();
		mPayChannels.clear();
		for (int i = 0; i < size; i++) {
			if (mAllPayChannelLinks.get(i).getPayMethod().equals(payTypeCode)) {
				mPayChannelLinks.add(mAllPayChannelLinks.get(i));
				for (int j = 0; j < payChannelSize; j++) {
					if (mAllPayChannelLinks.get(i).getPayChannelCode()
							.equals(payChannels.get(j).getChannelCode())) {
						int payChannelSelected = mPayChannels.size();
						boolean isRepeat = false;
						for (int k = 0; k < payChannelSelected; k++) {
							if (mPayChannels.get(k).getChannelCode()
									.equals(mAllPayChannelLinks.get(i)
											.getPayChannelCode())) {
								isRepeat = true;
								break;
							}
						}
						if (!isRepeat) {
							payChannels.get(j).setIsPromotion(
									mAllPayChannelLinks.get(i).getIsPromotion());
							payChannels.get(j).setPromotionSubject(
									mAllPayChannelLinks.get(i)
											.getPromotionSubject());
							payChannels.get(j).setPromotionMsg(
									mAllPayChannelLinks.get(i).getPromotionMsg());
							mPayChannels.add(payChannels.get(j));
						}
					}

				}
			}
		}

		// The adapter is expected to be bound to mPayChannels, which was rebuilt in place.
		mPayChannelAdapter.notifyDataSetChanged();
	}

	// 促销
	public void updatePayPromotion(String payTypeCode) {
		Log.v("devlog", "payTypeCode =" + payTypeCode);
		// 更新促销渠道
		ArrayList<PayChannel> payPromotions = FileTools
				.readPayChannelFileData(this);
		int size = mAllPayPromotionLinks.size();
		int payPromotionSize = payPromotions.size();
		mPayPromotionLinks.clear();
		mPayPromotions.clear();
		for (int i = 0; i < size; i++) {
			if (mAllPayPromotionLinks.get(i).getPayMethod().equals(payTypeCode)) {
				mPayPromotionLinks.add(mAllPayPromotionLinks.get(i));
				for (int j = 0; j < payPromotionSize; j++) {
					if (mAllPayPromotionLinks.get(i).getPayChannelCode()
							.equals(payPromotions.get(j).getChannelCode())) {
						int payPromotionSelected = mPayPromotions.size();
						boolean isRepeat = false;
						for (int k = 0; k < payPromotionSelected; k++) {
							if (mPayPromotions.get(k).getChannelCode()
									.equals(mAllPayPromotionLinks.get(i)
											.getPayChannelCode())) {
								isRepeat = true;
								break;
							}
						}
						if (!isRepeat) {
							payPromotions.get(j).setIsPromotion(
									mAllPayPromotionLinks.get(i)
											.getIsPromotion());
							payPromotions.get(j).setPromotionSubject(
									mAllPayPromotionLinks.get(i)
											.getPromotionSubject());
							payPromotions.get(j).setPromotionMsg(
									mAllPayPromotionLinks.get(i)
											.getPromotionMsg());
							mPayPromotions.add(payPromotions.get(j));
						}
					}
				}
			}
		}
		mPayPromotionAdapter.notifyDataSetChanged();
	}

	/**
	 * Selects the bank at the given index in mBankInfos and shows its name and the logo that
	 * DateUtils.getBankLog finds for that name.
	 */
	private void updateBankInfo(int position) {
		mBankPosition = position;
		mSelectedBankInfo = mBankInfos.get(position);
		mBankName.setText(mSelectedBankInfo.getBankName());
		mBankLog.setImageResource(DateUtils.getBankLog(mBankName.getText()
				.toString()));

	}
	@Override
	public void onClick(View v) {
		// The bank picker gets the filtered banks and the last chosen index, and answers in
		// onActivityResult under REQUEST_CODE_BANK.
		if (v == mPay) {
			payForTicket();
		} else if (v == mBankName) {
			Intent intent = new Intent(
					"telvirex.sdsj.intent.action.SELECT_BANK_ACTIVITY");
			intent.putParcelableArrayListExtra("bank", mBankInfos);
			intent.putExtra("position", bankIndex);
			startActivityForResult(intent, REQUEST_CODE_BANK);

		}else if(v==fieldIdType){
			showDialog(SHOW_DIALOG_IDTYE);
		}
		// Every click is also passed to MyActivity's onClick after the local handling.
		super.onClick(v);
	}

	/**
	 * 立即支付
	 */
	private void payForTicket() {

		Log.v("devlog", "------------------payForTicket------------------");

		mFlightOrderPayBean = new FlightOrderPayBean();
		mFlightOrderPayBean.setUserType(mAppData.getMemberInfo().getUserType());
		mFlightOrderPayBean.setUserId(mAppData.getMemberInfo().getUserId());
		mFlightOrderPayBean.setPassword(mAppData.getMemberInfo().getPassword());
		mFlightOrderPayBean.setPayMoney(mpayEdit.getText().toString());
		mFlightOrderPayBean.setPayType(mPayTypes.get(PayTypeIndex).getPayCode());
		mFlightOrderPayBean.setBankCode(mSelectedBankInfo.getBankCode());
		mFlightOrderPayBean.setInputType("0");
		// 促销
		if (mIsPromotion) {
			if (mPayPromotions.size() != 0) {
				mFlightOrderPayBean.setPayChannel(mPayPromotionAdapter
						.getSelectedPayChannel().getChannelCode());
			} else {
				mFlightOrderPayBean.setPayChannel("");
			}
		} else {
			if (mPayChannels.size() != 0) {
				mFlightOrderPayBean.setPayChannel(mPayChannelAdapter
						.getSelectedPayChannel().getChannelCode());
			} else {
				mFlightOrderPayBean.setPayChannel("");
			}
		}

		// 获取cardNumber , 银行卡号 （第一位）

		View cardNumberView = mInputView.getChildAt(0);
		// Row 0 must be a text row holding the card number, because its field_value is read
		// directly and cast to MyEditText.
		MyEditText cardNumberEdit = (MyEditText) cardNumberView.findViewById(R.id.field_value);

		String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");

		mFlightOrderPayBean.setCardNumber(cardNumber);

		ArrayList<FieldInfo> filds = (ArrayList<FieldInfo>) mInputView.getTag();

		int count = filds.size();
		// Rows are visited in the order of the returned indices, so values land in cardInfo in
		// that order, and squence records each row's sequence in the same order.
		int[] randoms = JavaUtil.getRandomInts(count);
		String cardInfo = "";
		String squence = "";
		for (int i = 0; i < count; i++) {
			View view = mInputView.getChildAt(randoms[i]);
			FieldInfo fieldInfo = (FieldInfo) view.getTag();
			// Text rows are checked by their visible label; the length checks count the text as
			// typed, before spaces and "/" are removed.
			if (!fieldInfo.getFieldType().equals("S")) {
				MyEditText editText = (MyEditText) view
						.findViewById(R.id.field_value);

				TextView name = (TextView) view.findViewById(R.id.field_name);
				Log.i("i", i + "");
				String value = editText.getText().toString();
				Log.i("name.getText()", "" + name.getText());
				if (value.equals("")) {
					Toast.makeText(PrepaidCardRecharge.this, "请填写完整", 1000).show();
					return;
				} else {
					if (name.getText().equals("卡号")) {
						// Only the "卡号" row needs the full 19 characters.
						if (value.length() < 19) {
							Toast.makeText(PrepaidCardRecharge.this, "卡号为16位，请填写完整", 1000)
									.show();
							return;
						}
					} else if (name.getText().equals("有效期")) {
						if (value.length() != 5) {
							Toast.makeText(PrepaidCardRecharge.this,
									"有效期为4位，请填写完整", 1000).show();
							return;
						} else {
							// For "09/15" the month is "09" and the year is "15"; months 1 to 12
							// pass, while 13 or more shows a format error.
							String month = value.substring(0, 2);
							String year = value.substring(3, 5);
							int month_int = Integer.parseInt(month);
							Integer.parseInt(year);
							if (month_int > 12) {
								Toast.makeText(PrepaidCardRecharge.this,
										"格式不正确，请重新填写", 1000).show();
								return;
							}
						}

					}  else if (name.getText().equals("电话")) {
						if (value.length() < 11) {
							Toast.makeText(PrepaidCardRecharge.this, "电话为11位，请填写完整", 1000).show();
							return;
						}
					}else if (name.getText().equals("号码")) {
						if (value.length() < 18) {
							Toast.makeText(PrepaidCardRecharge.this, "号码，请填写完整", 1000).show();
							return;
						}
					} else if (name.getText().equals("验证码")) {
						if (value.length() < 3) {
							Toast.makeText(PrepaidCardRecharge.this, "验证码，请填写完整", 1000).show();
							return;
						}
					}
				}

				// Stored values drop "/" and spaces, so "09/15" is sent as "0915"; each value ends
				// with "|".
				cardInfo += editText.getText().toString().replace("/", "")
						.replace(" ", "");
				cardInfo += "|";

				squence += fieldInfo.getSquence();

			} else {
				// Selector rows send the option currently shown, with no check.
				cardInfo += fieldIdType.getText().toString();
				cardInfo += "|";
				squence += fieldInfo.getSquence();

			}

		}

		// The sequence codes are placed in front: sequences "2" then "1" with values "1234" and
		// "0915" give "21|1234|0915|".
		cardInfo = squence + "|" + cardInfo;

		Random rsarRandom = new Random();
		ArrayList<RSAInfo> rsaInfos = FileTools.readRsaFileData(this);
		// One RSA entry is picked at random, and its flag and index go to the bean with the full
		// list; nextInt needs at least one cached entry.
		int rsarint = rsarRandom.nextInt(rsaInfos.size());
		mFlightOrderPayBean.setRsaFlag(rsaInfos.get(rsarint).getFlag());
		mFlightOrderPayBean.setCardinfo(cardInfo, rsaInfos, rsarint);

		showDialog(DIALOG_SHOW_CONNECT);
		// 开启异步访问
		mConnectAsyncTask = new ConnectAsyncTask();
		// ConnectAsyncTask takes the context, the request bean, the listener and a request code as
		// one Object array.
		Object[] objects = { this, mFlightOrderPayBean,
				connectChangeListener, 104 };
		mConnectAsyncTask.execute(objects);
	}

	ConnectAsyncTaskListener connectChangeListener = new ConnectAsyncTaskListener() {
		@Override
		public void onReturnSuccess(Object data) {

			// Each callback first checks isFinishing, so it touches no dialog and changes no state
			// once the activity is closing.
			if (!isFinishing()) {
				PrepaidCardRecharge.this.dismissDialog(DIALOG_SHOW_CONNECT);
				ResultInfo res = (ResultInfo) data;
				Toast.makeText(PrepaidCardRecharge.this, res.getMessage(), Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent();
				// On success the server message is shown as a toast and the screen closes with
				// RESULT_OK.
				setResult(RESULT_OK, intent);
				finish();

			}
		}

		@Override
		public void onReturnFail(String errorMessage) {

			if (!isFinishing()) {
				// removeDialog here drops the cached wait dialog, whereas the abort path only
				// dismisses it; either way mErrorMessage is set before the error dialog is shown.
				PrepaidCardRecharge.this.removeDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_PAY_ERROR);

			}
		}

		@Override
		public void onConnectionAborted(int result) {
			if (!isFinishing()) {
				PrepaidCardRecharge.this.dismissDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_PAY_ERROR);
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog alertDialog;
		Dialog mProgressDialog;
		View myView = null;
		ImageView loading = null;
		LayoutInflater factory;
		switch (id) {
		case DIALOG_SHOW_ERROR:
			// 错误dialog值
			alertDialog = new AlertDialog.Builder(PrepaidCardRecharge.this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialogInterface,
										int i) {
									removeDialog(DIALOG_SHOW_ERROR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_ERROR);
								}
							}).create();
			return alertDialog;

		case DIALOG_SHOW_PAY_ERROR:
			alertDialog = new AlertDialog.Builder(PrepaidCardRecharge.this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialogInterface,
										int i) {
									removeDialog(DIALOG_SHOW_PAY_ERROR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_PAY_ERROR);
								}
							}).create();
			return alertDialog;
		case SHOW_HELP_INFO:
			// 帮助说明

			factory = LayoutInflater.from(this);
			// Shows helpstr in a plain text view; a fresh dialog is built because OK removes the
			// cached one.
			myView = factory.inflate(R.layout.dialog_text, null);
			TextView textViewCancle = (TextView) myView
					.findViewById(R.id.diaog_txt);
			textViewCancle.setText(helpstr);
			alertDialog = new AlertDialog.Builder(this).setTitle(R.string.help)
					.setView(myView)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialogInterface,
										int i) {
									removeDialog(SHOW_HELP_INFO);
								}
							}).create();
			return alertDialog;
		case SHOW_DIALOG_IDTYE:
			alertDialog = new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.member_id_type))
					.setItems(array,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									fieldIdType.setText(array[which]);
									removeDialog(SHOW_DIALOG_IDTYE);
								}
							})
					.setOnCancelListener(
							new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									removeDialog(SHOW_DIALOG_IDTYE);
								}
							}).create();

			return alertDialog;

		case DIALOG_SHOW_CONNECT:
			factory = LayoutInflater.from(this);
			myView = factory.inflate(R.layout.loding_wait, null);
			loading = (ImageView) myView.findViewById(R.id.animImg);
			// The animation is started through post, so it begins once the view has been attached
			// instead of while the dialog is still being built.
			ad = (AnimationDrawable) loading.getBackground();
			loading.post(new Runnable() {

				@Override
				public void run() {
					ad.start();
				}
			});
			mProgressDialog = new Dialog(this, R.style.dialog);
			mProgressDialog.setContentView(myView);
			// Not cancelable, so only the listeners close it when the request ends.
			mProgressDialog.setCancelable(false);
			return mProgressDialog;

		case DIALOG_SHOW_CONNECT_ASCOW:
			factory = LayoutInflater.from(this);
			myView = factory.inflate(R.layout.loding_wait, null);
			loading = (ImageView) myView.findViewById(R.id.animImg);
			ad = (AnimationDrawable) loading.getBackground();
			loading.post(new Runnable() {

				@Override
				public void run() {
					ad.start();
				}
			});
			mProgressDialog = new Dialog(this, R.style.dialog);
			mProgressDialog.setContentView(myView);
			mProgressDialog.setCancelable(false);
			return mProgressDialog;

		default:
			return super.onCreateDialog(id);
		}
	}

	/**
	 * 查询充值规则列表
	 */
	private void queryPerpaidRule() {

		showDialog(DIALOG_SHOW_CONNECT);
		mConnectAsyncTask = new ConnectAsyncTask();
		Object[] objects = { this, null, queryRuleListener, 102 };
		mConnectAsyncTask.execute(objects);

	}

	ConnectAsyncTaskListener queryRuleListener = new ConnectAsyncTaskListener() {
		@Override
		public void onReturnSuccess(Object data) {

			if (!isFinishing()) {
				PrepaidCardRecharge.this.dismissDialog(DIALOG_SHOW_CONNECT);
				// The reply must be a non-empty list of PrepaidCardRules, because the first rule
				// becomes the default selection and its amount fills the amount view.
				rules = (ArrayList<PrepaidCardRules>) data;
				Log.i("guize", rules.size() + "");
				for (int i = 0; i < rules.size(); i++) {
					Log.i("pay", rules.get(i).getPayMoney());
					Log.i("acc", rules.get(i).getAccMoney());
				}

				slectPrepaid = rules.get(0);
				mpayEdit.setText(slectPrepaid.getPayMoney());
				// The list itself is bound later, when the handler runs initList.
				handler.sendEmptyMessage(0);
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {

			if (!isFinishing()) {
				PrepaidCardRecharge.this.removeDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_PAY_ERROR);

			}
		}

		@Override
		public void onConnectionAborted(int result) {
			if (!isFinishing()) {
				PrepaidCardRecharge.this.dismissDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_PAY_ERROR);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_PAYTYPE) {
				PayProduct product = data.getParcelableExtra("paytype");
				PayTypeIndex = data.getIntExtra("index", 0);
				String payTypeCode = product.getPayCode();
				Log.i("code--", payTypeCode);
				// The label comes from mPayTypes at the returned index, while the form and banks
				// use the returned product's code, so the index must line up with mPayTypes.
				mPayTypeGrid.setText(mPayTypes.get(PayTypeIndex).getPayName());
				addFormViews(payTypeCode.trim());
				getAllBanks(payTypeCode);
			} else if (requestCode == REQUEST_CODE_BANK) {
				bankIndex = data.getIntExtra("index", 0);
				mBankName.setText(data.getStringExtra("bank"));
				mBankLog.setImageResource(DateUtils.getBankLog(mBankName
						.getText().toString()));
				// updateBankInfo reapplies the name and logo from mBankInfos at the returned
				// index, replacing the name from the extra.
				updateBankInfo(bankIndex);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
