/*
 * Builds request parameters for specific endpoints and sends them through the inherited BasicFetch
 * helpers, so every method except fetchSearchPage uses the one shared, cookie-keeping client. Most
 * methods post a form of path, userid, token and params to REQUEST_AJAX. The userid and token come
 * from Params.getInstance() at call time, and the methods differ mainly in the path value.
 * fetch_WordMgr_getWordInfoByStatAndName instead posts a numbered call form that carries the
 * JSESSIONID value and a fresh random scriptSessionId. fetchSearchPage and fetchMODKeyword each
 * call invoke() on their own TimeLimiter before sending.
 */
package com.zenletor.e.services.kernel.fetch;

import com.zenletor.e.services.kernel.common.TimeLimiter;
import com.zenletor.e.services.kernel.persistence.Params;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TStreamFetch extends BasicFetch {

	private static final Log LOG = LogFactory.getLog(TStreamFetch.class);
	
	/**
	 * limiter is used only by fetchSearchPage and limiterK only by fetchMODKeyword, so the two
	 * kinds of call never share one instance.
	 */
	private static TimeLimiter limiter = new TimeLimiter(4);
	
	private static TimeLimiter limiterK = new TimeLimiter(4);
	
	/**
	 * The URL comes from UriConst.Identifying_Code, which is fixed when UriConst is initialised,
	 * so repeated calls request the same key.
	 */
	public static byte[] fetchIdentifyingCode() throws StatusException, IOException {
    	
    	return _getByte(UriConst.Identifying_Code);
    }
	
	/**
	 * The response body is discarded. Only effects on the shared client, such as cookies it
	 * stores, remain after the call.
	 */
	public static void fetch_Fengchao_Idx() throws IOException, StatusException {
		
		_get(UriConst.Fengchao_Idx);
	}
	
	/**
	 * The keyword is percent-encoded as GBK. If that charset is unavailable, the error is logged
	 * and the raw keyword is used. The request goes through _anonymousGet, so it carries no shared
	 * cookies and does not follow redirects.
	 */
	public static StringBuffer fetchSearchPage(String kName) throws IOException, StatusException {
		
		limiter.invoke();
		
		try {
			kName = URLEncoder.encode(kName,"GBK");
		} catch (UnsupportedEncodingException e) {
			LOG.error("UnsupportedEncodingException");
			e.printStackTrace();
		}
		
		String uri = "http://www.baidu.com/s?wd=searchkeyword";
		// The placeholder is swapped with the regex-based replaceAll. After successful encoding,
		// '$' and '\' appear only as %24 and %5C, so they cannot act as replacement syntax. For
		// example, "a b" gives wd=a+b.
		uri = uri.replaceAll("searchkeyword", kName);
		
		return _anonymousGet(uri);
	}
	
	@SuppressWarnings("unused")
	public static byte[] fetchSecurityCode() throws StatusException, IOException {
		
		StringBuffer uri = new StringBuffer();
		// The random value appended as nocache makes each call request a different URL.
		uri.append("http://fengchao.baidu.com/nirvana/vcode?src=prv&nocache=").append(String.valueOf(Math.random()));
		
		return _getByte(uri.toString());
	}
	
	@SuppressWarnings("unused")
	public static StringBuffer fetchPreviewPage(String params) throws IOException, StatusException {
		
		// Posts path GET/Preview with the standard userid, token and params fields.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","GET/Preview"));
    	// casId and token are read fresh on each call, so changes made to Params take effect on
    	// the next request.
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	
	/**
	 * Posts the credentials and image code as a form to the HTTPS login endpoint, together with
	 * fixed charset and appid values. The response body is returned unparsed.
	 */
	@SuppressWarnings("unused")
	public static StringBuffer fetchActionLogin(String username, String password, String imagecode) throws IOException, StatusException {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		nvps.add(new BasicNameValuePair("entered_login", username));
    	nvps.add(new BasicNameValuePair("entered_password", password));
    	nvps.add(new BasicNameValuePair("entered_imagecode", imagecode));
    	nvps.add(new BasicNameValuePair("charset", "UTF-8"));
    	nvps.add(new BasicNameValuePair("appid", "3"));
		
		return _post(UriConst.Action_Login, nvps);
	}
	
	@SuppressWarnings("unused")
	public static StringBuffer fetchMaterial(String params) throws IOException, StatusException {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","GET/material"));
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	
	@SuppressWarnings("unused")
	public static StringBuffer fetchAccountTreeChildrenNodes(String params) throws IOException, StatusException {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","GET/accounttree/childrennodes"));
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	
	/**
	 * Sends exactly the same form as fetchMaterial, fetchMaterialUnitinfo and
	 * fetchMaterialWordinfo, with path GET/material, so only the caller's params string tells
	 * these requests apart.
	 */
	@SuppressWarnings("unused")
	public static StringBuffer fetchMaterialPlaninfo(String params) throws IOException, StatusException {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","GET/material"));
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	
	@SuppressWarnings("unused")
	public static StringBuffer fetchMaterialUnitinfo(String params) throws IOException, StatusException {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","GET/material"));
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	
	@SuppressWarnings("unused")
	public static StringBuffer fetch_WordMgr_getWordInfoByStatAndName(String unitId, String kName) throws IOException, StatusException {
		
		try {
			// The keyword is URL-encoded here and then form-encoded again by _post, so the body
			// carries it encoded twice. For example, "a b" becomes "a+b" and then "a%2Bb".
			kName = URLEncoder.encode(kName,"utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		
		nvps.add(new BasicNameValuePair("callCount", "1"));
		// This is empty until a response has set a JSESSIONID cookie on the shared client.
		nvps.add(new BasicNameValuePair("httpSessionId", _HttpSessionId().toString()));
		// A new random 35-character value is generated on each call.
		nvps.add(new BasicNameValuePair("scriptSessionId", _SessionId().toString()));
		nvps.add(new BasicNameValuePair("c0-scriptName", "WordMgr"));
		nvps.add(new BasicNameValuePair("c0-methodName", "getWordInfoByStatAndName"));
		nvps.add(new BasicNameValuePair("c0-id", "0"));
		// Each c0-param value carries a "number:" or "string:" type prefix. casId and unitId are
		// inserted as given, without any check.
		nvps.add(new BasicNameValuePair("c0-param0", "number:"+Params.getInstance().getCasId()));
		nvps.add(new BasicNameValuePair("c0-param1", "number:"+unitId));
		nvps.add(new BasicNameValuePair("c0-param2", "number:100"));
		nvps.add(new BasicNameValuePair("c0-param3", "string:"+kName));
		nvps.add(new BasicNameValuePair("c0-param4", "number:0"));
		nvps.add(new BasicNameValuePair("c0-param5", "number:0"));
		nvps.add(new BasicNameValuePair("c0-param6", "number:20"));
		nvps.add(new BasicNameValuePair("c0-param7", "string:"));
		nvps.add(new BasicNameValuePair("c0-param8", "string:"));
		nvps.add(new BasicNameValuePair("c0-param9", "string:"));
		nvps.add(new BasicNameValuePair("batchId", "0"));
		
		return _post(UriConst.WordMgr_getWordInfoByStatAndName, nvps);
	}
	
	@SuppressWarnings("unused")
	public static StringBuffer fetchMaterialWordinfo(String params) throws IOException, StatusException {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","GET/material"));
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	
	@SuppressWarnings("unused")
	public static StringBuffer fetchAvatarMonifolders(String params) throws IOException, StatusException {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","GET/avatar/monifolders"));
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	
	@SuppressWarnings("unused")
	public static StringBuffer fetchAvatarMoniwords(String params) throws IOException, StatusException {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","GET/avatar/moniwords"));
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	
	@SuppressWarnings("unused")
	public static StringBuffer fetchMODKeyword(String params) throws IOException, StatusException {
		
		// invoke() on limiterK runs before the form is built, and it applies to this method only.
		limiterK.invoke();
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","MOD/keyword"));
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	
	/**
	 * Same form as the other REQUEST_AJAX calls, with path GET/material/offlinereason.
	 */
	@SuppressWarnings("unused")
	public static StringBuffer fetchMaterialOfflinereason(String params) throws IOException, StatusException {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	
		nvps.add(new BasicNameValuePair("path","GET/material/offlinereason"));
    	nvps.add(new BasicNameValuePair("userid", Params.getInstance().getCasId()));
    	nvps.add(new BasicNameValuePair("token", Params.getInstance().getToken()));
    	nvps.add(new BasicNameValuePair("params", params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
}
