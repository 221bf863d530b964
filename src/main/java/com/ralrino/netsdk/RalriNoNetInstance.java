/*
 * A singleton client for the game server. The base URL and game id are stored statically by
 * initParam, and getInstance refuses to create the instance until both are non-empty. Each public
 * request builds a URL from URL_PATH, a path field and query parameters, then passes it to one of
 * three senders. The senders add the stored cookie and dispatch through the captured Net
 * asynchronously, so results arrive only through the listener. A login callback should call
 * setCookie with the response so that later user-scoped requests carry the session.
 */
package com.ralrino.netsdk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 这个是大家写游戏的时候用到的类方法，采用了单例模式
 * 
 */
public class RalriNoNetInstance {
	public static final int LOGIN_SUCCESS = 3001;
	public static final int NICKNAME_MODIFY_SUCCESS = 3007;
	public static final int UPLOAD_DATA_EXCEPTION = 1008;
	public static final int RANK_DATA_EXCEPTION = 1007;
	public static final int NICKNAME_NOT_FILLED = 1015;
	/** 成功上传，但未上传具体成绩 */
	public static final int UPLOAD_SUCESS_NOUP = 1016;
	

	public static final int pkNum = 6;

	/**
	 * Created lazily by getInstance and never replaced.
	 */
	private static RalriNoNetInstance instance = null;
	/**
	 * Static values are read on every request, so a later initParam call redirects the existing
	 * instance as well. An empty string means the value has not been initialised.
	 */
	protected static String URL_PATH = "";
	protected static String GAMEID = "";
	protected static String DEFAULT_ZONE_ID = "1";

	/**
	 * Captured once in the constructor, so Gdx.net must already exist before the first getInstance
	 * call.
	 */
	private Net net = null;
	/**
	 * An empty string means no cookie, and requests are then sent without a Cookie header.
	 */
	private String cookie = "";

	// 相关操作的路径地址
	protected String UP_ZONELIST = "/zonelistquery";
	protected String UP_SERVERTIME = "/servertimequery";
	protected String UP_FASTLOGINREGIST = "/fastloginregist";
	protected String UP_LOGIN = "/login";
	protected String UP_REGIST = "/register";
	protected String UP_CHATQUERY = "/chatquery";
	protected String UP_CHATSEND = "/chatsend";
	protected String UP_QUERYNICKNAME = "/querynickname";
	protected String UP_MODIFYNICKNAME = "/modifynickname";
	protected String UP_USERDATAQUERY = "/userdataquery";
	protected String UP_USERDATASEND = "/userdatasend";
	protected String UP_PKQUERY = "/pkquery";
	protected String UP_PKSEND = "/pksend";
	//请求系统手机号码
	protected String UP_GAMEPHONE = "/gamephonequery";

	public static RalriNoNetInstance getInstance() throws Exception {
		// Both parameters must be non-empty, or every call throws.
		if (URL_PATH.equals("") || GAMEID.equals("")) {
			throw new Exception("请先执行initParam为UGameNetInstance初始化参数");
		} else {
			if (instance == null) {
				instance = new RalriNoNetInstance();
			}
			return instance;
		}
	}

	/**
	 * 初始化参数
	 * 
	 * @param urlpath
	 * @param gameid
	 */
	public static void initParam(String urlpath, String gameid) throws Exception {
		// No validation is done; passing an empty string keeps getInstance throwing.
		URL_PATH = urlpath;
		GAMEID = gameid;
	}

	/**
	 * 构造器受保护
	 */
	protected RalriNoNetInstance() {
		this.net = Gdx.net;
	}

	// 获取服务器时间
	public void getServerTime(Net.HttpResponseListener hrl) {
		this.getMethodRequest(URL_PATH + UP_SERVERTIME, hrl);
	}

	// 获取服务器列表
	public void getZoneList(Net.HttpResponseListener hrl) {
		this.getMethodRequest(URL_PATH + UP_ZONELIST, hrl);
	}

	/**
	 * 注册到账号系统
	 * 
	 * @param username
	 *            帐号名称
	 * @param password
	 *            密码
	 * @param nickname
	 *            游戏昵称
	 * @param hrl
	 *            HttpResponseListener回调接口
	 */
	public void register(String username, String password, String nickname,
			Net.HttpResponseListener hrl) {
		// Uses DEFAULT_ZONE_ID, which is "1".
		this.register(username, password, nickname, DEFAULT_ZONE_ID, hrl);
	}

