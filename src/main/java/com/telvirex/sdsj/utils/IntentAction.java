/*
 * Holds the action strings that the app's intents carry, as public static final String constants
 * with no methods and no state. Each value has the form of an Android intent action, and Android
 * matches an action against intent filters by exact, case-sensitive comparison of the whole
 * string, so the literal is what counts and the field name is only a handle. Because each field is
 * a compile-time constant, javac copies its value into every class that reads it, so a changed
 * literal reaches only the classes that are recompiled. Most values share the prefix
 * telvirex.sdsj.intent.action., but a few do not.
 */
package com.telvirex.sdsj.utils;

/**
 * 所有Intent Action常量
 * 
 */
public class IntentAction {
	//闪屏页面
	public static final String WELCOME_MAIN = "telvirex.sdsj.intent.action.WELCOME_MAIN";
	
	//付款
	public static final String PAY_FOR_TICKET_ACTIVITY = "telvirex.sdsj.intent.action.PAY_FOR_TICKET_ACTIVITY";
	//付款结果
	public static final String PAY_FOR_TICKET_RESULT_ACTIVITY = "telvirex.sdsj.intent.action.PAY_FOR_TICKET_RESULT_ACTIVITY";
	//首页
	public static final String MAINACTIVITY = "telvirex.sdsj.intent.action.MAINACTIIVTY";
	// 搜索
	public static final String SEARCH_ACTIVITY = "telvirex.sdsj.intent.action.SEARCH_ACTIVITY";

	//城市选择
	public static final String SELECT_CITY_ACTIVITY = "telvirex.sdsj.intent.action.SELECT_CITY_ACTIVITY";

	//乘机人选择
	public static final String SELECT_BOOK_ACTIVITY = "telvirex.sdsj.intent.action.SELECT_BOOK_ACTIVITY";
	//机票预定
	public static final String TICKET_BOOK_ACTIVITY = "telvirex.sdsj.intent.action.TICKET_BOOK_ACTIVITY";
	// 预定联系人页面
	public static final String BOOK_SAVE_ACTIVITY = "telvirex.sdsj.intent.action.BOOK_SAVE_ACTIVITY";
	// 选择支付方式
	public static final String SELECT_PAYTYPE = "telvirex.sdsj.intent.action.SELECT_PAYTYPE_ACTIVITY";
	/** 系统引导 */
	public static final String NEW_FEATURE = "telvirex.sdsj.intent.action.NEW_FEATURE_ACTIVITY";

	/** 新增乘客信息 */
	public static final String ADD_PASSENGER_ACTIVITY = "telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY";

	/** 主DATE **/
	public static final String DATE_WIDGET = "telvirex.sdsj.intent.action.DATE_WIDGET";

	/** 主周围信息 */
	public static final String INFO_VIEW_ACTIVITY = "telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY";

	/** 选择航班 */
	public static final String QUERY_ONE_WAY_FLIGHT = "telvirex.sdsj.intent.action.QUERY_ONE_WAY_FLIGHT";
	
	/** 选择航空公司*/
	public static final String SELECT_AIRWAY_ACTIVITY= "telvirex.sdsj.intent.action.SELECT_AIRWAY_ACTIVITY";

	/** 周边信息 */
	public static final String MORE_INFO_VIEW = "telvirex.sdsj.intent.action.MORE_INFO_VIEW";

	/** 订单查询结果界面 */
	public static final String ORDER_INFO_VIEW_ACTIVITY = "telvirex.sdsj.intent.action.ORDER_INFO_VIEW_ACTIVITY";

