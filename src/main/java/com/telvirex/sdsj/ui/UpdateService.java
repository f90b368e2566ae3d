/*
 * Keeps the app's locally cached reference data in step with a server. On each start the service
 * reads a '|'-separated version string, sends each section's stored version in an update request,
 * and lets the async task's listener act on the reply code. The reply can lead to a forced upgrade
 * broadcast, an optional upgrade broadcast, or a background thread. That thread merges the
 * returned add, update and delete records into the lists kept by FileTools and then saves a new
 * version string. A static lock and flag let only one merge thread run at a time, and that thread
 * stops the service when it finishes.
 */
package com.telvirex.sdsj.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.AirCraft;
import com.telvirex.sdsj.entity.AirLineInfo;
import com.telvirex.sdsj.entity.AirwayInfo;
import com.telvirex.sdsj.entity.BankInfo;
import com.telvirex.sdsj.entity.FieldInfo;
import com.telvirex.sdsj.entity.FormInfo;
import com.telvirex.sdsj.entity.GetServerUrlBean;
import com.telvirex.sdsj.entity.InsuranceInfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PayChannel;
import com.telvirex.sdsj.entity.PayChannelLink;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.entity.ServerInfo;
import com.telvirex.sdsj.entity.SystemDataUpdateBean;
import com.telvirex.sdsj.entity.SystemDataUpdateInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.IntentAction;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements Runnable so the thread started by dataUpdateListener runs on this same instance and
 * reads the reply stored in systemDataUpdateInfo.
 */
public class UpdateService extends Service implements Runnable {
	public static final int CONNECTION_TIMEOUT = 20000;// 请求超时
	public static final int SOCKET_TIMEOUT = 20000;// 服务器超时
	public static final int LINK_TIMEOUT = 5;

	/**
	 * Guards isThreadRun; both are static, so the one-thread rule holds across every instance of
	 * this class in the process.
	 */
	private static Object sLock = new Object();// 保证只启动一个锁
	/**
	 * Set under sLock just before a merge thread starts, and cleared in run's finally block
	 * whether the merge finished or threw.
	 */
	private static boolean isThreadRun = false;

	/**
	 * Holds the last update reply; dataUpdateListener writes it before starting the merge thread,
	 * and run only reads it.
	 */
	private SystemDataUpdateInfo systemDataUpdateInfo;

