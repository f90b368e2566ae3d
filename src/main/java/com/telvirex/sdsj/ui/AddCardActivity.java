/*
 * Collects one bank card's number, expiry, three-digit code, phone, holder name and ID number for
 * pay type P1, checks them, joins them into a sequence-prefixed string and encrypts it with an RSA
 * entry picked at random from the stored list. onCreate prepares the ID types from the form data,
 * then the views, then the P1 bank list, and the first bank in that list is selected. Later the
 * bank picker activity changes mSelectedBankInfo through onActivityResult. On submit, a card that
 * matches a stored one by last four digits and bank code goes through a confirm dialog that
 * replaces it; otherwise the card is appended to the member card file.
 */
package com.telvirex.sdsj.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.BankInfo;
import com.telvirex.sdsj.entity.FieldInfo;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.entity.SaveCardInfo;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.RSA;
import com.telvirex.sdsj.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.Random;

public class AddCardActivity extends MyActivity {

	private TextView mBankName;

	private EditText mCardNumber;

	/**
	 * Choices for the ID type, taken from the comma-separated mask of a P1 field of type S.
	 * initViews indexes this array, so the form data must contain such a field.
	 */
	private String[] mIdTypeArrays;

	/**
	 * Set by the ID type dialog: 0, 4 or 5 for the first three choices, and left as it is for any
	 * other choice.
	 */
	private int mIdPosition = -1;

	private TextView car_type;

	private EditText car_num;

	private static final int IDTYPE_DIALOG = 0;

	private EditText mCardPhone;

	private EditText mThreeNumber;

	private ArrayList<PayProduct> mPayTypes;

	/**
	 * P1 banks with duplicate bank codes removed. A position in this list is what updateBankInfo,
	 * the bank dialog and the picker result all index.
	 */
	private ArrayList<BankInfo> mBankInfos;

	private EditText endTime;

	private int mBankPosition;

	/**
	 * Index of the ID type shown first. Nothing in this class assigns it, so it stays 0.
	 */
	private int mIndex;

	private BankInfo mSelectedBankInfo;

	private EditText name;

	private Button mAdd;

	private View bankLayout;

	private ImageView bankLog;

	/**
	 * Position sent to the bank picker as its current selection, then replaced by the index the
	 * picker returns.
	 */
	private int bankIndex = 0;

	private static final int SHOW_DIALOG_BANK = R.anim.progressbar_loading;

	private static final int SHOW_DIALOG_UPDATE = 2130968583;

	/**
	 * Request code that onActivityResult matches to recognise the bank picker's result.
	 */
	public static final int REQUEST_CODE_BANK = 102;

	private ArrayList<FieldInfo> mFieldInfos;

	private ArrayList<FieldInfo> payform;

	public static final int SHOW_DIALOG_IDTYE = 4134;

	/**
	 * Choices for the dialog opened with SHOW_DIALOG_IDTYE, filled by addFormViews.
	 */
	private String[] array;

	public static final int SHOW_HELP_INFO = 4135;

	private String titleName;