	/** 查询航班 */
	public static final String QUERY_FLIGHT_ACTIVITY = "telvirex.sdsj.intent.action.QUERY_FLIGHT_ACTIVITY";
	/**
	 * These three seat actions share the text QUERY_SEAT_ after the prefix, but a filter naming
	 * only part of a literal matches none of them, because action matching compares the whole
	 * string.
	 */
	public static final String QUERY_SEAT_TICKET = "telvirex.sdsj.intent.action.QUERY_SEAT_TICKET";
	public static final String QUERY_SEAT_LIST = "telvirex.sdsj.intent.action.QUERY_SEAT_LIST";
	/**
	 * The literal ends in _ACTIVITY though the field name does not, so a filter for this action
	 * must name QUERY_SEAT_CHART_ACTIVITY.
	 */
	public static final String QUERY_SEAT_CHART = "telvirex.sdsj.intent.action.QUERY_SEAT_CHART_ACTIVITY";
	/** 订单查询界面 */
	public static final String ORDER_QUERY_ACTIVITY = "telvirex.sdsj.intent.action.ORDER_QUERY_ACTIVITY";
	/** 会员登陆 */
	public static final String MEMBER_LOGIN_ACTIVITY = "telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY";
	/** 航班动态 */
	public static final String QUERY_FLIGHT_DYNAMIC_ACTIVITY = "telvirex.sdsj.intent.action.QUERY_FLIGHT_DYNAMIC";

	/**
	 * Here the literal is the prefix plus the field name, so searching for the field name's text
	 * also finds the filters and senders that use the raw string.
	 */
	public static final String AIRPORT_TRAFFIC_ACTIVITY = "telvirex.sdsj.intent.action.AIRPORT_TRAFFIC_ACTIVITY";
	/** 值机攻略 */
	public static final String AIRPORT_STRATEGY_ACTIVITY = "telvirex.sdsj.intent.action.AIRPORT_STRATEGY_ACTIVITY";

	/**
	 * This action and SYSTEM_VIEW below are separate strings that differ only by _VIEW; an intent
	 * built with one never reaches a filter that names the other.
	 */
	public static final String SYSTEM_HELP_ACTIVITY = "telvirex.sdsj.intent.action.SYSTEM_HELP_ACTIVITY";

	/**
	 * ADD_CARD_ACTIVITY, CARD_MANAGEMENT and OAUTH_CARD_MANAGE_ACTIVITY further down are three
	 * independent actions; sharing the word CARD gives them no shared routing.
	 */
	public static final String ADD_CARD_ACTIVITY = "telvirex.sdsj.intent.action.ADD_CARD_ACTIVITY";

	/**
	 * The field SYSTEM_VIEW holds the literal SYSTEM_HELP_VIEW_ACTIVITY, so a text search for
	 * SYSTEM_VIEW will not find the filters that use this value.
	 */
	public static final String SYSTEM_VIEW = "telvirex.sdsj.intent.action.SYSTEM_HELP_VIEW_ACTIVITY";

	/**
	 * The CITY_WEATHER_ literals further down contain WEATHER_ACTIVITY as a substring, yet an
	 * intent with this action matches none of their filters, since the comparison is on the whole
	 * string.
	 */
	public static final String WEATHER_ACTIVITY = "telvirex.sdsj.intent.action.WEATHER_ACTIVITY";

	/**
	 * This literal, QUERY_REWARD_ACTIVITY below and ADD_REWARD_ACTIVITY further down are three
	 * separate actions that differ only in the words around REWARD.
	 */
	public static final String REWARD_REQUIRE_ACTIVITY = "telvirex.sdsj.intent.action.REWARD_REQUIRE_ACTIVITY";

	public static final String QUERY_REWARD_ACTIVITY = "telvirex.sdsj.intent.action.QUERY_REWARD_ACTIVITY";

	/**
	 * The NOTICE constant right after this one leaves the shared prefix: its value starts with
	 * com. and has no intent.action segment, so anything that sends or filters on it must repeat
	 * that form exactly.
	 */
	public static final String NETWORK_NOTICE_ACTIVITY = "telvirex.sdsj.intent.action.NETWORK_NOTICE_ACTIVITY";
	/**
	 * 消息屏蔽
	 */
	public static final String NOTICE = "com.telvirex.sdsj.notice";

	/**
	 * A filter must repeat this literal letter for letter, so any edit to the value must be made
	 * at the same time everywhere that names the raw string.
	 */
	public static final String CATAGORY_ACTIVITY = "telvirex.sdsj.intent.action.CATAGORY_ACTIVITY";

	/** 城市天气信息界面 */
	public static final String CITY_WEATHER_INFO_ACTIVITY = "telvirex.sdsj.intent.action.CITY_WEATHER_INFO_ACTIVITY";