	/**
	 * 注册到账号系统
	 * 
	 * @param username
	 *            帐号名称
	 * @param password
	 *            密码
	 * @param nickname
	 *            游戏昵称
	 * @param zoneid
	 *            默认DEFAULT_ZONE_ID
	 * @param hrl
	 *            HttpResponseListener回调接口
	 */
	public void register(String username, String password, String nickname,
			String zoneid, Net.HttpResponseListener hrl) {
		StringBuffer sb_url = new StringBuffer();
		// Only the username and password are URL-encoded, for example "a b" becomes "a+b"; gameid
		// and zoneid are appended unchanged and so must already be URL-safe.
		sb_url.append(URL_PATH).append(UP_REGIST).append("?no=").append(encode(username))
				.append("&pwd=").append(encode(password)).append("&gameid=")
				.append(GAMEID).append("&zoneid=").append(zoneid);
		this.getMethodRequest(sb_url.toString(), hrl);
	}

	/**
	 * 快速注册账号
	 * 
	 * @param deviceid
	 *            设备id
	 * @param hrl
	 *            HttpResponseListener回调接口
	 */
	public void fastRegister(String deviceid, Net.HttpResponseListener hrl) {

	};

	/**
	 * 快速登录账号 (不派发异常).
	 *
	 * @param deviceid            设备ID，作为登录用户名
	 * @param hrl                 http请求接口
	 */
	public void fastLoginAutoRegister(String deviceid, Net.HttpResponseListener hrl) {
		StringBuffer sb_url = new StringBuffer();

		// deviceid is appended without encoding, so it must contain only URL-safe characters.
		sb_url.append(URL_PATH).append(UP_FASTLOGINREGIST).append("?no=").append(deviceid).append("&gameid=").append(GAMEID).append("&zoneid=").append(DEFAULT_ZONE_ID);
		this.getMethodRequest(sb_url.toString(), hrl);
	}

	/**
	 * 登录到账号系统
	 * 
	 * @param username
	 *            帐号名称
	 * @param password
	 *            密码
	 * @param hrl
	 *            HttpResponseListener回调接口
	 */
	public void login(String username, String password, Net.HttpResponseListener hrl) {
		this.login(username, password, DEFAULT_ZONE_ID, hrl);
	}

	/**
	 * 登录到账号系统
	 * 
	 * @param username
	 *            帐号名称
	 * @param password
	 *            密码
	 * @param zoneid
	 *            默认DEFAULT_ZONE_ID
	 * @param hrl
	 *            HttpResponseListener回调接口
	 */
	public void login(String username, String password, String zoneid,
			Net.HttpResponseListener hrl) {
		StringBuffer sb_url = new StringBuffer();
		// Same query layout and encoding rules as register.
		sb_url.append(URL_PATH).append(UP_LOGIN).append("?no=").append(encode(username))
				.append("&pwd=").append(encode(password)).append("&gameid=")
				.append(GAMEID).append("&zoneid=").append(zoneid);
		this.getMethodRequest(sb_url.toString(), hrl);
	}

	/**
	 * 向服务器请求一个手机号，游戏开发者可将此号码放到游戏中
	 * 
	 * @param hrl
	 */
	public void queryGamePhone(Net.HttpResponseListener hrl){
		this.getMethodRequest(URL_PATH+UP_GAMEPHONE, hrl);
	}
	
	
	/**
	 * 获取当前用户的nickname
	 * 必须先登录成功后，返回的cookie才可以访问到他自己的用户信息
	 * 
	 * @param hrl
	 */
	public void queryNickName(Net.HttpResponseListener hrl) {
		this.getMethodRequest(URL_PATH + UP_QUERYNICKNAME, hrl);
	}

	/**
	 * 修改当前用户的nickname
	 * 
	 * @param nickname       新的昵称
	 * @param hrl            HttpResponseListener回调接口
	 */
	public void modifyNickName(String nickname, Net.HttpResponseListener hrl) {
		// The nickname is UTF-8 URL-encoded so that spaces and non-ASCII characters survive in the
		// query string.
		this.getMethodRequest(URL_PATH + UP_MODIFYNICKNAME + "?nickname="
				+ encode(nickname), hrl);
	}

	/**
	 * 获取聊天记录
	 * 
	 * @param hrl
	 */
	public void getChatContent(Net.HttpResponseListener hrl) {
		this.getMethodRequest(URL_PATH + UP_CHATQUERY, hrl);
	}

	/**
	 * 发送聊天内容
	 * 
	 * @param content             聊天内容
	 * @param hrl                 HttpResponseListener回调接口
	 */
	public void sendChatContent(String content, Net.HttpResponseListener hrl) {
		// The encoded parameter string, including its leading '?', is sent as the POST body rather
		// than appended to the URL.
		this.postMethodRequest(URL_PATH + UP_CHATSEND, "?content=" + encode(content),
				hrl);
	}

