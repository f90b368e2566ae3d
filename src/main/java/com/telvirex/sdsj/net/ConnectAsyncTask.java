/*
 * Runs one request/response exchange with the booking server on an AsyncTask background thread and
 * hands the outcome to a ConnectAsyncTaskListener on the main thread. doInBackground stores the
 * four execute arguments in fields, and doConnect picks the target URL and an optional proxy, then
 * dispatches on connectType. Each case streams its request body through a MyHttpConnection writer,
 * posts it, and passes the response stream to the matching MyHttpConnection reader, which returns
 * a ResultInfo and fills a result object. The case turns the server's iRtn into
 * localConnectResult, and onPostExecute reads that field with resultInfo to pick one callback. All
 * state belongs to a single call, and AsyncTask allows execute only once per instance, so every
 * request needs a new task.
 */
package com.telvirex.sdsj.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.AirWeatherInfo;
import com.telvirex.sdsj.entity.CatagoryEntity;
import com.telvirex.sdsj.entity.CheckCodeBean;
import com.telvirex.sdsj.entity.CityWeatherQueryBean;
import com.telvirex.sdsj.entity.CityWhetherResult;
import com.telvirex.sdsj.entity.ComplaintsBean;
import com.telvirex.sdsj.entity.FlightAttentionBean;
import com.telvirex.sdsj.entity.FlightCateGoryQueryBean;
import com.telvirex.sdsj.entity.FlightCateGoryResult;
import com.telvirex.sdsj.entity.FlightMileageQueryBean;
import com.telvirex.sdsj.entity.FlightMileageQueryResult;
import com.telvirex.sdsj.entity.FlightNewsInfo;
import com.telvirex.sdsj.entity.FlightNewsQueryBean;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderPayBean;
import com.telvirex.sdsj.entity.FlightOrderQueryBean;
import com.telvirex.sdsj.entity.FlightOrderQueryRetBean;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightQueryResult;
import com.telvirex.sdsj.entity.FlightSeatBeans;
import com.telvirex.sdsj.entity.FlightTicketChangeBean;
import com.telvirex.sdsj.entity.FlightTicketChangeInfo;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.FriendBookBean;
import com.telvirex.sdsj.entity.GetServerUrlBean;
import com.telvirex.sdsj.entity.IdInfo;
import com.telvirex.sdsj.entity.InitDataBean;
import com.telvirex.sdsj.entity.LocationInfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberInfoChangeBean;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.MemberPassWordChangeBean;
import com.telvirex.sdsj.entity.MemberRegisterBean;
import com.telvirex.sdsj.entity.MilageInfoBean;
import com.telvirex.sdsj.entity.MileAddBean;
import com.telvirex.sdsj.entity.MileageCityResult;
import com.telvirex.sdsj.entity.MileagePeopleBean;
import com.telvirex.sdsj.entity.OAuthCard;
import com.telvirex.sdsj.entity.OAuthCardQueryBean;
import com.telvirex.sdsj.entity.OrderDeliveryBean;
import com.telvirex.sdsj.entity.PasswordBean;
import com.telvirex.sdsj.entity.PrepaidAccount;
import com.telvirex.sdsj.entity.PrepaidCardInfo;
import com.telvirex.sdsj.entity.PrepaidCardRules;
import com.telvirex.sdsj.entity.PrepaidTradeDetail;
import com.telvirex.sdsj.entity.QueryFlightTicketBean;
import com.telvirex.sdsj.entity.QueryRouteBean;
import com.telvirex.sdsj.entity.RebateInfo;
import com.telvirex.sdsj.entity.RecommendBean;
import com.telvirex.sdsj.entity.RecommendReslut;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.RouteLocation;
import com.telvirex.sdsj.entity.SeatTicketBean;
import com.telvirex.sdsj.entity.ServerInfo;
import com.telvirex.sdsj.entity.ServiceUrlBean;
import com.telvirex.sdsj.entity.SysSmsBean;
import com.telvirex.sdsj.entity.SystemData;
import com.telvirex.sdsj.entity.SystemDataUpdateBean;
import com.telvirex.sdsj.entity.SystemDataUpdateInfo;
import com.telvirex.sdsj.entity.VoiceMessageResult;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * All three type parameters are Object. The inputs arrive as a mixed array that doInBackground
 * casts, the code here never publishes progress, and the background result is always null because
 * the outcome travels through fields.
 */
public class ConnectAsyncTask extends AsyncTask<Object, Object, Object> {

	/**
	 * Local outcome codes held in localConnectResult. 0 means the case accepted the result, and
	 * the negative codes keep transport failures apart from any code the server sends.
	 */
	public static final int RETURN_SUCCESS = 0;// 成功

	public static final int CONNECT_FAILURE = -100;// 连接失败（IO）

	/**
	 * Set only when a SocketTimeoutException escapes doConnect, which is what a read that exceeds
	 * SOCKET_TIMEOUT throws.
	 */
	public static final int CONNECT_TIME_OUT = -200;// 连接超时

	/**
	 * Set when the server answered but its iRtn is outside the codes the case accepts; the
	 * listener then gets the server message instead of data.
	 */
	public static final int RETURN_FAILURE = -300;// 服务器返回错误

	public static final int LINK_TIMEOUT = 5;// 连接超时（n次）

	/**
	 * 60 * 1000 = 60000 milliseconds, applied through setSoTimeout as the longest wait for data on
	 * an open connection.
	 */
	public static final int SOCKET_TIMEOUT = 60 * 1000;

	/**
	 * 20 * 1000 = 20000 milliseconds, the limit for establishing the connection before any data
	 * moves.
	 */
	public static final int CONNECTION_TIMEOUT = 20 * 1000;

	/**
	 * Taken from the first execute argument. It is used for the network-type lookup, for the
	 * application object that supplies the service URL, and for the location list merged in case
	 * 1.
	 */
	private Context context;

	/**
	 * Request selector from the fourth argument. It picks the switch case in doConnect and is
	 * handed back through onConnectionAborted so the listener knows which request failed.
	 */
	private int connectType;

	/**
	 * Request payload from the second argument. Each case casts it to its own bean type, so a
	 * payload of the wrong type throws ClassCastException inside doConnect and ends as
	 * CONNECT_FAILURE. Cases 99, 102 and 107 never read it.
	 */
	private Object ouputObject;

	// 本地结果（连接结果）
	private int localConnectResult;

	/**
	 * The ResultInfo returned by the case's reader, or built directly in case 97. onPostExecute
	 * reads its return data on success and its message on failure, and reads neither after a
	 * transport failure, when it may still be null.
	 */
	private ResultInfo resultInfo;

	/**
	 * Receives exactly one callback per run, chosen in onPostExecute.
	 */
	private ConnectAsyncTaskListener connectAsyncTaskListener;

	/**
	 * 30 * 100 evaluates to 3000.
	 */
	public static final int CONNECT_TIMER = 30 * 100;

	/**
	 * Runs on the main thread after doInBackground returns, so the listener may touch the UI.
	 * localConnectResult starts at 0, which equals RETURN_SUCCESS, so every path through doConnect
	 * has to assign it together with resultInfo before this runs.
	 */
	@Override
	protected void onPostExecute(Object result) {
		switch (localConnectResult) {
		case RETURN_SUCCESS:
			// Only the return data goes out, not iRtn. Where a case accepts several codes (0 and 2
			// in case 27, for example), the listener cannot tell them apart from this call alone.
			connectAsyncTaskListener.onReturnSuccess(resultInfo.getReturnData());
			break;

		case RETURN_FAILURE:
			// The text is whatever the reader stored in the ResultInfo it returned.
			connectAsyncTaskListener.onReturnFail(resultInfo.getMessage());
			break;

		case CONNECT_FAILURE:
			connectAsyncTaskListener.onConnectionAborted(connectType);
			break;

		// Timeouts and other transport failures end in the same callback with the request type.
		// The listener can retry by type but cannot tell the two causes apart.
		case CONNECT_TIME_OUT:
			connectAsyncTaskListener.onConnectionAborted(connectType);
			break;
		}
		super.onPostExecute(result);
	}

