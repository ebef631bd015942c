/*
 * Holds the server endpoint strings used across the module, each formed by appending a path to
 * BASE_URL. Every field is a static final String built only from literals and BASE_URL, so each is
 * a compile-time constant. The compiler therefore folds the concatenation and copies the resulting
 * text into any class that reads the field. A class compiled against an earlier value keeps that
 * value until it is recompiled itself.
 */
package com.fenrorex.offline.constant;

/**
 * 功能描述：URL接口管理类
 */


public class UrlConstant {
 /**
  * Prefix shared by every endpoint below; each appended path begins with a slash, so this value
  * must not end with one or the URLs would contain a double slash.
  */
 public static final String BASE_URL = "http://offline-api.example:8080";


	//trip Fragment轮播图
	public static final String TRIP_FRAGMENT_BANNER_URL = BASE_URL + "/mono-biz-app/tnad/findListByCurrentValid";
	//trip Fragment景点列表
	public static final String TRIP_FRAGMENT_LIST_URL = BASE_URL + "/mono-biz-app/sa/findPage";
	/**
	 * The same path as SEARCH_SPOT_ACTIVITY_GET_SPOT_DATA_BY_ID, so both constants reach the same
	 * endpoint; likewise SELECT_CITY_SEARCH_DATA and SEARCH_CITY_DATA share one path.
	 */
	public static final String TRIP_FRAGMENT_PV_PLUS_URL = BASE_URL + "/mono-biz-app/sa/findById";

	//trip Fragment 景点详情的浏览量
	public static final String TRIP_FRAGMENT_SPOT_DETAILS_URL = BASE_URL + "/mono-biz-app/sa/pvPlus";

	//选择城市获取城市信息
	public final static String SELECT_CITY_SEARCH_DATA = BASE_URL + "/mono-biz-app/popularcity/findPage";

	//景点详情请求数据接口
	public final static String SPOT_DETAILS_SPOT_DATA_LIST = BASE_URL + "/mono-biz-app/attractions/findList";
	//景点语音浏览量请求接口
	public final static String SPOT_DETAILS_AUDIO_PV_PLULSE = BASE_URL + "/mono-biz-app/audioList/pvPlus";


	//Trip Details界面请求数据接口
	public final static String TRIP_DETAILS_RECODER_DATA = BASE_URL + "/mono-biz-app/attractions/findAndAudioListById";
	//导游自动，手动切换接口
	public final static String TRIP_DETAILS_AUTO_GUIDE = BASE_URL + "/mono-biz-app/attractions/switchAutoGuide";
	//自动讲解位置信息接口
	public final static String TRIP_DETAILS_LBS_AUDO_GUIDE = BASE_URL + "/mono-biz-app/attractions/autoGuide";


	//FeedActivity中提交Feed提交问题数据接口
	public final static String FEED_ACTIVITY_SUBMITE_FEED_DATA = BASE_URL + "/mono-biz-app/help/setFeedback";

	//DowloadActivity中请求列表数据的接口
	public final static String DOWLOAD_ACTIVITY_GET_GUIDE_DATA = BASE_URL + "/mono-biz-app/audioList/findScenicBySaId";
	//DowloadActivity中请求列表二级数据的接口
	public final static String DOWLOAD_ACTIVITY_REQUEST_TWO_LEVEL_DATA = BASE_URL + "/mono-biz-app/audioList/findPageByScenicId";

	//DowloadActivity中请求的搜索的列表数据
	public final static String DOWLOAD_ACTIVITY_SEARCH_DATA = BASE_URL + "/mono-biz-app/attractions/findListByAudio";

	//SearchSpotActivity中景点数据请求接口
	public final static String SEARCH_SPOT_ACTIVITY_GET_SPOT_DATA_BY_ID = BASE_URL + "/mono-biz-app/sa/findById";

	//CitySpotActivity中获取景区列表的接口
	public final static String CITY_SPOT_GET_TOUR_DATA = BASE_URL + "/mono-biz-app/sa/findAreaListPage";

	//SearchCityActivity中数据请求的接口
	public final static String SEARCH_CITY_DATA = BASE_URL + "/mono-biz-app/popularcity/findPage";
}