	/**
	 * Differs from CITY_WEATHER_INFO_ACTIVITY just above only by the _INFO part; the two resolve
	 * independently.
	 */
	public static final String CITY_WEATHER_ACTIVITY = "telvirex.sdsj.intent.action.CITY_WEATHER_ACTIVITY";

	/**
	 * The literal adds an _ACTIVITY suffix that the field name PROMOTION_VIEW lacks.
	 */
	public static final String PROMOTION_VIEW = "telvirex.sdsj.intent.action.PROMOTION_VIEW_ACTIVITY";

	/** 外宾入会登陆 */
	public static final String NON_MEMBER_LOGIN = "telvirex.sdsj.intent.action.NON_MEMBER_LOGIN_ACTIVITY";
	/** 重置密码 */
	public static final String MEMBER_PASSWORD_RECOVERY_ACTIVITY = "telvirex.sdsj.intent.action.PASSWORD_RECOVERY_ACTIVITY";
	/** 机票查询 */
	public static final String MEMBER_QUERY_BOOK_ACTIVITY = "telvirex.sdsj.intent.action.QUERY_BOOK_ACTIVITY";

	/**
	 * MILEAGE_LOGIN_ACTIVITY, MEMBER_LOGIN_ACTIVITY and NON_MEMBER_LOGIN are distinct actions, so
	 * each one needs its own filter entry.
	 */
	public static final String MILEAGE_LOGIN_ACTIVITY = "telvirex.sdsj.intent.action.MILEAGE_LOGIN_ACTIVITY";

	public static final String MILEAGE_MENU = "telvirex.sdsj.intent.action.MILEAGE_MENU";

	/**
	 * The field is named MILEAGE_MANUA, but its value ends in MILEAGE_MANUAL, so the field name
	 * and the literal are not the same text.
	 */
	public static final String MILEAGE_MANUA = "telvirex.sdsj.intent.action.MILEAGE_MANUAL";

	public static final String MILEAGE_THEY = "telvirex.sdsj.intent.action.MILEAGE_THEY";

	public static final String FAVORABLE_ACTIVITY = "telvirex.sdsj.intent.action.FAVORABLE_ACTIVITY";
	/** 活动 */
	public static final String BULLETIN_ACTIVITY = "telvirex.sdsj.intent.action.BULLETIN_ACTIVITY";
	/** 注册页面 */
	public static final String REGIT_MEMBER = "telvirex.sdsj.intent.action.REGIT_MEMBER";
	/** 城市服务 */
	public static final String CITYTRANSPORT = "telvirex.sdsj.intent.action.CITY_TRANSPORT";

	/**
	 * This literal carries no _ACTIVITY suffix; Android puts no rule on an action's wording, so
	 * the suffix is only a naming habit here and matching still needs the exact text.
	 */
	public static final String MEMBER_INFO_CHANGE = "telvirex.sdsj.intent.action.MEMBER_INFO_CHANGE";

	/**
	 * The four mileage date and city literals from here differ only after MILEAGE_, and each of
	 * them is routed on its own.
	 */
	public static final String MILEAGE_DATE_QUERY = "telvirex.sdsj.intent.action.MILEAGE_DATE_QUERY";

	public static final String MILEAGE_DATE_INFO_VIEW = "telvirex.sdsj.intent.action.MILEAGE_DATE_INFO_VIEW";

	public static final String MILEAGE_CITY_QUERY = "telvirex.sdsj.intent.action.MILEAGE_CITY_QUERY";

	public static final String MILEAGE_CITY_INFO_VIEW = "telvirex.sdsj.intent.action.MILEAGE_CITY_INFO_VIEW";

	public static final String FLIGHT_TRACK_ACTIVITY = "telvirex.sdsj.intent.action.FLIGHT_TRACK_ACTIVITY";

	public static final String FLIGHT_ORDER_LIST = "telvirex.sdsj.intent.action.FLIGHT_ORDER_LIST";

	public static final String FLIGHT_SEAT_BOOK = "telvirex.sdsj.intent.action.FLIGHT_SEAT_BOOK";

	public static final String PREPAID_CARD_QUERY = "telvirex.sdsj.intent.action.PREPAID_CARD_QUERY";