	@Override
	public void onStart(Intent intent, int startId) {
		
		Log.v("UPDATE SERVICE", "onStart");
		// Each start sends a fresh update request; the service is stopped later by a listener
		// callback or by run, not here.
		dataUpdate();
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported, so the service can only be started.
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * 实现interface Runnable中的run方法
	 * 
	 */
	@Override
	public void run() {
		try {

			// Only reply code 0 leads to a merge; for any other code the finally block still
			// clears the flag and stops the service.
			if (systemDataUpdateInfo.getiRtn() == 0) {
				String versionInfo = DataTools.getVersionInfo(UpdateService.this);
				String[] versionInfos = null;
				// With no saved string all 19 slots start as null. A saved string such as
				// 'v0|v1|...|v17|end|' splits into 19 parts, because split drops the trailing
				// empty field, so slot 18 holds 'end'.
				if (versionInfo.equals("")) {
					versionInfos = new String[19];
				} else {
					versionInfos = versionInfo.split("\\|");
				}
				// Rebuilds the version string in a fixed slot order: 0 airways, 1 air cities, 2
				// aircraft, 3 airlines, 4 banks, 5 forms, 6 common info, 7 pay channels, 8 channel
				// links, 9 pay types, 10 RSA, 11 member, 12 phone book, 13 to 17 plain values,
				// then 'end'. dataUpdate reads the same indexes, so moving a section changes what
				// the next request sends.
				StringBuffer sb = new StringBuffer();
				
				/**
				 * 航线信息
				 */
				ArrayList<AirwayInfo> airwayInfos = systemDataUpdateInfo.getAirwayInfos();
				// A missing or empty list means no change for the section, so the old version is
				// carried over; otherwise the deltas are merged and the server's new version is
				// stored.
				if (airwayInfos == null || airwayInfos.size() == 0) {
					sb.append(versionInfos[0]);
				} else {
					updateAirwayInfos(airwayInfos);
					sb.append(systemDataUpdateInfo.getAirwayVersion());
				}
				
				/**
				 * 城市信息
				 */
				ArrayList<AirCityInfo> airCityInfos = systemDataUpdateInfo.getAirCityInfos();
				if (airCityInfos == null || airCityInfos.size() == 0) {
					sb.append("|" + versionInfos[1]);
				} else {
					updateAirCityInfos(airCityInfos);
					sb.append("|" + systemDataUpdateInfo.getAirCityVersion());
					Log.i("-------------->",sb.toString());
				}
				
				/**
				 * 飞机信息
				 */
				ArrayList<AirCraft> airCrafts = systemDataUpdateInfo.getAirCrafts();
				if (airCrafts == null || airCrafts.size() == 0) {
					sb.append("|" + versionInfos[2]);
				} else {
					updateAirCrafts(airCrafts);
					sb.append("|" + systemDataUpdateInfo.getAirCraftVersion());
				}
				
				/**
				 * 航线信息
				 */
				ArrayList<AirLineInfo> airLineInfos = systemDataUpdateInfo.getAirLineInfos();
				if (airLineInfos == null || airLineInfos.size() == 0) {
					sb.append("|" + versionInfos[3]);
				} else {
					updateAirLineInfos(airLineInfos);
					sb.append("|" + systemDataUpdateInfo.getAirlineVersion());
				}
				
				/**
				 * 银行列表
				 */
				ArrayList<BankInfo> bankInfos = systemDataUpdateInfo.getBankInfos();
				if (bankInfos == null || bankInfos.size() == 0) {
					sb.append("|" + versionInfos[4]);
				} else {
					updateBankInfos(bankInfos);
					sb.append("|" + systemDataUpdateInfo.getBankListVersion());
				}
				
				/**
				 * 支付要求填写的表格列表
				 */
				ArrayList<FormInfo> formInfos = systemDataUpdateInfo.getFormInfos();
				if (formInfos == null || formInfos.size() == 0) {
					sb.append("|" + versionInfos[5]);
				} else {
					updateFormInfos(formInfos);
					sb.append("|" + systemDataUpdateInfo.getFormVersion());
				}
				
				/**
				 * 公共信息
				 */
				if (systemDataUpdateInfo.getHotLine() == null||systemDataUpdateInfo.getSysPrompt() == null) {
					sb.append("|" + versionInfos[6]);
				} else {
					updateCommonInfo(systemDataUpdateInfo.getHotLine(), systemDataUpdateInfo.getSysPrompt());
					sb.append("|" + systemDataUpdateInfo.getCommonVersion());
				}
				
				/**
				 * 支付渠道
				 */
				ArrayList<PayChannel> payChannels = systemDataUpdateInfo.getPayChannels();
				if (payChannels == null || payChannels.size() == 0) {
					sb.append("|" + versionInfos[7]);
				} else {
					updatePayChannels(payChannels);
					sb.append("|" + systemDataUpdateInfo.getPayChannelVersion());
				}
				
				/**
				 * 支付渠道链接
				 */
				ArrayList<PayChannelLink> payChannelLinks = systemDataUpdateInfo.getPayChannelLinks();
				if (payChannelLinks == null || payChannelLinks.size() == 0) {
					sb.append("|" + versionInfos[8]);
				} else {
					updatePayChannelLinks(payChannelLinks);
					sb.append("|" + systemDataUpdateInfo.getPayChannelLinkVersion());
				}
				
				/**
				 * 支付产品(支付类型)
				 */
				ArrayList<PayProduct> payProducts = systemDataUpdateInfo.getPayProducts();
				if (payProducts == null || payProducts.size() == 0) {
					sb.append("|" + versionInfos[9]);
				} else {
					updatePayProducts(payProducts);
					sb.append("|" + systemDataUpdateInfo.getPayTypeVersion());
				}
				
				/**
				 * RSA参数
				 */
				ArrayList<RSAInfo> rsaInfos = systemDataUpdateInfo.getRsaInfos();
				if (rsaInfos == null || rsaInfos.size() == 0) {
					sb.append("|" + versionInfos[10]);
				} else {
					updaterRSAInfos(rsaInfos);
					sb.append("|" + systemDataUpdateInfo.getRsaVersion());
				}
				
				/**
				 * 会员信息
				 */
				if (systemDataUpdateInfo.getMemberInfo() == null) {
					sb.append("|" + versionInfos[11]);
				} else {
					updateMemberInfo(systemDataUpdateInfo.getMemberInfo());
					sb.append("|" + systemDataUpdateInfo.getMemberInfoVersion());
				}
				
				/**
				 * 通讯录
				 */
				ArrayList<PhoneBook> phoneBooks = systemDataUpdateInfo.getPhoneBooks();
				if (phoneBooks == null || phoneBooks.size() == 0) {
					sb.append("|" + versionInfos[12]);
				} else {
					updatePhoneBooks(phoneBooks);
					sb.append("|" + systemDataUpdateInfo.getPhoneBookVersion());
				}
				
				// Insurance data is written whole when present and has no slot in the version
				// string, and dataUpdate sends no insurance version.
				InsuranceInfo insuranceInfo = systemDataUpdateInfo.getInsuranceInfo();
				if (insuranceInfo != null) {
					FileTools.writeInsuranceFileData(UpdateService.this, insuranceInfo);
				}
				
				// Slots 13 to 17 hold the returned values themselves, not version numbers; a null
				// value keeps what the slot held before.
				if(systemDataUpdateInfo.getHotLine()==null)
				{
					sb.append("|" + versionInfos[13]);
				}
				else
				{
					sb.append("|" + systemDataUpdateInfo.getHotLine());
				}
				
				if (systemDataUpdateInfo.getSms_friend()==null) {
					sb.append("|" + versionInfos[14]);
				} else {
					sb.append("|" + systemDataUpdateInfo.getSms_friend());
				}
				
				if (systemDataUpdateInfo.getCardHelp() ==null) {
					sb.append("|" + versionInfos[15]);
				} else {
					sb.append("|" + systemDataUpdateInfo.getCardHelp());
				}
				
				if (systemDataUpdateInfo.getCardfalu() == null) {
					sb.append("|" + versionInfos[16]);
				} else {
					sb.append("|" + systemDataUpdateInfo.getCardfalu());
				}
				
				if (systemDataUpdateInfo.getSss_info()==null) {
					sb.append("|" + versionInfos[17]);
				} else {
					sb.append("|" + systemDataUpdateInfo.getSss_info());
				}
				
				// Ending with 'end|' makes the string split into exactly 19 parts, the same size
				// as the array used when nothing is saved.
				sb.append("|end|");
				DataTools.saveVersionInfo(UpdateService.this, sb.toString());
				String version=DataTools.getVersionInfo(UpdateService.this);
				Log.i("-----------.11112>",version);
			} 
		} catch (Exception e) {
			// An exception anywhere above skips saving the version string, which is written only
			// once at the end; section files merged before the exception stay written.
			e.printStackTrace();
		}finally {
			// Clearing the flag lets the next successful reply start a new merge thread; stopSelf
			// ends the service after each run.
			isThreadRun = false;
			stopSelf();
		}

	}
	
	/**
	 * Applies aircraft deltas keyed by id. Update type '1' appends without checking for an
	 * existing id, '2' copies every field onto the first entry with the same id, '3' removes the
	 * first such entry, and any other code is ignored. The merged list then replaces the file
	 * contents.
	 */
	public void updateAirCrafts(ArrayList<AirCraft> airCrafts) {
		ArrayList<AirCraft> crafts = FileTools.readAirCraftFileData(this);
		for (int i = 0, size = airCrafts.size(); i < size; i++) {
			AirCraft data = airCrafts.get(i);
			if (data.getUpdateType().equals("1")) {
				crafts.add(data);
			} else if (data.getUpdateType().equals("2")) {
				for (int j = 0, craftsSize = crafts.size(); j < craftsSize; j++) {
					if (crafts.get(j).getId().equals(data.getId())) {
						crafts.get(j).setId(data.getId());
						crafts.get(j).setTypeName(data.getTypeName());
						crafts.get(j).setTypeCode(data.getTypeCode());
						crafts.get(j).setType(data.getType());
						crafts.get(j).setMaxSeatCount(data.getMaxSeatCount());
						crafts.get(j).setMinSeatCOunt(data.getMinSeatCOunt());
						crafts.get(j).setPicturePath(data.getPicturePath());
						crafts.get(j).setPrompt(data.getPrompt());
						crafts.get(j).setWebviewPath(data.getWebviewPath());
						// The scan ends at the first match, so a later entry with the same id
						// stays unchanged.
						break;
					}
				}
			} else if (data.getUpdateType().equals("3")) {
				for (int j = 0, craftsSize = crafts.size(); j < craftsSize; j++) {
					if (crafts.get(j).getId().equals(data.getId())) {
						// The break right after the removal matters: craftsSize was cached before
						// the loop, so going on would let get(j) run past the end of the shortened
						// list.
						crafts.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writeAirCraftFileData(this, crafts);
	}
	
	/**
	 * Pay channel links have no id; an entry matches only when payMethod, payChannelCode and
	 * bankCode all match. Type '2' sets only those three key fields, each already equal to the
	 * incoming value by the match test.
	 */
	public void updatePayChannelLinks(ArrayList<PayChannelLink> payChannelLinks) {
		ArrayList<PayChannelLink> links = FileTools.readPayChannelLinkFileData(this);
		for (int i = 0, size = payChannelLinks.size(); i < size; i++) {
			PayChannelLink data = payChannelLinks.get(i);
			if (data.getUpdateType().equals("1")) {
				links.add(data);
			} else if (data.getUpdateType().equals("2")) {
				for (int j = 0, linksSize = links.size(); j < linksSize; j++) {
					if (links.get(j).getPayMethod().equals(data.getPayMethod())
							&& links.get(j).getPayChannelCode().equals(data.getPayChannelCode())
							&& links.get(j).getBankCode().equals(data.getBankCode())) {
						links.get(j).setPayMethod(data.getPayMethod());
						links.get(j).setPayChannelCode(data.getPayChannelCode());
						links.get(j).setBankCode(data.getBankCode());
						break;
					}
				}
			} else if (data.getUpdateType().equals("3")) {
				for (int j = 0, linksSize = links.size(); j < linksSize; j++) {
					if (links.get(j).getPayMethod().equals(data.getPayMethod())
							&& links.get(j).getPayChannelCode().equals(data.getPayChannelCode())
							&& links.get(j).getBankCode().equals(data.getBankCode())) {
						links.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writePayChannelLinkFileData(this, links);
	}
	
	/**
	 * Channels are keyed by channelCode; an update copies the channel name as well as the key.
	 */
	public void updatePayChannels(ArrayList<PayChannel> payChannels) {
		ArrayList<PayChannel> channels = FileTools.readPayChannelFileData(this);
		for (int i = 0, size = payChannels.size(); i < size; i++) {
			PayChannel data = payChannels.get(i);
			if (data.getUpdateType().equals("1")) {
				channels.add(data);
			} else if (data.getUpdateType().equals("2")) {
				for (int j = 0, channelsSize = channels.size(); j < channelsSize; j++) {
					if (channels.get(j).getChannelCode().equals(data.getChannelCode())) {
						channels.get(j).setChannelCode(data.getChannelCode());
						channels.get(j).setChannelName(data.getChannelName());
						break;
					}
				}
			} else if (data.getUpdateType().equals("3")) {
				for (int j = 0, channelsSize = channels.size(); j < channelsSize; j++) {
					if (channels.get(j).getChannelCode().equals(data.getChannelCode())) {
						channels.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writePayChannelFileData(this, channels);
	}
	
	/**
	 * Phone book entries carry their change code in getType and are keyed by id; type '2' copies
	 * the contact fields below onto the first entry with that id.
	 */
	public void updatePhoneBooks(ArrayList<PhoneBook> phoneBooks) {
		ArrayList<PhoneBook> books = FileTools.readPhoneBookFileData(this);
		for (int i = 0, size = phoneBooks.size(); i < size; i++) {
			PhoneBook data = phoneBooks.get(i);
			if (data.getType().equals("1")) {
				books.add(data);
			} else if (data.getType().equals("2")) {
				for (int j = 0, booksSize = books.size(); j < booksSize; j++) {
					if (books.get(j).getId().equals(data.getId())) {
						books.get(j).setBirthday(data.getBirthday());
						books.get(j).setEmail(data.getEmail());
						books.get(j).setFax(data.getFax());
						books.get(j).setId(data.getId());
						books.get(j).setIdNumber(data.getIdNumber());
						books.get(j).setIdType(data.getIdType());
						books.get(j).setMobile(data.getMobile());
						books.get(j).setName(data.getName());
						books.get(j).setPhone(data.getPhone());
						break;
					}
				}
			} else if (data.getType().equals("3")) {
				for (int j = 0, booksSize = books.size(); j < booksSize; j++) {
					if (books.get(j).getId().equals(data.getId())) {
						books.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writePhoneBookFileData(this, books);
	}
	
	/**
	 * Member info is a single record, so it is written whole with no merge.
	 */
	public void updateMemberInfo(MemberInfo memberInfo) {
		FileTools.writeMemberInfoData(this, memberInfo);
	}
	
	/**
	 * Hotline and prompt are saved through DataTools rather than into a list file.
	 */
	public void updateCommonInfo(String hotline, String prompt) {
		DataTools.saveCommonInfo(this, hotline, prompt);

	}
	
	/**
	 * RSA entries are keyed by flag; type '2' replaces E and N on the first entry with that flag,
	 * and '3' drops that entry.
	 */
	public void updaterRSAInfos(ArrayList<RSAInfo> rsaInfos) {
		ArrayList<RSAInfo> rsas = FileTools.readRsaFileData(this);
		for (int i = 0, size = rsaInfos.size(); i < size; i++) {
			RSAInfo data = rsaInfos.get(i);
			if (data.getType().equals("1")) {
				rsas.add(data);
			} else if (data.getType().equals("2")) {
				for (int j = 0, rsaSize = rsas.size(); j < rsaSize; j++) {
					if (rsas.get(j).getFlag().equals(data.getFlag())) {
						rsas.get(j).setFlag(data.getFlag());
						rsas.get(j).setE(data.getE());
						rsas.get(j).setN(data.getN());
						break;
					}
				}
			} else if (data.getType().equals("3")) {
				for (int j = 0, rsaSize = rsas.size(); j < rsaSize; j++) {
					if (rsas.get(j).getFlag().equals(data.getFlag())) {
						rsas.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writeRsaFileData(this, rsas);
	}
	
	/**
	 * Form data is stored as a flat list of fields, each tagged with payType and bankCode, so a
	 * form is the group of fields that share both. Type '1' tags each incoming field with its
	 * form's pair and appends it, '2' removes every stored field with that pair and then appends
	 * the new ones, and '3' only removes. Example: stored A(p1,b1), B(p1,b1), C(p2,b1) plus a type
	 * '2' form for (p1,b1) holding D leaves C, D.
	 */
	public void updateFormInfos(ArrayList<FormInfo> formInfos) {
		ArrayList<FieldInfo> fieldInfos = FileTools.readFormFileData(this);
		for (int i = 0, size = formInfos.size(); i < size; i++) {
			FormInfo data = formInfos.get(i);
			if (data.getType().equals("1")) {
				// Each field takes its form's payType and bankCode, since the later matching and
				// the write at the end read those values from the field.
				for (int j = 0, formInfoSize = data.getFieldInfos().size(); j < formInfoSize; j++) {
					((FieldInfo) data.getFieldInfos().get(j)).setBankCode(data.getBankCode());
					((FieldInfo) data.getFieldInfos().get(j)).setPayType(data.getPayType());
					fieldInfos.add((FieldInfo) data.getFieldInfos().get(j));
				}
			} else if (data.getType().equals("2")) {
				// Unlike the other merge methods, this removes every match, not just the first;
				// resetting j and the cached size after each removal keeps the scan within the
				// list.
				for (int j = 0, fieldInfosSize = fieldInfos.size(); j < fieldInfosSize; j++) {
					if (fieldInfos.get(j).getPayType().equals(data.getPayType())
							&& fieldInfos.get(j).getBankCode().equals(data.getBankCode())) {
						fieldInfos.remove(j);
						// restart the scan from index 0 after the loop increment
						j = -1;
						fieldInfosSize = fieldInfos.size();
					}
				}
				// The new fields are appended after the removal, so a replaced form's fields move
				// to the end of the list.
				for (int j = 0, formInfoSize = data.getFieldInfos().size(); j < formInfoSize; j++) {
					((FieldInfo) data.getFieldInfos().get(j)).setBankCode(data.getBankCode());
					((FieldInfo) data.getFieldInfos().get(j)).setPayType(data.getPayType());
					fieldInfos.add((FieldInfo) data.getFieldInfos().get(j));
				}
			} else if (data.getType().equals("3")) {
				for (int j = 0, fieldInfosSize = fieldInfos.size(); j < fieldInfosSize; j++) {
					if (fieldInfos.get(j).getPayType().equals(data.getPayType())
							&& fieldInfos.get(j).getBankCode().equals(data.getBankCode())) {
						fieldInfos.remove(j);
						// restart the scan from index 0 after the loop increment
						j = -1;
						fieldInfosSize = fieldInfos.size();
					}
				}
			}
		}
		// The file is written per form, so each merged field goes out as a form of its own that
		// carries the field's payType and bankCode.
		ArrayList<FormInfo> forms = new ArrayList<FormInfo>();
		for (FieldInfo fieldInfo : fieldInfos) {
			FormInfo form = new FormInfo();
			form.setPayType(fieldInfo.getPayType());
			form.setBankCode(fieldInfo.getBankCode());
			form.setFieldInfos(new ArrayList<FieldInfo>(Arrays.asList(fieldInfo)));
			forms.add(form);
		}
		FileTools.writeFormFileData(this, forms);
	}
	
	/**
	 * Pay products are keyed by payCode; an update copies the name and status.
	 */
	public void updatePayProducts(ArrayList<PayProduct> payProducts) {
		ArrayList<PayProduct> products = FileTools.readPayTypeFileData(this);
		for (int i = 0, size = payProducts.size(); i < size; i++) {
			PayProduct data = payProducts.get(i);
			if (data.getType().equals("1")) {
				products.add(data);
			} else if (data.getType().equals("2")) {
				for (int j = 0, productsSize = products.size(); j < productsSize; j++) {
					if (products.get(j).getPayCode().equals(data.getPayCode())) {
						products.get(j).setPayCode(data.getPayCode());
						products.get(j).setPayName(data.getPayName());
						products.get(j).setStatus(data.getStatus());
						break;
					}
				}
			} else if (data.getType().equals("3")) {
				for (int j = 0, productsSize = products.size(); j < productsSize; j++) {
					if (products.get(j).getPayCode().equals(data.getPayCode())) {
						products.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writePayTypeFileData(this, products);
	}
	
	/**
	 * Banks are keyed by payType together with bankCode, so the same bank code can appear once per
	 * pay type; an update also copies the name and image.
	 */
	public void updateBankInfos(ArrayList<BankInfo> bankInfos) {
		ArrayList<BankInfo> bankInfo = FileTools.readBankFileData(this);
		for (int i = 0, size = bankInfos.size(); i < size; i++) {
			BankInfo data = bankInfos.get(i);
			if (data.getType().equals("1")) {
				bankInfo.add(data);
			} else if (data.getType().equals("2")) {
				for (int j = 0, bankInfoSize = bankInfo.size(); j < bankInfoSize; j++) {
					if (bankInfo.get(j).getPayType().equals(data.getPayType())
							&& bankInfo.get(j).getBankCode().equals(data.getBankCode())) {
						bankInfo.get(j).setBankCode(data.getBankCode());
						bankInfo.get(j).setBankName(data.getBankName());
						bankInfo.get(j).setPayType(data.getPayType());
						bankInfo.get(j).setBankImage(data.getBankImage());
						break;
					}
				}
			} else if (data.getType().equals("3")) {
				for (int j = 0, bankInfoSize = bankInfo.size(); j < bankInfoSize; j++) {
					if (bankInfo.get(j).getPayType().equals(data.getPayType())
							&& bankInfo.get(j).getBankCode().equals(data.getBankCode())) {
						bankInfo.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writeBankFileData(this, bankInfo);
	}
	
	/**
	 * Airline entries are keyed by fromCity and toCity; type '2' sets only those two key fields,
	 * already equal to the incoming values by the match test.
	 */
	public void updateAirLineInfos(ArrayList<AirLineInfo> airLineInfos) {
		ArrayList<AirLineInfo> airLines = FileTools.readAirLineFileData(this);
		for (int i = 0, size = airLineInfos.size(); i < size; i++) {
			AirLineInfo data = airLineInfos.get(i);
			if (data.getType().equals("1")) {
				airLines.add(data);
			} else if (data.getType().equals("2")) {
				for (int j = 0, airLinesSize = airLines.size(); j < airLinesSize; j++) {
					if (airLines.get(j).getFromCity().equals(data.getFromCity())
							&& airLines.get(j).getToCity().equals(data.getToCity())) {
						airLines.get(j).setFromCity(data.getFromCity());
						airLines.get(j).setToCity(data.getToCity());
						break;
					}
				}
			} else if (data.getType().equals("3")) {
				for (int j = 0, airLinesSize = airLines.size(); j < airLinesSize; j++) {
					if (airLines.get(j).getFromCity().equals(data.getFromCity())
							&& airLines.get(j).getToCity().equals(data.getToCity())) {
						airLines.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writeAirLineFileData(this, airLines);
	}
	
	/**
	 * Air cities are keyed by code; an update copies the names, codes and hot flag below onto the
	 * first match.
	 */
	public void updateAirCityInfos(ArrayList<AirCityInfo> airCityInfos) {
		ArrayList<AirCityInfo> airCitys = FileTools.readAirCityFileData(this);
		for (int i = 0, size = airCityInfos.size(); i < size; i++) {
			AirCityInfo data = airCityInfos.get(i);
			if (data.getType().equals("1")) {
				airCitys.add(data);
			} else if (data.getType().equals("2")) {
				for (int j = 0, airCitysSize = airCitys.size(); j < airCitysSize; j++) {
					if (airCitys.get(j).getCode().equals(data.getCode())) {
						airCitys.get(j).setCode(data.getCode());
						airCitys.get(j).setCity(data.getCity());
						airCitys.get(j).setpCode(data.getpCode());
						airCitys.get(j).setQuanPing(data.getQuanPing());
						airCitys.get(j).setJianPin(data.getJianPin());
						airCitys.get(j).setAreaCode(data.getAreaCode());
						airCitys.get(j).setIsHot(data.getIsHot());
						break;
					}
				}
			} else if (data.getType().equals("3")) {
				for (int j = 0, airCitysSize = airCitys.size(); j < airCitysSize; j++) {
					if (airCitys.get(j).getCode().equals(data.getCode())) {
						airCitys.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writeAirCityFileData(this, airCitys);
	}
	/**
	 * 航线数据更新
	 * 
	 * @param airwayInfos
	 */
	public void updateAirwayInfos(ArrayList<AirwayInfo> airwayInfos) {
		// Airway entries carry their change code in getUpdateCode and are keyed by code; an update
		// copies name and sName.
		ArrayList<AirwayInfo> airwayInfo = FileTools.readAirwayFileData(this);
		for (int i = 0, size = airwayInfos.size(); i < size; i++) {
			AirwayInfo data = airwayInfos.get(i);
			if (data.getUpdateCode().equals("1")) {
				airwayInfo.add(data);
			} else if (data.getUpdateCode().equals("2")) {
				for (int j = 0, airwayInfoSize = airwayInfo.size(); j < airwayInfoSize; j++) {
					if (airwayInfo.get(j).getCode().equals(data.getCode())) {
						airwayInfo.get(j).setCode(data.getCode());
						airwayInfo.get(j).setName(data.getName());
						airwayInfo.get(j).setsName(data.getsName());
						break;
					}
				}
			} else if (data.getUpdateCode().equals("3")) {
				for (int j = 0, airwayInfoSize = airwayInfo.size(); j < airwayInfoSize; j++) {
					if (airwayInfo.get(j).getCode().equals(data.getCode())) {
						airwayInfo.remove(j);
						break;
					}
				}
			}
		}
		FileTools.writeAirwayFileData(this, airwayInfo);
	}
	
	/**
	 * Returns the active network's type name in lower case. If the lookup throws, as when no
	 * network is active and info is null, the exception is printed and null is returned.
	 */
	public String NetType(Context cxt) {
		String netType = null;
		ConnectivityManager cwjManager;
		try {
			cwjManager = (ConnectivityManager) cxt
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cwjManager.getActiveNetworkInfo();
			netType = info.getTypeName().toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netType;
	}
	
	/**
	 * Builds the update request from the saved version string, using the same slot indexes that
	 * run writes, and sends it; the reply arrives in dataUpdateListener.
	 */
	private void dataUpdate() {
		String versionInfo = DataTools.getVersionInfo(UpdateService.this);
		String[] versionInfos = null;
		// An empty saved string gives 19 null slots, so each section is sent as the text null, or
		// 'null;' where a ';' is appended below.
		if (versionInfo.equals("")) {
			versionInfos = new String[19];
		} else {
			versionInfos = versionInfo.split("\\|");
		}
		SystemDataUpdateBean systemDataUpdateBean = new SystemDataUpdateBean();

		MemberInfo memberInfo = FileTools.readMemberInfoData(this);
		// Without a stored member that has a non-empty user id, the request goes out with empty
		// credentials; otherwise the stored id, type and password are sent.
		if (memberInfo == null || memberInfo.getUserId() == null
				|| memberInfo.getUserId().equals("")) {
			systemDataUpdateBean.setUserId("");
			systemDataUpdateBean.setUserType("");
			systemDataUpdateBean.setPassword("");
		} else {
			systemDataUpdateBean.setUserId(memberInfo.getUserId());
			systemDataUpdateBean.setUserType(memberInfo.getUserType());
			systemDataUpdateBean.setPassword(memberInfo.getPassword());
		}
		systemDataUpdateBean.setSoftwareVersion("SA1 V3.13.00");
		systemDataUpdateBean.setAirwaysVersion(versionInfos[0]);
		systemDataUpdateBean.setProvinceVersion("");
		// Some versions are sent with a trailing ';' and others bare, and several fields are
		// always sent as empty strings.
		systemDataUpdateBean.setAirCityVersion(versionInfos[1] + ";");
		systemDataUpdateBean.setHotelCityVersion("");
		systemDataUpdateBean.setAirlineVersion(versionInfos[3] + ";");
		systemDataUpdateBean.setBankListVersion(versionInfos[4] + ";");
		systemDataUpdateBean.setPayTypeVersion(versionInfos[9]);
		systemDataUpdateBean.setPayFormVersion(versionInfos[5]);
		systemDataUpdateBean.setCountryVersion("");
		systemDataUpdateBean.setCityVersion("");
		systemDataUpdateBean.setRsaVersion(versionInfos[10]);
		systemDataUpdateBean.setCommonVersion(versionInfos[6] + ";");
		systemDataUpdateBean.setMemberInfoVersion(versionInfos[11]);
		systemDataUpdateBean.setPhoneBookVersion(versionInfos[12]);
		systemDataUpdateBean.setPayChannelVersion(versionInfos[7]);
		systemDataUpdateBean.setPayChannelLinkVersion(versionInfos[8]);
		systemDataUpdateBean.setAirportTransportionVersion("");
		systemDataUpdateBean.setAirCraftVersion(versionInfos[2]);
		// ConnectAsyncTask gets context, request bean, listener and an integer in one Object
		// array, and reports the outcome to that listener.
		ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
		Object[] objects = new Object[] { this, systemDataUpdateBean,
				dataUpdateListener, 45 };
		connectAsyncTask.execute(objects);
	}

	/**
	 * Asks for a server URL, sending the device IMEI and empty user fields; it is called only when
	 * the update request's connection is aborted.
	 */
	private void connectNavigationServer() {
		GetServerUrlBean getServerUrlBean = new GetServerUrlBean();
		getServerUrlBean.setFlag("");
		getServerUrlBean.setImei(DataTools.getDeviceImei(this));
		getServerUrlBean.setMobile("");
		getServerUrlBean.setPhoneSystemType("Android SDK-10");
		getServerUrlBean.setSoftwareVersion("SA1 V3.13.00");
		getServerUrlBean.setSourceId("hcbe_jnap");
		getServerUrlBean.setUserId("");
		getServerUrlBean.setUserType("");
		ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
		Object[] objects = new Object[] { this, getServerUrlBean,
				connectNavigationServerListener, 0 };
		connectAsyncTask.execute(objects);
	}
	
	ConnectAsyncTaskListener connectNavigationServerListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// The returned server URL is saved together with the device IMEI; this callback
			// neither resends the update request nor stops the service.
			ServerInfo serverInfo = (ServerInfo) data;
			DataTools.saveDeviceInfo(UpdateService.this, DataTools
					.getDeviceImei(UpdateService.this), serverInfo.getServerUrl());
		}

		@Override
		public void onReturnFail(String errorMessage) {
			// A failed or aborted server URL request ends the service.
			stopSelf();
		}

		@Override
		public void onConnectionAborted(int errorNumber) {
			stopSelf();
		}
	};

	ConnectAsyncTaskListener dataUpdateListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// Kept in the field so run, on the merge thread, can read the same reply.
			systemDataUpdateInfo = (SystemDataUpdateInfo) data;
			Log.v("UPDATE RESULT","result ="+systemDataUpdateInfo.getiRtn());
			// Reply code 0 either announces an optional upgrade and stops, or starts the merge
			// thread, but never both.
			if (systemDataUpdateInfo.getiRtn() == 0) {
				// 开启更新数据的线程
				
				if(systemDataUpdateInfo.getIsUpgrade()==1)
				{
					Intent intent = new Intent("telvirex.sdsj.intent.action.UPDATE_SOFTWARE");
					intent.putExtra("updateDes", systemDataUpdateInfo.getUpgradeDes());
					intent.putExtra("updateUrl", systemDataUpdateInfo.getUpgradeUrl());
					sendBroadcast(intent, IntentAction.UPDATE_SOFTWARE_PERMISSION);
					stopSelf();
				}
				else{
				
				// The check and the set happen under sLock, so replies that arrive close together
				// start at most one thread; a reply that comes while a merge runs is not merged.
				synchronized (sLock) {
					if (!isThreadRun) {
						isThreadRun = true;
						new Thread(UpdateService.this).start();
					}
				}
				}
			} else if (systemDataUpdateInfo.getiRtn() == 1) {
				
				// Code 1 clears the saved device info and the application's connection URL, then
				// broadcasts the forced upgrade action only to receivers that hold the update
				// permission.
				DataTools.saveDeviceInfo(UpdateService.this, "", "");
				((ApplicationData) getApplicationContext()).setConnURL("");
				Intent intent = new Intent("telvirex.sdsj.intent.action.UPDATE_SOFTWARE_STRONGLY");
				intent.putExtra("updateDes", systemDataUpdateInfo.getUpgradeDes());
				intent.putExtra("updateUrl", systemDataUpdateInfo.getUpgradeUrl());
				sendBroadcast(intent, IntentAction.UPDATE_SOFTWARE_PERMISSION);
				stopSelf();
			} else if (systemDataUpdateInfo.getiRtn() == 2) {
				// Code 2 broadcasts the optional upgrade only when isUpgrade is 1; no merge runs
				// for this code.
				if(systemDataUpdateInfo.getIsUpgrade()==1)
				{
					Intent intent = new Intent("telvirex.sdsj.intent.action.UPDATE_SOFTWARE");
					intent.putExtra("updateDes", systemDataUpdateInfo.getUpgradeDes());
					intent.putExtra("updateUrl", systemDataUpdateInfo.getUpgradeUrl());
					sendBroadcast(intent, IntentAction.UPDATE_SOFTWARE_PERMISSION);
					stopSelf();
				}
			} else {
				// Any other reply code ends the service without merging.
				stopSelf();
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			// A failed update reply ends the service.
			stopSelf();
		}

		// Instead of stopping, the service stays up while the server URL request runs, and that
		// request's listener stops it on failure.
		@Override
		public void onConnectionAborted(int errorNumber) {
			// 重新取得server URL
			connectNavigationServer();
		}
	};
}