	private String helpstr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.add_card);
		setActivityName("填写卡信息");
		// The order matters: initViews reads mIdTypeArrays from initValues, and valueToView needs
		// the bank name and logo views that initViews finds.
		initValues();
		initViews();
		valueToView();
		initListener();
	}

	private void initValues() {
		mPayTypes = FileTools.readPayTypeFileData(this);
		int size = mPayTypes.size();
		// The break is needed after removing, because the list shifts and size is stale; only the
		// first P3 entry is dropped.
		for (int i = 0; i < size; i++) {
			if (mPayTypes.get(i).getPayCode().equals("P3")) {
				mPayTypes.remove(i);
				break;
			}
		}
		mBankInfos = new ArrayList<BankInfo>();
		payform = FileTools.readFormFileData(this);
		int num = payform.size();
		ArrayList<FieldInfo> filds = new ArrayList<FieldInfo>();
		for (int i = 0; i < num; i++) {
			FieldInfo fieldInfo = payform.get(i);
			if (fieldInfo.getPayType().equals("P1")) {
				filds.add(fieldInfo);
			}
		}
		int length = filds.size();
		// If several P1 fields have type S, the last one in file order sets the ID types.
		for (int i = 0; i < length; i++) {
			FieldInfo fd = filds.get(i);
			if (fd.getFieldType().equals("S")) {
				mIdTypeArrays = fd.getFieldMask().split(",");
			}
		}

	}

	private void initViews() {
		mAdd = (Button) findViewById(R.id.card_add_btn);
		mBankName = (TextView) findViewById(R.id.pay_bank);
		mCardNumber = (EditText) findViewById(R.id.card_number);
		name = (EditText) findViewById(R.id.card_name);
		endTime = (EditText) findViewById(R.id.end_time);
		mThreeNumber = (EditText) findViewById(R.id.threeNumber);
		mCardPhone = (EditText) findViewById(R.id.name_phone);
		bankLayout = findViewById(R.id.pay_bank_layout);
		bankLog = (ImageView) findViewById(R.id.card_bank_log);
		mThreeNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		mCardPhone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		addFormViews("P1");
		// Five characters hold an MM/YY expiry; addCardInfo later drops the slash and requires
		// exactly four digits.
		endTime.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		FileTools.availableNumAddSpace(endTime);
		// The nineteen-character limit counts any spaces in the field; addCardInfo strips spaces
		// and then needs at least 16 digits.
		mCardNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
		FileTools.bankCardNumAddSpace(mCardNumber);
		car_type = (TextView) findViewById(R.id.card_type);
		car_num = (EditText) findViewById(R.id.car_number);
		car_type.setText(mIdTypeArrays[mIndex]);
		// The character filter and 18-character limit are attached only when the first ID type
		// shown is the ID-card label, and they stay attached whatever type is chosen later.
		if (car_type.getText().equals("身份证")) {
			car_num.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
			car_num.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Checks only the newest last character. ASCII digits 48–57 and letters 65–90
					// or 97–122 stay; anything else is deleted, so typing '-' after '1101' leaves
					// '1101'. Emptying the field makes substring throw, and the catch leaves the
					// text as it is.
					try {
						String temp = s.toString();
						String tem = temp.substring(temp.length() - 1, temp.length());
						char[] mid = tem.toCharArray();
						int m = mid[0];
						if (m < 48 || m > 57) { // 非数字
							if (m < 65 || m > 90) { // 不是大写
								if (m < 97 || m > 122) { // 不是小写
									s.delete(temp.length() - 1, temp.length());

								}
							}
						}
					} catch (Exception e) {
					}
				}
			});
		}
	}

	void addFormViews(String payCode) {
		mFieldInfos = FileTools.readFormFileData(this, payCode);
		int count = mFieldInfos.size();
		// Walks sequence numbers 1 to 100 in order, so among type S fields the one with the
		// highest sequence sets array. Fields outside that range are never matched, and a
		// non-numeric sequence makes parseInt throw.
		for (int i = 0; i < 100; i++) {
			for (int j = 0; j < count; j++) {
				FieldInfo fieldInfo = mFieldInfos.get(j);
				if (Integer.parseInt(fieldInfo.getSquence()) == i + 1) {
					if (fieldInfo.getFieldType().equals("S")) {
						array = fieldInfo.getFieldMask().split(",");
					}
				}
			}
		}
	}

	private void valueToView() {
		getAllBanks("P1");
	}

	private void initListener() {
		mAdd.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		car_type.setOnClickListener(this);

	}

	private void getAllBanks(String payType) {
		mBankInfos.clear();
		ArrayList<BankInfo> bankInfos = FileTools.readBankFileData(this);
		int size = bankInfos.size();
		for (int i = 0; i < size; i++) {
			String checkPayCode = bankInfos.get(i).getPayType();
			// A pay type such as P1-X is cut to P1 before comparing; a dash at position 0, or no
			// dash, leaves the value whole.
			int position = checkPayCode.indexOf("-");
			if (position > 0) {
				checkPayCode = checkPayCode.substring(0, position);
			}
			if (checkPayCode.equals(payType)) {
				// Only the first bank seen for each bank code is kept, so file order is preserved.
				boolean isRepeat = false;
				int bankSelected = mBankInfos.size();
				for (int k = 0; k < bankSelected; k++) {
					if (mBankInfos.get(k).getBankCode().equals(bankInfos.get(i).getBankCode())) {
						isRepeat = true;
						break;
					}
				}
				if (!isRepeat) {
					mBankInfos.add(bankInfos.get(i));
				}
			}
		}
		// Selects the first bank, so at least one P1 bank must be in the file or get(0) throws.
		updateBankInfo(0);
	}

	private void updateBankInfo(int position) {
		mBankPosition = position;
		mSelectedBankInfo = mBankInfos.get(position);
		Log.i("bankname", mSelectedBankInfo.getBankName());
		mBankName.setText(mSelectedBankInfo.getBankName());
		Log.i("code", mSelectedBankInfo.getBankCode());
		// The logo is looked up by bank name, not by bank code.
		bankLog.setImageResource(DateUtils.getBankLog(mSelectedBankInfo.getBankName()));
	}

	@Override
	public void onClick(View v) {
		if (v == mAdd) {
			addCardInfo();
		} else if (v == bankLayout) {
			// The picker gets the whole filtered list and the current position. Its answer arrives
			// in onActivityResult under REQUEST_CODE_BANK.
			Intent intent = new Intent("telvirex.sdsj.intent.action.SELECT_BANK_ACTIVITY");
			intent.putParcelableArrayListExtra("bank", mBankInfos);
			intent.putExtra("position", bankIndex);
			startActivityForResult(intent, REQUEST_CODE_BANK);
		} else if (v == car_type) {
			showDialog(IDTYPE_DIALOG);
		}
		// The base class also sees every click, including those handled above.
		super.onClick(v);
	}

	@SuppressLint("NewApi")
	private void addCardInfo() {
		// 检测输入框是否输入完成
		if (mCardNumber.getText().toString().equals("")) {
			showNotice("请输入卡号");
		} else if (endTime.getText().toString().equals("")) {
			showNotice("请输入有效期");
		} else if (mThreeNumber.getText().toString().trim().equals("")) {
			showNotice("请输入验证码");
		} else if (mCardPhone.getText().toString().trim().equals("")) {
			showNotice("请输入电话");
		} else if (name.getText().toString().trim().equals("")) {
			showNotice("请输入姓名");
		} else if (car_num.getText().toString().trim().equals("")) {
			showNotice("请输入号码");

		} else {
			// The checks run in the order below and stop at the first failure, so only one notice
			// shows per tap.
			String time = endTime.getText().toString().replace("/", "");
			String str = mCardNumber.getText().toString().replace(" ", "");
			// Spaces are stripped first, so '6222 0212 3456 7890' counts 16 digits and passes.
			if (str.length() < 16) {
				showNotice("卡号为16为，请填写完整");
			} else {

				if (time.length() == 4) {
					// Only the first two digits are read as a month: 13/25 becomes 1325, 13 is
					// over 12, and the card is rejected.
					if (Integer.parseInt(time.substring(0, 2)) > 12) {
						Toast.makeText(this, "有效期格式不正确，请重新填写", Toast.LENGTH_SHORT).show();
					} else if (mCardPhone.getText().toString().length() < 11) {
						showNotice("电话为11位，请填写完整");
					} else {
						if (mThreeNumber.getText().toString().trim().length() < 3) {
							showNotice("验证码为3位，请填写完整");
						} else {
							// The label is read again here, so the ID check follows the type
							// chosen at submit time.
							if (car_type.getText().equals("身份证") && !ValidateUtil.personIdValidation(car_num.getText().toString().trim())) {
								Toast.makeText(this, "请输入规范证件号码", Toast.LENGTH_SHORT).show();
							} else {
								// 拼接字段序号与各字段值，再用随机选取的RSA密钥加密
								String cardNumber = mCardNumber.getText().toString().replace(" ", "");
								String cardInfo = "";
								String squence = "";
								cardInfo += cardNumber + "|";
								squence += "" + 1;
								cardInfo += endTime.getText().toString().replace("/", "") + "|";
								squence += "" + 2;
								cardInfo += mThreeNumber.getText().toString().trim() + "|";
								squence += "" + 3;
								cardInfo += mCardPhone.getText().toString().trim() + "|";
								squence += "" + 4;
								cardInfo += name.getText().toString().trim() + "|";
								squence += "" + 5;
								cardInfo += car_num.getText().toString().trim() + "|";
								squence += "" + 6;
								cardInfo += "" + "|";
								squence += "" + 7;
								// The sequence digits go in front, for example
								// 1234567|6222021234567890|1225|123|13800000000|NAME|110101...||,
								// with an empty seventh field before the final bar.
								cardInfo = squence + "|" + cardInfo;

								Random rsaRandom = new Random();
								ArrayList<RSAInfo> rsaInfos = FileTools.readRsaFileData(this);
								// nextInt needs a non-empty list, so an empty RSA file makes this
								// line throw.
								int rsaInt = rsaRandom.nextInt(rsaInfos.size());
								RSAInfo rsaInfo = rsaInfos.get(rsaInt);
								String privatekey = rsaInfo.getE();
								String modelstr = rsaInfo.getN();
								cardInfo = RSA.Enc_RSA(cardInfo, privatekey, modelstr);
								SaveCardInfo saveCardInfo = new SaveCardInfo();
								Log.i("Code", mSelectedBankInfo.getBankCode());
								Log.i("Name", mSelectedBankInfo.getBankName());
								saveCardInfo.setBankCode(mSelectedBankInfo.getBankCode());
								saveCardInfo.setBankName(mBankName.getText().toString());
								saveCardInfo.setCardInfo(cardInfo);
								saveCardInfo.setPayChannel("");
								saveCardInfo.setPayType("P1");
								saveCardInfo.setName(name.getText().toString().trim());
								saveCardInfo.setCarNum(maskCardNumber(cardNumber.trim()));
								// The flag of the chosen entry is stored with the ciphertext,
								// tying the record to the entry that encrypted it.
								saveCardInfo.setRsaFlag(rsaInfos.get(rsaInt).getFlag());
								saveCardInfo.setFourNumber(cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
								// A match by last four digits and bank code counts as the same
								// card, even if the full numbers differ.
								if (checkCardInfo(saveCardInfo.getFourNumber(), saveCardInfo.getBankCode()) == null) {
									Log.i("name（）", name.getText().toString().trim());
									saveCardInfo("P1", "", mSelectedBankInfo.getBankName(), mSelectedBankInfo.getBankCode(), rsaInfos.get(rsaInt).getFlag(), cardInfo,
											cardNumber.substring(cardNumber.length() - 4, cardNumber.length()), name.getText().toString().trim(), maskCardNumber(cardNumber));
									showNotice(getString(R.string.save_card_info_success));
									finish();
								} else {
									Bundle bundle = new Bundle();
									bundle.putParcelable("cardInfo", saveCardInfo);
									// The prepared record travels in the bundle to onCreateDialog,
									// which writes it only if the user confirms.
									showDialog(SHOW_DIALOG_UPDATE, bundle);
								}
							}
						}
					}

				} else {
					showNotice("有效期为4位，请填写完整");
				}

			}

		}
	}

	private boolean checkPayNormalInfo() {
		boolean flag = true;
		// Hyphens, not spaces, are removed before counting. A count under 16 shows a notice and
		// returns false.
		if (mCardNumber.getText().toString().replace("-", "").length() < 16) {
			showNotice(getString(R.string.please_input_card_number));
			flag = false;
		}
		return flag;
	}

	private void showNotice(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** Keeps the first three and the last four digits, which the card list shows. */
	private String maskCardNumber(String number) {
		// Example: 6222021234567890 becomes 622*********7890, with nine stars for the sixteen
		// digits. Input shorter than seven characters would make substring throw, which
		// addCardInfo's 16-digit check rules out.
		StringBuilder sb = new StringBuilder(number.substring(0, 3));
		for (int i = 3; i < number.length() - 4; i++) {
			sb.append('*');
		}
		return sb.append(number.substring(number.length() - 4)).toString();
	}

	private SaveCardInfo checkCardInfo(String fourNumber, String bankCode) {
		ArrayList<SaveCardInfo> saveCardInfos = FileTools.readMemberCardFileData(this);
		int size = saveCardInfos.size();
		for (int i = 0; i < size; i++) {
			// Returns the first stored card with the same last four digits and bank code, or null
			// if none matches.
			if (saveCardInfos.get(i).getFourNumber().equals(fourNumber)) {
				if (saveCardInfos.get(i).getBankCode().equals(bankCode)) {
					return saveCardInfos.get(i);
				}
			}
		}
		return null;
	}

	private void saveCardInfo(String payType, String payChannel, String bankName, String bankCode, String rsaFlag, String cardInfo, String fourNumber, String name, String carNum) {
		// The whole list is read, one entry is appended, and the full list is handed back to
		// writeMemberCardFileData.
		ArrayList<SaveCardInfo> saveCardInfos = FileTools.readMemberCardFileData(this);
		SaveCardInfo saveCardInfo = new SaveCardInfo();
		saveCardInfo.setBankCode(bankCode);
		saveCardInfo.setBankName(bankName);
		saveCardInfo.setCardInfo(cardInfo);
		saveCardInfo.setPayChannel(payChannel);
		saveCardInfo.setPayType(payType);
		saveCardInfo.setRsaFlag(rsaFlag);
		saveCardInfo.setFourNumber(fourNumber);
		saveCardInfo.setName(name);
		saveCardInfo.setCarNum(carNum);
		saveCardInfos.add(saveCardInfo);
		FileTools.writeMemberCardFileData(this, saveCardInfos);
	}

	private void updateCardInfo(SaveCardInfo saveCardInfo) {
		ArrayList<SaveCardInfo> saveCardInfos = FileTools.readMemberCardFileData(this);
		int size = saveCardInfos.size();
		for (int i = 0; i < size; i++) {
			if (saveCardInfos.get(i).getFourNumber().equals(saveCardInfo.getFourNumber())) {
				if (saveCardInfos.get(i).getBankCode().equals(saveCardInfo.getBankCode())) {
					// Only the first match is removed before the break. The replacement is
					// appended, so it moves to the end of the list.
					saveCardInfos.remove(i);
					break;
				}
			}
		}
		saveCardInfos.add(saveCardInfo);
		FileTools.writeMemberCardFileData(this, saveCardInfos);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		Dialog dialog;
		// The platform caches dialogs made here by id. Most handlers call removeDialog so the next
		// showDialog builds a fresh dialog, which SHOW_DIALOG_UPDATE needs in order to get a new
		// bundle.
		switch (id) {
        	case IDTYPE_DIALOG:{
        		dialog=new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.member_id_type)).setItems(mIdTypeArrays,new DialogInterface.OnClickListener() {
    					
    					@Override
    					public void onClick(DialogInterface dialog, int which) {
    						switch(which)
    						{
    						case 0:
    							mIdPosition=0;
    							break;
    						case 1:
    							mIdPosition=4;
    							break;
    						case 2:
    							mIdPosition=5;
    							break;
    						default:
    							break;
    						}
    						
    						// The shown label is what addCardInfo compares when deciding whether
    						// to validate the ID number.
    						car_type.setText(mIdTypeArrays[which]);
    					}
    				}).create();
        		break;
        	}
        	case  SHOW_DIALOG_IDTYE:{
        		dialog=new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.member_id_type)).setItems(array,new DialogInterface.OnClickListener() {    					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(SHOW_DIALOG_IDTYE);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener(){

					@Override
					public void onCancel(DialogInterface arg0) {
						removeDialog(SHOW_DIALOG_IDTYE);
					}
					
				}).create();
				break;
        	}
        	
        	case SHOW_HELP_INFO:{
    			LayoutInflater inflater=LayoutInflater.from(this);
    			View view = inflater.inflate(R.layout.dialog_text, null);
    			TextView tv=(TextView)view.findViewById(R.id.diaog_txt);
    			tv.setText(helpstr);
    			dialog=new AlertDialog.Builder(this)
    			.setTitle(titleName)
    			.setView(view)
    			.setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(SHOW_HELP_INFO);
					}
				})
    			.create();
    			break;
    		}
        	
        	case SHOW_DIALOG_BANK:{
        		// Names are listed in mBankInfos order, so which equals a position that
        		// updateBankInfo can index directly.
        		int size=mBankInfos.size();
                String[] bankNameArray=new String[size];
                for(int i=0;i<size;i++){
                	bankNameArray[i]=mBankInfos.get(i).getBankName();
                }
                dialog=new AlertDialog.Builder(this).setTitle(R.string.bank_list).setItems(bankNameArray,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						updateBankInfo(which);
						removeDialog(SHOW_DIALOG_BANK);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener(){

					@Override
					public void onCancel(DialogInterface arg0) {
						removeDialog(SHOW_DIALOG_BANK);
					}
					
				}).create();
                break;
        	}
        	case SHOW_DIALOG_UPDATE:{
        		// The bundle comes from showDialog in addCardInfo, and the confirm listener
        		// captures this record.
        		SaveCardInfo cardInfo = bundle.getParcelable("cardInfo");
				dialog = new AlertDialog.Builder(this).setTitle(R.string.software_notice).setMessage(R.string.update_save_card_notice).setPositiveButton(R.string.software_enter,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Confirming replaces the stored card and closes the screen;
								// cancelling keeps the old record and leaves the form open.
								updateCardInfo(cardInfo);
								removeDialog(SHOW_DIALOG_UPDATE);
								finish();
							}
						}).setNegativeButton(R.string.software_cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(SHOW_DIALOG_UPDATE);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface arg0) {
						removeDialog(SHOW_DIALOG_UPDATE);
					}

				}).create();
				break;
        	}
        	default:
        		dialog=super.onCreateDialog(id, bundle);
        		break;
		}
		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BANK) {
			// A missing index falls back to 0. updateBankInfo then resets the name and logo from
			// mBankInfos at that index, overriding the text set from the intent.
			bankIndex = data.getIntExtra("index", 0);
			mBankName.setText(data.getStringExtra("bank"));
			bankLog.setImageResource(DateUtils.getBankLog(mBankName.getText().toString()));
			updateBankInfo(bankIndex);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