	public static final String FLIGHT_ORDER_DELIVERY = "telvirex.sdsj.intent.action.FLIGHT_ORDER_DELIVERY";

	public static final String FLIGHT_ORDER_REFUND = "telvirex.sdsj.intent.action.FLIGHT_ORDER_REFUND";

	public static final String FLIGHT_MILEAGE_QUERY_ACTIVITY = "telvirex.sdsj.intent.action.FLIGHT_MILEAGE_QUERY_ACTIVITY";

	/** 里程卡查询入口 */
	public static final String FLIGHT_MILEAGE_CARD_ACTIVITY = "telvirex.sdsj.intent.action.FLIGHT_MILEAGE_CARD_ACTIVITY";

	/**
	 * The literals here and at MILE_ADD_ACTIVITY and MILE_ADD_QUERY_INFO_VIEW use MILE_ rather
	 * than MILEAGE_, so a search for MILEAGE_ misses all three.
	 */
	public static final String MILE_ADD_QUERY_ACTIVITY = "telvirex.sdsj.intent.action.MILE_ADD_QUERY_ACTIVITY";

	/**
	 * A separate action from UPDATE_SOFTWARE further down; a filter for that literal does not
	 * receive this one, even though one string starts with the other.
	 */
	public static final String UPDATE_SOFTWARE_STRONGLY = "telvirex.sdsj.intent.action.UPDATE_SOFTWARE_STRONGLY";

	public static final String FLIGHT_MILEAGE_INFO_VIEW = "telvirex.sdsj.intent.action.FLIGHT_MILEAGE_INFO_VIEW";

	public static final String MILE_ADD_ACTIVITY = "telvirex.sdsj.intent.action.MILE_ADD_ACTIVITY";

	public static final String MILE_ADD_QUERY_INFO_VIEW = "telvirex.sdsj.intent.action.MILE_ADD_QUERY_INFO_VIEW";

	public static final String MEMBER_PASSWORD_CHANGE = "telvirex.sdsj.intent.action.MEMBER_PASSWORD_CHANGE";

	public static final String FLIGHT_ORDER_INFO_NOTIFICATION = "telvirex.sdsj.intent.action.FLIGHT_ORDER_INFO_NOTIFICATION";

	public static final String ADD_REWARD_ACTIVITY = "telvirex.sdsj.intent.action.ADD_REWARD_ACTIVITY";

	public static final String DYNAMIC_ALL_ACTIVITY = "telvirex.sdsj.intent.action.DYNAMIC_ALL_ACTIVITY";

	public static final String DYNAMIC_RESLUT_ACTIVITY = "telvirex.sdsj.intent.action.DYNAMIC_RESLUT_ACTIVITY";

	public static final String FLIGHT_ATTENTION_ACTIVITY = "telvirex.sdsj.intent.action.FLIGHT_ATTENTION_ACTIVITY";

	public static final String AIRPORT_CRAFT_INFO_ACTIVITY = "telvirex.sdsj.intent.action.AIRPORT_CRAFT_INFO_ACTIVITY";

	public static final String FLIGHT_CONTENT_VIEW_ACTIVITY = "telvirex.sdsj.intent.action.FLIGHT_CONTENT_VIEW_ACTIVITY";

	public static final String FLIGHT_EMULATOR_ACTIVITY = "telvirex.sdsj.intent.action.FLIGHT_EMULATOR_ACTIVITY";

	public static final String MOBILE_PHONE_DIRECTORY = "telvirex.sdsj.intent.action.MOBILE_PHONE_DIRECTORY";

	/**
	 * The literal ends in PSR_PASSENGER_INFO_ACTIVITY, a longer text than the field name.
	 */
	public static final String PSR_PASSENGER_INFO = "telvirex.sdsj.intent.action.PSR_PASSENGER_INFO_ACTIVITY";

	public static final String COMPLAINTS_ACTIVITY = "telvirex.sdsj.intent.action.COMPLAINTS_ACTIVITY";

	public static final String REBATE_ACTIVITY = "telvirex.sdsj.intent.action.REBATE_ACTIVITY";

	public static final String PASSWORD_CONFIRM_ACTIVITY = "telvirex.sdsj.intent.action.PASSWORD_CONFIRM_ACTIVITY";