	/**
	 * 下载用户属性信息，需先登录并设置cookie。<br/>
	 * 
	 * @param hrl
	 */
	public void downloadProperty(Net.HttpResponseListener hrl) {
		this.getMethodRequest(URL_PATH + UP_USERDATAQUERY, hrl);
	}
	
	/**
	 * 上传用户属性信息<br/>
	 * 
	 * @param bytes             字节流
	 * @param hrl               HttpResponseListener回调接口
	 */
	public void uploadProperty(byte[] bytes, Net.HttpResponseListener hrl) {
		// The bytes are sent unmodified as the POST body.
		this.postMethodBinaryRequest(URL_PATH + UP_USERDATASEND, bytes, hrl);
	}

	//下载PVP对手数据
	public void downloadPvpList(){
		
	}
	
	/**
	 * 获取自身PVP成绩
	 * 
	 * @param limit             获取前多少个的积分排名
	 * @param hrl               HttpResponseListener回调接口
	 */
	public void getUserPvpResult(int limit, Net.HttpResponseListener hrl){
		// limit is rendered in decimal, e.g. 10 gives "?limit=10".
		this.getMethodRequest(URL_PATH+UP_PKQUERY+"?limit="+String.valueOf(limit), hrl);
	}
	
	/**
	 * 上传PVP积分
	 * 
	 * @param pkvalue           pvp值
	 * @param hrl               HttpResponseListener回调接口
	 */
	public void uploadPvpResult(String pkvalue, Net.HttpResponseListener hrl){
		// pkvalue is appended as given, without encoding.
		this.getMethodRequest(URL_PATH+UP_PKSEND+"?pkvalue="+pkvalue, hrl);
	}


	/**
	 * 调用Get访问远程数据
	 * 
	 * @param url
	 * @param hrl				HttpResponseListener回调接口
	 */
	protected void getMethodRequest(String url, Net.HttpResponseListener hrl) {
		Net.HttpRequest request = new Net.HttpRequest("GET");
		// Shared by all three senders: the session cookie is attached only once setCookie has
		// stored one.
		if (!cookie.equals("")) {
			request.setHeader("Cookie", cookie);
		}
		request.setUrl(url);
		// Returns at once; success, failure or cancellation is reported later through hrl.
		net.sendHttpRequest(request, hrl);
	}

	/**
	 * 调用Post访问远程数据
	 * 
	 * @param url         访问的地址
	 * @param content    包含请求的参数，格式?cmd=xxx&resultc=xxx&..
	 * @param hrl         HttpResponseListener回调接口
	 */
	protected void postMethodRequest(String url, String content,
									 Net.HttpResponseListener hrl) {
		Net.HttpRequest request = new Net.HttpRequest("POST");
		if (!cookie.equals("")) {
			request.setHeader("Cookie", cookie);
		}

		request.setUrl(url);
		request.setContent(content);
		net.sendHttpRequest(request, hrl);
	}

	/**
	 * 调用Post访问远程数据
	 * 
	 * @param url
	 *            访问的地址
	 * @param data
	 *            字节流数据
	 * @param hrl
	 *            HttpResponseListener回调接口
	 */
	protected void postMethodBinaryRequest(String url, byte[] data,
			Net.HttpResponseListener hrl) {
		Net.HttpRequest request = new Net.HttpRequest("POST");
		if (!cookie.equals("")) {
			request.setHeader("Cookie", cookie);
		}

		request.setUrl(url);
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		// The explicit length lets the request declare its body size without reading the stream
		// first.
		request.setContent(bais, data.length);
		net.sendHttpRequest(request, hrl);
	}

	/**
	 * 需要在HttpResponseListener接口repose方法中检测 是否能设置属性
	 * 
	 * @param hr
	 * @return
	 */
	public boolean setCookie(Net.HttpResponse hr) {
		boolean isSet = false;
		// getHeader returns null when the response sets no cookie. In that case the stored cookie
		// is kept and false is returned, so a reply without Set-Cookie does not log the session
		// out.
		String header = hr.getHeader("Set-Cookie");
		if (header == null) {
			isSet = false;
		} else {
			// The header value is stored verbatim and sent back as the Cookie header on later
			// requests.
			this.cookie = header;
			isSet = true;
		}
		return isSet;
	}

	/**
	 * 清除cookie
	 */
	public void clearCookie() {
		// Later requests go out without a Cookie header until setCookie succeeds again.
		this.cookie = "";
	}

	private static String encode(String s) {
		try {
			// UTF-8 is a charset every Java runtime must support, so the catch branch only turns
			// the checked exception into an unchecked one.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