	/**
	 * Expects exactly [Context, request payload, ConnectAsyncTaskListener, Integer request type].
	 * The four casts run before the try, so a wrongly shaped argument array throws out of this
	 * method instead of turning into a listener callback. The return value is always null; the
	 * outcome is carried by the fields.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected String doInBackground(Object... params) {
		context = (Context) params[0];
		ouputObject = params[1];
		connectAsyncTaskListener = (ConnectAsyncTaskListener) params[2];
		// Unboxing the fourth argument throws NullPointerException if it is null.
		connectType = (Integer) params[3];
		try {
			doConnect();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			localConnectResult = CONNECT_TIME_OUT;
		} catch (Exception e) {
			e.printStackTrace();
			localConnectResult = CONNECT_FAILURE;
		}
		// onPostExecute only passes this value on to super.
		return null;
	}

	/**
	 * Builds connection parameters, picks proxy and URL, then runs one case. Each case keeps the
	 * same order: cast the payload to a local captured by an anonymous ContentProducer, wrap that
	 * producer in an EntityTemplate so the writer produces the body while execute sends it, take
	 * the response stream only on status 200, run the reader into a fresh result object, attach
	 * that object with setReturnData, then map iRtn. Any exception leaves this method before
	 * localConnectResult is assigned, and doInBackground maps it.
	 */
	@SuppressWarnings("unchecked")
	private void doConnect() throws Exception {
		// One MyHttpConnection serves both the writer call inside writeTo and the reader call
		// after execute.
		MyHttpConnection httpConnection = new MyHttpConnection();
		HttpParams httpParameters = new BasicHttpParams();
		// Remains null unless the status check in the case sees 200.
		InputStream inputStream = null;
		// Both limits come from the constants above: 20000 ms to connect and 60000 ms between
		// reads. Every client the cases create shares them.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				CONNECTION_TIMEOUT);
		HttpConnectionParams
				.setSoTimeout(httpParameters, SOCKET_TIMEOUT);
		// Every request of this task sends the user agent Android and declares UTF-8 as the
		// default content charset.
		HttpProtocolParams.setUserAgent(httpParameters, "Android");
		HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");
		// Null when the active network cannot be read; then no proxy is set and the request goes
		// out directly.
		String NetType = NetType(context);
		if (NetType != null) {
			// On a mobile connection whose extra info is cmwap or uniwap, requests go through one
			// fixed HTTP proxy on port 80, and ctwap uses another. wifi, mobile without extra
			// info, or any other name connects directly. The proxy is stored in httpParameters, so
			// each client built from them inherits it.
			if (NetType.equals("cmwap") || NetType.equals("uniwap")) {
				HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
				httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY,
						proxy);
			} else if (NetType.equals("ctwap")) {
				HttpHost proxy = new HttpHost("10.0.0.200", 80, "http");
				httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY,
						proxy);
			}
		}
		// The URL is fixed below, before the switch; the cases only add their entity.
		HttpPost httpPost = null;
		HttpResponse httpResponse;
		// The application object must be an ApplicationData; anything else throws
		// ClassCastException here, which doInBackground reports as CONNECT_FAILURE. It is fetched
		// for every request type, though only the else branch uses it.
		ApplicationData applicationData=(ApplicationData) context
		.getApplicationContext();
		// Server address lookup (0) and error reports (97) go to the fixed navigation server
		if (connectType == 97  || connectType == 0){
			Log.i("SERVICE_URL", "http://203.0.113.10:9553/airticket_nav/nav");
			// When the system property sdsj.nav.url is set, it replaces the built-in navigation
			// address for this request.
			httpPost = new HttpPost(System.getProperty("sdsj.nav.url", "http://203.0.113.10:9553/airticket_nav/nav"));
		} else {
			Log.i("else    SERVICE_URL", "http://203.0.113.10:9553/airticket_nav/nav");
			// Every other type posts to whatever getConnURL returns at the moment the task runs.
			httpPost = new HttpPost(applicationData.getConnURL());
		}
		// Locals of all cases share the switch block's scope, so each case uses names no other
		// case uses, and a new case needs fresh names too. Types without a case, such as 14 to 19
		// or 29, send nothing and leave localConnectResult and resultInfo untouched.
		switch (connectType) {
		// Case 0 sends a GetServerUrlBean and parses the reply into a fresh ServerInfo, which
		// becomes the return data. Only iRtn 0 counts as success.
		case 0:
			final GetServerUrlBean getServerUrlBean = (GetServerUrlBean) ouputObject;
			ContentProducer cpgeturl = new ContentProducer() {
				// The client calls writeTo during execute, on the same background thread. Closing
				// the DataOutputStream also closes the body stream the client passed in.
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection
							.getServerUrlOutStream(out, getServerUrlBean);
					if (out != null)
						out.close();
				}
			};
			// EntityTemplate streams the body from the producer at send time instead of building
			// it in memory first.
			HttpEntity entityGetServerUrl = new EntityTemplate(cpgeturl);
			httpPost.setEntity(entityGetServerUrl);
			// A new client is built for each request from the shared timeouts and proxy.
			HttpClient httpClientGetServerUrl = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientGetServerUrl.execute(httpPost);
			// Only a 200 response hands a stream to the reader. With any other status the reader
			// is given a DataInputStream around null, and anything it throws while reading from it
			// is caught in doInBackground.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			ServerInfo serverInfo = new ServerInfo();
			resultInfo = httpConnection.getServerUrlInStream(dataInputStream,
					serverInfo);
			// The reader returns its own ResultInfo, so the filled ServerInfo can only be attached
			// after that call. The same order holds in every case that sets return data.
			resultInfo.setReturnData(serverInfo);
			// A positive iRtn is a failure too; the listener then receives getMessage instead of
			// the ServerInfo.
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 1 fetches the city list into a SystemData. Before returning it, the case adds
		// coordinates to each city from the location list that FileTools reads through the
		// context.
		case 1:
			final InitDataBean initAirCityBean = (InitDataBean) ouputObject;
			ContentProducer cpAir = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryAirCityOutStream(out, initAirCityBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityAir = new EntityTemplate(cpAir);
			httpPost.setEntity(entityAir);
			HttpClient httpClientAir = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientAir.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamAir = new DataInputStream(
					inputStream);
			SystemData systemDataAir = new SystemData();
			resultInfo = httpConnection.queryAirCityInStream(
					dataInputStreamAir, systemDataAir);
			// The merge runs before iRtn is checked, so it also happens on failure replies. size()
			// is called on both lists, so a null from either getter ends as CONNECT_FAILURE.
			ArrayList<AirCityInfo> airCityInfos = systemDataAir
					.getAirCityInfos();
			ArrayList<LocationInfo> locationInfos = FileTools
					.getLocation(context);
			int airCitySize = airCityInfos.size();
			int locationSize = locationInfos.size();
			// Each city is matched against the location list by comparing the location's city code
			// with the city's code. The first match copies latitude and longitude and breaks out
			// of the inner loop. With 200 cities and 300 locations that is at most 60000
			// comparisons. A city without a match keeps its coordinates unchanged, and a location
			// whose city code is null throws NullPointerException.
			for (int i = 0; i < airCitySize; i++) {
				AirCityInfo airCityInfo = airCityInfos.get(i);
				for (int j = 0; j < locationSize; j++) {
					LocationInfo locationInfo = locationInfos.get(j);
					if (locationInfo.getCityCode()
							.equals(airCityInfo.getCode())) {
						airCityInfo
								.setLatitude(locationInfo.getCityLatitude());
						airCityInfo.setLongtitute(locationInfo
								.getCityLongitude());
						break;
					}
				}
			}
			resultInfo.setReturnData(systemDataAir);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 2 sends the same InitDataBean payload type as case 1 but skips the merge: the
		// reader fills a new SystemData that is returned as it is.
		case 2:
			final InitDataBean initAirLineBean = (InitDataBean) ouputObject;
			ContentProducer cpairline = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryAirlineOutStream(out, initAirLineBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityAirLine = new EntityTemplate(cpairline);
			httpPost.setEntity(entityAirLine);
			HttpClient httpClientAirLine = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientAirLine.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamAirLine = new DataInputStream(
					inputStream);
			SystemData systemDataAirLine = new SystemData();
			resultInfo = httpConnection.queryAirlineInStream(
					dataInputStreamAirLine, systemDataAirLine);
			resultInfo.setReturnData(systemDataAirLine);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 3 also sends an InitDataBean. Because cases 1 to 10 share that payload type, only
		// connectType decides which writer and reader pair runs.
		case 3:
			final InitDataBean initBankBean = (InitDataBean) ouputObject;
			ContentProducer cpbank = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryBankOutStream(out, initBankBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityBank = new EntityTemplate(cpbank);
			httpPost.setEntity(entityBank);
			HttpClient httpClientBank = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientBank.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamBank = new DataInputStream(
					inputStream);
			SystemData systemDataBank = new SystemData();
			resultInfo = httpConnection.queryBankInStream(dataInputStreamBank,
					systemDataBank);
			resultInfo.setReturnData(systemDataBank);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 4 sends an InitDataBean through queryPayTypeOutStream and returns a new SystemData.
		// Each of cases 1 to 10 fills its own instance, so replies to separate requests never
		// share an object.
		case 4:
			final InitDataBean payTypeBean = (InitDataBean) ouputObject;
			ContentProducer cpypaytype = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryPayTypeOutStream(out, payTypeBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityPayType = new EntityTemplate(cpypaytype);
			httpPost.setEntity(entityPayType);
			HttpClient httpClientPayType = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientPayType.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamPayType = new DataInputStream(
					inputStream);
			SystemData systemDataPayType = new SystemData();
			resultInfo = httpConnection.queryPayTypeInStream(
					dataInputStreamPayType, systemDataPayType);
			resultInfo.setReturnData(systemDataPayType);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 5 follows the case 2 pattern with queryFormOutStream and queryFormInStream, and
		// accepts only iRtn 0.
		case 5:
			final InitDataBean formBean = (InitDataBean) ouputObject;
			ContentProducer cpform = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryFormOutStream(out, formBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityForm = new EntityTemplate(cpform);
			httpPost.setEntity(entityForm);
			HttpClient httpClientForm = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientForm.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamForm = new DataInputStream(
					inputStream);
			SystemData systemDataForm = new SystemData();
			resultInfo = httpConnection.queryFormInStream(dataInputStreamForm,
					systemDataForm);
			resultInfo.setReturnData(systemDataForm);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 6 follows the same pattern with the queryRSA writer and reader; this class passes
		// the SystemData on without touching it.
		case 6:
			final InitDataBean rsaBean = (InitDataBean) ouputObject;
			ContentProducer cprsa = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryRSAOutStream(out, rsaBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityRSA = new EntityTemplate(cprsa);
			httpPost.setEntity(entityRSA);
			HttpClient httpClientRSA = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientRSA.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamRSA = new DataInputStream(inputStream);
			SystemData systemDataRSA = new SystemData();
			resultInfo = httpConnection.queryRSAInStream(dataInputStreamRSA,
					systemDataRSA);
			resultInfo.setReturnData(systemDataRSA);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 7 uses the queryCommon pair. Like cases 2 to 10, it leaves all interpretation of
		// the SystemData to the reader and the listener.
		case 7:
			final InitDataBean commonBean = (InitDataBean) ouputObject;
			ContentProducer cpcommon = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryCommonOutStream(out, commonBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityCommon = new EntityTemplate(cpcommon);
			httpPost.setEntity(entityCommon);
			HttpClient httpClientCommon = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientCommon.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamCommon = new DataInputStream(
					inputStream);
			SystemData systemDataCommon = new SystemData();
			resultInfo = httpConnection.queryCommonInStream(
					dataInputStreamCommon, systemDataCommon);
			resultInfo.setReturnData(systemDataCommon);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 8 uses the queryPayChannel pair on an InitDataBean payload, with a fresh SystemData
		// as return data.
		case 8:
			final InitDataBean payChannelBean = (InitDataBean) ouputObject;
			ContentProducer cppaychannel = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryPayChannelOutStream(out, payChannelBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityPayChannel = new EntityTemplate(cppaychannel);
			httpPost.setEntity(entityPayChannel);
			HttpClient httpClientPayChannel = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientPayChannel.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamPayChannel = new DataInputStream(
					inputStream);
			SystemData systemDataPayChannel = new SystemData();
			resultInfo = httpConnection.queryPayChannelInStream(
					dataInputStreamPayChannel, systemDataPayChannel);
			resultInfo.setReturnData(systemDataPayChannel);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 9 uses the queryPayChannelLink pair, with the same SystemData pattern and single
		// success code as case 8.
		case 9:
			final InitDataBean payChannelLinkBean = (InitDataBean) ouputObject;
			ContentProducer cppaychannellink = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryPayChannelLinkOutStream(out,
							payChannelLinkBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityPayChannelLink = new EntityTemplate(
					cppaychannellink);
			httpPost.setEntity(entityPayChannelLink);
			HttpClient httpClientPayChannelLink = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientPayChannelLink.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamPayChannelLink = new DataInputStream(
					inputStream);
			SystemData systemDataPayChannelLink = new SystemData();
			resultInfo = httpConnection.queryPayChannelLinkInStream(
					dataInputStreamPayChannelLink, systemDataPayChannelLink);
			resultInfo.setReturnData(systemDataPayChannelLink);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 10 uses the queryAirCraft pair and is the last of the InitDataBean requests in this
		// block.
		case 10:
			final InitDataBean aircraftBean = (InitDataBean) ouputObject;
			ContentProducer cpaircraft = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryAirCraftOutStream(out, aircraftBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityAirCraft = new EntityTemplate(cpaircraft);
			httpPost.setEntity(entityAirCraft);
			HttpClient httpClientAirCraft = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientAirCraft.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamAirCraft = new DataInputStream(
					inputStream);
			SystemData systemDataAirCraft = new SystemData();
			resultInfo = httpConnection.queryAirCraftInStream(
					dataInputStreamAirCraft, systemDataAirCraft);
			resultInfo.setReturnData(systemDataAirCraft);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 11 sends a PasswordBean through passwordRecoveryOutputStream and returns a new
		// MemberInfo filled by the matching reader.
		case 11:
			final PasswordBean passwordbean = (PasswordBean) ouputObject;
			ContentProducer cdPasswordRecovey = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.passwordRecoveryOutputStream(out,
							passwordbean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entitypassword = new EntityTemplate(cdPasswordRecovey);
			httpPost.setEntity(entitypassword);
			HttpClient httpClientPasswordRecovery = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientPasswordRecovery.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreampasswordrecovery = new DataInputStream(
					inputStream);
			// The local is named MemberInfo like its class. From here to the end of the switch
			// block, Java resolves that simple name to the variable in expressions, while uses as
			// a type, such as new MemberInfo() in later cases, still mean the class.
			MemberInfo MemberInfo = new MemberInfo();
			resultInfo = httpConnection.passwordRecoveryInputStream(
					dataInputStreampasswordrecovery, MemberInfo);
			resultInfo.setReturnData(MemberInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 12 sends a CheckCodeBean and receives a MemberInfo; only iRtn 0 is success.
		case 12:
			final CheckCodeBean checkCodeBean = (CheckCodeBean) ouputObject;
			ContentProducer cdCheckCode = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.checkCodeOutputStream(out, checkCodeBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entitychkcode = new EntityTemplate(cdCheckCode);
			httpPost.setEntity(entitychkcode);
			HttpClient httpClientCheckcode = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientCheckcode.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamCheckcode = new DataInputStream(
					inputStream);
			MemberInfo memberInfos = new MemberInfo();
			resultInfo = httpConnection.checkCodeInputStream(
					dataInputStreamCheckcode, memberInfos);
			resultInfo.setReturnData(memberInfos);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 13 takes a PasswordBean like case 11 but uses the memberActivated writer and
		// reader, so the same bean type produces a different request depending on connectType.
		case 13:
			final PasswordBean bean = (PasswordBean) ouputObject;
			ContentProducer cdactivity = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.memberActivatedOutputStream(out, bean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityActivity = new EntityTemplate(cdactivity);
			httpPost.setEntity(entityActivity);
			HttpClient httpClientactivity = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientactivity.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamActivity = new DataInputStream(
					inputStream);
			MemberInfo mMemberInfo = new MemberInfo();
			resultInfo = httpConnection.memberActivatedInputStream(
					dataInputStreamActivity, mMemberInfo);
			resultInfo.setReturnData(mMemberInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 20 sends a MemberLoginBean through loginOutputStream; onReturnSuccess receives the
		// MemberInfo filled by loginInStream.
		case 20:
			final MemberLoginBean mLoginBean = (MemberLoginBean) ouputObject;
			ContentProducer cdlogin = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.loginOutputStream(out, mLoginBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityLogin = new EntityTemplate(cdlogin);
			httpPost.setEntity(entityLogin);
			HttpClient httpClientLogin = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientLogin.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamLogin = new DataInputStream(
					inputStream);
			MemberInfo memberInfo = new MemberInfo();
			resultInfo = httpConnection.loginInStream(dataInputStreamLogin,
					memberInfo);
			resultInfo.setReturnData(memberInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 21 sends a MemberRegisterBean and returns the MemberInfo from registerInStream.
		case 21:
			final MemberRegisterBean mRegisterBean = (MemberRegisterBean) ouputObject;
			ContentProducer cdregister = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.registerOutputStream(out, mRegisterBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityRegister = new EntityTemplate(cdregister);
			httpPost.setEntity(entityRegister);
			HttpClient httpClientRegister = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientRegister.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamRegister = new DataInputStream(
					inputStream);
			MemberInfo registerInfo = new MemberInfo();
			resultInfo = httpConnection.registerInStream(
					dataInputStreamRegister, registerInfo);
			resultInfo.setReturnData(registerInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 22 sends a MemberInfoChangeBean and returns the MemberInfo filled by changInStream.
		case 22:
			final MemberInfoChangeBean mChangeBean = (MemberInfoChangeBean) ouputObject;
			ContentProducer cdchange = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.changeOutputStream(out, mChangeBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityChange = new EntityTemplate(cdchange);
			httpPost.setEntity(entityChange);
			HttpClient httpClientChange = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientChange.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamChange = new DataInputStream(
					inputStream);
			MemberInfo mInfo = new MemberInfo();
			resultInfo = httpConnection.changInStream(dataInputStreamChange,
					mInfo);
			resultInfo.setReturnData(mInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 23 sends a ComplaintsBean. Its reader takes no result object and no return data is
		// attached here, so onReturnSuccess gets whatever the ResultInfo from complaintsInStream
		// already holds.
		case 23:
			final ComplaintsBean cBean = (ComplaintsBean) ouputObject;
			ContentProducer cdComplaints = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.complaintsOutputStream(out, cBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityComplaints = new EntityTemplate(cdComplaints);
			httpPost.setEntity(entityComplaints);
			HttpClient httpClientComplaints = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientComplaints.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamComplaints = new DataInputStream(
					inputStream);
			resultInfo = httpConnection
					.complaintsInStream(dataInputStreamComplaints);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 24 sends a RecommendBean and returns a RecommendReslut filled by recommendInStream.
		case 24:
			final RecommendBean rBean = (RecommendBean) ouputObject;
			ContentProducer cdRecommend = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.recommendOutputStream(out, rBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityRecommend = new EntityTemplate(cdRecommend);
			httpPost.setEntity(entityRecommend);
			HttpClient httpClientRecommend = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientRecommend.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamRecommend = new DataInputStream(
					inputStream);
			RecommendReslut recommendReslut = new RecommendReslut();
			resultInfo = httpConnection.recommendInStream(
					dataInputStreamRecommend, recommendReslut);
			resultInfo.setReturnData(recommendReslut);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 25 sends a CityWeatherQueryBean and returns a list of CityWhetherResult. The list
		// starts empty, so the listener gets an empty list if the reader adds nothing.
		case 25:
			final CityWeatherQueryBean qBean = (CityWeatherQueryBean) ouputObject;
			ContentProducer cdqueryWeather = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryWeatherOutputStream(out, qBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityQueryWeather = new EntityTemplate(cdqueryWeather);
			httpPost.setEntity(entityQueryWeather);
			HttpClient httpClientQueryWeather = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientQueryWeather.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamQueryWeather = new DataInputStream(
					inputStream);
			ArrayList<CityWhetherResult> cityWeathers = new ArrayList<CityWhetherResult>();
			resultInfo = httpConnection.queryWeatherInStream(
					dataInputStreamQueryWeather, cityWeathers);
			resultInfo.setReturnData(cityWeathers);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 26 writes its CityWeatherQueryBean with the same writer as case 25 but parses the
		// reply with queryAirWeatherInStream into AirWeatherInfo items. Only connectType decides
		// which element type the listener gets.
		case 26:
			final CityWeatherQueryBean cityWeatherQueryBean = (CityWeatherQueryBean) ouputObject;
			ContentProducer cdairWeather = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryWeatherOutputStream(out,
							cityWeatherQueryBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityAirWeather = new EntityTemplate(cdairWeather);
			httpPost.setEntity(entityAirWeather);
			HttpClient httpClientAirWeather = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientAirWeather.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamAirWeather = new DataInputStream(
					inputStream);
			ArrayList<AirWeatherInfo> airWeathers = new ArrayList<AirWeatherInfo>();
			resultInfo = httpConnection.queryAirWeatherInStream(
					dataInputStreamAirWeather, airWeathers);
			resultInfo.setReturnData(airWeathers);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 27 sends a FlightQueryBean and returns a FlightQueryResult.
		case 27:
			final FlightQueryBean mFlightBean = (FlightQueryBean) ouputObject;
			ContentProducer cdflightQuery = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryFlightOutputStream(out, mFlightBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityFlightQuery = new EntityTemplate(cdflightQuery);
			httpPost.setEntity(entityFlightQuery);
			HttpClient httpClientFlightQuery = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientFlightQuery.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamFlightQuery = new DataInputStream(
					inputStream);
			FlightQueryResult mFlightResult = new FlightQueryResult();
			resultInfo = httpConnection.queryFlightInputStream(
					dataInputStreamFlightQuery, mFlightResult);
			resultInfo.setReturnData(mFlightResult);
			// iRtn 2 is accepted alongside 0. Both reach onReturnSuccess with the same
			// FlightQueryResult and no trace of which code came back.
			if (resultInfo.getiRtn() == 0
					|| resultInfo.getiRtn() == 2) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 28 is another InitDataBean request, answered through queryAirwayInStream into a new
		// SystemData.
		case 28:
			final InitDataBean initAirwayBean = (InitDataBean) ouputObject;
			ContentProducer cdairway = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryAirwayOutStream(out, initAirwayBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityAirway = new EntityTemplate(cdairway);
			httpPost.setEntity(entityAirway);
			HttpClient httpClientAirway = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientAirway.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamAirway = new DataInputStream(
					inputStream);
			SystemData systemDataAirway = new SystemData();
			resultInfo = httpConnection.queryAirwayInStream(
					dataInputStreamAirway, systemDataAirway);
			resultInfo.setReturnData(systemDataAirway);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 30 sends a FriendBookBean through memberQueryBookOutputStream and returns a
		// MemberInfo.
		case 30:
			final FriendBookBean friendBean = (FriendBookBean) ouputObject;
			ContentProducer cdquerybook = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection
							.memberQueryBookOutputStream(out, friendBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entitymemberquery = new EntityTemplate(cdquerybook);
			httpPost.setEntity(entitymemberquery);
			HttpClient httpClientmemberquery = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientmemberquery.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamMemberQuery = new DataInputStream(
					inputStream);
			MemberInfo MInfo = new MemberInfo();
			resultInfo = httpConnection.memberQueryBookInputStream(
					dataInputStreamMemberQuery, MInfo);
			resultInfo.setReturnData(MInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 31 takes the same FriendBookBean type as case 30 but uses the memberBookSave pair;
		// the reply is a MemberInfo.
		case 31:
			final FriendBookBean mFriendBean = (FriendBookBean) ouputObject;
			ContentProducer cdmemberbooksave = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.memberBookSaveOutputStream(out, mFriendBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entitymemberbookSave = new EntityTemplate(
					cdmemberbooksave);
			httpPost.setEntity(entitymemberbookSave);
			HttpClient httpClientmemberbookSave = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientmemberbookSave.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreammemberbookSave = new DataInputStream(
					inputStream);
			MemberInfo MemInfo = new MemberInfo();
			resultInfo = httpConnection.memberBookSaveInputStream(
					dataInputStreammemberbookSave, MemInfo);
			resultInfo.setReturnData(MemInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 32 sends a FlightCateGoryQueryBean and returns a list of FlightCateGoryResult. Case
		// 107 returns the same element type without sending a payload.
		case 32:
			final FlightCateGoryQueryBean mCategoryBean = (FlightCateGoryQueryBean) ouputObject;
			ContentProducer cdcategoryquery = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.CategoryQueryOutputStream(out, mCategoryBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entitycategoryquery = new EntityTemplate(cdcategoryquery);
			httpPost.setEntity(entitycategoryquery);
			HttpClient httpClientcategoryquery = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientcategoryquery.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamcategoryquery = new DataInputStream(
					inputStream);
			ArrayList<FlightCateGoryResult> CateAlist = new ArrayList<FlightCateGoryResult>();
			resultInfo = httpConnection.CategoryQueryInputStream(
					dataInputStreamcategoryquery, CateAlist);
			resultInfo.setReturnData(CateAlist);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 34 sends a MemberPassWordChangeBean and returns the MemberInfo from
		// passWordChangeInStream.
		case 34:
			final MemberPassWordChangeBean mPassWordChangeBean = (MemberPassWordChangeBean) ouputObject;
			ContentProducer cdpasswordchange = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection
							.passWordChangeOutputStream(out, mPassWordChangeBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entitypassChange = new EntityTemplate(cdpasswordchange);
			httpPost.setEntity(entitypassChange);
			HttpClient httpClientpassChange = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientpassChange.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreampassChange = new DataInputStream(
					inputStream);
			MemberInfo passInfo = new MemberInfo();
			resultInfo = httpConnection.passWordChangeInStream(
					dataInputStreampassChange, passInfo);
			resultInfo.setReturnData(passInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 35 sends a FlightNewsQueryBean and returns a list of FlightNewsInfo, accepting iRtn
		// 0 or 2.
		case 35:
			final FlightNewsQueryBean flightNewsQueryBean = (FlightNewsQueryBean) ouputObject;
			ContentProducer cdFlightNews = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.QueryFlightDynamicOutputStream(out,
							flightNewsQueryBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityQueryFlightDynamic = new EntityTemplate(
					cdFlightNews);
			httpPost.setEntity(entityQueryFlightDynamic);
			HttpClient httpClientQueryFlightDynamic = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientQueryFlightDynamic.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamQueryFlightDynamic = new DataInputStream(
					inputStream);
			ArrayList<FlightNewsInfo> flightNewsInfos = new ArrayList<FlightNewsInfo>();
			resultInfo = httpConnection.QueryFlightDynamicInStream(
					dataInputStreamQueryFlightDynamic, flightNewsInfos);
			// Every returned item gets the query bean's fDate as its mtime, so with three items
			// all three carry the same date. This runs before iRtn is checked, and an empty list
			// skips the loop.
			int flightNewsSize = flightNewsInfos.size();
			for (int flightNewsIndex = 0; flightNewsIndex < flightNewsSize; flightNewsIndex++) {
				flightNewsInfos.get(flightNewsIndex).setMtime(
						flightNewsQueryBean.getfDate());
			}
			resultInfo.setReturnData(flightNewsInfos);
			if (resultInfo.getiRtn() == 0
					|| resultInfo.getiRtn() == 2) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 36 sends a FlightTicketQueryBean and gives that same object to
		// queryFlightTaxInStream as its target. The caller's own payload instance comes back as
		// the return data for iRtn 0 or 2.
		case 36:
			final FlightTicketQueryBean flightTaxQueryBean = (FlightTicketQueryBean) ouputObject;
			ContentProducer cdflight = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryFlightTaxOutStream(out,
							flightTaxQueryBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityFlightTax = new EntityTemplate(cdflight);
			httpPost.setEntity(entityFlightTax);
			HttpClient httpClientFlightTax = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientFlightTax.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamFlightTax = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.queryFlightTaxInStream(
					dataInputStreamFlightTax, flightTaxQueryBean);
			resultInfo.setReturnData(flightTaxQueryBean);
			if (resultInfo.getiRtn() == 0
					|| resultInfo.getiRtn() == 2) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 40 sends a FlightMileageQueryBean and returns a FlightMileageQueryResult; only iRtn
		// 0 is success.
		case 40:
			final FlightMileageQueryBean mileageBean = (FlightMileageQueryBean) ouputObject;
			ContentProducer cdFlightMilage = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					// Unlike most cases, a failure while writing the body is printed and swallowed
					// inside writeTo. The request still goes out with whatever was written before
					// the failure, and the server's reply decides the result.
					try {
						httpConnection.queryFlightMileageOutStream(out,
								mileageBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityFlightMilage = new EntityTemplate(cdFlightMilage);
			httpPost.setEntity(entityFlightMilage);
			HttpClient   httpClientFlightMilage = new DefaultHttpClient(
					httpParameters);
			httpResponse =   httpClientFlightMilage.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamFlightMilage = new DataInputStream(
					inputStream);
			FlightMileageQueryResult mileageRet = new FlightMileageQueryResult();
			resultInfo = httpConnection.queryFlightMileageInStream(
					dataInputStreamFlightMilage, mileageRet);
			resultInfo.setReturnData(mileageRet);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 41 sends a SysSmsBean; its reader has no result object.
		case 41:
			final SysSmsBean sysSmsBean = (SysSmsBean) ouputObject;
			ContentProducer cdSysSms = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.sysSmsOutStream(out, sysSmsBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entitySysSms = new EntityTemplate(cdSysSms);
			httpPost.setEntity(entitySysSms);
			HttpClient httpClientSysSms = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientSysSms.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamSysSms = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.sysSmsInStream(dataInputStreamSysSms);
			// The return data is an empty string, not null, so onReturnSuccess receives a String
			// here and in case 42.
			resultInfo.setReturnData("");
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 42 sends an OrderDeliveryBean and, like case 41, reports an empty string as the
		// data.
		case 42:
			final OrderDeliveryBean mOrderDeliveryBean = (OrderDeliveryBean) ouputObject;
			ContentProducer cdTicketDelivery = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.ticketDeliveryOutStream(out,
							mOrderDeliveryBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityTicketDelivery = new EntityTemplate(
					cdTicketDelivery);
			httpPost.setEntity(entityTicketDelivery);
			HttpClient httpClientTicketDelivery = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientTicketDelivery.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamTicketDelivery = new DataInputStream(
					inputStream);
			resultInfo = httpConnection
					.ticketDeliveryInStream(dataInputStreamTicketDelivery);
			resultInfo.setReturnData("");
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 43 sends a FlightTicketChangeBean and returns a FlightTicketChangeInfo filled by
		// flightTicketChangeInStream.
		case 43:
			final FlightTicketChangeBean flightTicketChangeBean = (FlightTicketChangeBean) ouputObject;
			ContentProducer cdReturnTicket = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.flightTicketChangeOutStream(out,
							flightTicketChangeBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityReturnTicket = new EntityTemplate(cdReturnTicket);
			httpPost.setEntity(entityReturnTicket);
			HttpClient httpClientReturnTicket = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientReturnTicket.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			FlightTicketChangeInfo flightTicketChangeInfo = new FlightTicketChangeInfo();

			DataInputStream dataInputStreamReturnTicket = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.flightTicketChangeInStream(
					dataInputStreamReturnTicket, flightTicketChangeInfo);
			resultInfo.setReturnData(flightTicketChangeInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 44 sends a FlightOrderPayBean and returns a FlightOrderInfo. Case 106 repeats this
		// exact writer, reader and set of codes under another type number.
		case 44:
			final FlightOrderPayBean flightOrderPayBean = (FlightOrderPayBean) ouputObject;
			ContentProducer cdpayResult = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.payForTicketOutStream(out,
							flightOrderPayBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityPayResult = new EntityTemplate(cdpayResult);
			httpPost.setEntity(entityPayResult);
			HttpClient httpClientPayResult = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientPayResult.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamPayResult = new DataInputStream(
					inputStream);
			FlightOrderInfo payOrderResult = new FlightOrderInfo();
			resultInfo = httpConnection.payForTicketInStream(
					dataInputStreamPayResult, payOrderResult);
			resultInfo.setReturnData(payOrderResult);

			// 0, 5 and 10 all count as success, and the listener gets the same FlightOrderInfo for
			// each. Any other code, such as 1, goes to onReturnFail.
			if (resultInfo.getiRtn() == 0
					|| resultInfo.getiRtn() == 5
					|| resultInfo.getiRtn() == 10) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 45 sends a SystemDataUpdateBean and returns a SystemDataUpdateInfo.
		case 45:
			final SystemDataUpdateBean systemDataUpdateBean = (SystemDataUpdateBean) ouputObject;
			ContentProducer cdSystemDataUpdate = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.systemDataUpdateOutStream(out,
							systemDataUpdateBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entitySystemDataUpdate = new EntityTemplate(
					cdSystemDataUpdate);
			httpPost.setEntity(entitySystemDataUpdate);
			HttpClient httpClientSystemDataUpdate = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientSystemDataUpdate.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			SystemDataUpdateInfo systemDataUpdateInfo = new SystemDataUpdateInfo();
			DataInputStream dataInputStreamSystemDataUpdate = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.systemDataUpdateInStream(
					dataInputStreamSystemDataUpdate, systemDataUpdateInfo);
			// The server code is copied into the returned object because onReturnSuccess only
			// forwards the return data. This lets a listener tell apart the three accepted codes
			// 0, 1 and 2 in this case.
			systemDataUpdateInfo.setiRtn(resultInfo.getiRtn());
			resultInfo.setReturnData(systemDataUpdateInfo);
			if (resultInfo.getiRtn() == 0
					|| resultInfo.getiRtn() == 1
					|| resultInfo.getiRtn() == 2) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 46 sends a FlightOrderPayBean through resetPayStatusOutStream and, like case 43,
		// returns a FlightTicketChangeInfo.
		case 46:
			final FlightOrderPayBean flightOrder = (FlightOrderPayBean) ouputObject;
			ContentProducer cdResetPayStatus = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection
							.resetPayStatusOutStream(out, flightOrder);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityResetPayStatus = new EntityTemplate(
					cdResetPayStatus);
			httpPost.setEntity(entityResetPayStatus);
			HttpClient httpClientResetPayStatus = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientResetPayStatus.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			FlightTicketChangeInfo flight = new FlightTicketChangeInfo();
			DataInputStream dataInputStreamResetPayStatus = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.resetPayStatusInStream(
					dataInputStreamResetPayStatus, flight);
			resultInfo.setReturnData(flight);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 47 sends a MemberLoginBean, the payload type of cases 20 and 51, through the
		// oAuthLogin writer and returns a MemberInfo.
		case 47:
			final MemberLoginBean oAuthLogin = (MemberLoginBean) ouputObject;
			ContentProducer cdOAuthLogin = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.oAuthLoginOutStream(out, oAuthLogin);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityOAuthLogin = new EntityTemplate(cdOAuthLogin);
			httpPost.setEntity(entityOAuthLogin);
			HttpClient httpClientOAuthLogin = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientOAuthLogin.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			MemberInfo oAuthMember = new MemberInfo();
			DataInputStream dataInputStreamOAuthLogin = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.oAuthLoginInStream(
					dataInputStreamOAuthLogin, oAuthMember);
			resultInfo.setReturnData(oAuthMember);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 48 sends an OAuthCardQueryBean and returns a list of OAuthCard, which stays empty
		// unless the reader adds items.
		case 48:
			final OAuthCardQueryBean oAuthCardQueryBean = (OAuthCardQueryBean) ouputObject;
			ContentProducer cdCardQuery = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection
							.queryOAuthCardsOutStream(out, oAuthCardQueryBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityCardQuery = new EntityTemplate(cdCardQuery);
			httpPost.setEntity(entityCardQuery);
			HttpClient httpClientCardQuery = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientCardQuery.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			ArrayList<OAuthCard> authCards = new ArrayList<OAuthCard>();
			DataInputStream dataInputStreamCardQuery = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.queryOAuthCardsInStream(
					dataInputStreamCardQuery, authCards);
			resultInfo.setReturnData(authCards);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 49 sends one OAuthCard. Its reader has no result object, and no return data is
		// attached.
		case 49:
			final OAuthCard authCard = (OAuthCard) ouputObject;
			ContentProducer cdCardUnbind = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.unbindOAuthCardsOutStream(out, authCard);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityCardUnbind = new EntityTemplate(cdCardUnbind);
			httpPost.setEntity(entityCardUnbind);
			HttpClient httpClientCardUnbind = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientCardUnbind.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamCardUnbind = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.unbindOAuthCardsInStream(
					dataInputStreamCardUnbind);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 50 sends a FlightTicketQueryBean, the payload type of case 36, and returns a
		// FlightOrderInfo filled by ticketBookInputStream.
		case 50:
			final FlightTicketQueryBean mTicketBean = (FlightTicketQueryBean) ouputObject;
			ContentProducer cdTicketBook = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					// As in case 40, a writer failure is printed and swallowed, so a partly
					// written body can still be posted and the outcome rests on the reply.
					try {
						httpConnection
								.ticketBookOutputStream(out, mTicketBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityTicketBook = new EntityTemplate(cdTicketBook);
			httpPost.setEntity(entityTicketBook);
			HttpClient httpClientTicketBook = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientTicketBook.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamTicketBook = new DataInputStream(
					inputStream);
			FlightOrderInfo flightOrderInfo = new FlightOrderInfo();
			resultInfo = httpConnection.ticketBookInputStream(
					dataInputStreamTicketBook, flightOrderInfo);
			resultInfo.setReturnData(flightOrderInfo);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 51 sends a MemberLoginBean through the bind writer. Only iRtn is used; no return
		// data is attached.
		case 51:
			final MemberLoginBean bindBean = (MemberLoginBean) ouputObject;
			ContentProducer cdBindCard = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.bindOAuthCardsOutStream(out, bindBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityBindCard = new EntityTemplate(cdBindCard);
			httpPost.setEntity(entityBindCard);
			HttpClient httpClientBindCard = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientBindCard.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamBindCard = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.bindOAuthCardsInStream(
					dataInputStreamBindCard);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 55 sends a list of AirCityInfo and returns a MileageCityResult, treating iRtn 0, 1
		// and 2 as success.
		case 55:
			// The cast is unchecked: only ArrayList itself is verified. A list holding other
			// element types passes here and fails only where an element is read as AirCityInfo.
			@SuppressWarnings("unchecked")
			final ArrayList<AirCityInfo> airs = (ArrayList<AirCityInfo>) ouputObject;
			ContentProducer cdQueryMileage = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryMileageOutStream(out, airs);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityQueryMileage = new EntityTemplate(cdQueryMileage);

			httpPost.setEntity(entityQueryMileage);

			HttpClient httpClientQueryMileage = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientQueryMileage.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			MileageCityResult mcr = new MileageCityResult();
			
			DataInputStream dataInputStreamQueryMileage = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.queryMileageInStream(
					dataInputStreamQueryMileage, mcr);
			resultInfo.setReturnData(mcr);
			if (resultInfo.getiRtn() == 0
					||	resultInfo.getiRtn() == 1
					||	resultInfo.getiRtn() == 2
					) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 58 sends a FlightMileageQueryBean through queryRewardOutStream and returns a list
		// of MileagePeopleBean for codes 0, 1 and 2.
		case 58:
			final FlightMileageQueryBean mqb = (FlightMileageQueryBean) ouputObject;
			ContentProducer cdqueryreward = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryRewardOutStream(out, mqb);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityQueryreward = new EntityTemplate(cdqueryreward);

			httpPost.setEntity(entityQueryreward);

			HttpClient httpClientQueryReward = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientQueryReward.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			ArrayList<MileagePeopleBean> apb = new ArrayList<MileagePeopleBean>();
			DataInputStream dataInputStreamQueryreward = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.queryRewardInStream(
					dataInputStreamQueryreward, apb);
			resultInfo.setReturnData(apb);
			if (resultInfo.getiRtn() == 0
					||	resultInfo.getiRtn() == 1
					||	resultInfo.getiRtn() == 2
				) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 59 sends a single MileagePeopleBean and returns a new MileagePeopleBean list from
		// addRewardInStream, again for codes 0, 1 and 2.
		case 59:
			final MileagePeopleBean mpb = (MileagePeopleBean) ouputObject;
			ContentProducer cdaddreward = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.addRewardOutStream(out, mpb);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityAddreward = new EntityTemplate(cdaddreward);

			httpPost.setEntity(entityAddreward);

			HttpClient httpClientAddReward = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientAddReward.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			ArrayList<MileagePeopleBean> abc = new ArrayList<MileagePeopleBean>();
			DataInputStream dataInputStreamAddreward = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.addRewardInStream(
					dataInputStreamAddreward, abc);
			resultInfo.setReturnData(abc);
			if (resultInfo.getiRtn() == 0
					||	resultInfo.getiRtn() == 1
					||	resultInfo.getiRtn() == 2
					) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 60 sends a FlightOrderQueryBean and returns a FlightOrderQueryRetBean; only iRtn 0
		// is success.
		case 60:
			final FlightOrderQueryBean flightOrderQueryBean = (FlightOrderQueryBean) ouputObject;
			ContentProducer cdqueryOrder = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryOrderOutStream(out,
							flightOrderQueryBean);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityQueryOrder = new EntityTemplate(cdqueryOrder);

			httpPost.setEntity(entityQueryOrder);

			HttpClient httpClientQueryOrder = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientQueryOrder.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}

			DataInputStream dataInputStreamQueryOrder = new DataInputStream(
					inputStream);
			FlightOrderQueryRetBean flightOrderQueryRetBean = new FlightOrderQueryRetBean();
			resultInfo = httpConnection.queryOrderInStream(
					dataInputStreamQueryOrder, flightOrderQueryRetBean);
			resultInfo.setReturnData(flightOrderQueryRetBean);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 70 sends a MileagePeopleBean and hands the same instance to the reader, so for
		// codes 0, 1 and 2 the listener gets back the caller's own object.
		case 70:
			final MileagePeopleBean mpbean = (MileagePeopleBean) ouputObject;
			ContentProducer cddelreward = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.delRewardOutStream(out, mpbean);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityDelReward = new EntityTemplate(cddelreward);

			httpPost.setEntity(entityDelReward);

			HttpClient httpClientDelReward = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientDelReward.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamDelReward = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.delRewardInStream(
					dataInputStreamDelReward, mpbean);
			resultInfo.setReturnData(mpbean);
			if (resultInfo.getiRtn() == 0
					||	resultInfo.getiRtn() == 1
					||	resultInfo.getiRtn() == 2
					) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 71 works like case 70 with a MileAddBean: the payload doubles as the reader's
		// target and as the return data.
		case 71:
			final MileAddBean mab = (MileAddBean) ouputObject;
			ContentProducer cdaddmile = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.mileAddOutStream(out, mab);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityAddmile = new EntityTemplate(cdaddmile);

			httpPost.setEntity(entityAddmile);

			HttpClient httpClientAddmile = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientAddmile.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamAddmile = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.mileAddInStream(
					dataInputStreamAddmile, mab);
			resultInfo.setReturnData(mab);
			if (resultInfo.getiRtn() == 0
					||	resultInfo.getiRtn() == 1
					||	resultInfo.getiRtn() == 2
					) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 72 sends a FlightMileageQueryBean and returns a list of MileAddBean for codes 0, 1
		// and 2.
		case 72:
			final FlightMileageQueryBean fmqbean = (FlightMileageQueryBean) ouputObject;
			ContentProducer cdqmilebook = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.mileQueryOutStream(out, fmqbean);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityQmilebook = new EntityTemplate(cdqmilebook);

			httpPost.setEntity(entityQmilebook);

			HttpClient httpClientQmilebook = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientQmilebook.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			ArrayList<MileAddBean> mabs = new ArrayList<MileAddBean>();
			DataInputStream dataInputStreamQmilebook = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.mileQueryInStream(
					dataInputStreamQmilebook, mabs);
			resultInfo.setReturnData(mabs);
			if (resultInfo.getiRtn() == 0
					||	resultInfo.getiRtn() == 1
					||	resultInfo.getiRtn() == 2) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		
		// Case 73 sends a FlightMileageQueryBean through mileageLoginOutStream and, for codes 0, 1
		// and 2, returns that same bean after the reader has received it.
		case 73:
			final FlightMileageQueryBean loginbean = (FlightMileageQueryBean) ouputObject;
			ContentProducer cdmilelogin = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.mileageLoginOutStream(out, loginbean);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityMilelogin = new EntityTemplate(cdmilelogin);

			httpPost.setEntity(entityMilelogin);

			HttpClient httpClientMilelogin = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientMilelogin.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamMilelogin = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.mileageLoginInStream(
					dataInputStreamMilelogin, loginbean);
			resultInfo.setReturnData(loginbean);
			if (resultInfo.getiRtn() == 0
					||	resultInfo.getiRtn() == 1
					||	resultInfo.getiRtn() == 2) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		// Case 74 uses the mileageInfo pair with a FlightMileageQueryBean payload and returns a
		// new MilageInfoBean. Cases 40, 58, 72 and 73 share this payload type.
		case 74:
			final FlightMileageQueryBean infobean = (FlightMileageQueryBean) ouputObject;
			ContentProducer cdmileinfo = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.mileageInfoOutStream(out, infobean);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityMileinfo = new EntityTemplate(cdmileinfo);

			httpPost.setEntity(entityMileinfo);

			HttpClient httpClientMileinfo = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientMileinfo.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			MilageInfoBean mib = new MilageInfoBean();
			DataInputStream dataInputStreamMileinfo = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.mileageInfoInStream(
					dataInputStreamMileinfo, mib);
			resultInfo.setReturnData(mib);
			if (resultInfo.getiRtn() == 0
					||	resultInfo.getiRtn() == 1
					||	resultInfo.getiRtn() == 2) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		
		// Case 75 sends an IdInfo and returns a FlightSeatBeans; only iRtn 0 is success.
		case 75:
			
			final IdInfo bnk = (IdInfo) ouputObject;

			ContentProducer cdseatTicketInfo = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.seatTicketInfoOutStream(out, bnk);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityseatTicketInfo = new EntityTemplate(
					cdseatTicketInfo);

			httpPost.setEntity(entityseatTicketInfo);

			HttpClient httpClientseatTicketInfo = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientseatTicketInfo.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			FlightSeatBeans beans = new FlightSeatBeans();
			DataInputStream dataInputStreamseatTicketInfo = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.seatTicketInfoInStream(
					dataInputStreamseatTicketInfo, beans);
			resultInfo.setReturnData(beans);
			if (resultInfo.getiRtn() == 0
					) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;

		// Case 97 sends a GetServerUrlBean through SendErrorStream.
		case 97:

			final GetServerUrlBean senderror = (GetServerUrlBean) ouputObject;
			ContentProducer cd_senderror = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.SendErrorStream(out, senderror);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entity_senderror = new EntityTemplate(cd_senderror);

			httpPost.setEntity(entity_senderror);

			HttpClient httpClient_senderror = new DefaultHttpClient(httpParameters);
			httpResponse = httpClient_senderror.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}

			// The reply is never parsed: iRtn is set to 0 by hand, so any post that executes
			// without throwing reports success whatever the status. No return data is attached.
			resultInfo = new ResultInfo();
			resultInfo.setiRtn(0);
			if (resultInfo.getiRtn() == 0
					) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		
		// Case 78 sends a QueryFlightTicketBean and returns a SeatTicketBean filled by
		// queryPsrInStream.
		case 78:
			
			final QueryFlightTicketBean mBean = (QueryFlightTicketBean) ouputObject;

			ContentProducer cd_order = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryPsrOutStream(out, mBean);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entity_order = new EntityTemplate(cd_order);

			httpPost.setEntity(entity_order);

			HttpClient httpClient_order = new DefaultHttpClient(httpParameters);
			httpResponse = httpClient_order.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			SeatTicketBean stb = new SeatTicketBean();
			DataInputStream dataInputStream_order = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.queryPsrInStream(dataInputStream_order, stb);
			resultInfo.setReturnData(stb);
			if (resultInfo.getiRtn() == 0
					) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
		
		// Case 79 sends a SeatTicketBean. It returns a second ResultInfo filled by delPsrInStream,
		// attached as the data of the ResultInfo the reader itself returns.
		case 79:
			
			final SeatTicketBean seatbean = (SeatTicketBean) ouputObject;

			ContentProducer cd_delorder = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.delPsrOutStream(out, seatbean);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entity_delorder = new EntityTemplate(cd_delorder);

			httpPost.setEntity(entity_delorder);

			HttpClient httpClient_delorder = new DefaultHttpClient(httpParameters);
			httpResponse = httpClient_delorder.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			ResultInfo result = new ResultInfo();
			DataInputStream dataInputStream_delorder = new DataInputStream(
					inputStream);
			resultInfo = httpConnection.delPsrInStream(dataInputStream_delorder, result);
			resultInfo.setReturnData(result);
			if (resultInfo.getiRtn() == 0
					) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
		// Case 96 sends a ServiceUrlBean through MakeSureStream. Only iRtn matters, and no return
		// data is attached.
		case 96:

			final ServiceUrlBean urlBean = (ServiceUrlBean) ouputObject;
			ContentProducer cdSend = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.MakeSureStream(out, urlBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity senderrorEntity = new EntityTemplate(cdSend);
			httpPost.setEntity(senderrorEntity);
			HttpClient httpClientSend = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientSend.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamsend = new DataInputStream(
					inputStream);
	
			
			resultInfo = httpConnection.MakeSureInStream(
					dataInputStreamsend);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
			
		// Case 98 sends a QueryRouteBean and returns a list of RouteLocation.
		case 98:
			
			final QueryRouteBean routeBean = (QueryRouteBean) ouputObject;
			ContentProducer cdqueryroute = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryRouteOutStream(out, routeBean);
					if (out != null)
						out.close();
				}
			};
			HttpEntity queryrouteEntity = new EntityTemplate(cdqueryroute);
			httpPost.setEntity(queryrouteEntity);
			HttpClient httpClientQueryroute = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientQueryroute.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
						
			ArrayList<RouteLocation> routes = new ArrayList<RouteLocation>();
			
			DataInputStream dataInputStreamQueryroute = new DataInputStream(
					inputStream);
	
			
			resultInfo = httpConnection.queryRouteInStream(
					dataInputStreamQueryroute,routes);
			resultInfo.setReturnData(routes);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
			
	// Case 99 sends no payload: the writer takes only the stream, and the reply fills a list of
	// CatagoryEntity.
	case 99:
			
			ContentProducer cdsendcata = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.queryCatagoryOutStream(out);
					if (out != null)
						out.close();
				}
			};
			HttpEntity cataEntity = new EntityTemplate(cdsendcata);
			
			httpPost.setEntity(cataEntity);
			HttpClient httpClientsend = new DefaultHttpClient(httpParameters);
			httpResponse = httpClientsend.execute(httpPost);
			
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			
			
			ArrayList<CatagoryEntity> catagorys = new ArrayList<CatagoryEntity>();
			
			DataInputStream catainputsend = new DataInputStream(
					inputStream);
	
			
			resultInfo = httpConnection.queryCatagoryInStream(
					catainputsend,catagorys);
			resultInfo.setReturnData(catagorys);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			

	// Case 100 sends one CatagoryEntity and returns a separate ResultInfo filled by
	// sendCatagoryInStream.
	case 100:
		
		final CatagoryEntity cEntity1 = (CatagoryEntity) ouputObject;
		ContentProducer cdsendcata1 = new ContentProducer() {
			public void writeTo(OutputStream outstream) throws IOException {
				DataOutputStream out = new DataOutputStream(outstream);
				httpConnection.sendCatagoryOutStream(out, cEntity1);
				if (out != null)
					out.close();
			}
		};
		HttpEntity cataEntity1 = new EntityTemplate(cdsendcata1);
		
		httpPost.setEntity(cataEntity1);
		HttpClient httpClientsend1 = new DefaultHttpClient(httpParameters);
		httpResponse = httpClientsend1.execute(httpPost);
		
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			inputStream = httpResponse.getEntity().getContent();
		}
		
		
		
		DataInputStream catainputsend1 = new DataInputStream(
				inputStream);
		ResultInfo rInfo = new ResultInfo();
		
		resultInfo = httpConnection.sendCatagoryInStream(catainputsend1,rInfo);
		resultInfo.setReturnData(rInfo);
		if (resultInfo.getiRtn() == 0) {
			localConnectResult = RETURN_SUCCESS;
		} else {
			localConnectResult = RETURN_FAILURE;
		}
		break;
		
	// Case 101 sends a PrepaidCardInfo and returns a PrepaidAccount.
	case 101:
		
		final PrepaidCardInfo info1 = (PrepaidCardInfo) ouputObject;
		ContentProducer cd_queryaccount = new ContentProducer() {
			public void writeTo(OutputStream outstream) throws IOException {
				DataOutputStream out = new DataOutputStream(outstream);
				httpConnection.queryAccountOutStream(out, info1);
				if (out != null)
					out.close();
			}
		};
		HttpEntity queryaccountEntity = new EntityTemplate(cd_queryaccount);
		
		httpPost.setEntity(queryaccountEntity);
		
		HttpClient httpclient_queryaccount = new DefaultHttpClient(httpParameters);
		httpResponse = httpclient_queryaccount.execute(httpPost);
		
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			inputStream = httpResponse.getEntity().getContent();
		}
		
		
						
		DataInputStream queryaccountinputsend = new DataInputStream(
				inputStream);
		PrepaidAccount accounts = new PrepaidAccount();
		
		resultInfo = httpConnection.queryAccountInStream(queryaccountinputsend,accounts);
		resultInfo.setReturnData(accounts);
		if (resultInfo.getiRtn() == 0) {
			localConnectResult = RETURN_SUCCESS;
		} else {
			localConnectResult = RETURN_FAILURE;
		}
		break;
	
	// Case 102 sends no payload and returns a list of PrepaidCardRules.
	case 102:
		
		
		ContentProducer cd_queryRule = new ContentProducer() {
			public void writeTo(OutputStream outstream) throws IOException {
				DataOutputStream out = new DataOutputStream(outstream);
				httpConnection.queryRuleOutStream(out);
				if (out != null)
					out.close();
			}
		};
		
		HttpEntity queryRuleEntity = new EntityTemplate(cd_queryRule);
		httpPost.setEntity(queryRuleEntity);
		
		HttpClient httpclient_queryRule = new DefaultHttpClient(httpParameters);
		httpResponse = httpclient_queryRule.execute(httpPost);
		
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			inputStream = httpResponse.getEntity().getContent();
		}
		
		
		ArrayList<PrepaidCardRules> rules = new ArrayList<PrepaidCardRules>();
		
		DataInputStream queryRuleinputsend = new DataInputStream(
				inputStream);
		
		resultInfo = httpConnection.queryRuleInStream(queryRuleinputsend,rules);
		resultInfo.setReturnData(rules);
		if (resultInfo.getiRtn() == 0) {
			localConnectResult = RETURN_SUCCESS;
		} else {
			localConnectResult = RETURN_FAILURE;
		}
		break;
		
	// Case 103 sends a PrepaidCardInfo, as case 101 does, but returns a list of
	// PrepaidTradeDetail.
	case 103:
		
		final PrepaidCardInfo dInfo = (PrepaidCardInfo) ouputObject;
		ContentProducer cd_queryProDe = new ContentProducer() {
			public void writeTo(OutputStream outstream) throws IOException {
				DataOutputStream out = new DataOutputStream(outstream);
				httpConnection.queryPrepaidDetailOutStream(out, dInfo);
				if (out != null)
					out.close();
			}
		};
		HttpEntity queryProEntity = new EntityTemplate(cd_queryProDe);
		httpPost.setEntity(queryProEntity);
		HttpClient httpclient_queryProDe = new DefaultHttpClient(httpParameters);
		httpResponse = httpclient_queryProDe.execute(httpPost);
		
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			inputStream = httpResponse.getEntity().getContent();
		}
		
		
		
		DataInputStream queryProDeinput = new DataInputStream(
				inputStream);
		
		ArrayList<PrepaidTradeDetail> details = new ArrayList<PrepaidTradeDetail>();
		
		resultInfo = httpConnection.queryPrepaidDetailInStream(queryProDeinput,details);
		resultInfo.setReturnData(details);
		if (resultInfo.getiRtn() == 0) {
			localConnectResult = RETURN_SUCCESS;
		} else {
			localConnectResult = RETURN_FAILURE;
		}
		break;
		
	// Case 104 sends a FlightOrderPayBean through prepaidRechargeOutStream and returns a separate
	// ResultInfo. Unlike case 44, only iRtn 0 is success.
	case 104:
		
		final FlightOrderPayBean preBean = (FlightOrderPayBean) ouputObject;
		ContentProducer cd_prepaid = new ContentProducer() {
			public void writeTo(OutputStream outstream) throws IOException {
				DataOutputStream out = new DataOutputStream(outstream);
				httpConnection.prepaidRechargeOutStream(out, preBean);
				if (out != null)
					out.close();
			}
		};
		HttpEntity prepaidEntity = new EntityTemplate(cd_prepaid);
		httpPost.setEntity(prepaidEntity);
		HttpClient httpclient_prepaid = new DefaultHttpClient(httpParameters);
		httpResponse = httpclient_prepaid.execute(httpPost);
		
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			inputStream = httpResponse.getEntity().getContent();
		}
		
		DataInputStream prepaidinput = new DataInputStream(
				inputStream);
		
		ResultInfo res = new ResultInfo();
		resultInfo = httpConnection.prepaidRechargeInStream(prepaidinput,res);
		resultInfo.setReturnData(res);
		if (resultInfo.getiRtn() == 0) {
			localConnectResult = RETURN_SUCCESS;
		} else {
			localConnectResult = RETURN_FAILURE;
		}
		break;
		
// Case 106 repeats case 44, with the payForTicket pair and success codes 0, 5 and 10, under its
// own type number so that onConnectionAborted reports a different type.
case 106:
			
			final FlightOrderPayBean flightOrderPayBeans = (FlightOrderPayBean) ouputObject;
			ContentProducer cdpay = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.payForTicketOutStream(out,
							flightOrderPayBeans);
					if (out != null)
						out.close();
				}
			};
			HttpEntity entityPay = new EntityTemplate(cdpay);
			httpPost.setEntity(entityPay);
			HttpClient httpClientPay = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientPay.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStreamPay = new DataInputStream(
					inputStream);
			FlightOrderInfo payOrderResults = new FlightOrderInfo();
			resultInfo = httpConnection.payForTicketInStream(
					dataInputStreamPay, payOrderResults);
			resultInfo.setReturnData(payOrderResults);

			if (resultInfo.getiRtn() == 0
					|| resultInfo.getiRtn() == 5
					|| resultInfo.getiRtn() == 10) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
			
		// Case 107 sends no payload and returns a list of FlightCateGoryResult from
		// CategoryInfoQueryInputStream.
		case 107:
				
			ContentProducer cd_queryCatagory = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.CategoryInfoQueryOutputStream(out);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entityQueryCatagory = new EntityTemplate(cd_queryCatagory);

			httpPost.setEntity(entityQueryCatagory);

			HttpClient httpClientCatagoryquery = new DefaultHttpClient(
					httpParameters);
			httpResponse = httpClientCatagoryquery.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}

			DataInputStream dataInputStreamCatagoryquery = new DataInputStream(
					inputStream);
			ArrayList<FlightCateGoryResult> CateResult = new ArrayList<FlightCateGoryResult>();
			resultInfo = httpConnection.CategoryInfoQueryInputStream(
					dataInputStreamCatagoryquery, CateResult);
			resultInfo.setReturnData(CateResult);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
			
		// Case 108 sends a FlightAttentionBean and hands the same instance to fltcadInfoInStream,
		// returning the caller's object for codes 0, 1 and 2.
		case 108:
				
			final FlightAttentionBean fnewsInfo = (FlightAttentionBean) ouputObject;
			ContentProducer cd_Fltcard = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.fltcardOutStream(out,fnewsInfo);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entity_Fltcard = new EntityTemplate(cd_Fltcard);

			httpPost.setEntity(entity_Fltcard);

			HttpClient httpClient_Fltcard = new DefaultHttpClient(httpParameters);
			httpResponse = httpClient_Fltcard.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			
			DataInputStream dataInputStream_Fltcard = new DataInputStream(
					inputStream);
			
			
			resultInfo = httpConnection.fltcadInfoInStream(dataInputStream_Fltcard,fnewsInfo);
			resultInfo.setReturnData(fnewsInfo);
			if (resultInfo.getiRtn() == 0
					||resultInfo.getiRtn() == 1
					||resultInfo.getiRtn() == 2) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
			
		// Case 109 sends a String payload; a non-String payload throws ClassCastException on the
		// cast below.
		case 109:
				
			final String ime = (String) ouputObject;
			
			Log.i("sys_ime", ime);
			ContentProducer cd_registime = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.registImeOutStream(out, ime);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entity_Registime = new EntityTemplate(cd_registime);

			httpPost.setEntity(entity_Registime);

			HttpClient httpClient_registime = new DefaultHttpClient(httpParameters);
			httpResponse = httpClient_registime.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			
			
			DataInputStream dataInputStream_registime = new DataInputStream(
					inputStream);
			
			// Only iRtn is used; no return data is attached.
			resultInfo = httpConnection.registImeInStream(dataInputStream_registime);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
	// Case 110 sends a String through sendMsgOutStream and returns a VoiceMessageResult.
	case 110:
				
			final String message = (String) ouputObject;	
			
			
			ContentProducer cd_sendmessage = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.sendMsgOutStream(out, message);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entity_Sendmessage = new EntityTemplate(cd_sendmessage);

			httpPost.setEntity(entity_Sendmessage);

			HttpClient httpClient_sendmessage = new DefaultHttpClient(httpParameters);
			httpResponse = httpClient_sendmessage.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}

			VoiceMessageResult vResult = new VoiceMessageResult();
			
			
			DataInputStream dataInputStream_sendmessage = new DataInputStream(
					inputStream);
			
			resultInfo = httpConnection.sendMsgInputStream(dataInputStream_sendmessage,vResult);
			
			resultInfo.setReturnData(vResult);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
			
	// Case 111 sends a RebateInfo through sysRebateStream and returns a list of RebateInfo.
	case 111:
				
			final RebateInfo rebateInfo = (RebateInfo) ouputObject;
			
			
			ContentProducer cd_sysrebate = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.sysRebateStream(out, rebateInfo);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entity_Sysrebate = new EntityTemplate(cd_sysrebate);

			httpPost.setEntity(entity_Sysrebate);

			HttpClient httpClient_sysrebate = new DefaultHttpClient(httpParameters);
			httpResponse = httpClient_sysrebate.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			
			DataInputStream dataInputStream_sysrebate = new DataInputStream(
					inputStream);
			ArrayList<RebateInfo> rList = new ArrayList<RebateInfo>();

			resultInfo = httpConnection.sysRabateResultStream(dataInputStream_sysrebate,rList);
			
			
			resultInfo.setReturnData(rList);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
	// Case 112 sends a RebateInfo through selectRebateStream and returns a separate RebateInfo
	// list. Like case 111, it accepts only iRtn 0.
	case 112:
				
			final RebateInfo sInfo = (RebateInfo) ouputObject;
			
			ContentProducer cd_selectsysrebate = new ContentProducer() {
				public void writeTo(OutputStream outstream) throws IOException {
					DataOutputStream out = new DataOutputStream(outstream);
					httpConnection.selectRebateStream(out, sInfo);
					if (out != null)
						out.close();
				}
			};

			HttpEntity entity_Selectsysrebate = new EntityTemplate(cd_selectsysrebate);

			httpPost.setEntity(entity_Selectsysrebate);

			HttpClient httpClient_selectsysrebate = new DefaultHttpClient(httpParameters);
			httpResponse = httpClient_selectsysrebate.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = httpResponse.getEntity().getContent();
			}
			DataInputStream dataInputStream_Selectsysrebate = new DataInputStream(
					inputStream);
			ArrayList<RebateInfo> sList = new ArrayList<RebateInfo>();
			
			resultInfo = httpConnection.selectRabateResultStream(dataInputStream_Selectsysrebate,sList);
			resultInfo.setReturnData(sList);
			if (resultInfo.getiRtn() == 0) {
				localConnectResult = RETURN_SUCCESS;
			} else {
				localConnectResult = RETURN_FAILURE;
			}
			break;
			
		}
	}
	/**
	 * Returns the lowercased type name of the active network or, for a mobile network with extra
	 * info, that extra info lowercased; doConnect compares the result with the proxy names.
	 * getActiveNetworkInfo returns null when no network is active, so getTypeName then throws, the
	 * catch prints it, and null comes back.
	 */
	public String NetType(Context context) {
		String type = null;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// Wi-Fi yields wifi, and a mobile network without extra info yields mobile; neither
			// matches a proxy name in doConnect.
			type = info.getTypeName().toLowerCase(); // WIFI/MOBILE
			// The override applies only to TYPE_MOBILE, so other network types keep their type
			// name.
			if (info.getType() == ConnectivityManager.TYPE_MOBILE
					&& info.getExtraInfo() != null) {
				type = info.getExtraInfo().toLowerCase();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

}