	/**
	 * The permission constant that follows lives under com.telvirex.sdsj.permission., not the
	 * action prefix; Android keeps permission names and action names apart, so the shared
	 * UPDATE_SOFTWARE wording links them only by name.
	 */
	public static final String UPDATE_SOFTWARE = "telvirex.sdsj.intent.action.UPDATE_SOFTWARE";

	/** Signature permission that both the update broadcast's sender and its receivers must hold. */
	public static final String UPDATE_SOFTWARE_PERMISSION = "com.telvirex.sdsj.permission.UPDATE_SOFTWARE";

	public static final String UPDATE_SERVICE = "telvirex.sdsj.intent.action.UPDATE_SERVICE";

	public static final String MAP_SHOW_ACTIVITY = "telvirex.sdsj.intent.action.MAP_SHOW_ACTIVITY";

	/**
	 * Shares no prefix with the other actions: the value begins with mu.update., and every sender
	 * and receiver must use that exact text.
	 */
	public static final String UPDATE_LEFT_MENU = "mu.update.LEFT_MENU";

	public static final String CARD_MANAGEMENT = "telvirex.sdsj.intent.action.CARD_MANAGEMENT";

	/**
	 * The literal ends in COMPANY_INTRODUCE_ACTIVITY, longer than the field name, and SELECT_BANK
	 * below follows the same pattern.
	 */
	public static final String COMPANY_INTRODUCE = "telvirex.sdsj.intent.action.COMPANY_INTRODUCE_ACTIVITY";

	public static final String OUTSIDER_ORDER_QUERY_ACTIVITY = "telvirex.sdsj.intent.action.OUTSIDER_ORDER_QUERY_ACTIVITY";

	public static final String MEMBER_ACCOUNT_ACTIVATE = "telvirex.sdsj.intent.action.MEMBER_ACCOUNT_ACTIVATE";

	public static final String PREPAID_CARD_LIST = "telvirex.sdsj.intent.action.PREPAID_CARD_LIST";

	public static final String PREPAID_CARD_RECHARGE = "telvirex.sdsj.intent.action.PREPAID_CARD_RECHARGE";

	public static final String SELECT_SEAT_ACTIVITY = "telvirex.sdsj.intent.action.SELECT_SEAT_ACTIVITY";

	public static final String SELECT_BANK = "telvirex.sdsj.intent.action.SELECT_BANK_ACTIVITY";

	public static final String OAUTH_CARD_MANAGE_ACTIVITY = "telvirex.sdsj.intent.action.OAUTH_CARD_MANAGE_ACTIVITY";

	public static final String WEIBO_ACTIVITY = "telvirex.sdsj.intent.action.WEIBO_ACTIVITY";
	
	public static final String SINA_AUTHOR_LOGIN = "telvirex.sdsj.intent.action.SINA_AUTHOR_LOGIN";
	
	/**
	 * The actions from WEIBO_ACTIVITY to RENREN_AUTHOR_LOGIN use mixed suffixes, AUTHOR_LOGIN and
	 * OAUTH_ACTIVITY, yet each is still a separate whole-string action.
	 */
	public static final String TECENT_AUTHOR_LOGIN = "telvirex.sdsj.intent.action.TECENT_AUTHOR_LOGIN";
	
	public static final String KAIXIN_OAUTH_ACTIVITY = "telvirex.sdsj.intent.action.KAIXIN_OAUTH_ACTIVITY";
	
	/**
	 * Of the constants from here to the end, CONNECT_SERVICE is the only one whose value uses
	 * intent.ui. in place of intent.action., a difference that any filter for it must copy.
	 */
	public static final String RENREN_AUTHOR_LOGIN = "telvirex.sdsj.intent.action.RENREN_AUTHOR_LOGIN";

	
	/**
	 * 生活指数
	 */
	public static final String LIVING_INDEX_ACTIVITY = "telvirex.sdsj.intent.action.LIVING_INDEX_ACTIVITY";
	/**
	 * 服务Action
	 */
	public static final String CONNECT_SERVICE = "telvirex.sdsj.intent.ui.ConnectService";
	
}
